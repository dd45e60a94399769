// Stand-in for the TopOn SDK: the views of a native ad layout that TopOn hands to prepare().
package com.anythink.nativead.api;

import android.view.View;

public class ATNativePrepareInfo {
    private View iconView;
    private View titleView;
    private View descView;
    private View ctaView;

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public View getTitleView() {
        return titleView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public View getDescView() {
        return descView;
    }

    public void setDescView(View descView) {
        this.descView = descView;
    }

    public View getCtaView() {
        return ctaView;
    }

    public void setCtaView(View ctaView) {
        this.ctaView = ctaView;
    }
}

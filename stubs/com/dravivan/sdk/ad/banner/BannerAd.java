// Stand-in for the Dravivan ad SDK: a banner ad, itself the view that the app shows. It is shown
// when it is attached to a window, and it carries a "Close" button when it may be closed.
package com.dravivan.sdk.ad.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dravivan.sdk.ad.utils.error.Error;
import com.dravivan.sdk.core.DravivanAds;
import com.dravivan.sdk.utils.log.AdLog;

import java.util.Map;

public class BannerAd extends FrameLayout {
    private final String placementId;
    private BannerAdListener listener;
    private Map<String, Object> localExtra;

    public BannerAd(Context context, BannerAdOptions options) {
        super(context);
        placementId = options.getPlacementId();
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerAdClicked(placementId);
            }
        });
        if (options.isCanCloseAd()) {
            Button close = new Button(context);
            close.setText("Close");
            close.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerAdClosed(placementId);
                }
            });
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void loadAd() {
        AdLog.getSingleton().LogD("[BannerAd] loadAd, placementId = " + placementId + ", localExtra = " + localExtra);
        if (listener == null) {
            return;
        }
        if (!DravivanAds.isInitialized()) {
            listener.onBannerAdFailed(placementId, new Error(Error.CODE_NOT_INITIALIZED, "the SDK is not initialized"));
        } else {
            listener.onBannerAdReady(placementId, this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onBannerAdShow(placementId);
        }
    }

    public void destroy() {
        listener = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}

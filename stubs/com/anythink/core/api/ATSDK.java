// Stand-in for the TopOn SDK: the GDPR data level that an app sets in TopOn, kept per app.
package com.anythink.core.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ATSDK {
    public static final int PERSONALIZED = 0;
    public static final int NONPERSONALIZED = 1;

    private static final Map<String, Integer> levels = new HashMap<>();

    public static void setGDPRUploadDataLevel(Context context, int level) {
        levels.put(context.getPackageName(), level);
    }

    /** An app that has set no level counts as non-personalized. */
    public static int getGDPRDataLevel(Context context) {
        Integer level = levels.get(context.getPackageName());
        return level == null ? NONPERSONALIZED : level;
    }
}

// Stand-in for the Dravivan ad SDK: reads the app key that the app puts in its manifest.
package com.dravivan.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class SdkUtil {
    /** The name of the app's manifest meta-data that holds its Dravivan app key. */
    public static final String APP_KEY_META_DATA = "com.dravivan.sdk.APP_KEY";

    public static String retrieveAppKeyFromMetadata(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(APP_KEY_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

// Stand-in for the Dravivan ad SDK: its log, written to android.util.Log under the tag AdLog.
package com.dravivan.sdk.utils.log;

import android.util.Log;

public class AdLog {
    private static final AdLog singleton = new AdLog();

    public static AdLog getSingleton() {
        return singleton;
    }

    public void LogD(String message) {
        Log.d("AdLog", message);
    }
}

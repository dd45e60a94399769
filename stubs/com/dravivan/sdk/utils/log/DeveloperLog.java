// Stand-in for the Dravivan ad SDK: its developer log, written to android.util.Log under the tag
// DeveloperLog.
package com.dravivan.sdk.utils.log;

import android.util.Log;

public class DeveloperLog {
    public static void LogD(String message) {
        Log.d("DeveloperLog", message);
    }
}

// Stand-in for Tencent Cloud face verification (WbCloudFaceLive, not served): its log, written to
// Logcat.
package com.tencent.cloud.huiyansdkface.normal.tools;

import android.util.Log;

public class WLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}

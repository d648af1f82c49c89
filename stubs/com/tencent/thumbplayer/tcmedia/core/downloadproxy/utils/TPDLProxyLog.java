// Stand-in for the Tencent thumbplayer download proxy (not served; native code): its log, written
// to Logcat.
package com.tencent.thumbplayer.tcmedia.core.downloadproxy.utils;

import android.util.Log;

public class TPDLProxyLog {
    public static void e(String tag, int level, String label, String msg) {
        Log.e(tag, "[" + level + "][" + label + "] " + msg);
    }
}

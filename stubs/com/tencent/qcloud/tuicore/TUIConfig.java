// Stand-in for Tencent TUIKit (not served): TUICore's global config. The app context is the running
// Application (TUIKit finds it through its own init provider).
package com.tencent.qcloud.tuicore;

import android.content.Context;

public class TUIConfig {
    public static Context getAppContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Prepares TUIKit's file folders; the stand-in keeps no files. */
    public static void initPath() {
    }
}

// Stand-in for Tencent TUIKit (not served): TUICore's global config. The app context is the running
// Application (TUIKit finds it through its own init provider).
package com.tencent.qcloud.tuicore;

import android.content.Context;

public class TUIConfig {
    private static Context appContext;

    public static Context getAppContext() {
        if (appContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                appContext = ((Context) app).getApplicationContext();
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }
        return appContext;
    }

    /** Prepares TUIKit's file folders; the stand-in keeps no files. */
    public static void initPath() {
    }
}

// Stand-in for Tencent TUIKit (not served): TUICore's SPUtils, over SharedPreferences.
package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qcloud.tuicore.TUIConfig;

public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    public float getFloat(String key, float defaultValue) {
        SharedPreferences prefs = TUIConfig.getAppContext().getSharedPreferences("TUIKit", Context.MODE_PRIVATE);
        return prefs.getFloat(key, defaultValue);
    }
}

// Stand-in for Shanyan one-key login (not served; native code): moves the SDK's requests onto the mobile
// network. There is no mobile network here, so nothing moves.
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;

public class NetworkUtils {
    public static void switchNetwork(Context context) {
    }
}

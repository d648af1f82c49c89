// Stand-in for Shanyan one-key login (not served; native code): result of a one-key sign-in.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}

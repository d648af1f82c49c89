// Stand-in for Shanyan one-key login (not served; native code): result of the SDK's start.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}

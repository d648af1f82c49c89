// Stand-in for Shanyan one-key login (not served; native code): result of the phone-info prefetch.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}

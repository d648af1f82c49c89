// Stand-in for Shanyan one-key login (not served; native code): actions on the sign-in page as the SDK reports
// them to its page handler.
package com.chuanglan.shanyan_sdk.listener;

public interface AuthPageActionListener {
    void setAuthPageActionListener(int type, int code, String message);
}

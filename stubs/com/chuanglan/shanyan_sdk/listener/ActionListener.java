// Stand-in for Shanyan one-key login (not served; native code): actions on the sign-in page (the SDK spells
// the method ActionListner).
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int type, int code, String message);
}

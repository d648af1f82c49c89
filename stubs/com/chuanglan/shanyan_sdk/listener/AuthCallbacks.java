// Stand-in for Shanyan one-key login (not served; native code): outcome of a carrier sign-in request.
package com.chuanglan.shanyan_sdk.listener;

public interface AuthCallbacks {
    void authSuccessed(int requestNo, int status, String description, String reason, int type, String scene,
                       long totalStartTime, long brandStartTime, long voidStartTime);

    void authFailed(int requestNo, int status, String description, String reason, int type, String scene,
                    long totalStartTime, long brandStartTime, long voidStartTime);
}

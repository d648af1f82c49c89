// Stand-in for Tencent Cloud face verification (WbCloudFaceLive, not served; native code): verification modes.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    public enum Mode {
        GRADE
    }
}

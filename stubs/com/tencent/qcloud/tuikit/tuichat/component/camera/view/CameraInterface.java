// Stand-in for Tencent TUIKit (not served): the chat kit's video recorder. The camera is a
// host; the stand-in records nothing.
package com.tencent.qcloud.tuikit.tuichat.component.camera.view;

public class CameraInterface {
    public interface StopRecordCallback {
    }

    public void stopRecord(StopRecordCallback callback) {
    }
}

// Stand-in for Tencent TUIKit (not served): the chat kit's camera page. The camera is a host;
// the stand-in shows no preview.
package com.tencent.qcloud.tuikit.tuichat.component.camera.view;

import android.content.Context;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {
    public CameraView(Context context) {
        super(context);
    }

    public void resetState() {
    }
}

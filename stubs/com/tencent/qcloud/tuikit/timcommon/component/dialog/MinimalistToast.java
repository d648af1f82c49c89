// Stand-in for Tencent TUIKit (not served): the minimalist-UI toast.
package com.tencent.qcloud.tuikit.timcommon.component.dialog;

public class MinimalistToast {
    public void dismiss() {
    }
}

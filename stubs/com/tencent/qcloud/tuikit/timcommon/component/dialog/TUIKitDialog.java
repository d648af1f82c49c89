// Stand-in for Tencent TUIKit (not served): TUIKit's dialog builder.
package com.tencent.qcloud.tuikit.timcommon.component.dialog;

public class TUIKitDialog {
    private String title;
    private float dialogWidth;

    public TUIKitDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TUIKitDialog setDialogWidth(float width) {
        this.dialogWidth = width;
        return this;
    }
}

/*
 * DialogInterface click callback with two modes. Kind 0 reports the pressed button index to the
 * media type handler of PublishDynamicActivity. Any other kind runs the stored task and ignores
 * which button was pressed.
 */
package com.syvonor.liveApp.ui.activity.square;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * 弹窗按钮回调：kind 为 0 时交给发布动态页处理，否则执行传入的任务。
 */
public final class PublishDynamicDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Its type depends on kind: a PublishDynamicActivity for kind 0, a Function0 otherwise.
     */
    public final Object target;

    public PublishDynamicDialogListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            // The task's return value is discarded.
            default:
                ((Function0) this.target).invoke();
                break;
            case 0:
                PublishDynamicActivity.onMediaTypeSelected((PublishDynamicActivity) this.target, dialogInterface, which);
                break;
        }
    }
}

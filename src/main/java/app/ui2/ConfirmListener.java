package app.ui2;

import base.BaseDialog;

/** Told which button of a message dialog was pressed. */
public interface ConfirmListener {

    void onConfirm(BaseDialog dialog);

    default void onCancel(BaseDialog dialog) {}
}

// Stand-in for Tencent TUIKit (not served): TUICore's permission prompt page.
package com.tencent.qcloud.tuicore.permission;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class PermissionActivity extends Activity {
    /** A button of the prompt dialog: the dialog closes and so does the page. */
    public void onDialogClick(Dialog dialog, View view) {
        dialog.dismiss();
        finish();
    }
}

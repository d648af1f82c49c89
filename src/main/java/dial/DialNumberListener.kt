/*
 * Opens the dialer when a dialog is confirmed, passing the stored phone number as the intent's
 * data URI.
 */
package dial

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.ui2.ConfirmListener
import base.BaseDialog
import app.permission.PermissionHelper.Companion.createActionIntent

/**
 *    desc   : 拨号监听
 */
class DialNumberListener(
    val context: Context,
    val phoneNumber: String
) : ConfirmListener {

    override fun onConfirm(dialog: BaseDialog) {
        context.startActivity(createActionIntent(context, Intent.ACTION_DIAL).apply {
            data = Uri.parse(phoneNumber)
            // NEW_TASK lets startActivity succeed when context is not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }
}

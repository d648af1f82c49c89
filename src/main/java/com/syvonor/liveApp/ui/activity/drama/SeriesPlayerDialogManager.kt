package com.syvonor.liveApp.ui.activity.drama

import android.app.Dialog

/**
 * Holds the series player's open dialog, so that entering picture-in-picture can close it.
 */
class SeriesPlayerDialogManager {
    var currentDialog: Dialog? = null

    fun showDialog(dialog: Dialog) {
        currentDialog = dialog
        dialog.show()
    }
}

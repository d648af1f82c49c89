package com.syvonor.liveApp.ui.dialog.live

/** A deferred step of a live-room dialog, run later on the UI thread. */
typealias LiveDialogAction = () -> Unit

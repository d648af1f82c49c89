package com.syvonor.liveApp.ui.live

import base.BaseDialog

/**
 * The "again" action of a congrats dialog: it captures the finished smash (or spin) and repeats
 * it with the same tier and count when the dialog's again button confirms.
 */
class GoldenEggSmashCaptures(private val again: () -> Unit) {

    fun onConfirm(dialog: BaseDialog) = again()
}

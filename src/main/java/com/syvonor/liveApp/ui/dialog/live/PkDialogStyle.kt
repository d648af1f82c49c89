package com.syvonor.liveApp.ui.dialog.live

/** PK mode picked in the PK setup dialog. */
enum class PkDialogStyle(val label: String) {
    PERSONAL("个人PK"),
    TEAM("团战PK")
}

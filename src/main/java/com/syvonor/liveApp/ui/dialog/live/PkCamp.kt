package com.syvonor.liveApp.ui.dialog.live

/** The side an anchor takes in a team PK. */
enum class PkCamp(val label: String) {
    BLUE("蓝方"),
    RED("红方")
}

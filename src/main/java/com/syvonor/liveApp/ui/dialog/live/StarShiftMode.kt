package com.syvonor.liveApp.ui.dialog.live

/** Star-shift tier: primary (tier 1) or advanced (tier 2). */
enum class StarShiftMode {
    PRIMARY,
    ADVANCED
}

package com.syvonor.liveApp.ui.dialog.live

/** Golden-egg tier: primary (tier 1) or advanced (tier 2). */
enum class GoldenEggMode {
    PRIMARY,
    ADVANCED
}

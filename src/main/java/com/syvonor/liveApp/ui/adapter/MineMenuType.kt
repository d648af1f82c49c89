package com.syvonor.liveApp.ui.adapter

/**
 * The entries of the "other functions" grid on the mine tab.
 */
enum class MineMenuType {
    ANCHOR_CENTER,
    IDENTITY_VERIFY,
    LEVEL,
    RANK,
    ACHIEVEMENT,
    AGENT,
    DYNAMIC_LIST,
    CUSTOMER_SERVICE,
    SETTINGS,
}

package com.syvonor.liveApp.ui.adapter

/**
 * The entries of the guild centre's quick-action grid, in the order the owner sees them.
 */
enum class GuildQuickAction {
    MEMBERS,
    HOST_DATA,
    PROFIT,
    REVIEW,
    SIGNOUT_REVIEW,
    TERMINATE,
}

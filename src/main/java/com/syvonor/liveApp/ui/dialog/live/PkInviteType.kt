package com.syvonor.liveApp.ui.dialog.live

/** What the PK state dialog shows: an invite to answer, a sent invite waiting, or random matching. */
enum class PkInviteType {
    INVITE,
    WAITING_PEER_AGREE,
    RANDOM_MATCHING
}

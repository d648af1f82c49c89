package app.sytato

/**
 * An incoming co-host invite from another anchor: who sent it and from which room.
 */
data class SytatoInvite(
    val userId: Long,
    val inviteId: Long,
    val nickname: String,
    val avatar: String,
)

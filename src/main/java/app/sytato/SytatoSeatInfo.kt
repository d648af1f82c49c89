/*
 * Describes one seat: its occupant, stream URLs and name, and its muted, locked and video-muted
 * flags.
 */
package app.sytato

/**
 * Internal to this module.
 */
internal data class SytatoSeatInfo(
    val seatIndex: Int,
    val userId: Long,
    val nickname: String,
    val avatar: String,
    val level: Int,
    val linkType: Int,
    val streamName: String,
    val muted: Boolean,
    val locked: Boolean,
    val videoMuted: Boolean,
    val roomId: Long,
    val anchorId: Long,
    val pullUrl: String,
    val pushUrl: String
)

/*
 * Describes a PK invite between two rooms: each anchor's id, nickname and avatar, plus duration
 * and mode.
 */
package app.sytato

data class PkInvitePayload(
    val pkId: Long,
    val roomId: Long,
    val targetRoomId: Long,
    val anchorId: Long,
    val anchorNickname: String,
    val anchorAvatar: String,
    val targetAnchorId: Long,
    val targetAnchorNickname: String,
    val targetAnchorAvatar: String,
    val duration: Int,
    val pkMode: Int,
)

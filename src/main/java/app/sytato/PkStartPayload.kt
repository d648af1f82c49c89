/*
 * Describes a PK session between two rooms. Each side holds its anchor's id, level, nickname,
 * avatar and push and pull URLs. A mixed pull URL, mode, host room, member list and millisecond
 * timing complete the payload.
 */
package app.sytato

/**
 * Every field has a non-null type, so building an instance needs a value for each one.
 */
data class PkStartPayload(
    val pkId: Long,
    val roomId: Long,
    val targetRoomId: Long,
    val anchorId: Long,
    val anchorLevel: Int,
    val anchorNickname: String,
    val anchorAvatar: String,
    val anchorPushUrl: String,
    val anchorPullUrl: String,
    val targetAnchorId: Long,
    val targetAnchorLevel: Int,
    val targetAnchorNickname: String,
    val targetAnchorAvatar: String,
    val targetAnchorPushUrl: String,
    val targetAnchorPullUrl: String,
    val mixPullUrl: String,
    val duration: Int,
    val pkMode: Int,
    val hostRoomId: Long,
    val members: List<PkMember>,
    val startAtMs: Long,
    val endAtMs: Long,
    val serverNowMs: Long
)

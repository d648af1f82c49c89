/*
 * Records how a PK session ended: the rooms and anchors involved, the end reason, a manual-stop
 * flag, the winner, punishment type, status and final members.
 */
package app.sytato

data class PkStopPayload(
    val pkId: Long,
    val pkMode: Int,
    val roomId: Long,
    val targetRoomId: Long,
    val hostRoomId: Long,
    val anchorId: Long,
    val targetAnchorId: Long,
    val endReason: String,
    val isManualStop: Boolean,
    val winnerId: Long,
    val winnerTeam: Int,
    val punishmentType: Int,
    val status: Int,
    val members: List<PkMember>
)

/*
 * Holds one PK result as immutable values: each anchor's identity, level and score, the team
 * scores and members, the winner, the punishment and the end details.
 */
package app.sytato

/**
 * Fields come in pairs, such as anchorScore and targetAnchorScore, one for each side, and being a
 * data class gives value equality and copy.
 */
data class PkResultPayload(
    val pkId: Long,
    val pkMode: Int,
    val roomId: Long,
    val targetRoomId: Long,
    val anchorId: Long,
    val anchorLevel: Int,
    val anchorNickname: String,
    val anchorAvatar: String,
    val anchorScore: Long,
    val hostRoomId: Long,
    val teamScores: PkTeamScores,
    val members: List<PkMember>,
    val targetAnchorId: Long,
    val targetAnchorLevel: Int,
    val targetAnchorNickname: String,
    val targetAnchorAvatar: String,
    val targetAnchorScore: Long,
    val winnerId: Long,
    val winnerTeam: Int,
    val punishmentType: Int,
    val punishmentEndTimeMs: Long,
    val endReason: String,
    val isManualStop: Boolean
)

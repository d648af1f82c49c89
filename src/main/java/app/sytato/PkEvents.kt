package app.sytato

/** Red and blue totals of a team PK; both 0 when the message carries no team_scores. */
data class PkTeamScores(
    val red: Long = 0L,
    val blue: Long = 0L
)

/** pk_created, pk_team_update and pk_ready_update. */
data class PkCreatedEvent(
    val pkId: Long,
    val pkMode: Int,
    val hostRoomId: Long,
    val anchorId: Long,
    val duration: Int,
    val members: List<PkMember>,
    val allReady: Boolean
)

/** pk_countdown: seconds left and the server's end time and clock in milliseconds. */
data class PkCountdown(
    val pkId: Long,
    val pkMode: Int,
    val hostRoomId: Long,
    val remainSeconds: Int,
    val endAtMs: Long,
    val serverNowMs: Long
)

/** pk_member_leave. */
data class PkMemberLeaveEvent(
    val pkId: Long,
    val pkMode: Int,
    val hostRoomId: Long,
    val leaveUserId: Long,
    val leaveRoomId: Long,
    val continuePk: Boolean,
    val members: List<PkMember>
)

/** pk_punishment_end. */
data class PkPunishmentEndEvent(
    val pkId: Long,
    val pkMode: Int,
    val roomId: Long,
    val targetRoomId: Long,
    val hostRoomId: Long,
    val members: List<PkMember>
)

/**
 * How a PK result looks from this side: [draw], whether this side won ([selfLeft]) and whether
 * both sides' icons show ([pk]).
 */
data class PkStatusFlags(
    val draw: Boolean,
    val selfLeft: Boolean,
    val pk: Boolean
)

/*
 * Per-user PK state: room, team, score, readiness, seat, profile and status.
 */
package app.sytato

data class PkMember(
    val userId: Long,
    val roomId: Long,
    val team: Int,
    val score: Long,
    val isReady: Boolean,
    val seatIndex: Int,
    val nickname: String,
    val avatar: String,
    val status: Int,
)

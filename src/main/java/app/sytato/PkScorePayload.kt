/*
 * Carries one PK score update as immutable values, with gift scores and contributors split into
 * left and right sides.
 */
package app.sytato

data class PkScorePayload(
    val pkId: Long,
    val pkMode: Int,
    val leftGiftScore: Long,
    val rightGiftScore: Long,
    val teamScores: PkTeamScores,
    val members: List<PkMember>,
    val leftContributors: List<PkContributor>,
    val rightContributors: List<PkContributor>
)

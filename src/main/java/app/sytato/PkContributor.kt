/*
 * One ranked PK contributor: user id, nickname, avatar, rank, score.
 */
package app.sytato

data class PkContributor(
    val userId: Long,
    val nickname: String,
    val avatar: String,
    val rank: Int,
    val score: Long,
)

/*
 * Pairs a name and a score for each of two sides.
 */
package app.sytato

data class PkSideDisplay(
    val leftName: String,
    val rightName: String,
    val leftScore: Long,
    val rightScore: Long
)

/*
 * Pairs a stream url with its stream name; both non-null.
 */
package app.sytato

data class OpponentPullFromSeats(
    val url: String,
    val streamName: String
)

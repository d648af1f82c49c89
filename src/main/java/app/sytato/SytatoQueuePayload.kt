/*
 * Reports a room's queue position, its wait in seconds and a status text.
 */
package app.sytato

internal data class SytatoQueuePayload(
    val roomId: Long,
    val queuePosition: Int,
    val waitSeconds: Int,
    val status: String
)

/*
 * Carries the room, the link mode and a reason text for a session close.
 */
package app.sytato

internal data class SytatoSessionClosePayload(
    val roomId: Long,
    val linkMode: Int,
    val reason: String
)

/*
 * Bundles a room's online top list with its online count.
 */
package app.sytato

import app.live.message.OnlineTopEntry

data class OnlineTopUpdatePayload(
    val roomId: Long,
    val list: List<OnlineTopEntry>,
    val onlineCount: Long,
)

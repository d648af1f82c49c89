/*
 * Holds one room socket message: type, JSON data, room, user, timestamp.
 */
package app.sytato

import org.json.JSONObject

data class LiveRoomWsMessage(
    val type: String,
    val data: JSONObject?,
    val roomId: String?,
    val userId: Long?,
    val timestamp: Long?
)

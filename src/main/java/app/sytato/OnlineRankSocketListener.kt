/*
 * Handles the OkHttp WebSocket callbacks for the live room connection, keeping the shared state on
 * LiveRoomSocket (the current socket, the connected flag, the retry counter and closedByUser) in
 * step, and forwarding each event to LiveRoomSocket.listener on the main thread. Every callback
 * first checks that the socket is still the one stored in LiveRoomSocket.socket, so events from a
 * replaced socket change nothing. Failures and closes clear the stored socket and ask for a
 * reconnect unless the user closed the connection. Incoming text is turned into a
 * LiveRoomWsMessage and handed to ConnectionTask. The companion object holds the parsing helpers
 * for online-rank payloads and the count formatter.
 */
package app.sytato

import app.live.message.OnlineTopEntry
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import app.net.ConnectionTask
import org.json.JSONException
import org.json.JSONObject

internal class OnlineRankSocketListener : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        // A socket that opens after being replaced is closed with the normal code 1000, and the
        // return leaves the shared flags and the retry counter untouched.
        if (isStaleSocket(webSocket)) {
            webSocket.close(1000, "stale connection")
            return
        }
        LiveRoomSocket.connected.set(true)
        // The retry counter is reset only once a connection has actually opened.
        LiveRoomSocket.retryCount.set(0)
        // The room id is read now, so the posted block reports the room this socket opened for
        // even if roomId changes before it runs.
        val currentRoom = LiveRoomSocket.roomId
        LiveRoomSocket.runOnMainThread { LiveRoomSocket.listener?.onOpen(currentRoom) }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (isStaleSocket(webSocket)) return
        LiveRoomSocket.connected.set(false)
        // compareAndSet clears the reference only while it still points at this socket, so a newer
        // socket stored meanwhile is kept.
        LiveRoomSocket.socket.compareAndSet(webSocket, null)
        val self = LiveRoomSocket
        LiveRoomSocket.runOnMainThread { LiveRoomSocket.listener?.onFailure(t) }
        // A 401 or 403 status stops the reconnect. A null response, as on a network error, is not
        // treated as invalid and still retries.
        val tokenInvalid = response?.code == 401 || response?.code == 403
        if (!LiveRoomSocket.closedByUser.get() && !tokenInvalid) {
            self.scheduleReconnect()
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // The peer's close is answered on every socket so that it does not stay half-open.
        webSocket.close(1000, null)
        if (isStaleSocket(webSocket)) return
        LiveRoomSocket.connected.set(false)
        LiveRoomSocket.socket.compareAndSet(webSocket, null)
        val self = LiveRoomSocket
        LiveRoomSocket.runOnMainThread { LiveRoomSocket.listener?.onClosing(code, reason) }
        // Unlike onFailure, a close never checks status codes; only closedByUser stops the
        // reconnect.
        if (!LiveRoomSocket.closedByUser.get()) {
            self.scheduleReconnect()
        }
    }

    /**
     * Each event {type, data, room_id, user_id, timestamp} goes to the listener on the main
     * thread, through ConnectionTask's dispatch by type.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        if (isStaleSocket(webSocket)) return
        // Text that is not a JSON object is dropped without notifying anyone.
        val root = try { JSONObject(text) } catch (e: JSONException) { return }
        val type = root.optString("type")
        // An absent or empty room_id becomes null.
        val message = LiveRoomWsMessage(type, root.optJSONObject("data"), root.optString("room_id").ifEmpty { null },
            optLongValue("user_id", root), optLongValue("timestamp", root))
        // The raw text is passed along with the parsed message.
        LiveRoomSocket.runOnMainThread(ConnectionTask(type, message, text))
    }

    /**
     * Identity comparison, so only the exact socket object held by LiveRoomSocket counts as
     * current.
     */
    private fun isStaleSocket(webSocket: WebSocket): Boolean = LiveRoomSocket.socket.get() !== webSocket

    companion object {
        /**
         * The order matters: parseOnlineCount takes the first key in this list that holds a usable
         * value.
         */
        internal val onlineCountKeys = arrayOf(
            "viewer_count",
            "online_count",
            "total_count",
            "online_num",
            "total",
        )

        /**
         * Absent keys and JSON null give "", and any other value is stringified and trimmed, so a
         * number 42 becomes "42".
         */
        internal fun optTrimmedString(key: String, obj: JSONObject): String {
            if (!obj.has(key) || obj.isNull(key)) return ""
            return obj.opt(key)?.toString()?.trim().orEmpty()
        }

        /**
         * A negative or non-numeric value skips to the next key, e.g. {"viewer_count": -1,
         * "online_count": "35"} gives 35. -1 means no count was found.
         */
        internal fun parseOnlineCount(obj: JSONObject): Long {
            for (key in onlineCountKeys) {
                if (!obj.has(key) || obj.isNull(key)) continue
                when (val value = obj.opt(key)) {
                    is Number -> value.toLong().takeIf { it >= 0L }?.let { return it }
                    is String -> value.toLongOrNull()?.takeIf { it >= 0L }?.let { return it }
                    else -> Unit
                }
            }
            return -1L
        }

        /**
         * room_id inside data wins when positive, then the message's room_id parsed as a number,
         * else 0. List items that are not objects are skipped, and a non-numeric user_id becomes
         * 0.
         */
        internal fun parseOnlineTop(root: LiveRoomWsMessage): OnlineTopUpdatePayload? {
            if (root.type != "online_top_update") return null
            val data = root.data
            val roomId = data?.optLong("room_id", 0L) ?: 0L
            val rootRoomId = root.roomId?.trim()?.toLongOrNull() ?: 0L
            val resolvedRoomId = if (roomId > 0L) roomId else if (rootRoomId > 0L) rootRoomId else 0L
            val list = data?.optJSONArray("list")
            val entries = if (list == null) {
                emptyList<OnlineTopEntry>()
            } else {
                buildList {
                    for (i in 0 until list.length()) {
                        val item = list.optJSONObject(i) ?: continue
                        add(
                            OnlineTopEntry(
                                userId = when (val rawId = item.opt("user_id")) {
                                    is Number -> rawId.toLong()
                                    is String -> rawId.toLongOrNull() ?: 0L
                                    else -> 0L
                                },
                                nickname = optTrimmedString("nickname", item),
                                avatar = optTrimmedString("avatar", item),
                                level = item.optInt("level", 0),
                                vipLevel = item.optInt("vip_level", 0),
                                enterTime = item.optLong("enter_time", 0L),
                                contributeValue = item.optLong("contribute_value", 0L),
                                rank = item.optInt("rank", 0),
                            ),
                        )
                    }
                }
            }
            // -1 when data is missing or holds no usable count.
            val onlineCount = data?.let(::parseOnlineCount) ?: -1L
            return OnlineTopUpdatePayload(
                roomId = resolvedRoomId,
                list = entries,
                onlineCount = onlineCount,
            )
        }

        /**
         * Negative values give "", 999 gives "999", 1500 gives "1.5k", 12345 gives "1.2万".
         * Rounding can carry over, so 9999 gives "10.0k".
         */
        internal fun formatCount(value: Long): String {
            if (value < 0) return ""
            if (value == 0L) return "0"
            if (value >= 10_000L) return String.format("%.1f万", value / 10_000.0)
            if (value >= 1_000L) return String.format("%.1fk", value / 1_000.0)
            return value.toString()
        }
    }
}

/*
 * Turns LiveRoomWsMessage events of the sytato types into payload objects, and parses seat
 * rectangles and a canvas spec from JSON. Each public parser first checks the message type and
 * returns null or an empty list for other types. The private helpers optLong, optInteger and
 * optString treat absent, JSON-null and blank values as missing, so the ?: chains take the first
 * key that really holds a value. parseAccepted does most of the work: it picks the peer's pull URL
 * and stream name from the seats, from peer-specific keys, or by comparing URL stream keys made by
 * normalizeUrlKey.
 */
package app.sytato

import app.layout.SytaToLayout
import org.json.JSONArray
import org.json.JSONObject

internal object SytaToParser {
    /**
     * selfRoomId and selfUserId identify the local side, and a value of 0 or less turns off
     * filtering on that id.
     */
    fun parseAccepted(root: LiveRoomWsMessage, selfRoomId: Long, selfUserId: Long): SytatoAcceptedPayload? {
        val type = root.type
        if (type != "sytato_accepted" && type != "anchor_sytato_accepted") return null
        val data = root.data ?: return null
        val userId = optLong("user_id", data) ?: root.userId ?: 0L
        val roomId = optLong("room_id", data) ?: root.roomId?.trim()?.toLongOrNull() ?: 0L
        val targetRoomId = optLong("target_room_id", data) ?: 0L
        // Without link_mode, anchor_ types default to 1 and others to 2.
        val linkMode = optInteger("link_mode", data) ?: if (type.startsWith("anchor_")) 1 else 2
        val linkType = optInteger("link_type", data) ?: 1
        val pushUrl = optString("push_url", data).orEmpty()
        // The peer-selection path runs for anchor_sytato_accepted, or for sytato_accepted with
        // link mode 1. Otherwise the plain pull_url is used.
        val usePreferredPullUrl = type == "anchor_sytato_accepted" || (type == "sytato_accepted" && linkMode == 1)
        val seats = data.optJSONArray("seats")
        // 优先取不属于本端（房间或用户）的麦位拉流信息，否则取第二个麦位
        val directSeatPull: OpponentPullFromSeats? = if (usePreferredPullUrl &&
            seats != null &&
            seats.length() > 0
        ) {
            // With neither self id set, the loop is skipped and the second seat is used.
            val hasSelfFilter = selfRoomId > 0L || selfUserId > 0L
            var fromSelfFiltered: OpponentPullFromSeats? = null
            if (hasSelfFilter) {
                for (i in 0 until seats.length()) {
                    val seatObj = seats.optJSONObject(i) ?: continue
                    val seatPullUrl = optString("pull_url", seatObj).orEmpty()
                    val seatRoomId = optLong("room_id", seatObj) ?: 0L
                    val seatUserId = optLong("user_id", seatObj) ?: (optLong("anchor_id", seatObj) ?: 0L)
                    if (seatPullUrl.isBlank()) continue
                    // A seat is skipped as ours only when both ids are positive and equal, so a
                    // seat with room_id 0 is never treated as self.
                    if (selfRoomId > 0L && seatRoomId > 0L && seatRoomId == selfRoomId) continue
                    if (selfUserId > 0L && seatUserId > 0L && seatUserId == selfUserId) continue
                    // The first seat that has a pull URL and is not ours wins.
                    fromSelfFiltered = parsePullInfo(seatObj)
                    break
                }
            }
            // Falls back to index 1, and gives null when fewer than two seats exist or no non-self
            // seat had a pull URL.
            fromSelfFiltered ?: run {
                val second = seats.optJSONObject(1)
                if (second != null) parsePullInfo(second) else null
            }
        } else null

        val directPullUrl = directSeatPull?.url?.takeIf { it.isNotBlank() }
        val pullUrl = when {
            !usePreferredPullUrl -> optString("pull_url", data).orEmpty()
            directPullUrl != null -> directPullUrl
            else -> {
                val peerKeys = listOf(
                    "peer_pull_url",
                    "remote_pull_url",
                    "target_pull_url",
                    "opponent_pull_url",
                    "remote_anchor_pull_url",
                    "target_anchor_pull_url"
                )
                // The first listed key with a non-blank value wins, in list order.
                val peerFromKeys = peerKeys.asSequence()
                    .mapNotNull { key -> optString(key, data) }
                    .firstOrNull()
                when {
                    peerFromKeys != null -> peerFromKeys
                    else -> {
                        val rawPull = optString("pull_url", data).orEmpty()
                        val rawAnchorPull = optString("anchor_pull_url", data).orEmpty()
                        // 默认取 anchor_pull_url；anchor_pull_url 为空，或其流名与本端 push 相同而 pull_url 不同时，改取 pull_url。
                        val pushKey = normalizeUrlKey(pushUrl)
                        val pullKey = normalizeUrlKey(rawPull)
                        val anchorKey = normalizeUrlKey(rawAnchorPull)
                        // Example: push ".../abc.flv?t=1" has key abc, anchor_pull_url
                        // ".../abc.m3u8" also has key abc, and pull_url ".../def.flv" has key def,
                        // so the anchor URL matches our own push and pull_url is chosen. When only
                        // one URL is present, pull_url is used just when anchor_pull_url is blank.
                        val usePull = when {
                            rawPull.isNotBlank() && rawAnchorPull.isNotBlank() -> {
                                val pushDiffersFromPull = pushKey == null || pullKey == null || pushKey != pullKey
                                val anchorLooksLikeSelfPush = pushKey != null && anchorKey != null && pushKey == anchorKey
                                pushDiffersFromPull && anchorLooksLikeSelfPush
                            }
                            else -> rawAnchorPull.isBlank()
                        }
                        if (usePull) rawPull else rawAnchorPull
                    }
                }
            }
        }
        val seatIndex = optInteger("seat_index", data) ?: -1
        val avatar = optString("avatar", data).orEmpty()
        val nickname = optString("nickname", data).orEmpty()
        val anchorPushUrl = optString("anchor_push_url", data).orEmpty()
        val anchorPullUrl = optString("anchor_pull_url", data).orEmpty()
        // Only the peer path derives a stream key from the chosen pull URL.
        val fromPullStream = pullUrl.takeIf { usePreferredPullUrl }?.let { normalizeUrlKey(it) }
        // Order: the chosen seat's stream name, then the peer stream-name keys, then the key of
        // the chosen pull URL, then stream_name or stream_id, else "".
        val streamName = if (usePreferredPullUrl) {
            directSeatPull?.streamName?.takeIf { it.isNotBlank() }
                ?: optString("peer_stream_name", data)
                ?: optString("remote_stream_name", data)
                ?: optString("target_stream_name", data)
                ?: optString("opponent_stream_name", data)
                ?.trim()?.takeIf { it.isNotBlank() }
                ?: fromPullStream
                ?: optString("stream_name", data)
                ?: optString("stream_id", data)
                ?: ""
        } else {
            // Outside the peer path, explicit names come first, then the key of our push URL, then
            // of the pull URL.
            optString("stream_name", data)
                ?: optString("stream_id", data)
                ?: normalizeUrlKey(pushUrl)
                ?: normalizeUrlKey(pullUrl)
                ?: ""
        }
        val anchorStreamName = optString("anchor_stream_name", data).orEmpty()
        return SytatoAcceptedPayload(
            userId,
            roomId,
            targetRoomId,
            linkMode,
            linkType,
            pushUrl,
            pullUrl,
            seatIndex,
            avatar,
            nickname,
            anchorPushUrl,
            anchorPullUrl,
            streamName,
            anchorStreamName,
            parseSeats(seats)
        )
    }

    /**
     * The anchor id is taken from anchor_id, then user_id, then left_anchor_id, else 0.
     */
    fun parseAnchorSytaTo(root: LiveRoomWsMessage): AnchorLeftPayload? {
        if (root.type != "anchor_sytato_left") return null
        val data = root.data ?: return null
        val roomId = optLong("room_id", data) ?: root.roomId?.trim()?.toLongOrNull() ?: 0L
        val anchorUserId = optLong("anchor_id", data) ?: optLong("user_id", data) ?: optLong("left_anchor_id", data) ?: 0L
        val nickname = optString("nickname", data).orEmpty()
        return AnchorLeftPayload(roomId, anchorUserId, nickname)
    }

    /**
     * Returns an empty list for other types or when data is missing, the same result as an update
     * with no seats.
     */
    fun parseSeatUpdate(root: LiveRoomWsMessage): List<SytatoSeatInfo> {
        if (root.type != "sytato_seat_update") return emptyList()
        val data = root.data ?: return emptyList()
        return parseSeats(data.optJSONArray("seats"))
    }

    fun parseSessionClose(root: LiveRoomWsMessage): SytatoSessionClosePayload? {
        if (root.type != "sytato_session_close") return null
        val data = root.data ?: return null
        val roomId = optLong("room_id", data) ?: root.roomId?.trim()?.toLongOrNull() ?: 0L
        // link_mode defaults to 0 here, unlike parseAccepted.
        val linkMode = optInteger("link_mode", data) ?: 0
        val reason = optString("reason", data).orEmpty()
        return SytatoSessionClosePayload(roomId, linkMode, reason)
    }

    /**
     * Seats without a usable seat_index are dropped. link_type defaults to 1 and URLs default to
     * "".
     */
    private fun parseSeats(array: JSONArray?): List<SytatoSeatInfo> {
        if (array == null) return emptyList()
        val result = ArrayList<SytatoSeatInfo>(array.length())
        for (i in 0 until array.length()) {
            val obj = array.optJSONObject(i) ?: continue
            val seatIndex = optInteger("seat_index", obj) ?: continue
            result.add(
                SytatoSeatInfo(
                    seatIndex = seatIndex,
                    userId = optLong("user_id", obj) ?: 0L,
                    nickname = optString("nickname", obj).orEmpty(),
                    avatar = optString("avatar", obj).orEmpty(),
                    level = optInteger("level", obj) ?: 0,
                    linkType = optInteger("link_type", obj) ?: 1,
                    streamName = optString("stream_name", obj).orEmpty(),
                    muted = obj.optBoolean("muted", false),
                    locked = obj.optBoolean("locked", false),
                    videoMuted = obj.optBoolean("video_muted", false),
                    roomId = optLong("room_id", obj) ?: 0L,
                    anchorId = optLong("anchor_id", obj) ?: 0L,
                    pullUrl = optString("pull_url", obj).orEmpty(),
                    pushUrl = optString("push_url", obj).orEmpty()
                )
            )
        }
        return result
    }

    /**
     * Unlike parseSeats, entries are never dropped for missing fields: defaults are 0 for user_id
     * and size, and -1 for seat_index.
     */
    fun parseSeatRects(array: JSONArray?): List<SeatRect> {
        if (array == null || array.length() == 0) return emptyList()
        val result = ArrayList<SeatRect>(array.length())
        for (i in 0 until array.length()) {
            val obj = array.optJSONObject(i) ?: continue
            result.add(
                SeatRect(
                    obj.optLong("user_id", 0L),
                    obj.optInt("seat_index", -1),
                    obj.optDouble("x", 0.0).toFloat(),
                    obj.optDouble("y", 0.0).toFloat(),
                    obj.optDouble("w", 0.0).toFloat(),
                    obj.optDouble("h", 0.0).toFloat()
                )
            )
        }
        return result
    }

    /**
     * A width or height of 0 or less, or one that is absent, falls back to 720 or 520.
     */
    fun parseCanvasSpec(obj: JSONObject?): SytaToLayout.CanvasSpec? {
        if (obj == null) return null
        val width = obj.optInt("width", 0)
        val height = obj.optInt("height", 0)
        // 未下发 display_top 时使用默认顶部比例
        val displayTop = if (obj.has("display_top") && !obj.isNull("display_top")) {
            obj.optDouble("display_top", 0.1171875).toFloat()
        } else {
            0.1171875f
        }
        return SytaToLayout.CanvasSpec(
            displayTop,
            width.takeIf { it > 0 } ?: 720,
            height.takeIf { it > 0 } ?: 520
        )
    }

    /** 从麦位对象取对方拉流地址与流名；pull_url 为空时返回 null。 */
    private fun parsePullInfo(obj: JSONObject): OpponentPullFromSeats? {
        // The stream name may come back as "" while the URL is non-blank.
        val url = optString("pull_url", obj).orEmpty()
        if (url.isBlank()) return null
        val streamName = optString("stream_name", obj).orEmpty()
        return OpponentPullFromSeats(url, streamName)
    }

    private fun optInteger(key: String, obj: JSONObject): Int? {
        // Values outside Int range keep only their low 32 bits after toInt.
        return optLong(key, obj)?.toInt()
    }

    /**
     * Numbers are truncated, so 12.5 gives 12, but the string "12.5" gives null because
     * toLongOrNull accepts only whole numbers.
     */
    private fun optLong(key: String, obj: JSONObject): Long? {
        if (!obj.has(key) || obj.isNull(key)) return null
        return when (val value = obj.opt(key)) {
            is Number -> value.toLong()
            is String -> value.toLongOrNull()
            else -> null
        }
    }

    private fun optString(key: String, obj: JSONObject): String? {
        if (!obj.has(key) || obj.isNull(key)) return null
        // A whitespace-only value gives null, so fallback chains move on to the next key.
        return obj.opt(key)?.toString()?.trim()?.takeIf { it.isNotEmpty() }
    }

    /** 取 URL 去掉查询串后的末段路径，再去掉扩展名，作为流标识；结果为空时返回 null。 */
    private fun normalizeUrlKey(url: String): String? {
        val trimmed = url.trim()
        if (trimmed.isEmpty()) return null
        // Example: "a/b/room_9.flv?t=1" becomes "room_9". A URL with no '/' gives "" and then
        // null.
        return trimmed.substringBefore('?')
            .substringAfterLast('/', "")
            .substringBefore('.')
            .trim()
            .takeIf { it.isNotEmpty() }
    }
}

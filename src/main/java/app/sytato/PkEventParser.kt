/*
 * Turns live-room websocket messages of the PK types into typed payloads, and works out draw, win
 * and display values from them. Each parse method returns null unless the message type matches and
 * data is present. Missing JSON fields become 0, an empty string or another fixed default, so
 * callers must read 0 as "unknown". computeStatusFlags, judgeOutcome and findLeader all rely on
 * getActiveMembers and hasTiedLeader, so the same member set decides both ties and leaders. The
 * timing helpers accept epoch values in seconds or milliseconds through toEpochMillisIfSeconds and
 * compare them with the device clock.
 */
package app.sytato

import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * PK 相关消息的解析与结算状态判定。
 */
object PkEventParser {

        /**
         * The winner id comes from whichever of three key names holds a usable number first. The
         * manual-stop flag accepts a boolean, a number or a string.
         */
        fun parseStop(msg: LiveRoomWsMessage): PkStopPayload? {
            if (msg.type != "pk_stop") return null
            val d = msg.data ?: return null
            return PkStopPayload(
                pkId = d.optLong("pk_id", 0L),
                pkMode = d.optInt("pk_mode", 0),
                roomId = d.optLong("room_id", 0L),
                targetRoomId = d.optLong("target_room_id", 0L),
                hostRoomId = d.optLong("host_room_id", 0L),
                anchorId = d.optLong("anchor_id", 0L),
                targetAnchorId = d.optLong("target_anchor_id", 0L),
                endReason = d.optString("end_reason", ""),
                isManualStop = optFlag( "is_manual_stop",d),
                winnerId = optAnyLong(d, "winner_id", "winner_user_id", "winner_room_id"),
                winnerTeam = d.optInt("winner_team", 0),
                punishmentType = d.optInt("punishment_type", 0),
                status = d.optInt("status", 0),
                members = parseMembers(d.optJSONArray("members"))
            )
        }

        /**
         * Carries only identifiers and members. Nothing here reads a timestamp, so the punishment
         * end time must come from the result payload.
         */
        fun parsePunishmentEnd(msg: LiveRoomWsMessage): PkPunishmentEndEvent? {
            if (msg.type != "pk_punishment_end") return null
            val d = msg.data ?: return null
            return PkPunishmentEndEvent(
                pkId = d.optLong("pk_id", 0L),
                pkMode = d.optInt("pk_mode", 0),
                roomId = d.optLong("room_id", 0L),
                targetRoomId = d.optLong("target_room_id", 0L),
                hostRoomId = d.optLong("host_room_id", 0L),
                members = parseMembers(d.optJSONArray("members"))
            )
        }

        /**
         * Three message types map to the same event, so one handler can refresh on creation, on
         * team changes and on ready changes. pkMode defaults to 1 here, while the other parsers
         * default it to 0.
         */
        fun parseCreated(msg: LiveRoomWsMessage): PkCreatedEvent? {
            if (msg.type != "pk_created" && msg.type != "pk_team_update" && msg.type != "pk_ready_update") return null
            val d = msg.data ?: return null
            return PkCreatedEvent(
                pkId = d.optLong("pk_id", 0L),
                pkMode = d.optInt("pk_mode", 1),
                hostRoomId = d.optLong("host_room_id", 0L),
                anchorId = d.optLong("anchor_id", 0L),
                duration = d.optInt("duration", 0),
                members = parseMembers(d.optJSONArray("members")),
                allReady = d.optBoolean("all_ready", false)
            )
        }

        /**
         * endAtMs is kept raw, in seconds or milliseconds. Callers normalise it through
         * isCountdownActive or remainingSeconds.
         */
        fun parseCountdown(msg: LiveRoomWsMessage): PkCountdown? {
            if (msg.type != "pk_countdown") return null
            val d = msg.data ?: return null
            return PkCountdown(
                pkId = d.optLong("pk_id", 0L),
                pkMode = d.optInt("pk_mode", 0),
                hostRoomId = d.optLong("host_room_id", 0L),
                remainSeconds = d.optInt("remain_seconds", 0),
                endAtMs = d.optLong("end_at_ms", 0L),
                serverNowMs = d.optLong("server_now_ms", 0L)
            )
        }

        /**
         * continue_pk goes through optFlag, so 1, "1", "true" and true all mean the PK goes on.
         */
        fun parseMemberLeave(msg: LiveRoomWsMessage): PkMemberLeaveEvent? {
            if (msg.type != "pk_member_leave") return null
            val d = msg.data ?: return null
            return PkMemberLeaveEvent(
                pkId = d.optLong("pk_id", 0L),
                pkMode = d.optInt("pk_mode", 0),
                hostRoomId = d.optLong("host_room_id", 0L),
                leaveUserId = d.optLong("leave_user_id", 0L),
                leaveRoomId = d.optLong("leave_room_id", 0L),
                continuePk = optFlag("continue_pk",d),
                members = parseMembers(d.optJSONArray("members"))
            )
        }

        /**
         * Each side's score tries three key names in order. Contributors come back already sorted
         * by parseContributors.
         */
        fun parseScore(msg: LiveRoomWsMessage): PkScorePayload? {
            if (msg.type != "pk_score") return null
            val d = msg.data ?: return null
            return PkScorePayload(
                pkId = d.optLong("pk_id", 0L),
                pkMode = d.optInt("pk_mode", 0),
                leftGiftScore = optAnyLong(d, "left_gift_score", "left_score", "anchor_score"),
                rightGiftScore = optAnyLong(d, "right_gift_score", "right_score", "target_anchor_score"),
                teamScores = parseTeamScores(d.optJSONObject("team_scores")),
                members = parseMembers(d.optJSONArray("members")),
                leftContributors = parseContributors(d.optJSONArray("left_contributors")),
                rightContributors = parseContributors(d.optJSONArray("right_contributors"))
            )
        }

        fun parseResult(msg: LiveRoomWsMessage): PkResultPayload? {
            if (msg.type != "pk_result") return null
            val d = msg.data ?: return null
            // The millisecond field wins when it is positive; otherwise the seconds field is used;
            // otherwise the value is 0. The result is then normalised, so a seconds value of 5
            // becomes 5000.
            val punishEndRaw = d.optLong("punishment_end_time_ms", 0L)
                .takeIf { it > 0L } ?: d.optLong("punishment_end_time", 0L)
                .takeIf { it > 0L } ?: 0L
            return PkResultPayload(
                pkId = d.optLong("pk_id", 0L),
                pkMode = d.optInt("pk_mode", 0),
                roomId = d.optLong("room_id", 0L),
                targetRoomId = d.optLong("target_room_id", 0L),
                anchorId = d.optLong("anchor_id", 0L),
                anchorLevel = d.optInt("anchor_level", 0),
                anchorNickname = d.optString("anchor_nickname", ""),
                anchorAvatar = d.optString("anchor_avatar", ""),
                anchorScore = d.optLong("anchor_score", 0L),
                hostRoomId = d.optLong("host_room_id", 0L),
                teamScores = parseTeamScores(d.optJSONObject("team_scores")),
                members = parseMembers(d.optJSONArray("members")),
                targetAnchorId = d.optLong("target_anchor_id", 0L),
                targetAnchorLevel = d.optInt("target_anchor_level", 0),
                targetAnchorNickname = d.optString("target_anchor_nickname", ""),
                targetAnchorAvatar = d.optString("target_anchor_avatar", ""),
                targetAnchorScore = d.optLong("target_anchor_score", 0L),
                winnerId = optAnyLong(d, "winner_id", "winner_user_id", "winner_room_id"),
                winnerTeam = d.optInt("winner_team", 0),
                punishmentType = d.optInt("punishment_type", 0),
                punishmentEndTimeMs = punishEndRaw.toEpochMillisIfSeconds(),
                endReason = d.optString("end_reason", ""),
                isManualStop = optFlag("is_manual_stop",d)
            )
        }

        // ─── 状态判定 ────────────────────────────────────────────────────────────

        fun computeStatusFlags(
            r: PkResultPayload,
            meId: Long,
            roomId: Long
        ): PkStatusFlags {
            // The result's selfLeft holds whether the caller's side (matched by user id meId or
            // room id roomId, each ignored when not positive) won. pk is true for every mode
            // except 1.
            val winnerId = r.winnerId
            val pkMode = r.pkMode
            val winnerTeam = r.winnerTeam

            // An explicit winner team or winner id always rules out a draw. The fallback judges a
            // draw from member scores, or from the two anchor scores when fewer than two members
            // are active.
            val isDraw = when {
                winnerTeam > 0 || winnerId > 0L -> false
                // hasTiedLeader counts an empty list as tied, so mode 1 with no members is a draw.
                pkMode == 1 -> hasTiedLeader(getActiveMembers(r))
                pkMode == 2 -> r.teamScores.red == r.teamScores.blue
                else -> getActiveMembers(r).let { if (it.size >= 2) hasTiedLeader(it) else r.anchorScore == r.targetAnchorScore }
            }

            // The checks run in strict order: explicit team, then explicit winner id, then a
            // score-based fallback by mode. A draw short-circuits them all to false.
            val winningSide = if (isDraw) false else when {
                // The caller wins if any member on the winning team matches their user id or room
                // id.
                winnerTeam > 0 -> r.members.any {
                    it.team == winnerTeam &&
                            ((meId > 0L && it.userId == meId) || (roomId > 0L && it.roomId == roomId))
                }
                winnerId > 0L -> {
                    if ((meId > 0L && winnerId == meId) || (roomId > 0L && winnerId == roomId)) {
                        true
                    } else {
                        // winnerId may be either a user id or a room id, so a member matching on
                        // either field counts as the winner.
                        val winner = r.members.firstOrNull { it.userId == winnerId || it.roomId == winnerId }
                        if (winner != null) {
                            (meId > 0L && winner.userId == meId) || (roomId > 0L && winner.roomId == roomId)
                        } else when {
                            // 成员中找不到胜者时，按双方主播 / 房间号判定
                            meId > 0L && r.anchorId == meId -> winnerId == r.anchorId || winnerId == r.roomId
                            meId > 0L && r.targetAnchorId == meId -> winnerId == r.targetAnchorId || winnerId == r.targetRoomId
                            roomId > 0L && r.roomId == roomId -> winnerId == r.anchorId || winnerId == r.roomId
                            roomId > 0L && r.targetRoomId == roomId -> winnerId == r.targetAnchorId || winnerId == r.targetRoomId
                            else -> false
                        }
                    }
                }
                // Without an explicit winner, mode 1 picks the unique top scorer. A tied top or an
                // empty member list yields null, which gives false.
                pkMode == 1 -> {
                    val leader = findLeader(r)
                    leader != null &&
                            ((meId > 0L && leader.userId == meId) || (roomId > 0L && leader.roomId == roomId))
                }
                // Mode 2 without winnerTeam never counts as a win. A tie in team scores was
                // already handled as a draw.
                pkMode == 2 -> false
                else -> judgeOutcome(r, meId, roomId) ?: false
            }

            return PkStatusFlags(
                draw = isDraw,
                selfLeft = winningSide,
                pk = pkMode != 1
            )
        }

        // ─── 工具函数 ────────────────────────────────────────────────────────────

        /** 转成 "MM:SS"，负数按 0 处理。 */
        fun formatClock(seconds: Int): String {
            // Minutes are not capped at 59: 125 gives "02:05" and 6000 gives "100:00". Locale.US
            // keeps the digits ASCII.
            val safe = if (seconds < 0) 0 else seconds
            val minutes = safe / 60
            val remainSeconds = safe % 60
            return String.format(Locale.US, "%02d:%02d", minutes, remainSeconds)
        }

        /** 前缀去空白后与时钟以空格拼接；前缀为空时只返回时钟。 */
        fun formatClockWithPrefix(seconds: Int, prefix: String): String {
            // For example, prefix " Left " with 65 seconds gives "Left 01:05".
            if (prefix.isBlank()) return formatClock(seconds)
            return "${prefix.trim()} ${formatClock(seconds)}"
        
    }

        /** JSON 数组 → 成员列表。 */
        fun parseMembers(array: JSONArray?): List<PkMember> {
            // Entries that are not objects are skipped silently. seatIndex defaults to -1, and
            // status defaults to 1, so only an explicit status of 2 marks a member as ended.
            if (array == null) return emptyList()
            val out = ArrayList<PkMember>(array.length())
            for (i in 0 until array.length()) {
                val o = array.optJSONObject(i) ?: continue
                out.add(PkMember(
                    userId = o.optLong("user_id", 0L),
                    roomId = o.optLong("room_id", 0L),
                    team = o.optInt("team", 0),
                    score = o.optLong("score", 0L),
                    isReady = o.optBoolean("is_ready", false),
                    seatIndex = o.optInt("seat_index", -1),
                    nickname = o.optString("nickname", ""),
                    avatar = o.optString("avatar", ""),
                    status = o.optInt("status", 1)
                ))
            }
            return out
        }

        fun parseTeamScores(obj: JSONObject?): PkTeamScores {
            // A missing object yields a default-constructed PkTeamScores rather than null.
            if (obj == null) return PkTeamScores()
            return PkTeamScores(
                red = obj.optLong("red", 0L),
                blue = obj.optLong("blue", 0L)
            )
        }

        fun parseContributors(array: JSONArray?): List<PkContributor> {
            if (array == null) return emptyList()
            val out = ArrayList<PkContributor>(array.length())
            for (i in 0 until array.length()) {
                val o = array.optJSONObject(i) ?: continue
                out.add(PkContributor(
                    userId = o.optLong("user_id", 0L),
                    nickname = o.optString("nickname", ""),
                    avatar = o.optString("avatar", ""),
                    rank = o.optInt("rank", 0),
                    score = o.optLong("score", 0L)
                ))
            }
            // Entries with a positive rank come first in ascending order; rank 0 or a negative
            // rank sorts last. Ties go to the higher score. For ranks [0, 2, 1], the order is 1,
            // 2, 0.
            return out.sortedWith(compareBy<PkContributor> {
                if (it.rank > 0) it.rank else Int.MAX_VALUE
            }.thenByDescending { it.score })
        }

        /** 秒级 → 毫秒级（小于 1_000_000_000_000 视为秒）；非正数返回 0。 */
        fun Long.toEpochMillisIfSeconds(): Long = when {
            this <= 0L -> 0L
            // Values below 10^12 are treated as seconds and multiplied by 1000, so 90 becomes
            // 90000. Larger values pass through unchanged.
            this < 1_000_000_000_000L -> this * 1000L
            else -> this
        }

        /**
         * Keys are tried in order. A key is skipped when it is absent, JSON null, a non-numeric
         * string or another type. For example, "abc" under the first key and 7 under the second
         * gives 7. A numeric 0 under an earlier key is returned at once and stops the search.
         * Fractional numbers are truncated by toLong. 0 is returned when no key yields a number.
         */
        fun optAnyLong(o: JSONObject, vararg keys: String): Long {
            for (k in keys) {
                if (!o.has(k) || o.isNull(k)) continue
                return when (val v = o.opt(k)) {
                    is Number -> v.toLong()
                    is String -> v.toLongOrNull()
                    else -> null
                } ?: continue
            }
            return 0L
        }

        /**
         * The key comes before the object in the argument list. A missing key gives false. Strings
         * count as true only for "1" or a case-insensitive "true". Numbers count as true when
         * non-zero. JSON null and other types go through optBoolean with a false default.
         */
        fun optFlag( key: String,o: JSONObject): Boolean {
            if (!o.has(key)) return false
            return when (val v = o.opt(key)) {
                is Boolean -> v
                is Number -> v.toInt() != 0
                is String -> v.equals("true", ignoreCase = true) || v == "1"
                else -> o.optBoolean(key, false)
            }
        }

        /**
         * 整体胜负判定：多人模式按成员分数，单挑模式按双方主播分数。
         *
         * @return `true` 我方胜利 / `false` 我方失败 / `null` 平局或无法判定
         */
        fun judgeOutcome(r: PkResultPayload, anchorId: Long, hostRoomId: Long): Boolean? {
            // Despite the parameter names, callers pass the caller's own user id and room id.
            // Non-positive values never match.
            val effectiveMembers = getActiveMembers(r)

            // 多人模式（≥2 名有效成员）：按成员分数判定
            if (effectiveMembers.size >= 2) {
                // The tie check runs before findLeader so that a shared top score returns null
                // rather than picking one member.
                if (hasTiedLeader(effectiveMembers)) return null
                val leader = findLeader(r) ?: return null
                val isMe = (anchorId > 0 && leader.userId == anchorId) ||
                        (hostRoomId > 0 && leader.roomId == hostRoomId)
                return isMe
            }

            // 单挑模式：比较双方主播分数
            val anchorScore = r.anchorScore
            val targetScore = r.targetAnchorScore
            // In head-to-head mode, equal anchor scores give null regardless of who the caller is.
            if (anchorScore == targetScore) return null

            val isMe =
                (anchorId > 0 && r.anchorId == anchorId) || (hostRoomId > 0 && r.roomId == hostRoomId)
            val isOpp =
                (anchorId > 0 && r.targetAnchorId == anchorId) || (hostRoomId > 0 && r.targetRoomId == hostRoomId)
            // If the caller matches both sides, the anchor side is checked first and wins out.
            if (isMe) return anchorScore > targetScore
            if (isOpp) return targetScore > anchorScore

            // A caller who matches neither anchor nor target gets null.
            return null
        }

        /** 有效成员中分数最高者；最高分并列或无成员时返回 null。 */
        fun findLeader(r: PkResultPayload): PkMember? {
            // Because ties are excluded first, the member found by firstOrNull is the only one
            // with the top score.
            val effectiveMembers = getActiveMembers(r)
            if (effectiveMembers.isEmpty() || hasTiedLeader(effectiveMembers)) return null
            val maxScore = effectiveMembers.maxOf { it.score }
            return effectiveMembers.firstOrNull { it.score == maxScore }
        }

        fun hasTiedLeader(members: List<PkMember>): Boolean {
            // An empty list counts as tied, which makes empty member lists read as a draw in the
            // callers.
            if (members.isEmpty()) return true
            val maxScore = members.maxOf { it.score }
            return members.count { it.score == maxScore } > 1
        }

        /** 过滤 status == 2 的成员；过滤后为空则退回全部成员。 */
        fun getActiveMembers(r: PkResultPayload): List<PkMember> {
            // If every member has status 2, all members are returned so that scoring still has
            // data to use.
            val active = filterOutEnded(r.members)
            return if (active.isNotEmpty()) active else r.members
        }

        /** 去掉 status == 2 的成员。 */
        fun filterOutEnded(members: List<PkMember>): List<PkMember> =
            members.filter { it.status != 2 }

        fun isStopTeamMember(s: PkStopPayload, roomId: Long): Boolean {
            // A non-positive roomId never matches, which keeps unset ids from matching the 0
            // defaults.
            if (roomId <= 0L) return false
            // A room counts as part of the stop if it matches the payload's own, target or host
            // room, or any member's room.
            if (s.roomId == roomId || s.targetRoomId == roomId || s.hostRoomId == roomId) {
                return true
            }
            return s.members.any { it.roomId == roomId }
        }

        fun isLeaveTeamMember(e: PkMemberLeaveEvent, roomId: Long): Boolean {
            if (roomId <= 0L) return false
            // The leaving room and the host room both count, as does any member still listed.
            if (e.leaveRoomId == roomId || e.hostRoomId == roomId) return true
            return e.members.any { it.roomId == roomId }
        }

        /** 是否还在 PK 倒计时中。 */
        fun isCountdownActive(endAtMs: Long): Boolean {
            // This uses the device clock, not serverNowMs, so clock skew shifts the result.
            val ms = endAtMs.toEpochMillisIfSeconds()
            return ms > 0L && ms > System.currentTimeMillis()
        }

        /** 距离 [endAtMs] 的剩余秒数（按本机时间）；同时处理秒/毫秒。 */
        fun remainingSeconds(endAtMs: Long): Int {
            val ms = endAtMs.toEpochMillisIfSeconds()
            if (ms <= 0L || ms <= System.currentTimeMillis()) return 0
            // Integer division floors, so 2500 ms left gives 2. The clock is read again here, and
            // coerceAtLeast guards against time passing between the two reads.
            return ((ms - System.currentTimeMillis()) / 1000L).toInt().coerceAtLeast(0)
        }

        /**
         * 我方与对方的展示名与比分；成员不足两人时返回 null。
         */
        fun buildSideSummary(
            meId: Long,
            roomId: Long,
            members: List<PkMember>
        ): PkSideDisplay? {
            // At least two members are needed, because only the first two after sorting are shown.
            if (members.size < 2) return null

            fun isMine(m: PkMember): Boolean =
                (meId > 0 && m.userId == meId) || (roomId > 0 && m.roomId == roomId)

            // The caller's member sorts first, then by seat with unseated members last, then by
            // user id. If nobody matches the caller, the left side is simply the lowest seat.
            val ordered = members.sortedWith(
                compareBy<PkMember> { if (isMine(it)) 0 else 1 }
                    .thenBy { if (it.seatIndex >= 0) it.seatIndex else Int.MAX_VALUE }
                    .thenBy { it.userId }
            )
            val mine = ordered.firstOrNull() ?: return null
            val opp = ordered.getOrNull(1) ?: return null

            // A blank nickname falls back to a fixed label for each side.
            fun sideName(m: PkMember, fallback: String): String =
                m.nickname.ifBlank { fallback }

            // Negative scores are shown as 0.
            return PkSideDisplay(
                leftName = sideName(mine, "主播"),
                leftScore = mine.score.coerceAtLeast(0L),
                rightName = sideName(opp, "对手"),
                rightScore = opp.score.coerceAtLeast(0L)
            )
        
    }

}

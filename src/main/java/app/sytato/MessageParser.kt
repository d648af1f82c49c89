/*
 * Turns the JSON `data` of a LiveRoomWsMessage into typed payloads and public chat entries for a
 * live room. The readers at the top treat a missing key, JSON null, a blank string or a wrongly
 * typed value as absent. The builders chain these readers with ?: across alternative key spellings
 * and then fall back to defaults. Most builders return null when data is null, and several also
 * drop the event when no nickname resolves. parseLuckyInfo is shared by the gift display and combo
 * builders, buildSystemMessage by the guard, noble and wish builders, and buildUserInfo feeds
 * resolveEntryEffect.
 */
@file:JvmName("MessageParser")

package app.sytato

import android.content.Context
import app.live.message.LivePublicMessage
import app.live.message.MessageKind
import com.syvonor.liveApp.R
import com.syvonor.liveApp.widget.GiftMessageDisplayView
import org.json.JSONObject
import java.util.Locale

/**
 * Returns null for a missing key or JSON null before anything is read. Any other value is
 * stringified and trimmed, so a number 42 yields "42" and a whitespace-only string yields null.
 */
fun JSONObject.optTrimmedString(key: String): String? {
    if (!has(key) || isNull(key)) return null
    val value = opt(key)?.toString()?.trim()
    return if (value.isNullOrEmpty()) null else value
}

/**
 * Accepts a boolean as is, and a number as true when its Int truncation is nonzero, so 0.5 is
 * false. A string is true only when, after trimming, it is "1", "true" or "yes" in any case.
 * Absent keys and all other types give false.
 */
fun JSONObject.optFlag(key: String): Boolean {
    if (!has(key) || isNull(key)) return false
    val value = opt(key)
    return when (value) {
        is Boolean -> value
        is Number -> value.toInt() != 0
        is String -> {
            // Locale.ROOT keeps the lowercase comparison independent of the device locale.
            val normalized = value.trim().lowercase(Locale.ROOT)
            normalized == "1" || normalized == "true" || normalized == "yes"
        }
        else -> false
    }
}

/**
 * Numbers are truncated by toInt, so 3.9 gives 3. Strings are trimmed and then parsed, so " 7 "
 * gives 7, while "7.0" or an out-of-range string gives null.
 */
fun JSONObject.optInteger(key: String): Int? {
    if (!has(key) || isNull(key)) return null
    return when (val value = opt(key)) {
        is Number -> value.toInt()
        is String -> value.trim().toIntOrNull()
        else -> null
    }
}

/**
 * Unlike optInteger, strings are parsed without trimming, so " 7" yields null. Doubles truncate
 * through toLong.
 */
fun JSONObject.optLongOrNull(key: String): Long? {
    if (!has(key) || isNull(key)) return null
    return when (val value = opt(key)) {
        is Number -> value.toLong()
        is String -> value.toLongOrNull()
        else -> null
    }
}

/**
 * The equipment entry effect from buildUserInfo is tried first. It is the equipment's
 * entry_effect, or else a nobility_entry_effect from the top level or from equipment. A top-level
 * entry_effect is therefore reached only when none of those exist. The result is an empty string
 * rather than null when nothing is found or data is null.
 */
fun LiveRoomWsMessage.resolveEntryEffect(): String {
    val json = data ?: return ""
    val equipmentEntryEffect = buildUserInfo()
        ?.equipment
        ?.entryEffect
        ?.trim()
        ?.takeIf { it.isNotEmpty() }
    if (equipmentEntryEffect != null) {
        return equipmentEntryEffect
    }
    return json.optTrimmedString("entry_effect")
        ?: json.optTrimmedString("nobility_entry_effect")
        ?: ""
}

/**
 * Tries the three spellings in order and returns null only when all are missing or blank. Several
 * builders drop the whole message in that case.
 */
fun JSONObject.resolveNickname(): String? {
    return optTrimmedString("nickname")
        ?: optTrimmedString("nick")
        ?: optTrimmedString("user_nickname")
}

/**
 * String ids in the payload win over the numeric fallback. For example, with no user_id or userId
 * and a fallback of 1001 the result is "1001"; with a null fallback it is "".
 */
fun JSONObject.resolveUserId(fallback: Long?): String {
    return optTrimmedString("user_id")
        ?: optTrimmedString("userId")
        ?: fallback?.toString()
        ?: ""
}

/**
 * 从 LiveEnterEquipmentPayload 提取 vehicleResourceUrl 与 entryEffect 中去空白后非空的值
 */
fun LiveEnterEquipmentPayload.nonBlankValues(): List<String> =
    listOf(vehicleResourceUrl, entryEffect)
        .mapNotNull { it?.trim()?.takeIf(String::isNotEmpty) }

/**
 * A user_id given as a number or a numeric string becomes a Long. A non-numeric string yields null
 * instead of the message's own userId, which is used only when user_id is absent, JSON null or of
 * another type.
 */
fun LiveRoomWsMessage.buildUserInfo(): LiveEnterPayload? {
    val json = data ?: return null
    val resolvedUserId = when (val uid = json.opt("user_id")) {
        is Number -> uid.toLong()
        is String -> uid.toLongOrNull()
        else -> userId
    }
    val equipment = json.optJSONObject("equipment")
    // 贵族特效/座驾优先取顶层字段，其次取 equipment 内字段
    val forceEntryEffect = json.optTrimmedString("nobility_entry_effect")
        ?: equipment?.optTrimmedString("nobility_entry_effect")
    // The top-level nobility value is checked before the one inside equipment, the same order as
    // for the entry effect above.
    val forceVehicleIcon = json.optTrimmedString("nobility_vehicle_icon")
        ?: equipment?.optTrimmedString("nobility_vehicle_icon")

    // The equipment payload exists whenever an equipment object or any nobility value is present.
    // For example, data {nobility_vehicle_icon: "x"} with no equipment produces a payload with
    // vehicleIcon "x" and every other field null.
    val enterEquipment = if (equipment != null || forceEntryEffect != null || forceVehicleIcon != null) {
        // The equipment's own vehicle_icon and entry_effect take precedence over the nobility
        // values. The remaining fields come only from the equipment object.
        LiveEnterEquipmentPayload(
            vehicleIcon = equipment?.optTrimmedString("vehicle_icon") ?: forceVehicleIcon,
            vehicleName = equipment?.optTrimmedString("vehicle_name"),
            vehicleResourceUrl = equipment?.optTrimmedString("vehicle_resource_url"),
            entryEffect = equipment?.optTrimmedString("entry_effect") ?: forceEntryEffect,
            frameIcon = equipment?.optTrimmedString("frame_icon"),
            bubbleStyle = equipment?.optTrimmedString("bubble_style"),
            liangNumber = equipment?.optTrimmedString("liang_number"),
        )
    } else {
        null
    }

    // The nickname and avatar stay null when absent, and there are no placeholders here, unlike
    // the display builders.
    return LiveEnterPayload(
        userId = resolvedUserId,
        nickname = json.resolveNickname(),
        avatar = json.optTrimmedString("avatar"),
        equipment = enterEquipment,
    )
}

/**
 * Reads one fixed key per field, with no alternative spellings. Missing ids and prices become 0,
 * while count and lucky_multiple default to 1.
 */
fun LiveRoomWsMessage.buildGiftInfo(): LiveGiftBroadcastPayload? {
    val json = data ?: return null
    return LiveGiftBroadcastPayload(
        fromRoomId = json.optLongOrNull("from_room_id") ?: 0L,
        userId = json.optLongOrNull("user_id") ?: 0L,
        nickname = json.optTrimmedString("nickname") ?: "用户",
        avatar = json.optTrimmedString("avatar"),
        anchorId = json.optLongOrNull("anchor_id") ?: 0L,
        anchorNickname = json.optTrimmedString("anchor_nickname"),
        giftId = json.optLongOrNull("gift_id") ?: 0L,
        giftName = json.optTrimmedString("gift_name") ?: "礼物",
        giftIcon = json.optTrimmedString("gift_icon"),
        giftAnimation = json.optTrimmedString("gift_animation"),
        count = json.optInteger("count") ?: 1,
        totalPrice = json.optLongOrNull("total_price") ?: 0L,
        luckyMultiple = json.optInteger("lucky_multiple") ?: 1,
    )
}

/**
 * Returns a LuckyInfo only when some source yields a multiple above 1, and null otherwise.
 */
fun JSONObject.parseLuckyInfo(): LuckyInfo? {
    val luckyInfo = optJSONObject("lucky_info")
    // The structured lucky_info object is used only when its is_lucky flag reads true.
    if (luckyInfo != null && luckyInfo.optFlag("is_lucky")) {
        val multiple = luckyInfo.optInteger("multiple")
        // A flagged object with a missing multiple or one of 1 or less is not a win, and control
        // falls through to the top-level fields below.
        if (multiple != null && multiple > 1) {
            return LuckyInfo(
                multiple = multiple,
                level = luckyInfo.optTrimmedString("level"),
                levelName = luckyInfo.optTrimmedString("level_name"),
                levelColor = luckyInfo.optTrimmedString("level_color"),
                costDiamonds = luckyInfo.optLongOrNull("cost_diamonds") ?: 0L,
                rewardDiamonds = luckyInfo.optLongOrNull("reward_diamonds") ?: 0L,
                totalDiamonds = luckyInfo.optLongOrNull("total_diamonds") ?: 0L,
                minMultiple = luckyInfo.optInteger("min_multiple") ?: 0,
                maxMultiple = luckyInfo.optInteger("max_multiple") ?: 0,
            )
        }
    }

    // 无有效 lucky_info 时按 lucky_multiple 与 total_price 推算
    val legacyMultiple = optInteger("lucky_multiple") ?: return null
    // A lucky_multiple of 1 or less means no lucky win.
    if (legacyMultiple <= 1) return null
    val totalPrice = optLongOrNull("total_price") ?: 0L
    // Worked example: lucky_multiple 5 and total_price 100 give cost 100, reward (5 - 1) * 100 =
    // 400 and total 500. With total_price missing or 0, reward and total are both 0.
    return LuckyInfo(
        multiple = legacyMultiple,
        minMultiple = 0,
        level = null,
        levelName = null,
        maxMultiple = 0,
        levelColor = null,
        costDiamonds = totalPrice,
        rewardDiamonds = if (totalPrice > 0L) (legacyMultiple - 1) * totalPrice else 0L,
        totalDiamonds = if (totalPrice > 0L) totalPrice * legacyMultiple else 0L,
    )
}

/**
 * With no data a placeholder message is returned, with user "unknown" and count 0, so callers
 * always get a displayable object.
 */
fun LiveRoomWsMessage.buildGiftDisplayInfo(): GiftMessageDisplayView.GiftMessage {
    val json = data ?: return GiftMessageDisplayView.GiftMessage(
        userId = "unknown",
        nickname = "用户",
        avatarResId = R.mipmap.launcher_ic,
        giftName = "礼物",
        giftResId = R.mipmap.icon_diamond,
        count = 0,
        gradientType = 0,
        avatarUrl = null,
        giftIconUrl = null,
        winMultiplier = 0,
        luckyLevelName = null,
        luckyLevelColor = null,
        rewardDiamonds = 0L
    )

    // An empty fallback becomes "unknown" at the end of the user id chain.
    val uidFallback = this.userId?.toString() ?: ""
    val userId = json.optTrimmedString("user_id")
        ?: json.optTrimmedString("userId")
        ?: json.optTrimmedString("from_user_id")
        ?: json.optTrimmedString("sender_id")
        ?: uidFallback.ifEmpty { "unknown" }
    val nickname = json.optTrimmedString("nickname")
        ?: json.optTrimmedString("nick")
        ?: json.optTrimmedString("user_nickname")
        ?: json.optTrimmedString("userNick")
        ?: "用户"
    val giftName = json.optTrimmedString("gift_name")
        ?: json.optTrimmedString("giftName")
        ?: json.optTrimmedString("gift_title")
        ?: json.optTrimmedString("gift")
        ?: "礼物"
    // The first key present wins even if its value is 0. That value is then raised to 1, so later
    // keys are not consulted and a negative or zero count displays as 1.
    val count = (json.optInteger("gift_count")
        ?: json.optInteger("count")
        ?: json.optInteger("num")
        ?: json.optInteger("gift_num")
        ?: 1).coerceAtLeast(1)
    // A gift name containing the first marker character gets the diamond icon, and one containing
    // only the second gets the points icon. Every other name also gets the diamond icon.
    val unit = when {
        giftName.contains("钻", ignoreCase = true) -> R.mipmap.icon_diamond
        giftName.contains("点", ignoreCase = true) -> R.mipmap.icon_points
        else -> R.mipmap.icon_diamond
    }
    val avatarUrl = json.optTrimmedString("avatar")
        ?: json.optTrimmedString("user_avatar")
        ?: json.optTrimmedString("sender_avatar")
        ?: json.optTrimmedString("headimg")
        ?: json.optTrimmedString("user_avatar_url")
    val giftIconUrl = json.optTrimmedString("gift_icon")
        ?: json.optTrimmedString("gift_icon_url")
        ?: json.optTrimmedString("gift_cover")
        ?: json.optTrimmedString("icon")
    val luckyInfo = json.parseLuckyInfo()
    // parseLuckyInfo already applies the lucky_multiple fallback, so 0 here means no lucky win was
    // found.
    val luckyMultiple = luckyInfo?.multiple?.takeIf { it > 1 }
        ?: json.optInteger("lucky_multiple")?.takeIf { it > 1 }
        ?: 0
    val luckyLevelName = luckyInfo?.levelName
    val luckyLevelColor = luckyInfo?.levelColor
    val rewardDiamonds = luckyInfo?.rewardDiamonds ?: 0L

    // gradientType takes the parity of the user id string's hashCode, which is 0 or 1 even for
    // negative hashes, so one user keeps the same gradient across messages.
    return GiftMessageDisplayView.GiftMessage(
        userId = userId,
        nickname = nickname,
        avatarResId = R.mipmap.launcher_ic,
        giftName = giftName,
        giftResId = unit,
        count = count,
        gradientType = userId.hashCode() and 1,
        avatarUrl = avatarUrl,
        giftIconUrl = giftIconUrl,
        winMultiplier = luckyMultiple,
        luckyLevelName = luckyLevelName,
        luckyLevelColor = luckyLevelColor,
        rewardDiamonds = rewardDiamonds
    )
}

/**
 * Returns null unless the gift is a lucky win and a nickname resolves, so only lucky gifts produce
 * a floating banner.
 */
fun LiveRoomWsMessage.buildGiftComboInfo(): LuckyGiftFloatPayload? {
    val json = data ?: return null
    val luckyInfo = json.parseLuckyInfo() ?: return null
    val nickname = json.resolveNickname() ?: return null
    val avatarUrl = json.optTrimmedString("avatar")
        ?: json.optTrimmedString("user_avatar")
        ?: json.optTrimmedString("sender_avatar")
        ?: json.optTrimmedString("headimg")
        ?: json.optTrimmedString("user_avatar_url")
    val giftName = json.optTrimmedString("gift_name")
        ?: json.optTrimmedString("giftName")
        ?: json.optTrimmedString("gift_title")
        ?: json.optTrimmedString("gift")
        ?: "礼物"
    // The first positive value wins. For example, with total_price absent and a lucky_info cost of
    // 200 the total is 200. If both are missing, it falls back to the reward, which may itself be
    // 0.
    val totalGiftDiamonds = json.optLongOrNull("total_price")?.takeIf { it > 0L }
        ?: luckyInfo.costDiamonds.takeIf { it > 0L }
        ?: luckyInfo.rewardDiamonds
    return LuckyGiftFloatPayload(
        nickname = nickname,
        avatarUrl = avatarUrl,
        giftName = giftName,
        multiple = luckyInfo.multiple,
        levelName = luckyInfo.levelName,
        rewardDiamonds = luckyInfo.rewardDiamonds,
        totalPrice = totalGiftDiamonds,
    )
}

/**
 * Returns null without a nickname. Text sent by the server overrides the localized default, which
 * is chosen between the renew and first-purchase variants.
 */
fun LiveRoomWsMessage.buildBuyGuardMessage(context: Context): LivePublicMessage? {
    val json = data ?: return null
    val nickname = json.resolveNickname() ?: return null
    val userId = json.resolveUserId(userId)
    val anchorNickname = json.optTrimmedString("anchor_nickname")
        ?: json.optTrimmedString("host_nickname")
        ?: json.optTrimmedString("anchor_name")
        ?: "主播"
    val guardName = json.optTrimmedString("guard_name")
        ?: json.optTrimmedString("guard_type_name")
        ?: "守护"
    // A renewal is either an is_renew flag or an action equal to "renew" in any case.
    val isRenew = json.optFlag("is_renew") ||
        json.optTrimmedString("action")?.equals("renew", ignoreCase = true) == true
    val defaultText = if (isRenew) {
        context.getString(R.string.live_public_buy_guard_renew, nickname, anchorNickname, guardName)
    } else {
        context.getString(R.string.live_public_buy_guard, nickname, anchorNickname, guardName)
    }
    val text = json.optTrimmedString("message_text")
        ?: json.optTrimmedString("content")
        ?: json.optTrimmedString("text")
        ?: defaultText
    return buildSystemMessage(
        tag = "buy_guard",
        nickname = nickname,
        userId = userId,
        content = text,
    )
}

/**
 * Drops messages that have neither message_text nor content; a missing nickname falls back to a
 * placeholder instead.
 */
fun LiveRoomWsMessage.buildChatMessage(): LivePublicMessage? {
    val json = data ?: return null
    val text = json.optTrimmedString("message_text") ?: json.optTrimmedString("content") ?: return null
    val nickname = json.resolveNickname() ?: "用户"
    val userId = json.optTrimmedString("user_id") ?: json.optTrimmedString("userId") ?: (this.userId?.toString() ?: "")
    val nobilityLevel = json.optInteger("nobility_level") ?: 0
    // A sender counts as noble when flagged or when nobility_level is positive, and that switches
    // the kind to CHAT_HIGHLIGHT.
    val isNoble = json.optFlag("is_noble") || nobilityLevel > 0
    val level = json.optInteger("level") ?: 0
    // The message's own timestamp wins over created_at, then the current time is used. The
    // createdAt field below reads only created_at, defaulting to 0.
    val timestamp = this.timestamp ?: json.optLongOrNull("created_at") ?: System.currentTimeMillis()
    // A room_id in the payload wins; otherwise the message's roomId string is parsed, and a
    // non-numeric value gives 0.
    val roomId = json.optLongOrNull("room_id") ?: this.roomId?.toLongOrNull() ?: 0L
    // The id has the form ws_<type>_<timestamp>_<userId>, for example ws_T_1700_42 for type T,
    // timestamp 1700 and user 42.
    val id = StringBuilder("ws_").append(type).append("_").append(timestamp)
        .append("_").append(userId).toString()
    val kind = if (isNoble) MessageKind.CHAT_HIGHLIGHT else MessageKind.CHAT
    return LivePublicMessage(
        id = id,
        kind = kind,
        userId = userId,
        nickname = nickname,
        content = text,
        level = level,
        level_thumb = json.optTrimmedString("level_thumb") ?: "",
        liangNumber = json.optTrimmedString("liang_number") ?: "",
        nobilityLevel = nobilityLevel,
        nobilityName = json.optTrimmedString("nobility_name") ?: "",
        nobilityBadgeIcon = json.optTrimmedString("nobility_badge_icon") ?: "",
        avatar = json.optTrimmedString("avatar") ?: "",
        gender = json.optInteger("gender") ?: 0,
        createdAt = json.optLongOrNull("created_at") ?: 0L,
        timestamp = timestamp,
        roomId = roomId,
        msgType = json.optInteger("msg_type") ?: 0,
        isBlacklisted = json.optFlag("is_blacklisted"),
        isKicked = json.optFlag("is_kicked"),
        isMuted = json.optFlag("is_muted"),
        isNoble = isNoble,
        isRoomAdmin = json.optFlag("is_room_admin"),
        isRoomMember = json.optFlag("is_room_member"),
        nobilityBubbleStyle = json.optTrimmedString("nobility_bubble_style") ?: "",
        nobilityBarrageStyle = json.optTrimmedString("nobility_barrage_style") ?: json.optTrimmedString("barrage_style") ?: "",
        nobilityExpireAt = json.optLongOrNull("nobility_expire_at") ?: 0L,
        nobilityNameplateIcon = json.optTrimmedString("nobility_nameplate_icon") ?: "",
        fanClubLevel = json.optInteger("fan_club_level") ?: 0,
        fanClubName = json.optTrimmedString("fan_club_name") ?: "",
        fanClubBadgeIcon = json.optTrimmedString("fan_club_badge_icon") ?: ""
    )
}

/**
 * Builds a minimal entry carrying only the id, kind, user id and nickname. The id uses the current
 * time when the message has no timestamp.
 */
fun LiveRoomWsMessage.buildUserEnterMessage(): LivePublicMessage? {
    val json = data ?: return null
    val nickname = json.resolveNickname() ?: return null
    val userId = json.optTrimmedString("user_id") ?: json.optTrimmedString("userId") ?: (this.userId?.toString() ?: "")
    return LivePublicMessage(
        id = "ws_enter_${timestamp ?: System.currentTimeMillis()}_${userId}",
        kind = MessageKind.USER_ENTER,
        userId = userId,
        nickname = nickname
    )
}

/**
 * Returns null without a nickname. The receiver falls back through the recipient keys, then the
 * anchor keys, and finally the default label.
 */
fun LiveRoomWsMessage.buildGiftMessage(): LivePublicMessage? {
    val json = data ?: return null
    val nickname = json.resolveNickname() ?: return null
    val userId = json.resolveUserId(this.userId)
    val receiverNickname = json.optTrimmedString("to_nickname")
        ?: json.optTrimmedString("to_user_nickname")
        ?: json.optTrimmedString("receiver_nickname")
        ?: json.optTrimmedString("recv_nickname")
        ?: json.optTrimmedString("target_nickname")
        ?: json.optTrimmedString("anchor_nickname")
        ?: json.optTrimmedString("host_nickname")
        ?: json.optTrimmedString("anchor_name")
        ?: "主播"
    val giftName = json.optTrimmedString("gift_name")
        ?: json.optTrimmedString("giftName")
        ?: json.optTrimmedString("gift_title")
        ?: json.optTrimmedString("gift")
        ?: "礼物"
    // Unlike the display builder, which coerces, takeIf replaces a count below 1 from the first
    // present key with 1, giving the same result.
    val giftCount = (json.optInteger("gift_count")
        ?: json.optInteger("count")
        ?: json.optInteger("num")
        ?: json.optInteger("gift_num"))
        ?.takeIf { it >= 1 }
        ?: 1
    val timestamp = timestamp ?: System.currentTimeMillis()
    // The gift name hash and the count are part of the id, so different gifts from one user at the
    // same timestamp get different ids. For example, timestamp 1700, user "42" and count 3 give
    // ws_gift_1700_42_<hash>_3.
    val stableId = "ws_gift_${timestamp}_${userId}_${giftName.hashCode()}_${giftCount}"
    return LivePublicMessage(
        id = stableId,
        kind = MessageKind.GIFT,
        userId = userId,
        nickname = nickname,
        content = giftName,
        timestamp = timestamp,
        msgType = json.optInteger("msg_type") ?: 0,
        receiverNickname = receiverNickname,
        giftCount = giftCount
    )
}

/**
 * Follows the same pattern as the guard message: nickname required, server text first, then a
 * localized default built from the nobility name.
 */
fun LiveRoomWsMessage.buildNoblePromoteMessage(context: Context): LivePublicMessage? {
    val json = data ?: return null
    val nickname = json.resolveNickname() ?: return null
    val userId = json.resolveUserId(this.userId)
    val nobility = json.optTrimmedString("nobility_name")
        ?: json.optTrimmedString("noble_name")
        ?: json.optTrimmedString("nobility_level_name")
        ?: "贵族"
    val text = json.optTrimmedString("message_text")
        ?: json.optTrimmedString("content")
        ?: json.optTrimmedString("text")
        ?: context.getString(R.string.live_public_noble_promote, nickname, nobility)
    return buildSystemMessage(
        tag = "noble_promote",
        nickname = nickname,
        userId = userId,
        content = text,
    )
}

/**
 * Shared by the guard, noble and wish builders. The id has the form ws_<tag>_<timestamp>_<userId>,
 * and msg_type is read from data directly because callers pass no JSON in.
 */
fun LiveRoomWsMessage.buildSystemMessage(
    tag: String,
    nickname: String,
    userId: String,
    content: String,
): LivePublicMessage {
    val timestamp = timestamp ?: System.currentTimeMillis()
    val id = StringBuilder("ws_").append(tag).append("_").append(timestamp)
        .append("_").append(userId).toString()
    return LivePublicMessage(
        id = id,
        kind = MessageKind.SYSTEM,
        userId = userId,
        nickname = nickname,
        content = content,
        timestamp = timestamp,
        msgType = data?.optInteger("msg_type") ?: 0
    )
}

/**
 * Returns null without a nickname; server text overrides the localized achieved or in-progress
 * default.
 */
fun LiveRoomWsMessage.buildWishGiftMessage(context: Context): LivePublicMessage? {
    val json = data ?: return null
    val nickname = json.resolveNickname() ?: return null
    val userId = json.resolveUserId(this.userId)
    val anchorNickname = json.optTrimmedString("anchor_nickname")
        ?: json.optTrimmedString("host_nickname")
        ?: json.optTrimmedString("anchor_name")
        ?: "主播"
    // Only gift_name is read here, unlike the other gift builders with their alternative
    // spellings.
    val giftName = json.optTrimmedString("gift_name") ?: "礼物"
    // A wish counts as achieved when either flag is true, when wish_status equals 2, or when
    // status is "achieved" in any case. Any one source is enough.
    val isAchieved = json.optFlag("achieved") ||
        json.optFlag("is_achieved") ||
        json.optInteger("wish_status") == 2 ||
        json.optTrimmedString("status")?.equals("achieved", ignoreCase = true) == true
    val defaultText = if (isAchieved) {
        context.getString(R.string.live_public_wish_gift_achieved, nickname, anchorNickname, giftName)
    } else {
        context.getString(R.string.live_public_wish_gift_progress, nickname, anchorNickname, giftName)
    }
    val text = json.optTrimmedString("message_text")
        ?: json.optTrimmedString("content")
        ?: json.optTrimmedString("text")
        ?: defaultText
    return buildSystemMessage(
        tag = "wish_gift",
        nickname = nickname,
        userId = userId,
        content = text,
    )
}

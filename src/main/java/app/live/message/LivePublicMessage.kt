/*
 * Immutable record for one public live-room message, holding sender identity, room flags, nobility
 * and fan-club styling, and gift details in one flat structure.
 */
package app.live.message

/**
 * Only id, kind, userId and nickname must be given. Every other field defaults to an empty string,
 * zero or false, so callers set just what applies.
 */
data class LivePublicMessage(
    val id: String,
    val kind: MessageKind,
    val userId: String,
    val nickname: String,
    val content: String = "",
    val level: Int = 0,
    val level_thumb: String = "",
    val liangNumber: String = "",
    val nobilityLevel: Int = 0,
    val nobilityName: String = "",
    val nobilityBadgeIcon: String = "",
    val avatar: String = "",
    val gender: Int = 0,
    val createdAt: Long = 0,
    val timestamp: Long = 0,

    val roomId: Long = 0,
    val msgType: Int = 0,
    val isBlacklisted: Boolean = false,
    val isKicked: Boolean = false,
    val isMuted: Boolean = false,

    val isNoble: Boolean = false,
    val isRoomAdmin: Boolean = false,
    val isRoomMember: Boolean = false,
    val isFollowing: Boolean = false,

    val nobilityBubbleStyle: String = "",
    val nobilityBarrageStyle: String = "",
    val nobilityExpireAt: Long = 0,
    val nobilityNameplateIcon: String = "",

    val fanClubLevel: Int = 0,
    val fanClubName: String = "",
    val fanClubBadgeIcon: String = "",

    val receiverNickname: String = "",
    val giftCount: Int = 0
)

/*
 * Carries one gift event that ties a sender in a source room and an anchor to a gift, its count
 * and its total price.
 */
package app.sytato

data class LiveGiftBroadcastPayload(
    val fromRoomId: Long,
    val userId: Long,
    val nickname: String,
    val avatar: String?,
    val anchorId: Long,
    val anchorNickname: String?,
    val giftId: Long,
    val giftName: String,
    val giftIcon: String?,
    val giftAnimation: String?,
    val count: Int,
    val totalPrice: Long,
    val luckyMultiple: Int
)

package app.sytato

/** anchor_sytato_left: the room and anchor that left the link, and the anchor's nickname. */
internal data class AnchorLeftPayload(
    val roomId: Long,
    val anchorUserId: Long,
    val nickname: String
)

/** One seat's place on the link canvas, in canvas fractions. */
internal data class SeatRect(
    val userId: Long,
    val seatIndex: Int,
    val x: Float,
    val y: Float,
    val w: Float,
    val h: Float
)

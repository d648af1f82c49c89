/*
 * Groups the link details of one accepted request: ids, mode and type, stream URLs and names, and
 * the current seats.
 */
package app.sytato

/**
 * Internal, so it is visible only inside this module.
 */
internal data class SytatoAcceptedPayload(
    val userId: Long,
    val roomId: Long,
    val targetRoomId: Long,
    val linkMode: Int,
    val linkType: Int,
    val pushUrl: String,
    val pullUrl: String,
    val seatIndex: Int,
    val avatar: String,
    val nickname: String,
    val anchorPushUrl: String,
    val anchorPullUrl: String,
    val remoteStreamId: String,
    val anchorStreamName: String,
    val seats: List<SytatoSeatInfo>
)

/*
 * Defines the callbacks for a live room connection: three for the socket's lifecycle and one for
 * each event kind, each event taking the whole LiveRoomWsMessage. Every method has an empty
 * default body, so any event an implementer does not override is dropped without notice.
 */
package app.sytato

/**
 * Receives the live room WebSocket's state (open, failure, closing) and its events, one method
 * per event kind (see app.net.ConnectionTask); a screen overrides the ones it shows.
 */
interface MessageHandler {
    /**
     * Receives only the room id instead of a LiveRoomWsMessage, unlike the event methods below.
     */
    fun onOpen(roomId: Long) {}

    /**
     * The default body discards the Throwable, so a handler that does not override this sees no
     * failures.
     */
    fun onFailure(t: Throwable) {}

    /**
     * code and reason are the WebSocket close code and text, passed when the socket starts
     * closing.
     */
    fun onClosing(code: Int, reason: String) {}

    /**
     * Separate from onGift, so a screen that shows every gift must override both.
     */
    fun onGiftBroadcast(message: LiveRoomWsMessage) {}

    fun onPkCountdown(message: LiveRoomWsMessage) {}

    fun onAnchorSytaToAccepted(message: LiveRoomWsMessage) {}

    fun onFanClubLevelUp(message: LiveRoomWsMessage) {}

    fun onPkCreated(message: LiveRoomWsMessage) {}

    fun onPkInvite(message: LiveRoomWsMessage) {}

    fun onPkReject(message: LiveRoomWsMessage) {}

    fun onPkResult(message: LiveRoomWsMessage) {}

    fun onRoomInfo(message: LiveRoomWsMessage) {}

    fun onBuyGuard(message: LiveRoomWsMessage) {}

    fun onWishGift(message: LiveRoomWsMessage) {}

    fun onPkStop(message: LiveRoomWsMessage) {}

    fun onBarrage(message: LiveRoomWsMessage) {}

    fun onPkPunishmentEnd(message: LiveRoomWsMessage) {}

    fun onAdminRemove(message: LiveRoomWsMessage) {}

    fun onSytaToRequest(message: LiveRoomWsMessage) {}

    fun onAnchorSytaToRejected(message: LiveRoomWsMessage) {}

    fun onChat(message: LiveRoomWsMessage) {}

    fun onGift(message: LiveRoomWsMessage) {}

    fun onKick(message: LiveRoomWsMessage) {}

    fun onMute(message: LiveRoomWsMessage) {}

    fun onAdminSet(message: LiveRoomWsMessage) {}

    fun onSytaToQueueUpdate(message: LiveRoomWsMessage) {}

    fun onEnter(message: LiveRoomWsMessage) {}

    fun onLeave(message: LiveRoomWsMessage) {}

    fun onMixStreamStart(message: LiveRoomWsMessage) {}

    fun onPkTeamUpdate(message: LiveRoomWsMessage) {}

    fun onOnlineTopUpdate(message: LiveRoomWsMessage) {}

    fun onPkInviteTimeout(message: LiveRoomWsMessage) {}

    fun onSytaToAccepted(message: LiveRoomWsMessage) {}

    fun onStreamOnline(message: LiveRoomWsMessage) {}

    fun onAnchorSytaToLeft(message: LiveRoomWsMessage) {}

    fun onPkMemberLeave(message: LiveRoomWsMessage) {}

    fun onPkScore(message: LiveRoomWsMessage) {}

    fun onPkStart(message: LiveRoomWsMessage) {}

    fun onNoblePromote(message: LiveRoomWsMessage) {}

    fun onSytaToSeatUpdate(message: LiveRoomWsMessage) {}

    /**
     * A room event carried in a message, separate from onClosing, which reports the socket itself.
     */
    fun onRoomClose(message: LiveRoomWsMessage) {}

    fun onSytaToSessionClose(message: LiveRoomWsMessage) {}

    fun onFanClubEntry(message: LiveRoomWsMessage) {}

    fun onPkReadyUpdate(message: LiveRoomWsMessage) {}

    fun onAnchorSytaToCancel(message: LiveRoomWsMessage) {}

    fun onSytaToRejected(message: LiveRoomWsMessage) {}

    fun onFanClubJoin(message: LiveRoomWsMessage) {}

    /**
     * Separate from onSytaToRequest, so a screen that handles both kinds of invite must override
     * both.
     */
    fun onAnchorSytaToInvite(message: LiveRoomWsMessage) {}
}

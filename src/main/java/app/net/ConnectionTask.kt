/*
 * Wraps one live room socket event name and its message as a deferred no-argument function, so the
 * dispatch runs only when something invokes it. The constructor stores both values in untyped
 * fields, and invoke casts them back, fetches the current LiveRoomSocket listener and calls the
 * handler method that matches the event name. Nothing is dispatched until invoke is called, and
 * the listener is read at that moment rather than when the task is built.
 */
package app.net

import app.sytato.LiveRoomSocket
import app.sytato.LiveRoomWsMessage

/**
 * Deferred work: kind 1 dispatches a live room socket event to the registered message handler.
 */
class ConnectionTask : () -> Unit {
    /**
     * Set by the constructor: 1 for socket events.
     */
    val kind: Int
    /**
     * Holds the event name as a String, but is typed Any, so invoke must cast it back before
     * matching.
     */
    val first: Any
    /**
     * Holds the LiveRoomWsMessage; the cast in invoke cannot fail for instances built by the
     * constructor below.
     */
    val second: Any

    constructor(event: String, message: LiveRoomWsMessage, extra: String) {
        // The only constructor always sets kind to 1, so every instance reaches the same dispatch
        // path in invoke.
        kind = 1
        this.first = event
        second = message
    }

    override fun invoke() {
        // Has only an else branch, so the value of kind does not change which path runs.
        when (kind) {
            else -> {
                val event = first as String
                val message = second as LiveRoomWsMessage
                // Read at invoke time: if no listener is registered then, the event is dropped
                // without error, even if one was registered when the task was created.
                val handler = LiveRoomSocket.listener ?: return
                // Matches exact, case-sensitive names; several names map to Unit and any unlisted
                // name falls to else, so those events are ignored. For example, "buyGuard" reaches
                // onBuyGuard, but "buy_guard" would be ignored.
                when (event) {
                    "gift_broadcast" -> handler.onGiftBroadcast(message)
                    "pk_countdown" -> handler.onPkCountdown(message)
                    "anchor_star_up" -> Unit
                    "anchor_sytato_accepted" -> handler.onAnchorSytaToAccepted(message)
                    "fanclub_levelup" -> handler.onFanClubLevelUp(message)
                    "pk_created" -> handler.onPkCreated(message)
                    "pk_invite" -> handler.onPkInvite(message)
                    "pk_reject" -> handler.onPkReject(message)
                    "pk_result" -> handler.onPkResult(message)
                    "room_info" -> handler.onRoomInfo(message)
                    "buyGuard" -> handler.onBuyGuard(message)
                    "wishGift" -> handler.onWishGift(message)
                    "system" -> Unit
                    "pk_stop" -> handler.onPkStop(message)
                    "barrage" -> handler.onBarrage(message)
                    "pk_punishment_end" -> handler.onPkPunishmentEnd(message)
                    "admin_remove" -> handler.onAdminRemove(message)
                    "sytato_request" -> handler.onSytaToRequest(message)
                    "anchor_sytato_rejected" -> handler.onAnchorSytaToRejected(message)
                    "chat" -> handler.onChat(message)
                    "gift" -> handler.onGift(message)
                    "kick" -> handler.onKick(message)
                    "mute" -> handler.onMute(message)
                    "admin_set" -> handler.onAdminSet(message)
                    "sytato_queue_update" -> handler.onSytaToQueueUpdate(message)
                    "enter" -> handler.onEnter(message)
                    "error" -> Unit
                    "leave" -> handler.onLeave(message)
                    "mix_stream_start" -> handler.onMixStreamStart(message)
                    "pk_team_update" -> handler.onPkTeamUpdate(message)
                    "nobility_entry" -> Unit
                    "online_top_update" -> handler.onOnlineTopUpdate(message)
                    "pk_invite_timeout" -> handler.onPkInviteTimeout(message)
                    "sytato_accepted" -> handler.onSytaToAccepted(message)
                    "stream_online" -> handler.onStreamOnline(message)
                    "anchor_sytato_left" -> handler.onAnchorSytaToLeft(message)
                    "pk_member_leave" -> handler.onPkMemberLeave(message)
                    "pk_score" -> handler.onPkScore(message)
                    "pk_start" -> handler.onPkStart(message)
                    "noblePromote" -> handler.onNoblePromote(message)
                    "sytato_seat_update" -> handler.onSytaToSeatUpdate(message)
                    "room_close" -> handler.onRoomClose(message)
                    "member_join" -> Unit
                    "sytato_session_close" -> handler.onSytaToSessionClose(message)
                    "fanclub_entry" -> handler.onFanClubEntry(message)
                    "pk_ready_update" -> handler.onPkReadyUpdate(message)
                    "anchor_sytato_cancel" -> handler.onAnchorSytaToCancel(message)
                    "sytato_rejected" -> handler.onSytaToRejected(message)
                    "fanclub_join" -> handler.onFanClubJoin(message)
                    "anchor_sytato_invite" -> handler.onAnchorSytaToInvite(message)
                    else -> Unit
                }
            }
        }
    }
}

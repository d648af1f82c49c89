package app.net

import app.sytato.LiveRoomSocket
import app.sytato.LiveRoomWsMessage
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * Deferred work of two kinds: kind 0 applies new peer settings on an HTTP/2 connection,
 * kind 1 dispatches a live room socket event to the registered message handler.
 */
class ConnectionTask : () -> Unit {
    /**
     * Set by the constructor: 0 for settings, 1 for socket events. invoke treats any value other
     * than 0 like 1.
     */
    val kind: Int
    val first: Any
    val second: Any

    constructor(reader: Http2Connection.ReaderRunnable, settings: Settings) {
        kind = 0
        this.first = reader
        second = settings
    }

    /**
     * extra is not stored.
     */
    constructor(event: String, message: LiveRoomWsMessage, extra: String) {
        kind = 1
        this.first = event
        second = message
    }

    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    override fun invoke() {
        when (kind) {
            0 -> {
                val reader = first as Http2Connection.ReaderRunnable
                val settings = second as Settings
                val newPeerSettings = Ref.ObjectRef<Settings>()
                val connection = reader.connection
                val delta: Long
                val streamsToNotify: Array<Http2Stream>?
                synchronized(connection.writer) {
                    synchronized(connection) {
                        val previousPeerSettings = connection.peerSettings
                        val merged = Settings()
                        // The previous settings are merged first so that values absent from this
                        // frame keep their earlier values.
                        merged.merge(previousPeerSettings)
                        merged.merge(settings)
                        newPeerSettings.element = merged
                        // Can be negative. For example, if the previous initial window was 65535
                        // and the merged one is 131070, delta is 65535 and each open stream may
                        // write that much more.
                        delta = merged.initialWindowSize.toLong() - previousPeerSettings.initialWindowSize
                        // Streams are copied while the lock is held so the window update below can
                        // run after both connection locks are released.
                        streamsToNotify = if (delta != 0L && !connection.streams.isEmpty()) {
                            connection.streams.values.toTypedArray()
                        } else {
                            null
                        }
                        connection.peerSettings = newPeerSettings.element
                        // The listener runs on its own queue, outside these locks.
                        connection.settingsListenerQueue.execute("${connection.connectionName} onSettings") {
                            connection.listener.onSettings(connection, newPeerSettings.element)
                        }
                    }
                    try {
                        connection.writer.applyAndAckSettings(newPeerSettings.element)
                    } catch (e: IOException) {
                        val errorCode = ErrorCode.PROTOCOL_ERROR
                        connection.close(errorCode, errorCode, e)
                    }
                }
                if (streamsToNotify != null) {
                    // Widen (or shrink) every open stream's write window by the change in initial window size
                    for (stream in streamsToNotify) {
                        synchronized(stream) {
                            stream.writeBytesMaximum += delta
                            // Only a growing window can unblock a writer waiting for space, so a
                            // shrink wakes no one.
                            if (delta > 0L) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
            }
            else -> {
                val event = first as String
                val message = second as LiveRoomWsMessage
                // With no handler registered, the event is dropped.
                val handler = LiveRoomSocket.handler ?: return
                // Unknown event names, and those mapped to Unit, are ignored.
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

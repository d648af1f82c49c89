/*
 * Groups an activity, an invite id and a seat index; it has no behaviour.
 */
package com.syvonor.liveApp.ui.activity.live

class SytatoInviteArgs constructor(  val activity: AnchorLiveActivity,  val inviteId: Long,  val seatIndex: Int)

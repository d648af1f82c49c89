/*
 * Handles the mute-list part of a moderation fetch that shares Ref holders with its caller.
 * Writing muteIds.element here is visible to every holder of the same Ref, including finishFetch,
 * which also receives the admin ids, the remaining counter, the anchor view and the room.
 */
package com.syvonor.liveApp.ui.fragment.live

import android.view.View
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.http.api.live.LiveRoomMutesApi
import com.syvonor.liveApp.http.model.HttpData
import kotlin.jvm.internal.Ref

/**
 * 禁言列表请求的 HttpCallbackProxy：
 *  - 成功且页面未结束：把 mutes 返回的有效 userId 覆盖到 [muteIds]；
 *  - 失败：保持 [muteIds] 原值；
 *  - 无论成败，都交给 LiveRoomFragment 的 finishFetch 做收尾。
 */
class ModerationListCallback(
    private val fragment: LiveRoomFragment,
    private val muteIds: Ref.ObjectRef<Set<Long>>,
    private val remaining: Ref.IntRef,
    private val targetUserId: Long,
    private val adminIds: Ref.ObjectRef<Set<Long>>,
    private val anchorView: View,
    private val room: Long,
) : HttpCallbackProxy<HttpData<LiveRoomMutesApi.Bean>>(fragment) {
    override fun onHttpSuccess(data: HttpData<LiveRoomMutesApi.Bean>) {
        if (!fragment.isFinishing) {
            // Ids of zero or below are dropped, and toSet collapses duplicates; a null body or
            // list yields an empty set. For example, ids [5, 0, 5] become {5}.
            muteIds.element = data.data?.getList()
                ?.mapNotNull { item -> item.getUserId().toLong().takeIf { it > 0L } }?.toSet().orEmpty()
        }
        // Called on success whether or not the fragment is finishing, and likewise on failure, so
        // finishFetch runs once for every response.
        LiveRoomFragment.`fetchModerationListsAndShowPopup$finishFetch`(
            remaining,
            fragment,
            targetUserId,
            adminIds,
            muteIds,
            anchorView,
            room,
        )
    }

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        LiveRoomFragment.`fetchModerationListsAndShowPopup$finishFetch`(
            remaining,
            fragment,
            targetUserId,
            adminIds,
            muteIds,
            anchorView,
            room,
        )
    }
}

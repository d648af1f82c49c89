/*
 * Appends the next page of members to the members dialog. Both handlers clear the dialog's loading
 * flag before the finishing-activity check, so the flag is reset even when the UI update is
 * skipped.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.membership.MembershipMembersApi
import com.syvonor.liveApp.http.model.HttpData

internal class MembershipLoadMoreCallback(
    private val act: AppActivity,
    private val dialog: MembershipMembersDialog,
    private val next: Int
) : HttpCallbackProxy<HttpData<MembershipMembersApi.Bean>>(act) {

    override fun onHttpFail(throwable: Throwable) {
        super.onHttpFail(throwable)
        dialog.isLoading = false
        if (act.isFinishing) return
        ToastUtils.show(throwable.message ?: "获取会员列表失败")
    }

    override fun onHttpSuccess(data: HttpData<MembershipMembersApi.Bean>) {
        dialog.isLoading = false
        if (act.isFinishing) return
        val list = data.data?.getList().orEmpty()
        // An empty page leaves page, total and list untouched. For example, with page 2 and next
        // 3, an empty reply keeps page at 2.
        if (list.isNotEmpty()) {
            dialog.page = next
            // A missing total keeps the previous count instead of resetting it.
            dialog.totalMembers = data.data?.getTotal() ?: dialog.totalMembers
            dialog.adapter.addData(ArrayList(list))
            dialog.totalText.value?.text = act.getString(R.string.membership_member_total_fmt, dialog.totalMembers)
        }
    }
}

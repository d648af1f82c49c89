/*
 * Replaces the members dialog's contents with a fresh result by resetting the total and the whole
 * adapter list. The loading flag is cleared in both handlers before the check for a finishing
 * activity.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.membership.MembershipMembersApi
import com.syvonor.liveApp.http.model.HttpData

internal class MembershipReloadCallback(
    private val act: AppActivity,
    private val dialog: MembershipMembersDialog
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
        // Unlike loading more, a missing total becomes 0 here, and a missing list empties the
        // adapter.
        dialog.totalMembers = data.data?.getTotal() ?: 0L
        dialog.adapter.setData(ArrayList(data.data?.getList().orEmpty()))
        dialog.totalText.value?.text = act.getString(R.string.membership_member_total_fmt, dialog.totalMembers)
    }
}

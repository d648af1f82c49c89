/*
 * Shows a Tencent IM group's members (leaving out the owner), lets the user filter them by
 * nickname or user ID, and switches a member's admin role through the adapter's member click
 * listener. initData starts loading, and loadMembersPage calls itself once per page, adding to one
 * shared list. That list becomes allMembers only after the last page arrives. doSearch filters
 * allMembers, and applyList switches between the list and the empty view. Role changes call
 * setGroupMemberRole and, on success, flip the item's flag in place and redraw. Every SDK callback
 * returns early when the activity is finishing, and posts its UI work through runOnUiThread.
 */
package com.syvonor.liveApp.ui.activity.group

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.action.ToastUtils
import com.hjq.bar.TitleBar
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.ui.adapter.GroupMemberAdapter
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

class GroupMemberListActivity : AppActivity() {

    val adapter by lazy { GroupMemberAdapter(this) }
    private val recyclerView: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.rv_group_member_list) }
    private val llEmpty: LinearLayout? by lazy { findViewById<LinearLayout>(R.id.ll_group_member_empty) }
    private val etSearch: EditText? by lazy { findViewById<EditText>(R.id.et_search) }
    private val tvSearchBtn: TextView? by lazy { findViewById<TextView>(R.id.tv_search_btn) }

    /**
     * Read from the intent on every access; a missing extra becomes an empty string, which
     * loadGroupMembers rejects before any SDK call.
     */
    private val groupId: String get() = intent.getStringExtra(EXTRA_GROUP_ID) ?: ""
    /**
     * Compared with each member's userID so the owner is left out of the list.
     */
    private val ownerId: String get() = intent.getStringExtra(EXTRA_OWNER_ID) ?: ""

    /**
     * Source for searches; it stays empty until the last page loads, so a search before then shows
     * the empty view.
     */
    var allMembers: List<GroupMemberAdapter.MemberItem> = ArrayList()

    override fun getLayoutId(): Int = R.layout.activity_group_member_list

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter
        adapter.memberClickListener = { item ->
            onAdminToggleConfirmed(item)
        }
        tvSearchBtn?.setOnClickListener { doSearch() }
        etSearch?.setOnEditorActionListener { v, actionId, event -> onSearchEditorAction(v, actionId, event) }
    }

    /**
     * Only the IME search action runs a search; returning false for other actions leaves them to
     * default handling.
     */
    fun onSearchEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) { doSearch(); true } else false
    }

    override fun initData() {
        loadGroupMembers()
    }

    override fun onRightClick(titleBar: TitleBar) {}

    override fun onTitleClick(titleBar: TitleBar) {}

    fun applyList(list: List<GroupMemberAdapter.MemberItem>) {
        llEmpty?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        recyclerView?.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        adapter.setData(list)
    }

    /**
     * Blank or whitespace-only input restores the full list; otherwise it matches
     * case-insensitively, e.g. keyword "ab" matches nickname "Abby".
     */
    private fun doSearch() {
        val keyword = etSearch?.text?.toString()?.trim() ?: ""
        if (keyword.isEmpty()) {
            applyList(allMembers)
            return
        }
        applyList(allMembers.filter {
            it.nickname.contains(keyword, ignoreCase = true) ||
            it.userId.contains(keyword, ignoreCase = true)
        })
    }

    private fun loadGroupMembers() {
        if (groupId.isEmpty()) { ToastUtils.show("群组ID无效"); return }
        showLoadingDialog()
        // Sequence 0 asks for the first page; the same mutable list is passed through every later
        // page.
        loadMembersPage(0, mutableListOf())
    }

    private fun loadMembersPage(nextSeq: Long, allList: MutableList<GroupMemberAdapter.MemberItem>) {
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, nextSeq, object : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
            override fun onSuccess(result: V2TIMGroupMemberInfoResult) {
                // Stops paging once the activity is finishing, so no further requests or UI
                // updates happen.
                if (isFinishing) return
                (result.memberInfoList ?: emptyList()).forEach { member ->
                    if (member.userID != ownerId) { // 排除群主
                        // Passed as the item's action state together with both button labels;
                        // onAdminToggleConfirmed later reads it back as isActionActive.
                        val isAdmin = member.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN
                        allList.add(
                            GroupMemberAdapter.MemberItem(
                                member.userID ?: "",
                                member.nickName ?: "",
                                member.faceUrl ?: "",
                                isAdmin,
                                "取消管理员",
                                "设置管理员"
                            )
                        )
                    }
                }
                // A nonzero nextSeq means more pages remain. The screen updates only when it
                // reaches 0, so a partly loaded list is never shown.
                if (result.nextSeq != 0L) {
                    loadMembersPage(result.nextSeq, allList)
                } else {
                    runOnUiThread {
                        hideLoadingDialog()
                        allMembers = allList
                        applyList(allList)
                    }
                }
            }

            // An error on any page ends loading, and pages already collected are dropped.
            override fun onError(code: Int, desc: String?) {
                if (isFinishing) return
                runOnUiThread { hideLoadingDialog(); toast("获取群成员失败：$desc") }
            }
        })
    }

    fun onAdminToggleConfirmed(item: GroupMemberAdapter.MemberItem) {
        // The role requested is the opposite of the current one: an admin (isActionActive true) is
        // set to member, anyone else to admin.
        val targetRole = if (item.isActionActive)
            V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER   // 取消管理员
        else
            V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN    // 设置管理员

        showLoadingDialog()
        V2TIMManager.getGroupManager().setGroupMemberRole(groupId, item.userId, targetRole, object : V2TIMCallback {
            override fun onSuccess() {
                if (isFinishing) return
                runOnUiThread {
                    hideLoadingDialog()
                    // Flips the flag in place instead of reloading; allMembers and any filtered
                    // list share this object, so both show the new state.
                    item.isActionActive = !item.isActionActive
                    adapter.notifyDataSetChanged()
                    toast(if (targetRole == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) "已设为管理员" else "已取消管理员")
                }
            }

            override fun onError(code: Int, desc: String?) {
                if (isFinishing) return
                runOnUiThread { hideLoadingDialog(); toast("操作失败：$desc") }
            }
        })
    }

    /**
     * Forwards to the one-argument overload, ignoring isToast.
     */
    override fun onHttpSuccess(result: Any?, isToast: Boolean) {
        onHttpSuccess(result)
    }

    companion object {
        /**
         * Intent extra keys read by groupId and ownerId.
         */
        private const val EXTRA_GROUP_ID = "group_id"
        private const val EXTRA_OWNER_ID = "owner_id"
    }
}

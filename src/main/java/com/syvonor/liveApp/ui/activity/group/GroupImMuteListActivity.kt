/*
 * Loads every member of an IM group through the V2TIM group manager, lists them with a mute
 * toggle, and filters them locally by keyword. loadMembersPage follows nextSeq page by page into
 * one list, skipping ownerId. When the last page arrives, that list becomes allMembers and the
 * shown list. A successful mute or unmute reloads the whole member list. SDK callbacks switch to
 * the UI thread before touching views.
 */
package com.syvonor.liveApp.ui.activity.group

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.ui.adapter.GroupMemberAdapter
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.ui.action.ToastUtils

class GroupImMuteListActivity : AppActivity() {

    companion object {
        private const val EXTRA_GROUP_ID = "group_id"
        private const val EXTRA_OWNER_ID = "owner_id"
    }

    private val recyclerView: RecyclerView? by lazyActivityView(this, R.id.rv_group_im_mute_list)
    private val llEmpty: LinearLayout? by lazyActivityView(this, R.id.ll_group_im_mute_empty)
    private val etSearch: EditText? by lazyActivityView(this, R.id.et_search)
    private val tvSearchBtn: TextView? by lazyActivityView(this, R.id.tv_search_btn)

    /**
     * Read from the intent on each access; a missing extra gives an empty string, which
     * loadGroupMembers rejects before any SDK call.
     */
    private val groupId: String
        get() = intent.getStringExtra(EXTRA_GROUP_ID) ?: ""

    private val ownerId: String
        get() = intent.getStringExtra(EXTRA_OWNER_ID) ?: ""

    val adapter: GroupMemberAdapter by lazy {
        GroupMemberAdapter(this)
    }

    /**
     * The unfiltered result of the last completed load; doSearch always filters from this, not
     * from the adapter's current contents.
     */
    var allMembers: MutableList<GroupMemberAdapter.MemberItem> = mutableListOf()

    override fun getLayoutId(): Int = R.layout.activity_group_im_mute_list

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter
        adapter.memberClickListener = { member -> onMuteToggleConfirmed(member) }
        tvSearchBtn?.setOnClickListener { doSearch() }
        etSearch?.setOnEditorActionListener { v, actionId, event -> onSearchEditorAction(v, actionId, event) }
    }

    fun onSearchEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the keyboard search action runs a search and is reported as handled; other actions
        // return false.
        return if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
            doSearch()
            true
        } else false
    }

    override fun initData() {
        loadGroupMembers()
    }

    private fun doSearch() {
        // A blank keyword restores the full list. Otherwise matching is a case-insensitive
        // substring test on nickname or user id, so "ab" matches "LabRat".
        val keyword = etSearch?.text?.toString()?.trim().orEmpty()
        if (keyword.isEmpty()) {
            applyList(allMembers)
            return
        }
        val filtered = mutableListOf<GroupMemberAdapter.MemberItem>()
        for (item in allMembers) {
            if (item.nickname.contains(keyword, ignoreCase = true) ||
                item.userId.contains(keyword, ignoreCase = true)
            ) {
                filtered.add(item)
            }
        }
        applyList(filtered)
    }

    private fun loadGroupMembers() {
        if (groupId.isEmpty()) {
            ToastUtils.show("群组ID无效")
            return
        }
        showLoadingDialog()
        // Each load starts at sequence 0 with a fresh list, so a reload after muting rebuilds the
        // members rather than appending to old ones.
        loadMembersPage(0L, mutableListOf())
    }

    private fun loadMembersPage(nextSeq: Long, result: MutableList<GroupMemberAdapter.MemberItem>) {
        V2TIMManager.getGroupManager().getGroupMemberList(
            groupId,
            // filter 0: all members
            0,
            nextSeq,
            object : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
                override fun onSuccess(memberInfoResult: V2TIMGroupMemberInfoResult) {
                    if (isFinishing) return
                    val memberList = memberInfoResult.memberInfoList.orEmpty()
                    for (member in memberList) {
                        if (member.userID == ownerId) continue
                        val userId = member.userID.orEmpty()
                        // Both muteUntil and the current time are in seconds. For example,
                        // muteUntil 1000 with now at 900 gives a muted flag of true.
                        result.add(
                            GroupMemberAdapter.MemberItem(
                                userId,
                                member.nickName ?: "",
                                member.faceUrl ?: "",
                                member.muteUntil > (System.currentTimeMillis() / 1000L),
                                "解除禁言",
                                "禁言"
                            )
                        )
                    }
                    // A non-zero nextSeq means there are more pages, and the same list is passed
                    // on. Only sequence 0 publishes the list to allMembers and the adapter.
                    val currentNextSeq = memberInfoResult.nextSeq
                    if (currentNextSeq != 0L) {
                        loadMembersPage(currentNextSeq, result)
                    } else {
                        runOnUiThread {
                            hideLoadingDialog()
                            allMembers = result
                            applyList(result)
                        }
                    }
                }

                // Any page failure ends the load. Members already collected are dropped, the empty
                // view is shown, and a null or blank description falls back to a fixed message.
                override fun onError(errCode: Int, desc: String?) {
                    if (isFinishing) return
                    runOnUiThread {
                        hideLoadingDialog()
                        ToastUtils.show(desc?.ifBlank { "拉取 IM 群成员失败" } ?: "拉取 IM 群成员失败")
                        llEmpty?.visibility = View.VISIBLE
                        recyclerView?.visibility = View.GONE
                    }
                }
            }
        )
    }

    /**
     * Exactly one of the empty view and the list is shown. This is used for both full and filtered
     * lists.
     */
    fun applyList(list: List<GroupMemberAdapter.MemberItem>) {
        val empty = list.isEmpty()
        llEmpty?.visibility = if (empty) View.VISIBLE else View.GONE
        recyclerView?.visibility = if (empty) View.GONE else View.VISIBLE
        adapter.setData(list)
    }

    /**
     * A muted member (isActionActive) is sent 0; any other member is sent Int.MAX_VALUE. The toast
     * reads the same pre-call flag, and the reload then recomputes it.
     */
    fun onMuteToggleConfirmed(member: GroupMemberAdapter.MemberItem) {
        // mute seconds: 0 lifts the mute
        val muteTime = if (member.isActionActive) 0 else Int.MAX_VALUE
        showLoadingDialog()
        V2TIMManager.getGroupManager().muteGroupMember(
            groupId,
            member.userId,
            muteTime,
            object : V2TIMCallback {
                override fun onSuccess() {
                    if (isFinishing) return
                    runOnUiThread {
                        hideLoadingDialog()
                        ToastUtils.show(if (member.isActionActive) "已解除禁言" else "已禁言")
                        loadGroupMembers()
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    if (isFinishing) return
                    runOnUiThread {
                        hideLoadingDialog()
                        ToastUtils.show(desc?.ifBlank { "操作失败" } ?: "操作失败")
                    }
                }
            }
        )
    }

    override fun onRightClick(titleBar: TitleBar?) {
    }

    override fun onTitleClick(titleBar: TitleBar?) {
    }
}

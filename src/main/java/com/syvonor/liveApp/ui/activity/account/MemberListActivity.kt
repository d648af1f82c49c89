/*
 * Shows the members of one guild, whose id comes from the launching intent, in a list that loads a
 * page at a time through pull-to-refresh and load-more. The page field is shared by every path:
 * onRefresh sets it to 1 and onLoadMore raises it before requestMemberList runs. The failure paths
 * step it back so it matches the pages actually shown. Each response either replaces or extends
 * the adapter data, and the list stops offering more once a short page arrives or the server's
 * total is reached. Removing a member posts a removal request and, on success, reloads from page
 * 1.
 */
package com.syvonor.liveApp.ui.activity.account

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.live.request.BaseRequest
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import binding.lazyActivityView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.guild.GuildMemberRemoveApi
import com.syvonor.liveApp.http.api.guild.GuildMembersApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.MemberListAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 成员列表
 */
class MemberListActivity : AppActivity(), OnRefreshLoadMoreListener {

    companion object {
        private const val EXTRA_GUILD_ID = "extra_guild_id"
    }

    private val refreshLayout: SmartRefreshLayout? by lazyActivityView(R.id.srl_member_list)
    private val recyclerView: RecyclerView? by lazyActivityView(R.id.rv_member_list)

    /**
     * Stays 0 until initData reads the extra; any value of 0 or below counts as missing, which
     * turns off both gestures and makes every list request return early.
     */
    private var guildId: Long = 0L

    private val adapter: MemberListAdapter by lazy { buildAdapter(this) }

    /**
     * A 1-based page number. onLoadMore raises it before the request is sent, so each failing
     * load-more path has to lower it again.
     */
    private var page: Int = 1
    private val pageSize: Int = 20

    override fun getLayoutId(): Int {
        return R.layout.activity_member_list
    }

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter.setEmptyLayout(R.layout.empty_data_layout)
        recyclerView?.adapter = adapter
        refreshLayout?.setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        // A missing extra gives 0, which takes the else branch, so no request is ever sent for
        // this screen.
        guildId = intent.getLongExtra(EXTRA_GUILD_ID, 0L)
        if (guildId > 0L) {
            refreshLayout?.setEnableRefresh(true)
            refreshLayout?.setEnableLoadMore(true)
            page = 1
            requestMemberList(isRefresh = true)
        } else {
            refreshLayout?.setEnableRefresh(false)
            refreshLayout?.setEnableLoadMore(false)
        }
    }

    /**
     * isRefresh picks whether the response replaces or extends the list, and which finish call
     * closes the refresh indicator.
     */
    private fun requestMemberList(isRefresh: Boolean) {
        if (guildId <= 0L) {
            if (isRefresh) {
                refreshLayout?.finishRefresh(true)
            } else {
                // Undoes the increment from onLoadMore, since no page was fetched.
                page--
                refreshLayout?.finishLoadMore(false)
            }
            return
        }
        val request: BaseRequest = HttpRequestImpl(this, 1)
        val api = GuildMembersApi(guildId)
        api.setPage(page)
        api.setPageSize(pageSize)
        request.setConfig(api)
        request.request(object : HttpCallbackProxy<HttpData<GuildMembersApi.Bean>>(this) {
            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                // A response that arrives after the activity started finishing must not touch the
                // views or the adapter.
                if (isFinishing) return
                ToastUtils.show(throwable.message ?: "加载成员列表失败")
                if (isRefresh) {
                    refreshLayout?.finishRefresh(0, false, null)
                    // A failed refresh clears the rows, so the empty layout set in initView is
                    // shown instead of stale data.
                    adapter.setData(ArrayList())
                } else {
                    // The page > 1 check keeps the counter from going below the first page.
                    if (page > 1) {
                        page--
                    }
                    refreshLayout?.finishLoadMore(false)
                }
            }

            override fun onHttpSuccess(data: HttpData<GuildMembersApi.Bean>) {
                if (isFinishing) return
                val bean = data.getData()
                val list = bean?.getList() ?: ArrayList()
                val total = bean?.getTotal() ?: 0
                if (isRefresh) {
                    adapter.setData(list)
                    refreshLayout?.finishRefresh(true)
                    // 本页不足一页，或已达到总数时视为没有更多
                    val noMore =
                        list.size < pageSize || (total > 0 && adapter.dataList.size >= total)
                    // For example, with pageSize 20, a first page of 20 rows and a total of 45
                    // gives noMore false because 20 < 20 and 20 >= 45 are both false. A total of 0
                    // means no count was reported, so only the short-page test applies.
                    refreshLayout?.setNoMoreData(noMore)
                } else {
                    // An empty page ends loading with no more data and leaves the adapter
                    // unchanged.
                    if (list.isEmpty()) {
                        refreshLayout?.finishLoadMoreWithNoMoreData()
                    } else {
                        adapter.addData(list)
                        // Worked case: a third page of 5 rows is short (5 < 20), so loading stops.
                        // Twenty more rows bringing the loaded count to 60 against a total of 45
                        // also stop it.
                        val noMore =
                            list.size < pageSize || (total > 0 && adapter.dataList.size >= total)
                        if (noMore) {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            refreshLayout?.finishLoadMore(true)
                        }
                    }
                }
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        requestMemberList(isRefresh = true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request, so requestMemberList reads the next page number from the
        // field.
        page++
        requestMemberList(isRefresh = false)
    }

    private fun buildAdapter(context: MemberListActivity): MemberListAdapter = MemberListAdapter(context)

    private fun onRemoveClick(activity: MemberListActivity, item: GuildMembersApi.MemberRow) {
        activity.requestRemoveMember(item)
    }

    private fun requestRemoveMember(item: GuildMembersApi.MemberRow) {
        val targetUserId = item.userId
        // Both the guild id and the member's user id must be positive before any request is built.
        if (guildId <= 0L || targetUserId <= 0L) {
            ToastUtils.show("缺少成员信息，无法移除")
            return
        }
        val builder = HttpRequestBuilder(this, 1)
        val api = GuildMemberRemoveApi()
        api.setGuildId(guildId)
        api.setUserId(targetUserId)
        api.resetReason()
        builder.setConfig(api)
        builder.request(object : HttpCallbackProxy<HttpData<Any>>(this) {
            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                if (isFinishing) return
                ToastUtils.show(throwable.message ?: "移除成员失败")
            }

            override fun onHttpSuccess(data: HttpData<Any>) {
                if (isFinishing) return
                val msg = data.getMsg().trim()
                ToastUtils.show(if (msg.isNotEmpty()) msg else "已移出成员")
                // The local row is dropped on success, and the list is fetched again from the first
                // page so paging stays aligned.
                adapter.removeItem(item)
                page = 1
                requestMemberList(isRefresh = true)
            }
        })
    }
}

/*
 * Shows a paged "recommend" feed of dynamics in a RecyclerView, with a header of hot topics in a
 * ViewPager2, inside a pull-to-refresh and load-more layout. initView builds the feed adapter and
 * its tap routes (detail, profile, chat, more menu, like toggle), adds the topic header and
 * registers with EventBus; initData then asks for hot topics and the first feed page.
 * loadDynamicsPage holds the paging state in currentPage, replaces or appends rows, and uses
 * computeHasMore to set the layout's no-more-data state. Delete, report and like requests change
 * local state only after the server succeeds, and every callback returns early once the fragment
 * is no longer added. EventBus registration in initView is undone in onDestroy.
 */
package com.syvonor.liveApp.ui.fragment.square

import com.syvonor.liveApp.http.api.social.SocialTopicPayload
import com.syvonor.liveApp.ui.activity.ActivityLambdaDispatcher
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import base.BaseDialog
import base.RecyclerAdapter
import binding.bindView
import com.hjq.custom.widget.layout.WrapRecyclerView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.http.api.social.SocialDynamicDeleteApi
import com.syvonor.liveApp.http.api.social.SocialDynamicLikeApi
import com.syvonor.liveApp.http.api.social.SocialDynamicReportApi
import com.syvonor.liveApp.http.api.social.SocialDynamicsApi
import com.syvonor.liveApp.http.api.social.SocialTopicsHotApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.DynamicPublishEvent
import com.syvonor.liveApp.manager.EnabledFlags
import com.syvonor.liveApp.manager.UserFollowStateEvent
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.activity.HomeActivity
import com.syvonor.liveApp.ui.activity.account.PersonalHomeActivity
import com.syvonor.liveApp.ui.activity.square.DynamicDetailActivity
import com.syvonor.liveApp.ui.activity.square.TopicHomeActivity
import com.syvonor.liveApp.ui.activity.square.TopicSquareActivity
import com.syvonor.liveApp.ui.adapter.SquareFeedAdapter
import com.syvonor.liveApp.ui.adapter.SquareTopicPagerAdapter
import com.syvonor.liveApp.ui.dialog.common.MenuDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import me.relex.circleindicator.CircleIndicator3
import app.ui2.OnItemClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.action.ToastUtils

/**
 * Implements OnRefreshLoadMoreListener itself, so the refresh layout calls onRefresh and
 * onLoadMore on this fragment directly.
 */
class SquareRecommendFragment : AppFragment<HomeActivity>(), OnRefreshLoadMoreListener {
    private val recyclerView: WrapRecyclerView? by bindView(R.id.rv_square_recommend)
    private var feedAdapter: SquareFeedAdapter? = null

    private val refreshLayout: SmartRefreshLayout? by bindView(R.id.refreshLayout)

    /**
     * Last feed page that was loaded; it only moves forward when a load-more returns rows, so an
     * empty or failed load-more makes the next one ask for the same page number again.
     */
    private var currentPage = 1
    /**
     * Stays null when the header lacks the pager or the indicator, and hot-topic results are then
     * dropped.
     */
    private var topicPagerAdapter: SquareTopicPagerAdapter? = null

    // A full page may be followed by more, unless the server total has been reached.
    private fun computeHasMore(pageListSize: Int, loadedCount: Int, serverTotal: Int, pageSize: Int): Boolean {
        if (pageListSize == 0) return false
        if (pageListSize < pageSize) return false
        // With pageSize 20: a full page with 40 loaded and a total of 60 gives true, with a total
        // of 40 gives false, and a total of zero or less means no usable total, so a full page
        // alone means more.
        return if (serverTotal <= 0) true else loadedCount < serverTotal
    }

    /**
     * Stops whichever spinner matches the request that was running, passing the success flag
     * through.
     */
    private fun finishRefreshOrLoadMore(fromRefresh: Boolean, success: Boolean) {
        if (fromRefresh) refreshLayout?.finishRefresh(success) else refreshLayout?.finishLoadMore(success)
    }

    private fun formatTopicDisplayName(raw: String): String {
        val t = raw.trim()
        if (t.isEmpty()) return "#话题#"
        return if (t.startsWith("#")) t else "#$t#"
    }

    override fun getLayoutId(): Int = R.layout.square_recommend_fragment

    override fun initView() {
        refreshLayout?.setOnRefreshLoadMoreListener(this)

        // All adapter and header setup depends on the bound RecyclerView; without it feedAdapter
        // stays null and every later feedAdapter?. call does nothing.
        val rv = recyclerView
        if (rv != null) {
            val feedAdapter = SquareFeedAdapter(rv.context)
            this.feedAdapter = feedAdapter
            feedAdapter.setOnItemClickListener(object : RecyclerAdapter.OnItemClickListener {
                override fun onItemClick(recyclerView: RecyclerView, itemView: View?, position: Int) {
                    // getOrNull makes a tap at a position outside the current data do nothing
                    // instead of throwing.
                    val item = feedAdapter.getData()?.getOrNull(position) ?: return
                    val itemId = item.getId()
                    startActivity(DynamicDetailActivity.createIntent(requireContext(), itemId))
                }
            })
            feedAdapter.addOnChildClickListener(R.id.iv_square_avatar, object : RecyclerAdapter.OnChildClickListener{
                override fun onChildClick(recyclerView: RecyclerView, itemView: View?, position: Int) {
                    val intent = PersonalHomeActivity.createIntent(requireContext(), feedAdapter.getData().get(position).getUserId())
                    startActivity(intent)
                }

            })
            feedAdapter.addOnChildClickListener(R.id.btn_square_chat, object : RecyclerAdapter.OnChildClickListener{
                override fun onChildClick(recyclerView: RecyclerView, itemView: View?, position: Int) {
                    // While EnabledFlags reports enabled, private chat is refused with a toast
                    // before any intent is built.
                    if (EnabledFlags.isEnabled()) {
                        ToastUtils.show(requireContext().getString(R.string.youth_mode_private_chat_blocked))
                        return
                    }
                    // Opens a one-to-one chat screen with the post's author, passing the author's
                    // user id as a string extra named chatId.
                    val intent = Intent(requireContext(), TUIC2CChatActivity::class.java)
                    intent.putExtra("chatType", 1)
                    intent.putExtra("chatId", feedAdapter.getData().get(position).getUserId().toString())
                    startActivity(intent)
                }

            })
            feedAdapter.addOnChildClickListener(R.id.tv_square_more, object : RecyclerAdapter.OnChildClickListener{
                override fun onChildClick(recyclerView: RecyclerView, itemView: View?, position: Int) {
                    val item = feedAdapter.getData()?.getOrNull(position) ?: return
                    showSquareFeedMoreMenu(item, position)
                }

            })
            // The adapter's onFollowClick callback is routed to the like toggle, not to a follow
            // request.
            feedAdapter.onFollowClick = { item, position ->
                requestDynamicLike(item, position)
            }
            rv.setAdapter(feedAdapter)

            // The header holds the "more topics" link, the topic pager and its indicator, and is
            // added after the adapter is set.
            val header: View = rv.addHeaderView(R.layout.header_square_topics)
            header.findViewById<TextView>(R.id.tv_square_topic_more)?.setOnClickListener {
                startActivity(Intent(requireContext(), TopicSquareActivity::class.java))
            }
            val viewPager = header.findViewById<ViewPager2>(R.id.vp_square_topic)
            val indicator = header.findViewById<CircleIndicator3>(R.id.ci_square_topic)
            // The topic pager is only built when both views exist in the header.
            if (viewPager != null && indicator != null) {
                val pagerAdapter = SquareTopicPagerAdapter(
                    requireContext(),
                    viewPager,
                    indicator,
                    ActivityLambdaDispatcher(this@SquareRecommendFragment, 10),
                )
                topicPagerAdapter = pagerAdapter
                viewPager.adapter = pagerAdapter
            }
        }

        // The isRegistered check keeps a second initView from registering again, since EventBus
        // throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The two requests are independent and fill different adapters, so the order in which they
     * answer does not matter.
     */
    override fun initData() {
        loadHotTopicsPreview()
        loadDynamicsPage(requestPage = 1, fromRefresh = true)
    }

    /**
     * Loads the first page of up to 20 hot topics into the header pager; a failure leaves the
     * pager with an empty list rather than stale topics.
     */
    private fun loadHotTopicsPreview() {
        val activity = getAttachActivity() ?: return
        HttpRequestImpl(activity, 1)
            .api(SocialTopicsHotApi().apply { resetPage()
                setPageSize(20)})
            .request(object : HttpCallbackProxy<HttpData<SocialTopicsHotApi.Bean>>(activity) {
                override fun onHttpSuccess(data: HttpData<SocialTopicsHotApi.Bean>) {
                    if (!isAdded) return
                    val list = data.getData()?.getList()
                    topicPagerAdapter?.setTopics(list)
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (!isAdded) return
                    topicPagerAdapter?.setTopics(emptyList())
                }
            })
    }

    /**
     * A refresh always restarts at page 1, whatever has been loaded so far.
     */
    override fun onRefresh(layout: RefreshLayout) {
        loadDynamicsPage(requestPage = 1, fromRefresh = true)
    }

    /**
     * Asks for the page after the last one that was loaded.
     */
    override fun onLoadMore(layout: RefreshLayout) {
        loadDynamicsPage(requestPage = currentPage + 1, fromRefresh = false)
    }

    /**
     * Loads one page of the "recommend" feed; with no attached activity it stops the spinner as
     * failed and sends nothing.
     */
    private fun loadDynamicsPage(requestPage: Int, fromRefresh: Boolean) {
        val activity = getAttachActivity() ?: run {
            finishRefreshOrLoadMore(fromRefresh, false)
            return
        }
        HttpRequestImpl(activity, 1)
            .api(SocialDynamicsApi().apply {
                setPage(requestPage)
                setPageSize(PAGE_SIZE)
                setType("recommend")
            })
            .request(object : HttpCallbackProxy<HttpData<SocialDynamicsApi.Bean>>(activity) {
                override fun onHttpSuccess(data: HttpData<SocialDynamicsApi.Bean>) {
                    if (!isAdded) return
                    val body = data.getData()
                    val list = body?.getList().orEmpty()
                    val serverTotal = body?.getTotal() ?: 0

                    // A page-1 answer replaces the rows even when it came from a load-more, so
                    // page 1 is never appended on top of itself.
                    if (fromRefresh || requestPage == 1) {
                        currentPage = 1
                        feedAdapter?.setData(list.toMutableList())
                    } else {
                        // An empty load-more page leaves both the rows and currentPage untouched.
                        if (list.isNotEmpty()) {
                            feedAdapter?.addAll(list.toMutableList())
                            currentPage = requestPage
                        }
                    }

                    // Counted after the merge, so the total check sees every row; example: a third
                    // full page of 20 with a server total of 60 gives 60 loaded and hasMore false.
                    val loadedCount = feedAdapter?.getData()?.size ?: 0
                    val hasMore = computeHasMore(list.size, loadedCount, serverTotal, PAGE_SIZE)
                    refreshLayout?.setNoMoreData(!hasMore)
                    // A refresh always finishes as a success, with the no-more-data flag already
                    // set above; a load-more that is empty or reaches the end finishes with no
                    // more data, and otherwise with plain success.
                    when {
                        fromRefresh -> refreshLayout?.finishRefresh(true)
                        list.isEmpty() -> refreshLayout?.finishLoadMoreWithNoMoreData()
                        !hasMore -> refreshLayout?.finishLoadMoreWithNoMoreData()
                        else -> refreshLayout?.finishLoadMore(true)
                    }
                }

                // A failed refresh clears the feed while a failed load-more keeps the rows; the
                // spinner is stopped even when the fragment is no longer added.
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (isAdded) {
                        ToastUtils.show(throwable.message ?: "加载失败")
                        if (fromRefresh) {
                            feedAdapter?.setData(mutableListOf())
                        }
                    }
                    finishRefreshOrLoadMore(fromRefresh, false)
                }
            })
    }

    /**
     * The cast below is needed because MoreMenuCallback is an OnItemClickListener of String while
     * the builder's listener takes Any.
     */
    @Suppress("UNCHECKED_CAST")
    private fun showSquareFeedMoreMenu(
        item: SocialDynamicsApi.DynamicItem,
        position: Int,
    ) {
        val activity = getAttachActivity() ?: return
        // With no cached user, or an id of 0, myId is 0 and the greater-than-zero check treats the
        // post as someone else's, so the menu offers report.
        val myId = UserInfoCache.loadUserInfo()?.id ?: 0
        val isMine = myId > 0 && myId == item.getUserId()
        val action =
            if (isMine) getString(R.string.drama_comment_delete)
            else getString(R.string.live_user_report)
        val builder = MenuDialog.Builder(activity)
        // The menu has a single entry, so tapping it runs whichever action was chosen here.
        builder.setList(action)
        builder.listener = MoreMenuCallback(
            isMine, this, item, position,
        ) as OnItemClickListener<Any>
        builder.show()
    }

    /**
     * Deletes a post on the server, then removes the row whose id matches, so the removal does not
     * depend on where the row sat when the menu opened.
     */
    private fun requestDynamicDelete(
        item: SocialDynamicsApi.DynamicItem,
        position: Int,
    ) {
        val activity = getAttachActivity() ?: return
        // Ids of zero or less are rejected locally with a toast and no request is sent.
        if (item.getId() <= 0) {
            ToastUtils.show("无效动态")
            return
        }
        HttpRequestImpl(activity, 0).api(SocialDynamicDeleteApi().apply { setId(item.getId()) }).request(
            object : HttpCallbackProxy<HttpData<Any>>(activity) {
                override fun onHttpSuccess(data: HttpData<Any>) {
                    if (!isAdded) return
                    // If no row matches the id, nothing is removed but the success toast still
                    // shows; with no adapter, neither happens.
                    feedAdapter?.getData()?.let { list ->
                        val index = list.indexOfFirst { it.getId() == item.getId() }
                        if (index >= 0) {
                            list.removeAt(index)
                            feedAdapter?.notifyItemRemoved(index)
                        }
                        ToastUtils.show("已删除")
                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (!isAdded) return
                    ToastUtils.show(throwable.message ?: "删除失败")
                }
            },
        )
    }

    /**
     * Entry point for a topic tap: ids of zero or less get a toast, and any other id opens the
     * topic home with its name, id, cover and description.
     */
    fun onTopicClick(topic: SocialTopicPayload) {
        if (topic.getId() <= 0L) {
            ToastUtils.show("无效话题")
            return
        }
        startActivity(
            TopicHomeActivity.createIntent(
                requireContext(),
                topic.getName(),
                topic.getId(),
                topic.getCover(),
                topic.getDescription(),
            ),
        )
    }

    /**
     * Toggles the like on a post; the UI changes only after the server accepts, and only the row
     * at the position captured at tap time is redrawn.
     */
    private fun requestDynamicLike(
        item: SocialDynamicsApi.DynamicItem,
        position: Int,
    ) {
        val activity = getAttachActivity() ?: return
        if (item.getId() <= 0) {
            ToastUtils.show("无效动态")
            return
        }
        // The current like state is captured before the request, so the success and failure
        // handlers describe the action that was actually sent.
        val cancel = item.isLikedByUser()
        HttpRequestBuilder(activity, 1)
            .api(SocialDynamicLikeApi().apply {
                setDynamicId(item.getId())
                this.setCancel(cancel)
            })
            .request(object : HttpCallbackProxy<HttpData<Any>>(activity) {
                override fun onHttpSuccess(data: HttpData<Any>) {
                    if (!isAdded) return
                    val delta = if (cancel) -1 else 1
                    item.setLike(!cancel)
                    // The count is kept at zero or more; example: cancelling a like on a post
                    // showing 0 likes gives 0 + (-1) = -1, which becomes 0.
                    item.setLikeCount((item.getLikeCount() + delta).coerceAtLeast(0))
                    feedAdapter?.notifyItemChanged(position)
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (isAdded) {
                        ToastUtils.show(
                            throwable.message ?: if (cancel) "取消点赞失败" else "点赞失败",
                        )
                    }
                }
            },
            )
    }

    /**
     * Reports a post with the localized report label as its reason; the success toast prefers the
     * server's message when it is not blank.
     */
    private fun requestDynamicReport(item: SocialDynamicsApi.DynamicItem) {
        val activity = getAttachActivity() ?: return
        if (item.getId() <= 0) {
            ToastUtils.show("无效动态")
            return
        }
        HttpRequestBuilder(activity, 1)
            .api(SocialDynamicReportApi().apply {
                setDynamicId(item.getId())
                setReason(getString(R.string.live_user_report))
            })
            .request(object : HttpCallbackProxy<HttpData<Any>>(activity) {
                override fun onHttpSuccess(data: HttpData<Any>) {
                    if (!isAdded) return
                    ToastUtils.show(data.msg?.takeIf { it.isNotBlank() } ?: "举报已提交")
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (isAdded) {
                        ToastUtils.show(throwable.message ?: "举报失败")
                    }
                }
            },)
    }


    /**
     * Unregisters before the parent teardown, so no EventBus event reaches the fragment after it
     * is destroyed.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Delivered on the main thread; a new post reloads page 1 as a refresh, which also resets
     * currentPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicPublishEvent(event: DynamicPublishEvent) {
        if (!isAdded) return
        loadDynamicsPage(requestPage = 1, fromRefresh = true)
    }

    /**
     * Pushes a follow change for a user id into the adapter so the rows by that user show the new
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollowStateEvent(event: UserFollowStateEvent) {
        if (!isAdded) return
        feedAdapter?.updateFollowState(event.userId, event.isFollowed)
    }

    companion object {
        /**
         * Gives code outside this class a static route to the private like toggle.
         */
        @JvmStatic
        fun onDynamicLikeClick(fragment: SquareRecommendFragment, item: SocialDynamicsApi.DynamicItem, position: Int) =
            fragment.requestDynamicLike(item, position)

        /**
         * Used both as the feed request's page size and as the full-page threshold in
         * computeHasMore; the hot-topic request sets its own size of 20.
         */
        private const val PAGE_SIZE = 20
    }

    /**
     * Holds the delete-or-report decision and the feed row made when the menu was built;
     * onItemClick's own position parameter is the menu entry, so this.position is used for the
     * feed row.
     */
    private class MoreMenuCallback(
        private val delete: Boolean,
        private val fragment: SquareRecommendFragment,
        private val item: SocialDynamicsApi.DynamicItem,
        private val position: Int
    ) : OnItemClickListener<String> {
        override fun onItemClick(
            dialog: BaseDialog,
            position: Int,
            data: String
        ) {
            if (delete) {
                fragment.requestDynamicDelete(item, this.position)
            } else {
                fragment.requestDynamicReport(item)
            }
        }
    }


}

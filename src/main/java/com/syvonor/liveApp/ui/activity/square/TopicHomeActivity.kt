/*
 * Shows one social topic: a collapsing header with cover, name and description, plus a
 * pull-to-refresh, paged feed of posts under that topic. The topic id, name, cover and description
 * arrive as intent extras. When the id is positive, the header is first filled from the extras and
 * then overwritten by the topic-detail request, and the feed comes from the topic-dynamics
 * endpoint. With no id, the feed uses locally built items instead. `page` and `hasMore` are shared
 * by the refresh, load-more and network callbacks, and the scrim listener recolours the toolbar as
 * the header collapses.
 */
package com.syvonor.liveApp.ui.activity.square

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.aop.SingleClick
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.social.SocialDynamicLikeApi
import com.syvonor.liveApp.http.api.social.SocialDynamicsApi
import com.syvonor.liveApp.http.api.social.SocialDynamicsApi.DynamicItem
import com.syvonor.liveApp.http.api.social.SocialTopicDetailApi
import com.syvonor.liveApp.http.api.social.SocialTopicDynamicsApi
import com.syvonor.liveApp.http.api.social.SocialTopicPayload
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UserFollowStateEvent
import com.syvonor.liveApp.ui.activity.account.PersonalHomeActivity
import com.syvonor.liveApp.ui.adapter.SquareFeedAdapter
import com.syvonor.liveApp.widget.XCollapsingToolbarLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import base.RecyclerAdapter
import app.live.request.HttpRequestImpl
import app.live.request.HttpRequestBuilder
import app.ui.action.ToastUtils

/**
 * 话题详情
 *
 * 说明：
 * - 通过 XCollapsingToolbarLayout 的 ScrimsStateListener 监听 ScrimsState 变化。
 * - 粘顶时：顶部吸顶栏背景恢复为白色(与下面内容融合)，返回图标切换为黑色。
 */
class TopicHomeActivity : AppActivity(),
        OnLoadMoreListener,
        OnRefreshListener,
        XCollapsingToolbarLayout.ScrimsStateListener {

    /**
     * Static helpers let code outside the instance trigger a like toggle or read the raw name and
     * description extras; both readers give an empty string when the extra is absent.
     */
    companion object {
        @JvmStatic
        fun requestItemLike(activity: TopicHomeActivity, item: DynamicItem, position: Int) = activity.requestDynamicLike(item, position)


    @JvmStatic
    fun readTopicNameFallback(activity: TopicHomeActivity): String = activity.intent.getStringExtra(EXTRA_TOPIC_NAME).orEmpty()

    @JvmStatic
    fun readTopicDescFallback(activity: TopicHomeActivity): String = activity.intent.getStringExtra(EXTRA_TOPIC_DESC).orEmpty()

    /**
     * Extra keys shared by createIntent, the lazy field readers and the intents this screen sends
     * to the publishing screen.
     */
    private const val EXTRA_TOPIC_COVER = "extra_topic_cover"
    private const val EXTRA_TOPIC_DESC = "extra_topic_desc"
    private const val EXTRA_TOPIC_ID = "extra_topic_id"
    private const val EXTRA_TOPIC_NAME = "extra_topic_name"
    /**
     * Expected full page length: computeHasMore treats any returned page shorter than this as the
     * last one.
     */
    private const val PAGE_SIZE = 20

    /**
     * 话题主页
     * @param name           话题名需由调用方传入，无默认占位
     * @param topicId        话题 id
     * @param cover          封面URL，可选
     * @param desc           话题描述，可选
     */
    fun createIntent(
        context: Context,
    name: String,
        topicId: Long,
        cover: String?,
        desc: String?
    ): Intent = Intent(context, TopicHomeActivity::class.java).apply {
        // Cover and description may be null; the readers turn a missing value into an empty
        // string, and a missing id becomes 0, which selects the local feed path.
        putExtra(EXTRA_TOPIC_ID, topicId)
        putExtra(EXTRA_TOPIC_NAME, name)
        putExtra(EXTRA_TOPIC_COVER, cover)
        putExtra(EXTRA_TOPIC_DESC, desc)
    }
}

    private val refreshLayout: SmartRefreshLayout by lazy { findViewById(R.id.topic_refresh_layout) }
    private val recyclerView: RecyclerView by lazy { findViewById(R.id.topic_recyclerview) }
    private val tvHeaderName: TextView by lazy { findViewById(R.id.tv_topic_name) }
    private val tvHeaderDesc: TextView by lazy { findViewById(R.id.tv_topic_desc) }
    private val btnTopic: TextView by lazy { findViewById(R.id.btn_topic) }
    private val tvJoin: TextView by lazy { findViewById(R.id.tv_topic_join) }
    private val toolbar: Toolbar by lazy { findViewById(R.id.toolbar) }
    private val topicIcon: RoundedImageView by lazy { findViewById(R.id.iv_topic_icon) }
    /**
     * Stays 0 until initView reads the extra; every branch that decides between the network and
     * the local feed checks `topicId > 0`.
     */
    private var topicId: Long = 0L

    /**
     * Entrance values, resolved on first use by TopicHomeSupplier with the index given here;
     * applyHeaderUi uses them before any network result arrives.
     */
    private val topicNameRaw: String by lazy(TopicHomeSupplier(this, 0))
    private val topicCover: String by lazy { intent.getStringExtra(EXTRA_TOPIC_COVER).orEmpty() }
    private val topicDescFallback: String by lazy(TopicHomeSupplier(this, 1))
    private val collapsingToolbarLayout: XCollapsingToolbarLayout? by lazy { findViewById(R.id.ctl_home_main_bar) }

    private lateinit var adapter: SquareFeedAdapter

    /**
     * Last page number successfully shown; load-more asks for `page + 1` and only advances it when
     * that page returns items.
     */
    private var page = 1

    /**
     * Cleared when a short page arrives or the local feed runs out; while false, load-more
     * finishes at once without a request.
     */
    private var hasMore = true

    override fun getLayoutId(): Int = R.layout.activity_topic_home

    override fun initView() {

     // 有话题 id 时会在 [requestTopicDetail] 用接口覆盖标题与描述。
        topicId = intent.getLongExtra(EXTRA_TOPIC_ID, 0L)
        // tvJoin gets its own listener just below, and both routes open the publishing screen with
        // the current id and header text.
        setOnClickListener(btnTopic, tvJoin)
        applyHeaderUi(topicNameRaw, topicDescFallback)
        tvJoin.setOnClickListener {
            val tid = topicId
            // Sends whatever the header shows, so this may be the `#name#` form from the detail
            // request or the `#话题#` placeholder.
            val name = tvHeaderName.text?.toString().orEmpty()
            startActivity(
                Intent(this, PublishDynamicActivity::class.java).apply {
                    putExtra(EXTRA_TOPIC_ID, tid)
                    putExtra(EXTRA_TOPIC_NAME, name)
                }
            )
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = SquareFeedAdapter(this)
        adapter.onItemClickListener = RecyclerAdapter.OnItemClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@OnItemClickListener
            if (item.getId() <= 0){
                ToastUtils.show("无效动态")
                return@OnItemClickListener
            }
            startActivity(DynamicDetailActivity.createIntent(this, item.getId()))
        }
        adapter.setOnChildClickListener(R.id.iv_square_avatar, RecyclerAdapter.OnChildClickListener { _, _, position ->
            startActivity(PersonalHomeActivity.createIntent(this, adapter.data[position].getUserId()))
        })
        // The adapter's follow callback runs the like toggle for that item and position.
        adapter.onFollowClick = { item, position -> requestDynamicLike(item, position) }
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
        collapsingToolbarLayout?.let {
            it.scrimsStateListener = this
        }
        // Guarded so a repeated initView cannot register twice; onDestroy unregisters with the
        // same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initData() {
        // The detail request and the first feed refresh start together; autoRefresh drives
        // onRefresh through the listener set in initView.
        if (topicId > 0L) {
            requestTopicDetail()
        }
        refreshLayout.autoRefresh()
    }

    /**
     * 有 topicId 时会在 [requestTopicDetail] 成功回调中再次写入（展示带 # 的名称）。
     */
    private fun applyHeaderUi(nameFromEntrance: String, descFromEntrance: String) {
        // An empty name becomes the `#话题#` placeholder. An empty description becomes a single
        // space, so the text view never holds an empty string. The cover URL is reloaded on every
        // call.
        val name = nameFromEntrance.trim()
        val toolbarText = name.ifEmpty { "#话题#" }
        tvHeaderName.text = toolbarText
        tvHeaderDesc.text =descFromEntrance.trim().ifEmpty { " " }
        title = toolbarText
        Glide.with(this).load(topicCover).into(topicIcon)
    }

    /**
     * 接口用名称在界面上的展示：已以 # 开头则原样；否则包成 #名称# 的格式。
     */
    private fun formatTopicDisplayName(raw: String): String {
        // Examples: `  旅行 ` gives `#旅行#`, `#旅行` stays unchanged (only the leading `#` is checked),
        // and a blank name gives the placeholder.
        val s = raw.trim()
        if (s.isEmpty()) return "#话题#"
        if (s.startsWith("#")) return s
        return "#${s}#"
    }

    /** 话题详情：可选更新标题、简介  */
    private fun requestTopicDetail() {
        if (topicId <= 0L) return
        HttpRequestImpl(this, 1).apply {
            setConfig(SocialTopicDetailApi(topicId))
            request(object : HttpCallbackProxy<HttpData<SocialTopicPayload?>>(this@TopicHomeActivity) {
                override fun onHttpSuccess(data: HttpData<SocialTopicPayload?>) {
                    // A result that arrives after the activity started finishing is dropped. A
                    // null payload leaves the entrance values in place.
                    if (isFinishing) return
                    val t = data.data ?: return
                    val name = formatTopicDisplayName(t.getName())
                    // An empty description is replaced with counts: 12 participants and 5 posts
                    // give `12人参与 · 动态5`.
                    val desc = t.getDescription().ifEmpty {
                        "${t.getParticipantCount()}人参与 · 动态${t.getDynamicCount()}"
                    }
                    applyHeaderUi(name, desc)
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "加载话题失败")
                }
            })
        }
    }

    /** 点赞 / 取消点赞，成功后刷新对应条目 */
    private fun requestDynamicLike(item: DynamicItem, position: Int) {
        if (item.getId() <= 0) {
            ToastUtils.show("无效动态")
            return
        }
        // The like state is captured before sending, so the success handler flips from the state
        // the user saw even if the item changes meanwhile.
        val cancelLike = item.isLikedByUser()
        HttpRequestBuilder(this, 1).apply {
            val api = SocialDynamicLikeApi()
            api.setDynamicId(item.getId())
            api.setCancel(cancelLike)
            setConfig(api)
            request(object : HttpCallbackProxy<HttpData<Any?>>(this@TopicHomeActivity) {
                override fun onHttpSuccess(data: HttpData<Any?>) {
                    if (isFinishing) return
                    item.setLike(!cancelLike)
                    val delta = if (cancelLike) -1 else 1
                    // Clamped at zero: cancelling a like on an item whose count is 0 leaves it at
                    // 0, not -1.
                    item.setLikeCount((item.getLikeCount() + delta).coerceAtLeast(0))
                    // Uses the position captured when the click happened; only that row is
                    // rebound.
                    adapter.notifyItemChanged(position)
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: if (cancelLike) "取消点赞失败" else "点赞失败")
                }
            })
        }
    }

    override fun onRightClick(titleBar: TitleBar) = Unit

    override fun onTitleClick(titleBar: TitleBar) = Unit

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Without a topic id, the feed resets to local page 1 synchronously and re-enables
        // load-more.
        if (topicId <= 0L) {
            page = 1
            hasMore = true
            adapter.setData(mockFeed(1))
            refreshLayout.finishRefresh(true)
            refreshLayout.setNoMoreData(!hasMore)
            return
        }
        // Counters are reset before the request; the success handler sets `page = 1` again after
        // replacing the data.
        page = 1
        hasMore = true
        requestTopicDynamics(1, isRefresh = true, refreshLayout)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Local paging: `++page` asks for the next chunk. From page 1 this loads 2 and then 3, and
        // page 4 returns an empty list, which clears hasMore and ends further loads.
        if (topicId <= 0L) {
            if (!hasMore) {
                refreshLayout.finishLoadMore()
                return
            }
            val chunk = mockFeed(++page)
            if (chunk.isEmpty()) {
                hasMore = false
                refreshLayout.finishLoadMore()
                return
            }
            val data = adapter.data
            data.addAll(chunk)
            adapter.setData(data)
            refreshLayout.finishLoadMore(true)
            return
        }
        if (!hasMore) {
            refreshLayout.finishLoadMore()
            return
        }
        // `page` is not advanced here, so a failed or empty page is requested again with the same
        // number next time.
        requestTopicDynamics(page + 1, isRefresh = false, refreshLayout)
    }


    private fun requestTopicDynamics(targetPage: Int, isRefresh: Boolean, refreshLayout: RefreshLayout) {
        HttpRequestImpl(this, 1).apply {
            val api = SocialTopicDynamicsApi(topicId).also {
                it.setPage(targetPage)
                it.resetPageSize()
            }
            setConfig(api)
            request(object : HttpCallbackProxy<HttpData<SocialTopicDynamicsApi.Bean?>>(this@TopicHomeActivity) {
                override fun onHttpSuccess(data: HttpData<SocialTopicDynamicsApi.Bean?>) {
                    if (this@TopicHomeActivity.isFinishing) return
                    val payload = data.data
                    val list = payload?.getList().orEmpty()
                    val total = payload?.getTotal() ?: 0
                    // A refresh, or any request for page 1, replaces the list. Otherwise items are
                    // appended, and `page` moves forward only when the page was non-empty.
                    if (isRefresh || targetPage == 1) {
                        page = 1
                        adapter.setData(list.toMutableList())
                    } else {
                        if (list.isNotEmpty()) {
                            adapter.addData(list.toMutableList())
                            page = targetPage
                        }
                    }
                    val size = adapter.data.size
                    // Decided from this page's length, the merged adapter size and the server
                    // total; setNoMoreData then blocks or re-enables the footer.
                    hasMore = computeHasMore(list.size, size, total)
                    refreshLayout.setNoMoreData(!hasMore)
                    if (isRefresh) {
                        refreshLayout.finishRefresh(true)
                    } else when {
                        list.isEmpty() -> refreshLayout.finishLoadMore()
                        hasMore -> refreshLayout.finishLoadMore(true)
                        else -> refreshLayout.finishLoadMore()
                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    ToastUtils.show(throwable.message ?: "加载失败")
                    if (isRefresh) {
                        // A failed refresh clears the list rather than keeping stale items; a
                        // failed load-more keeps what is already shown.
                        adapter.setData(mutableListOf())
                        refreshLayout.finishRefresh(false)
                    } else {
                        refreshLayout.finishLoadMore(false)
                    }
                }
            })
        }
    }

    private fun computeHasMore(pageSize: Int, mergedCount: Int, total: Int): Boolean {
        // Examples with PAGE_SIZE 20: a page of 12 gives false, 20 items with 40 merged against a
        // total of 45 gives true, and 40 merged against 40 gives false. A total of 0 or less
        // counts as unknown, so a full page keeps paging.
        if (pageSize == 0) return false
        if (pageSize < PAGE_SIZE) return false
        return total <= 0 || mergedCount < total
    }

    private fun mockFeed(pageIndex: Int): MutableList<SocialDynamicsApi.DynamicItem> {
        // Builds six items per page for pages 1 to 3. The id is `pageIndex * 100 + idx`, so page
        // 2, item 3 gets 203. Item 1 has one image, item 2 has two, and the rest have four.
        if (pageIndex > 3) return mutableListOf()
        val cover = "http://media.example/46020_IOS_20260311142750_action_video_cover.png"
        val image = "http://media.example/android_46006_20260304_170131_8715324.jpg?"
        val base = System.currentTimeMillis() / 1000
        return (1..6).map { idx ->
            val imgs = when (idx) {
                1 -> listOf(cover)
                2 -> listOf(cover, image)
                else -> listOf(cover, image,cover, image)
            }
            val id = pageIndex * 100 + idx
            // Each JSON object is parsed with Gson into the same DynamicItem type that the network
            // feed delivers, so the adapter handles both paths alike.
            RelativeTimeFormatter.gson.fromJson(JsonObject().apply {
                addProperty("id", id)
                addProperty("nickname", "会飞的猫")
                addProperty("content", "今日份自拍来啦~ #话题")
                add("images", JsonArray().apply {
                    imgs.forEach { url -> add(url?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE) }
                })
                addProperty("like_count", 100 + idx)
                addProperty("comment_count", 40 + idx)
                // Timestamps are in seconds, counting back from now: page 1, item 1 is `(10 + 1) *
                // 60`, so 11 minutes ago. Later items and pages are older.
                addProperty("created_at", base - (pageIndex * 10 + idx) * 60)
                if (!"郑州".isBlank()) addProperty("location", "郑州")
            }, DynamicItem::class.java)
        }.toMutableList()
    }

    @SingleClick
    override fun onClick(view: View) {
        // btnTopic closes the screen. Any other view routed here opens publishing, like the join
        // button does.
        if (view === btnTopic) {
            finish()
            return
        }
        // 与「+参与」一致：跳转发布动态页面，并携带当前话题信息
        val topicIdToPass = topicId
        val topicNameToPass = tvHeaderName.text?.toString().orEmpty()
        startActivity(
            Intent(this@TopicHomeActivity, PublishDynamicActivity::class.java).apply {
                putExtra(EXTRA_TOPIC_ID, topicIdToPass)
                putExtra(EXTRA_TOPIC_NAME, topicNameToPass)
            }
        )
    }

    /**
     * `shown` is true when the header has collapsed and the toolbar is pinned. It gives a white
     * background, black back icon and a visible divider; when expanded, the toolbar is transparent
     * with a white icon and the divider is hidden.
     */
    override fun onScrimsStateChange(
        layout: XCollapsingToolbarLayout,
        shown: Boolean
    ) {
        // 粘顶恢复为白色，与下面内容融合；未粘顶保持透明
        toolbar.setBackgroundColor(if (shown) Color.WHITE else Color.TRANSPARENT)
        // 返回图标：粘顶黑色，未粘顶白色
        acquireTitleBar()?.let {
            val colorResId = if (shown) R.color.black else R.color.white
            // The tint is applied twice: once by colour resource through the title bar, and once
            // directly on the icon drawable with a colour value.
            it.setLeftIconTint(colorResId)
        }
        acquireTitleBar()?.leftIcon!!.setTint(if (shown) Color.BLACK else Color.WHITE)
        // 粘顶时显示标题栏分割线
        acquireTitleBar()?.lineView?.visibility = if (shown)  View.VISIBLE else View.GONE
    }

    /**
     * 监听用户关注状态变更事件，实时更新列表中相同 userId 的动态卡片关注态。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollowStateEvent(event: UserFollowStateEvent) {
        if (isFinishing) return
        // The adapter updates every card by that user id, so several posts by the same author
        // change together.
        adapter.updateFollowState(event.userId, event.isFollowed)
    }

    /**
     * Unregisters before super.onDestroy so no event is delivered to a destroyed activity.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}

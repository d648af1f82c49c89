/*
 * Shows live rooms in a pager. The room passed in through start() is the first page, and
 * recommended rooms from LiveRoomsApi are appended page by page as the user nears the end. Page
 * selection drives maybeLoadMore, which calls loadNextPage. nextPage, isLoadingMore and isLastPage
 * are the shared paging state, so only one request runs at a time and loading stops after an empty
 * or short page. Fetched rooms are filtered by room id against the opening room and the rooms
 * already listed, so each id appears once.
 */
package com.syvonor.liveApp.ui.activity.live

import android.content.Context
import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import app.live.message.RoomRole
import app.live.request.HttpRequestImpl
import binding.lazyActivityView
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.live.LiveRoomsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.LiveRoomPagerAdapter

class UserLiveRoomActivity : AppActivity() {

    companion object {
        const val EXTRA_ROOM_ID = "room_id"
        const val EXTRA_ANCHOR_NAME = "anchor_name"
        const val EXTRA_ANCHOR_ID = "anchor_id"
        const val EXTRA_COVER_URL = "cover_url"
        const val EXTRA_VIEWER_ROLE = "viewer_role"
        const val EXTRA_SELF_USER_ID = "self_user_id"
        const val EXTRA_SELF_NICKNAME = "self_nickname"
        const val EXTRA_PULL_URL = "pull_url"
        const val EXTRA_IS_MUTED = "is_muted"

        /** 距离列表末尾不超过该数量时预取下一页。 */
        private const val PREFETCH_THRESHOLD = 2

        /**
         * Packs the room into extras. The role travels as its enum name and is parsed back in
         * initialItem, and a null or empty cover is left out so it reads back as null.
         */
        fun start(
            context: Context,
            roomId: Long,
            anchorName: String,
            anchorId: String,
            coverUrl: String?,
            viewerRole: RoomRole,
            selfUserId: String = "",
            selfNickname: String = "",
            pullUrl: String,
            isMuted: Boolean,
        ) {
            val intent = Intent(context, UserLiveRoomActivity::class.java)
            intent.putExtra(EXTRA_ROOM_ID, roomId)
            intent.putExtra(EXTRA_ANCHOR_NAME, anchorName)
            intent.putExtra(EXTRA_ANCHOR_ID, anchorId)
            if (!coverUrl.isNullOrEmpty()) {
                intent.putExtra(EXTRA_COVER_URL, coverUrl)
            }
            intent.putExtra(EXTRA_VIEWER_ROLE, viewerRole.name)
            intent.putExtra(EXTRA_SELF_USER_ID, selfUserId)
            intent.putExtra(EXTRA_SELF_NICKNAME, selfNickname)
            intent.putExtra(EXTRA_PULL_URL, pullUrl)
            intent.putExtra(EXTRA_IS_MUTED, isMuted)
            context.startActivity(intent)
        }
    }

    private val viewPager: ViewPager2? by lazyActivityView<ViewPager2>(R.id.vp_live_rooms)

    private val pagerAdapter by lazy { LiveRoomPagerAdapter(this) }

    private var nextPage = 1
    private var isLoadingMore = false
    private var isLastPage = false

    /**
     * Built once from the launch intent. Missing extras become 0L, empty strings or false, and an
     * unknown or absent role falls back to NORMAL. Its roomId is excluded from every fetched page,
     * and its self user fields are copied onto each fetched room.
     */
    private val initialItem by lazy {
        LiveRoomPagerAdapter.Item(
            roomId = intent.getLongExtra(EXTRA_ROOM_ID, 0L),
            anchorId = intent.getStringExtra(EXTRA_ANCHOR_ID).orEmpty(),
            anchorName = intent.getStringExtra(EXTRA_ANCHOR_NAME).orEmpty(),
            coverUrl = intent.getStringExtra(EXTRA_COVER_URL),
            pullUrl = intent.getStringExtra(EXTRA_PULL_URL).orEmpty(),
            viewerRole = runCatching {
                RoomRole.valueOf(intent.getStringExtra(EXTRA_VIEWER_ROLE).orEmpty())
            }.getOrDefault(RoomRole.NORMAL),
            selfUserId = intent.getStringExtra(EXTRA_SELF_USER_ID).orEmpty(),
            selfNickname = intent.getStringExtra(EXTRA_SELF_NICKNAME).orEmpty(),
            isMuted = intent.getBooleanExtra(EXTRA_IS_MUTED, false),
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_user_live_room

    override fun initView() {
        // Without the pager no page callback is registered, so only the request made by initData
        // is ever sent.
        val viewPager = viewPager ?: return
        viewPager.adapter = pagerAdapter
        viewPager.offscreenPageLimit = 1
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                maybeLoadMore(position)
            }
        })
    }

    override fun initData() {
        val newItems = listOf(initialItem)
        val items = pagerAdapter.items
        // Resets the list to just the opening room, then requests the first page of
        // recommendations.
        items.clear()
        items.addAll(newItems.distinctBy { it.roomId })
        pagerAdapter.notifyDataSetChanged()
        loadNextPage()
    }

    override fun onTitleClick(titleBar: TitleBar?) = Unit

    override fun onHttpSuccess(result: Any?, fromCache: Boolean) {
        // Forwards to the single-argument overload, ignoring whether the result came from cache.
        onHttpSuccess(result)
    }

    private fun loadNextPage() {
        if (isLoadingMore || isLastPage || isFinishing) return
        // Set before the request and cleared in both callbacks, so page changes during a request
        // cannot start a second one.
        isLoadingMore = true
        val request = HttpRequestImpl(this, 1)
        request.api(
            LiveRoomsApi().apply {
                setPage(nextPage)
                resetPageSize()
                resetStatus()
                enableRecommend()
                // Asks the server to leave out the opening room; the client-side filter below
                // drops it as well.
                setExcludeRoomId(initialItem.roomId)
            },
        )
        request.request(object : HttpCallbackProxy<HttpData<LiveRoomsApi.Bean>>(this) {
            override fun onHttpFail(throwable: Throwable) {
                isLoadingMore = false
            }

            override fun onHttpSuccess(data: HttpData<LiveRoomsApi.Bean>) {
                // Cleared before the isFinishing check so the flag is never left set.
                isLoadingMore = false
                if (isFinishing) return
                // A response without data stops here without advancing nextPage, so the next
                // trigger asks for the same page again.
                val bean = data.getData() ?: return
                val rows = bean.list
                // An empty page marks the end without advancing nextPage.
                if (rows.isEmpty()) {
                    isLastPage = true
                    return
                }
                val mapped =
                    rows
                        .filter { it.getEffectiveId() > 0 && it.getEffectiveId() != initialItem.roomId }
                        .map {
                            LiveRoomPagerAdapter.Item(
                                roomId = it.getEffectiveId(),
                                anchorId = if (it.anchorId > 0L) it.anchorId.toString() else "",
                                anchorName = it.anchorNickname,
                                coverUrl = it.cover,
                                pullUrl = it.pullUrl.orEmpty(),
                                viewerRole = RoomRole.NORMAL,
                                selfUserId = initialItem.selfUserId,
                                selfNickname = initialItem.selfNickname,
                                isMuted = false,
                            )
                        }

                // 对数据进行depulicate，去重
                val items = pagerAdapter.items
                val existingRoomIds = items.mapTo(mutableSetOf()) { it.roomId }
                // add returns false for ids already seen, so this drops rooms already in the
                // adapter as well as repeats within the same page. For example, items [5] and
                // mapped [7, 5, 7] keep only [7].
                val uniqueMapped = mapped.filter { existingRoomIds.add(it.roomId) }
                if (uniqueMapped.isNotEmpty()) {
                    val oldCount = items.size
                    items.addAll(uniqueMapped)
                    // Inserting at the old size notifies only the new tail. For example, 3 items
                    // plus 4 new ones reports positions 3 to 6.
                    pagerAdapter.notifyItemRangeInserted(oldCount, uniqueMapped.size)
                }
                // Advances even when every row was a duplicate, so the next request moves on. A
                // page shorter than pageSize then marks the end, e.g. 12 rows with pageSize 20. A
                // pageSize of 0 or less is treated as 1, which any non-empty page meets.
                nextPage++
                if (rows.size < maxOf(bean.pageSize, 1)) {
                    isLastPage = true
                }
            }
        })
    }

    private fun maybeLoadMore(position: Int) {
        if (isLoadingMore || isLastPage) return
        // Prefetches when the selected page is within two of the end. With 10 items, position 8
        // gives 2 and loads, while position 7 gives 3 and does not.
        if (pagerAdapter.items.size - position <= PREFETCH_THRESHOLD) {
            loadNextPage()
        }
    }

    /** 开关房间之间的竖向滑动。 */
    fun setVerticalRoomSwipeEnabled(enabled: Boolean) {
        // Affects only user swipes; the pager can still be moved from code.
        viewPager?.isUserInputEnabled = enabled
    }

    override fun onDestroy() {
        // Re-enables swiping before the base class tears down.
        viewPager?.isUserInputEnabled = true
        super.onDestroy()
    }

    override fun isStatusBarDarkFont(): Boolean = false

    /**
     * Light status bar text, a black navigation bar and no automatic dark-mode switching.
     * fitsSystemWindows(false) leaves the pages unpadded for the system bars.
     */
    override fun createStatusBarConfig(): ImmersionBar {
        val statusBar = ImmersionBar.with(this)
        statusBar.statusBarDarkFont(false)
        statusBar.navigationBarColor(R.color.black)
        statusBar.autoDarkModeEnable(false, 0.2f)
        statusBar.fitsSystemWindows(false)
        return statusBar
    }

    override fun onRightClick(titleBar: TitleBar?) {}
}

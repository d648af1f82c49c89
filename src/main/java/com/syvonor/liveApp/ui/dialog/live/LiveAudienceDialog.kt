/*
 * Builds a bottom-sheet dialog with three ranking tabs, a ViewPager and a MagicIndicator. It loads
 * each tab's board page by page from the room-online API. Per-tab state lives in maps keyed by tab
 * index: adapters, refresh layouts, item lists, page numbers, no-more flags and in-flight flags.
 * LoadBoardDataCallback writes those maps and the self-info header when a response arrives.
 * Selecting a page triggers a first-page refresh for that tab. roomId must be set above zero
 * before a load, or the tab gets an empty list with no request.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import base.AppDialog
import base.BaseDialog
import binding.lazyBindingView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.live.LiveRoomOnlineApi
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.live.request.HttpRequestImpl

class LiveAudienceDialog {

    class Builder(context: Context) : BaseDialog.BaseDialogBuilder<Builder>(context) {

        /**
         * Any value above zero sends a real request. The default of 0 leads loadBoardData to its
         * empty-list branch.
         */
        var roomId: Long = 0
        var currentIndex: Int = 0
        val tabIndicator: MagicIndicator? by lazyBindingView(R.id.mi_audience_tab)
        val viewPager: ViewPager? by lazyBindingView(R.id.vp_audience)
        val closeButton: ImageView? by lazyBindingView(R.id.iv_close)
        val selfNameView: TextView? by lazyBindingView(R.id.tv_self_name)
        val selfScoreView: TextView? by lazyBindingView(R.id.tv_self_score)
        val selfLevelView: TextView? by lazyBindingView(R.id.tv_self_level)
        val selfRankHintView: TextView? by lazyBindingView(R.id.tv_self_rank_hint)
        val selfLevelThumbView: ImageView? by lazyBindingView(R.id.iv_self_level_thumb)
        val selfAvatarView: RoundedImageView? by lazyBindingView(R.id.iv_self_avatar)
        /**
         * Every map uses the clamped tab index 0..2 as key. A missing entry reads as null, so the
         * ?. calls below skip that tab's adapter or refresh layout.
         */
        val adaptersByIndex = mutableMapOf<Int, AudienceRankAdapter>()
        val refreshLayoutsByIndex = mutableMapOf<Int, SmartRefreshLayout>()
        @JvmField val dataListsByIndex = mutableMapOf<Int, MutableList<LiveRoomOnlineApi.OnlineUserItem>>()
        val pageNumsByIndex = mutableMapOf<Int, Int>()
        val noMoreByIndex = mutableMapOf<Int, Boolean>()
        /**
         * An in-flight flag per tab. loadBoardData sets it, and the callback or the empty-list
         * branch clears it, so a tab never has two overlapping requests.
         */
        val loadingByIndex = mutableMapOf<Int, Boolean>()

        /**
         * The lazy block reads the strings once, on first getTabTitles. Their order fixes the
         * board type, since tab index 0, 1 and 2 map to board types 1, 2 and 3.
         */
        val tabTitlesLazy: Lazy<Array<String>> = lazy {
            arrayOf(
                context.getString(R.string.live_audience_tab_fan_rank),
                context.getString(R.string.live_audience_tab_live_rank),
                context.getString(R.string.live_audience_tab_online_user)
            )
        }

        init {
            setContentView(R.layout.dialog_live_audience)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            closeButton?.setOnClickListener { dismiss() }
            // The header starts blank, showing the not-ranked hint and the launcher icon, until a
            // board response carries self info.
            selfNameView?.text = ""
            selfLevelView?.text = ""
            selfScoreView?.text = ""
            selfRankHintView?.text = context.getString(R.string.live_audience_not_ranked)
            Glide.with(context).load(R.mipmap.launcher_ic).into(selfAvatarView!!)
            val inflater = LayoutInflater.from(context)

            // Only onPageSelected acts. It asks for page 1 of the newly selected tab as a refresh.
            viewPager?.addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        loadBoardData(position, 1, true)
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                }
            )

            viewPager?.adapter = LiveAudiencePagerAdapter(
                builder = this,
                inflater = inflater
            )

            // The navigator draws the tabs from GiftTabAdapter. ViewPagerHelper.bind keeps the
            // indicator following the pager's scroll and selection.
            viewPager?.let { pager ->
                val commonNavigator = CommonNavigator(context)
                commonNavigator.adapter = GiftTabAdapter(this, pager)
                tabIndicator?.navigator = commonNavigator
                ViewPagerHelper.bind(tabIndicator, viewPager)
            }
            addOnShowListener(MessageDismissListener(this, 1))
        }

        /**
         * The peek height is 68% of the screen height, so a 2400 px tall screen gives 1632 px.
         * With isHideable false the sheet cannot be dragged away. Closing goes through the close
         * button, back, or a touch outside.
         */
        override fun createDialog(gravity: Int, context: Context): BaseDialog {
            val dialog = AppDialog(context, R.style.BottomSheetDialog)
            val height = (context.resources.displayMetrics.heightPixels * 0.68f).toInt()
            dialog.behavior.peekHeight = height
            dialog.behavior.isHideable = false
            return dialog
        }

        fun getTabTitles(): Array<String> {
            return tabTitlesLazy.value
        }

        /**
         * Runs one page request for a tab and hands the result to LoadBoardDataCallback. It
         * returns without doing anything if the context is not an AppActivity.
         */
        fun loadBoardData(index: Int, page: Int, isRefresh: Boolean) {
            val act = context as? AppActivity ?: return
            // The index is clamped to the title range, so 5 becomes 2 and -1 becomes 0. The board
            // type is then always 1 to 3.
            val idx = index.coerceIn(0, getTabTitles().lastIndex)
            val boardType = idx + 1
            // A second call for a tab whose request is still running returns here, leaving its
            // refresh layout as it is.
            if (loadingByIndex[idx] == true) return
            loadingByIndex[idx] = true
            val refreshLayout = refreshLayoutsByIndex[idx]
            // Pages hold 20 items. The callback's fallback end-of-list test compares against the
            // same 20.
            if (roomId > 0) {
                val httpRequest = HttpRequestImpl(act, 1)
                httpRequest.api(LiveRoomOnlineApi().apply {
                    setRoomId(this@Builder.roomId)
                    setBoardType(boardType)
                    setPage(page)
                    setPageSize(20)
                })
                httpRequest.request(
                    LoadBoardDataCallback(
                        activity = act,
                        builder = this,
                        idx = idx,
                        isRefresh = isRefresh,
                        pageNum = page,
                        refreshLayout = refreshLayout
                    )
                )
            } else {
                // Without a room the tab is reset to an empty list on page 1 and marked as having
                // no more data. The loading flag is cleared at once, since no callback will run.
                val mock = mutableListOf<LiveRoomOnlineApi.OnlineUserItem>()
                dataListsByIndex[idx] = mock
                adaptersByIndex[idx]?.setData(mock)
                pageNumsByIndex[idx] = 1
                noMoreByIndex[idx] = true
                loadingByIndex[idx] = false
                if (isRefresh) refreshLayout?.finishRefresh(true) else refreshLayout?.finishLoadMoreWithNoMoreData()
            }
        }
    }
}

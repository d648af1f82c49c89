/*
 * Shows a four-tab contribution ranking: picking a sub-tab restyles the tabs and requests the
 * matching ranking type, then the result fills a three-slot podium and a list. Each request
 * remembers the tab index it was made for. A response or failure is applied only if the fragment
 * is still added and that index is still selected, so only the latest tab's data can reach the
 * views. Success sorts the entries by rank, puts the first three on the podium and hands the rest
 * to the adapter. Failure shows a toast and resets the podium, empty state and list through
 * clearRankingUi.
 */
package com.syvonor.liveApp.ui.fragment.rank

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.compare.ComparableUtils
import imageloader.GlideRequestBuilder
import app.ui.action.ToastUtils
import binding.bindView
import com.bumptech.glide.Glide
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.http.api.live.LiveRankingApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.activity.drama.LiveRankActivity
import com.syvonor.liveApp.ui.adapter.LiveRankAdapter
import com.syvonor.liveApp.ui.adapter.RankImageBinder
import com.makeramen.roundedimageview.RoundedImageView
import app.live.request.HttpRequestImpl

class LiveRankGongxianFragment : AppFragment<LiveRankActivity>() {
    private val subTabDay by bindView<TextView>(R.id.subTabDay)

    private val subTabWeek by bindView<TextView>(R.id.subTabWeek)

    private val subTabMonth by bindView<TextView>(R.id.subTabMonth)

    private val subTabTotal by bindView<TextView>(R.id.subTabTotal)

    private val layoutTop1 by bindView<View>(R.id.layoutTop1)

    private val layoutTop2 by bindView<View>(R.id.layoutTop2)

    private val layoutTop3 by bindView<View>(R.id.layoutTop3)

    private val ivTop1Avatar by bindView<RoundedImageView>(R.id.ivTop1Avatar)

    private val ivTop2Avatar by bindView<RoundedImageView>(R.id.ivTop2Avatar)

    private val ivTop3Avatar by bindView<RoundedImageView>(R.id.ivTop3Avatar)

    private val tvTop1Name by bindView<TextView>(R.id.tvTop1Name)

    private val tvTop2Name by bindView<TextView>(R.id.tvTop2Name)

    private val tvTop3Name by bindView<TextView>(R.id.tvTop3Name)

    private val tvTop1Score by bindView<TextView>(R.id.tvTop1Score)

    private val tvTop2Score by bindView<TextView>(R.id.tvTop2Score)

    private val tvTop3Score by bindView<TextView>(R.id.tvTop3Score)

    private val ivNobility1 by bindView<ImageView>(R.id.iv_nobility1)

    private val ivLevel1 by bindView<ImageView>(R.id.iv_level1)

    private val ivNobility2 by bindView<ImageView>(R.id.iv_nobility2)

    private val ivLevel2 by bindView<ImageView>(R.id.iv_level2)

    private val ivNobility3 by bindView<ImageView>(R.id.iv_nobility3)

    private val ivLevel3 by bindView<ImageView>(R.id.iv_level3)

    private val layoutPodium by bindView<View>(R.id.layoutPodium)

    private val layoutEmpty by bindView<View>(R.id.layoutEmpty)

    private val rvRankList by bindView<RecyclerView>(R.id.rvRankList)

    /** 贡献榜子 Tab，下标 0→type4 … 3→type7 */
    private val subTabs by lazy {
        listOf(subTabDay, subTabWeek, subTabMonth, subTabTotal)
    }

    /**
     * Set only by selectSubTab. The request callbacks read it to decide whether a response still
     * belongs to the visible tab.
     */
    private var selectedSubTabIndex = 0
    /**
     * Assigned in initView. bindRankingUi and clearRankingUi both use it, so they may only run
     * after initView has run.
     */
    private lateinit var rankAdapter: LiveRankAdapter

    override fun getLayoutId(): Int = R.layout.live_rank_gongxian

    override fun initView() {
        rankAdapter = LiveRankAdapter(requireContext())
        rvRankList?.layoutManager = LinearLayoutManager(requireContext())
        rvRankList?.adapter = rankAdapter

        subTabs.forEachIndexed { index, tv ->
            tv?.setOnClickListener { selectSubTab(index) }
        }

        // Styles the first tab (day) as selected and sends the first request. Nothing else is
        // loaded up front, which is why initData is empty.
        selectSubTab(0)
    }

    override fun initData() {
    }

    /**
     * Forwards the two-argument callback to the one-argument overload and ignores the canceled
     * flag.
     */
    override fun onHttpSuccess(result: Any?, canceled: Boolean) {
        onHttpSuccess(result)
    }

    private fun selectSubTab(index: Int) {
        // Clamps out-of-range input, for example index 5 becomes 3, so a bad position from
        // onRankItemClick still selects a real tab.
        selectedSubTabIndex = index.coerceIn(0, subTabs.lastIndex)
        subTabs.forEachIndexed { i, tv ->
            if (i == selectedSubTabIndex) {
                tv?.setBackgroundResource(R.drawable.bg_live_rank_tab_selected)
                tv?.setTextColor(Color.parseColor("#ffffff"))
                tv?.typeface = Typeface.DEFAULT_BOLD
            } else {
                tv?.background = null
                tv?.setTextColor(Color.parseColor("#6D6D6D"))
                tv?.typeface = Typeface.DEFAULT
            }
        }
        loadRanking()
    }

    private fun loadRanking() {
        val activity = attachActivity ?: return
        // Maps the tab index to a server type: index 2 gives 6. The fallback 4 applies only if the
        // index is outside RANK_TYPES.
        val type = if (selectedSubTabIndex in RANK_TYPES.indices) RANK_TYPES[selectedSubTabIndex] else 4
        // Captured when the request is sent, so a callback can be compared with the tab selected
        // when it returns. For example, a day response arriving after the user picked week is
        // ignored.
        val requestIndex = selectedSubTabIndex
        val request = HttpRequestImpl(activity, 1)
        val api = LiveRankingApi()
        api.setType(type)
        request.setConfig(api)
        request.request(object : HttpCallbackProxy<HttpData<LiveRankingApi.Bean>>(activity) {
            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                // Same guard as on success: a failure after detach or for a sub-tab that is no
                // longer selected must not toast or reset views.
                if (!isAdded || requestIndex != selectedSubTabIndex) {
                    return
                }
                ToastUtils.show(throwable.message ?: "加载失败")
                clearRankingUi()
            }

            override fun onHttpSuccess(data: HttpData<LiveRankingApi.Bean>) {
                // The response can arrive after the fragment has been detached. Returning here
                // keeps it from binding views that are no longer attached. A response for a
                // sub-tab that is no longer selected is dropped as well.
                if (!isAdded || requestIndex != selectedSubTabIndex) {
                    return
                }
                // A missing body or missing list is treated as an empty ranking, which shows the
                // empty layout rather than failing.
                val list = data.data?.getList() ?: emptyList()
                bindRankingUi(list)
            }
        })
    }

    private fun bindRankingUi(items: List<LiveRankingApi.RankItem>) {
        // Entries are ordered by getRank through ComparableUtils.compareNullSafe, not by score.
        // The order of the result decides both the podium slots and the list.
        val sorted: List<LiveRankingApi.RankItem> =
            if (items.isEmpty()) emptyList() else items.sortedWith(ScoreComparator())

        updateEmptyVisibility(sorted.isEmpty())
        // Passes the full count. With 2 entries, slot three becomes invisible, and getOrNull(2)
        // below sets its texts to placeholders.
        updateTopPodiumVisibility(sorted.size)

        bindTopRow(ivTop1Avatar, ivNobility1, ivLevel1, tvTop1Name, tvTop1Score, sorted.getOrNull(0))
        bindTopRow(ivTop2Avatar, ivNobility2, ivLevel2, tvTop2Name, tvTop2Score, sorted.getOrNull(1))
        bindTopRow(ivTop3Avatar, ivNobility3, ivLevel3, tvTop3Name, tvTop3Score, sorted.getOrNull(2))

        // 前三名显示在领奖台，其余进入列表
        rankAdapter.setData(sorted.drop(3).toMutableList())
    }

    private fun bindTopRow(
        iv: RoundedImageView?,
        ivNobility: ImageView?,
        ivLevel: ImageView?,
        tvName: TextView?,
        tvScore: TextView?,
        item: LiveRankingApi.RankItem?
    ) {
        // Called for both branches, including a null item, before the avatar and text are set.
        RankImageBinder.bindRankItem(ivNobility, ivLevel, item)
        if (item == null) {
            iv?.setImageResource(R.mipmap.launcher_ic)
            tvName?.text = "--"
            tvScore?.text = "--"
        } else {
            // The avatar URL is trimmed, so a blank or missing URL falls back to the launcher icon
            // without starting a Glide load.
            val url: String = item.getAvatar()?.trim() ?: ""
            if (iv != null) {
                if (url.isNotEmpty()) {
                    (Glide.with(iv.context) as GlideRequestBuilder).load(url)
                        .placeholder(R.mipmap.launcher_ic)
                        .error(R.mipmap.launcher_ic)
                        .into(iv)
                } else {
                    iv.setImageResource(R.mipmap.launcher_ic)
                }
            }

            if (tvName != null) {
                // An empty nickname is shown as the generic label "用户" rather than an empty cell.
                tvName.text = if (item.getNickname().isEmpty()) "用户" else item.getNickname()
            }

            if (tvScore != null) {
                // Shows getScoreDisplay converted with toString, whatever its type.
                tvScore.text = item.getScoreDisplay().toString()
            }
        }
    }

    /**
     * Runs only from the failure path. It puts the screen into the same state as an empty success:
     * empty layout shown, all three slots hidden with placeholder texts, and no list items.
     */
    private fun clearRankingUi() {
        updateEmptyVisibility(true)
        updateTopPodiumVisibility(0)
        bindTopRow(
            ivTop1Avatar,
            ivNobility1,
            ivLevel1,
            tvTop1Name,
            tvTop1Score,
            null
        )
        bindTopRow(
            ivTop2Avatar,
            ivNobility2,
            ivLevel2,
            tvTop2Name,
            tvTop2Score,
            null
        )
        bindTopRow(
            ivTop3Avatar,
            ivNobility3,
            ivLevel3,
            tvTop3Name,
            tvTop3Score,
            null
        )
        rankAdapter.setData(ArrayList<LiveRankingApi.RankItem>())
    }

    private fun updateEmptyVisibility(isEmpty: Boolean) {
        // The podium and the empty layout always take opposite visibility, so exactly one of them
        // is shown.
        layoutPodium?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        layoutEmpty?.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /** 有几名用户就显示前几格；不足时对应位设为不可见（保留占位） */
    private fun updateTopPodiumVisibility(itemCount: Int) {
        // Example: a count of 1 shows only the first slot. Slots two and three become INVISIBLE,
        // so the first keeps its position.
        layoutTop1?.visibility = if (itemCount >= 1) View.VISIBLE else View.INVISIBLE
        layoutTop2?.visibility = if (itemCount >= 2) View.VISIBLE else View.INVISIBLE
        layoutTop3?.visibility = if (itemCount >= 3) View.VISIBLE else View.INVISIBLE
    }

    private class ScoreComparator : Comparator<LiveRankingApi.RankItem> {
        override fun compare(o1: LiveRankingApi.RankItem, o2: LiveRankingApi.RankItem): Int {
            // Ascending order of getRank decides who takes slots one to three.
            return ComparableUtils.compareNullSafe(o1.getRank(), o2.getRank())
        }
    }

    companion object {
        /** 与贡献榜子 Tab 顺序对应：日、周、月、总 */
        private val RANK_TYPES = intArrayOf(4, 5, 6, 7)

        /** A sub-tab click from the shared click listener. */
        @JvmStatic
        fun onRankItemClick(fragment: LiveRankGongxianFragment, position: Int, view: android.view.View) = fragment.selectSubTab(position)
    }
}

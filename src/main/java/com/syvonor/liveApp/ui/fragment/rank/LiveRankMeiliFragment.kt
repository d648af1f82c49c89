/*
 * Shows a ranking screen with four sub-tabs, a three-place podium and a list below it. Tapping a
 * sub-tab restyles the tabs and requests the ranking type for that tab. Each request is tagged
 * with a generation number so that only the newest response updates the views. A successful
 * response is sorted by rank: the first three entries fill the podium rows and the rest go to the
 * adapter. A failed request shows a toast and resets everything to the empty state.
 */
package com.syvonor.liveApp.ui.fragment.rank

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.http.api.live.LiveRankingApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.activity.drama.LiveRankActivity
import com.syvonor.liveApp.ui.adapter.LiveAnchorRankAdapter
import com.syvonor.liveApp.ui.adapter.RankImageBinder
import com.makeramen.roundedimageview.RoundedImageView
import imageloader.GlideRequestBuilder
import app.live.request.BaseRequest
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils

/** Meili subtab of LiveRankActivity:
 *  sub-tabs (day/week/month/total) switch type=0-3; top3 podium + ranking list below. */
class LiveRankMeiliFragment : AppFragment<LiveRankActivity>() {
    private val subTabDay: TextView? by lazy { findViewById(R.id.subTabDay) }
    private val subTabWeek: TextView? by lazy { findViewById(R.id.subTabWeek) }
    private val subTabMonth: TextView? by lazy { findViewById(R.id.subTabMonth) }
    private val subTabTotal: TextView? by lazy { findViewById(R.id.subTabTotal) }
    private val layoutTop1: View? by lazy { findViewById(R.id.layoutTop1) }
    private val layoutTop2: View? by lazy { findViewById(R.id.layoutTop2) }
    private val layoutTop3: View? by lazy { findViewById(R.id.layoutTop3) }
    private val ivTop1Avatar: RoundedImageView? by lazy { findViewById(R.id.ivTop1Avatar) }
    private val ivTop2Avatar: RoundedImageView? by lazy { findViewById(R.id.ivTop2Avatar) }
    private val ivTop3Avatar: RoundedImageView? by lazy { findViewById(R.id.ivTop3Avatar) }
    private val tvTop1Name: TextView? by lazy { findViewById(R.id.tvTop1Name) }
    private val tvTop2Name: TextView? by lazy { findViewById(R.id.tvTop2Name) }
    private val tvTop3Name: TextView? by lazy { findViewById(R.id.tvTop3Name) }
    private val tvTop1Score: TextView? by lazy { findViewById(R.id.tvTop1Score) }
    private val tvTop2Score: TextView? by lazy { findViewById(R.id.tvTop2Score) }
    private val tvTop3Score: TextView? by lazy { findViewById(R.id.tvTop3Score) }
    private val ivNobility1: ImageView? by lazy { findViewById(R.id.iv_nobility1) }
    private val ivLevel1: ImageView? by lazy { findViewById(R.id.iv_level1) }
    private val ivNobility2: ImageView? by lazy { findViewById(R.id.iv_nobility2) }
    private val ivLevel2: ImageView? by lazy { findViewById(R.id.iv_level2) }
    private val ivNobility3: ImageView? by lazy { findViewById(R.id.iv_nobility3) }
    private val ivLevel3: ImageView? by lazy { findViewById(R.id.iv_level3) }
    private val layoutPodium: View? by lazy { findViewById(R.id.layoutPodium) }
    private val layoutEmpty: View? by lazy { findViewById(R.id.layoutEmpty) }
    private val rvRankList: RecyclerView? by lazy { findViewById(R.id.rvRankList) }

    /**
     * The order here must match RANK_TYPES, because a tab's index selects its request type.
     * Entries are null when a view is missing from the layout, and every use guards against that.
     */
    private val subTabs: List<TextView?> by lazy { listOf(subTabDay, subTabWeek, subTabMonth, subTabTotal) }
    private lateinit var rankAdapter: LiveAnchorRankAdapter

    /**
     * This index is shared by the tab styling and the type lookup, and selectSubTab keeps it
     * within 0..3.
     */
    private var selectedSubTabIndex = 0

    /**
     * This counter goes up once per request, and each callback compares it with the value it
     * captured. For example, tapping Week and then Month gives generations 2 and 3. If the Week
     * reply arrives late, 2 != 3, so it is dropped.
     */
    private var loadGeneration = 0

    override fun getLayoutId(): Int {
        return R.layout.live_rank_meili
    }

    override fun initView() {
        // The adapter must exist before selectSubTab(0) below, because a response binds through
        // rankAdapter.
        rankAdapter = LiveAnchorRankAdapter(requireContext())
        rvRankList?.layoutManager = LinearLayoutManager(requireContext())
        rvRankList?.adapter = rankAdapter

        subTabs.forEachIndexed { index, tab ->
            tab?.setOnClickListener { selectSubTab(index) }
        }
        // This selects the first tab and loads its ranking, so the screen fills as soon as the
        // view is set up.
        selectSubTab(0)
    }

    override fun initData() {
    }

    private fun selectSubTab(index: Int) {
        // The index is clamped because onSubTabClick passes positions through unchecked. For
        // example, 7 becomes 3 and -1 becomes 0.
        selectedSubTabIndex = index.coerceIn(0, subTabs.lastIndex)
        subTabs.forEachIndexed { i, tab ->
            if (i == selectedSubTabIndex) {
                tab?.setBackgroundResource(R.drawable.bg_live_rank_tab2_selected)
                tab?.setTextColor(Color.parseColor("#ffffff"))
                tab?.typeface = Typeface.DEFAULT_BOLD
            } else {
                // Clearing the background removes the drawable set on the previously selected tab.
                tab?.background = null
                tab?.setTextColor(Color.parseColor("#6D6D6D"))
                tab?.typeface = Typeface.DEFAULT
            }
        }
        loadRanking()
    }

    private fun loadRanking() {
        // No request is sent while the fragment has no attached activity.
        val activity = getAttachActivity() ?: return
        // The type falls back to 0 if the index has no entry in RANK_TYPES.
        val type = RANK_TYPES.getOrElse(selectedSubTabIndex) { 0 }
        val generation = ++loadGeneration
        val request: BaseRequest = HttpRequestImpl(activity, 1)
        val api = LiveRankingApi()
        api.setType(type)
        request.api(api)
        request.request(object : HttpCallbackProxy<HttpData<LiveRankingApi.Bean>>(activity) {
                override fun onHttpSuccess(data: HttpData<LiveRankingApi.Bean>) {
                    // This skips replies that arrive after the fragment is detached and replies
                    // from superseded requests.
                    if (!isAdded || generation != loadGeneration) return
                    // A missing body or list becomes an empty list, which shows the empty state.
                    bindRankingUi(data.data?.getList().orEmpty())
                }

                override fun onHttpFail(throwable: Throwable) {
                    // The proxy's own failure handling runs before the staleness check, so it runs
                    // even for outdated requests.
                    super.onHttpFail(throwable)
                    if (!isAdded || generation != loadGeneration) return
                    // A fixed text is shown when the throwable carries no message.
                    ToastUtils.show(throwable.message ?: "加载失败")
                    clearRankingUi()
                }
            })
    }

    /** API ranking list: top3 on the podium, the rest in the list below. */
    private fun bindRankingUi(items: List<LiveRankingApi.RankItem>) {
        // The list is sorted by rank, and equal ranks keep their server order because sortedBy is
        // stable. For example, ranks [3,1,2] become [1,2,3].
        val sorted = if (items.isEmpty()) emptyList() else items.sortedBy { it.getRank() }
        updateEmptyVisibility(sorted.isEmpty())
        // With 2 items, places one and two are visible and place three is INVISIBLE.
        updateTopPodiumVisibility(sorted.size)
        bindTopRow(ivTop1Avatar, ivNobility1, ivLevel1, tvTop1Name, tvTop1Score, sorted.getOrNull(0))
        bindTopRow(ivTop2Avatar, ivNobility2, ivLevel2, tvTop2Name, tvTop2Score, sorted.getOrNull(1))
        bindTopRow(ivTop3Avatar, ivNobility3, ivLevel3, tvTop3Name, tvTop3Score, sorted.getOrNull(2))
        // Entries from the fourth onward go to the list, so it is empty when there are three items
        // or fewer.
        rankAdapter.setData(ArrayList(sorted.drop(3)))
    }

    private fun bindTopRow(
        iv: RoundedImageView?,
        ivNobility: ImageView?,
        ivLevel: ImageView?,
        tvName: TextView?,
        tvScore: TextView?,
        item: LiveRankingApi.RankItem?
    ) {
        // Badges are bound before the null check, so RankImageBinder also receives null for
        // unfilled places.
        RankImageBinder.bindRankItem(ivNobility, ivLevel, item)
        if (item == null) {
            iv?.setImageResource(R.mipmap.launcher_ic)
            tvName?.text = "--"
            tvScore?.text = "--"
            return
        }
        // The URL is trimmed, so a blank URL falls through to the launcher icon without a Glide
        // load.
        val url = item.getAvatar()?.trim().orEmpty()
        if (iv != null) {
            if (url.isNotEmpty()) {
                (Glide.with(iv.context) as GlideRequestBuilder).load(url).placeholder(R.mipmap.launcher_ic)
                    .error(R.mipmap.launcher_ic).into(iv)
            } else {
                iv.setImageResource(R.mipmap.launcher_ic)
            }
        }
        // Only an empty nickname is replaced with the fallback; a name made of spaces is kept.
        tvName?.text = item.getNickname().ifEmpty { "用户" }
        tvScore?.text = "${item.getScoreDisplay()}"
    }

    private fun clearRankingUi() {
        // The empty state hides the whole podium container, not just the three places.
        updateEmptyVisibility(true)
        updateTopPodiumVisibility(0)
        bindTopRow(ivTop1Avatar, ivNobility1, ivLevel1, tvTop1Name, tvTop1Score, null)
        bindTopRow(ivTop2Avatar, ivNobility2, ivLevel2, tvTop2Name, tvTop2Score, null)
        bindTopRow(ivTop3Avatar, ivNobility3, ivLevel3, tvTop3Name, tvTop3Score, null)
        rankAdapter.setData(arrayListOf())
    }

    private fun updateEmptyVisibility(isEmpty: Boolean) {
        // The podium and the empty layout are always shown in opposite states.
        layoutPodium?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        layoutEmpty?.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    private fun updateTopPodiumVisibility(count: Int) {
        // INVISIBLE keeps the space of unfilled places, so the other podium places stay where they
        // are.
        layoutTop1?.visibility = if (count >= 1) View.VISIBLE else View.INVISIBLE
        layoutTop2?.visibility = if (count >= 2) View.VISIBLE else View.INVISIBLE
        layoutTop3?.visibility = if (count >= 3) View.VISIBLE else View.INVISIBLE
    }

    override fun onHttpSuccess(result: Any?, fromCache: Boolean) {
        // This forwards to the one-argument onHttpSuccess and drops the fromCache flag.
        onHttpSuccess(result as Any?)
    }

    /**
     * The companion holds the tab-to-type table and a static entry point that routes a tab
     * position into selectSubTab, where it is clamped. The view argument does not affect the
     * result.
     */
    companion object {
        /** Request type per sub-tab, in the order day, week, month, total. */
        private val RANK_TYPES = intArrayOf(0, 1, 2, 3)

        /** A sub-tab click from the shared tab listener. */
        @JvmStatic
        fun onSubTabClick(fragment: LiveRankMeiliFragment, position: Int, view: android.view.View) = fragment.selectSubTab(position)
    }
}

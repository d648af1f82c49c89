/*
 * Shows one short drama's details and starts playback or other dramas from them. initView reads
 * the intent extras, resets the per-page state, draws placeholder content and sets up the cast,
 * recommendation and episode lists. initData then sends the detail, recommendation and episode
 * requests at once, so each callback must cope with the others having finished or not. applyDetail
 * may replace dramaIdForApi with the server's numeric id; if the id changes, it requests the
 * episodes again. Episode picking runs from the range strip to the episode grid, then
 * onEpisodeClick, then the player. The collect toggle is guarded by an in-flight flag, and click
 * handling goes through the static companion functions that take the activity as an argument.
 */
package com.syvonor.liveApp.ui.activity.drama

import com.syvonor.liveApp.ui.activity.ActivityCallbackDispatcher
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.http.HttpApi
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.media.GridSpacingDecoration
import app.util3.DeviceHelper
import binding.lazyActivityView
import com.bumptech.glide.Glide
import com.hjq.bar.TitleBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.shortdrama.DramaCollectApi
import com.syvonor.liveApp.http.api.shortdrama.DramaDetailApi
import com.syvonor.liveApp.http.api.shortdrama.DramaEpisodesApi
import com.syvonor.liveApp.http.api.shortdrama.DramaRecommendApi
import com.syvonor.liveApp.http.api.shortdrama.DramaUncollectApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.CastAdapter
import com.syvonor.liveApp.ui.adapter.DramaRecommendAdapter
import com.syvonor.liveApp.ui.adapter.EpisodeRangeAdapter
import com.syvonor.liveApp.ui.adapter.EpisodeSelectAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * 短剧详情页：加载详情、剧集列表与推荐短剧；剧集列表使用详情接口返回的 id 请求。
 */
class DramaDetailActivity : AppActivity() {

    companion object {
        /** Shows the episodes whose serial number lies in startInclusive..endInclusive. */
        @JvmStatic
        fun filterEpisodeRange(episodes: List<DramaEpisodesApi.EpisodeItem>, activity: DramaDetailActivity, startInclusive: Int, endInclusive: Int) {
            activity.episodeSelectAdapter.setData(episodes.map { it.serialNum }.filter { it in startInclusive..endInclusive }.toMutableList())
            activity.episodeSelectAdapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun onMenuClick(activity: DramaDetailActivity, view: View?) {
            Toast.makeText(activity, "更多功能开发中", Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun onExpandSynopsisClick(activity: DramaDetailActivity, view: View?): Unit = with(activity) {
            if (fullSynopsis.isEmpty() || btnExpandSynopsis.visibility != View.VISIBLE) return@with
            synopsisExpanded = !synopsisExpanded
            applySynopsisTextCollapsed()
        }

        @JvmStatic
        fun onCollectClick(activity: DramaDetailActivity, view: View?): Unit = with(activity) {
            // Ignores taps while a collect or uncollect request is pending, so two requests for
            // opposite states can't overlap.
            if (collectRequestInFlight) return@with
            // The id must parse to an Int in 1..Int.MAX_VALUE, or it is null. A null id shows a
            // toast and sends no request.
            val id = dramaIdForCollectApi()
            if (id == null) {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
                return@with
            }
            // The request is chosen from the local isCollected flag. That flag only changes when a
            // request succeeds, so a failed request keeps the current state.
            if (isCollected) {
                requestUncollect(id)
            } else {
                requestCollect(id)
            }
        }

        @JvmStatic
        fun onPlayNowClick(activity: DramaDetailActivity, view: View?): Unit = with(activity) {
            startActivity(
                SeriesPlayerActivity.createIntent(
                    this,
                    dramaIdForApi,
                    playStartEpisodeIndex,
                    seriesCoverUrl,
                    seriesTitle,
                    fullSynopsis,
                ),
            )
            finish()
        }


        private const val EXTRA_SERIES_ID = "seriesId"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_TOTAL_EPISODES = "totalEpisodes"
        private const val EXTRA_DESCRIPTION = "description"

        /**
         * Only builds the Intent and does not start anything; the caller must pass the result to
         * startActivity. A null id or title is stored as a null extra, which initView then ignores
         * and keeps its defaults.
         */
        fun start(
            context: Context,
            seriesId: String?,
            title: String?,
            totalEpisodes: Int = 0,
            description: String? = null,
        ): Intent {
            return Intent(context, DramaDetailActivity::class.java).apply {
                putExtra(EXTRA_SERIES_ID, seriesId)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_TOTAL_EPISODES, totalEpisodes)
                putExtra(EXTRA_DESCRIPTION, description)
            }
        }
    }

    private val btnBack: ImageView by lazyActivityView(R.id.btnBack)
    private val btnMenu: ImageButton by lazyActivityView(R.id.btnMenu)
    private val ivPoster: ImageView by lazyActivityView(R.id.ivPoster)
    private val tvTitle: TextView by lazyActivityView(R.id.tvTitle)
    private val tvStatus: TextView by lazyActivityView(R.id.tvStatus)
    private val tvViewCount: TextView by lazyActivityView(R.id.tvViewCount)
    private val tvSynopsis: TextView by lazyActivityView(R.id.tvSynopsis)
    private val btnExpandSynopsis: TextView by lazyActivityView(R.id.btnExpandSynopsis)
    private val rvCast: RecyclerView by lazyActivityView(R.id.rvCast)
    private val rvEpisodeRanges: RecyclerView by lazyActivityView(R.id.rvEpisodeRanges)
    private val rvEpisodes: RecyclerView by lazyActivityView(R.id.rvEpisodes)
    private val rvRecommendations: RecyclerView by lazyActivityView(R.id.rvRecommendations)
    private val flowLayoutTags: TagFlowLayout by lazyActivityView(R.id.flowLayoutTags)
    private val btnFollow: View by lazyActivityView(R.id.btnFollow)
    private val btnPlayNow: View by lazyActivityView(R.id.btnPlayNow)
    private val ivCollection: ImageView by lazyActivityView(R.id.iv_collection)
    private val tvCollection: TextView by lazyActivityView(R.id.tv_collection)

    /** 剧集相关接口使用的短剧 id，详情返回有效 id 后以其为准。 */
    private var dramaIdForApi: String = ""
    private var seriesTitle: String = ""
    private var fullSynopsis: String = ""
    private var synopsisExpanded = false
    /**
     * Holds the larger of the two known counts only in the sense that later steps overwrite it
     * with a positive server value. It is used to size the range strip before or without a real
     * episode list.
     */
    private var totalEpisodes: Int = 0
    private var seriesCoverUrl: String? = null
    /**
     * Sorted, distinct, positive serial numbers from the last successful episode load. An empty
     * list tells the other callbacks that no real episode list has been bound yet.
     */
    private var allEpisodeNumbers: List<Int> = emptyList()
    /**
     * Looked up by onEpisodeClick to check locking. If two episodes share a serial number,
     * associateBy keeps the later one.
     */
    private var episodesByDisplayNumber: Map<Int, DramaEpisodesApi.EpisodeItem> = emptyMap()
    /**
     * The serial reported by the detail response as the current or last watched episode. Both the
     * grid selection and the player start index are derived from it.
     */
    private var preferredEpisodeSerial: Int? = null
    private var playStartEpisodeIndex: Int = 0
    private var isCollected: Boolean = false
    /**
     * Set before each collect or uncollect request and cleared in onHttpEnd, so it resets after
     * both success and failure.
     */
    private var collectRequestInFlight: Boolean = false

    private lateinit var recommendAdapter: DramaRecommendAdapter
    private lateinit var castAdapter: CastAdapter
    private lateinit var episodeSelectAdapter: EpisodeSelectAdapter

    override fun isStatusBarDarkFont(): Boolean = false

    override fun onRightClick(titleBar: TitleBar?) {}

    override fun onTitleClick(titleBar: TitleBar?) {}

    override fun getLayoutId(): Int = R.layout.activity_drama_detail

    override fun initView() {
        // Missing extras leave the defaults in place, and present extras are trimmed before use.
        intent.getStringExtra(EXTRA_SERIES_ID)?.trim()?.let { dramaIdForApi = it }
        intent.getStringExtra(EXTRA_TITLE)?.trim()?.let { seriesTitle = it }
        totalEpisodes = intent.getIntExtra(EXTRA_TOTAL_EPISODES, 0)
        intent.getStringExtra(EXTRA_DESCRIPTION)?.trim()?.let { fullSynopsis = it }

        // Resets all state derived from server data after the extras are read, so the placeholder
        // screen reflects only the intent.
        seriesCoverUrl = null
        synopsisExpanded = false
        allEpisodeNumbers = emptyList()
        episodesByDisplayNumber = emptyMap()
        preferredEpisodeSerial = null
        playStartEpisodeIndex = 0
        isCollected = false
        collectRequestInFlight = false

        applyPlaceholderUi()

        castAdapter = CastAdapter(this)
        rvCast.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvCast.adapter = castAdapter
        castAdapter.setData(arrayListOf())

        recommendAdapter = DramaRecommendAdapter(this)
        rvRecommendations.layoutManager = GridLayoutManager(this, 2)
        rvRecommendations.addItemDecoration(
            GridSpacingDecoration(DeviceHelper.dpToPx(this, this, 6).toInt()),
        )
        // The recommendation adapter reports clicks through this dispatcher. onRecommendItemClick
        // is the public handler for those clicks.
        recommendAdapter.hostActivity = ActivityCallbackDispatcher(this, 7)
        rvRecommendations.adapter = recommendAdapter
        recommendAdapter.setData(arrayListOf())

        episodeSelectAdapter = EpisodeSelectAdapter(this)
        episodeSelectAdapter.selectedEpisode = 1
        // A tapped cell goes to onEpisodeClick, which applies the paid-episode check before
        // opening the player.
        episodeSelectAdapter.listener = { episodeNum -> onEpisodeClick(episodeNum) }
        rvEpisodes.layoutManager = GridLayoutManager(this, 6)
        rvEpisodes.adapter = episodeSelectAdapter
        // Adds the spacing decoration only if the grid has none, so a repeated initView does not
        // stack the spacing.
        if (rvEpisodes.itemDecorationCount == 0) {
            rvEpisodes.addItemDecoration(
                GridSpacingDecoration((8 * resources.displayMetrics.density).toInt()),
            )
        }

        rvEpisodeRanges.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Clears every list and resets the episode selection to 1 before any response arrives.
        if (::episodeSelectAdapter.isInitialized) {
            episodeSelectAdapter.selectedEpisode = 1
            episodeSelectAdapter.setData(arrayListOf())
            recommendAdapter.setData(arrayListOf())
            castAdapter.setData(arrayListOf())
        }

        setupClickListeners()
    }

    /**
     * The three requests run concurrently, and their callbacks can arrive in any order.
     * applyDetail and the episode callbacks each check allEpisodeNumbers so that the range strip
     * is rebuilt correctly either way.
     */
    override fun initData() {
        loadDramaDetail()
        loadHotDramas()
        loadEpisodes()
    }

    private fun applyPlaceholderUi() {
        // The app name stands in when no title extra was given.
        tvTitle.text = seriesTitle.ifEmpty { getString(R.string.app_name) }
        tvStatus.text = if (totalEpisodes > 0) {
            "" + totalEpisodes + ""
        } else {
            ""
        }
        tvViewCount.text = ""
        // Reuses the synopsis renderer, so a description passed through the intent shows right
        // away, before the detail request returns.
        applySynopsisTextCollapsed()
        setupTags(emptyList())
        ivPoster.setImageResource(R.mipmap.launcher_ic)
    }

    /**
     * Draws one of three states. An empty text shows the placeholder string and hides the toggle.
     * Expanded shows the full text with unlimited lines. Collapsed cuts text longer than 80
     * characters: a 120-character synopsis shows its first 80 characters plus "..." and the
     * toggle, while an 80-character one shows whole and hides the toggle.
     */
    private fun applySynopsisTextCollapsed() {
        if (fullSynopsis.isEmpty()) {
            tvSynopsis.text = getString(R.string.drama_detail_synopsis_placeholder)
            btnExpandSynopsis.visibility = View.GONE
            return
        }
        if (synopsisExpanded) {
            tvSynopsis.text = fullSynopsis
            tvSynopsis.maxLines = Integer.MAX_VALUE
            btnExpandSynopsis.text = ""
            btnExpandSynopsis.visibility = View.VISIBLE
            return
        }
        val max = 80
        if (fullSynopsis.length <= max) {
            tvSynopsis.text = fullSynopsis
            tvSynopsis.maxLines = 4
            btnExpandSynopsis.visibility = View.GONE
        } else {
            tvSynopsis.text = fullSynopsis.take(max) + "..."
            tvSynopsis.maxLines = 4
            btnExpandSynopsis.text = ""
            btnExpandSynopsis.visibility = View.VISIBLE
        }
    }

    /**
     * Picks a branch by size, largest first. 250_000_000 passes 2.5 to the first formatter, 15_000
     * passes 1.5 to the second, 9_999 is shown as the plain number, and 0 or a negative count
     * takes the first branch.
     */
    private fun formatViewCount(count: Long): String {
        return when {
            count <= 0 -> ""
            count >= 100_000_000 -> "" + "".format(count / 100_000_000.0) + ""
            count >= 10_000 -> "" + "".format(count / 10_000.0) + ""
            else -> "" + count
        }
    }

    /**
     * Fills the screen from the detail response, and a null drama only shows a toast. Title and
     * episode total are replaced only by non-empty or positive values. The synopsis is always
     * replaced, and a null description makes it empty.
     */
    private fun applyDetail(bean: DramaDetailApi.Bean) {
        val info = bean.drama
        if (info == null) {
            Toast.makeText(this, "短剧数据为空", Toast.LENGTH_SHORT).show()
            return
        }
        // Saved so the final step can tell whether the server id differs from the one the first
        // episode request used.
        val previousSearchId = dramaIdForApi
        // Only a positive server id replaces the current one; 0 or negative keeps the id from the
        // intent.
        if (info.id > 0L) {
            dramaIdForApi = info.id.toString()
        }
        info.title?.trim()?.let { seriesTitle = it }
        tvTitle.text = seriesTitle

        val t = info.totalEpisodes
        if (t > 0) totalEpisodes = t

        val status = info.categoryName?.trim().orEmpty().ifEmpty { "" }
        tvStatus.text = if (totalEpisodes > 0) {
            status + "" + totalEpisodes + ""
        } else {
            status
        }
        tvViewCount.text = formatViewCount(info.viewCount)

        fullSynopsis = info.description?.trim().orEmpty()
        synopsisExpanded = false
        applySynopsisTextCollapsed()

        // A blank cover URL becomes null, so the poster keeps the launcher placeholder and the
        // player also receives null.
        seriesCoverUrl = info.coverUrl?.trim()?.takeIf { it.isNotEmpty() }
        seriesCoverUrl?.let { url ->
            Glide.with(this).load(url).placeholder(R.mipmap.launcher_ic).into(ivPoster)
        }

        val tags = info.labels
            .mapNotNull { it.name?.trim() }
            .filter { it.isNotEmpty() }
        setupTags(tags)

        castAdapter.setData(arrayListOf())

        // Uses the current episode's serial first, then lastSerialNum, each only when positive.
        // For example, a last serial of 5 gives a start index of 4, and no serial gives 0.
        val lastSerial = bean.currentEpisode?.serialNum?.takeIf { it > 0 }
            ?: bean.lastSerialNum.takeIf { it > 0 }
        preferredEpisodeSerial = lastSerial
        playStartEpisodeIndex = ((lastSerial ?: 1) - 1).coerceAtLeast(0)
        val serial = preferredEpisodeSerial
        // Moves the grid highlight right away, in case the episode list has already loaded without
        // this preference.
        if (serial != null && serial > 0) {
            episodeSelectAdapter.selectedEpisode = serial
            episodeSelectAdapter.notifyDataSetChanged()
        }

        applyCollectionState(bean.isCollected)

        // Builds the range strip from the total alone only while no episode list is bound, so a
        // real list that has already arrived is not overwritten.
        if (allEpisodeNumbers.isEmpty() && totalEpisodes > 0) {
            bindEpisodeRangeSection(totalEpisodes, emptyList())
        }

        // The first episode request used the intent id. When the server supplied a different id,
        // the episodes are requested again under it.
        if (previousSearchId != dramaIdForApi) {
            loadEpisodes()
        }
    }

    private fun loadDramaDetail() {
        val httpRequest = HttpRequestImpl(this, 1)
        httpRequest.api(DramaDetailApi(dramaIdForApi))
        httpRequest.request(object : HttpCallbackProxy<HttpData<DramaDetailApi.Bean>>(this) {
            override fun onHttpSuccess(data: HttpData<DramaDetailApi.Bean>) {
                // A response with no data is ignored, and the placeholder content stays on screen.
                val bean = data.data ?: return
                applyDetail(bean)
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                Toast.makeText(this@DramaDetailActivity, throwable.message ?: "", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun loadHotDramas() {
        val httpRequest = HttpRequestImpl(this, 1)
        // Runs before the detail response, so the recommendation request uses the id from the
        // intent and not the server id.
        httpRequest.api(DramaRecommendApi().apply { setDramaId(dramaIdForCollectApi()) })
        httpRequest.request(object : HttpCallbackProxy<HttpData<DramaRecommendApi.Bean>>(this) {
            override fun onHttpSuccess(data: HttpData<DramaRecommendApi.Bean>) {
                val list = data.data?.list
                // The list may be null here, and it is handed to the adapter as is.
                recommendAdapter.setData(list)
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
            }
        })
    }

    private fun loadEpisodes() {
        val httpRequest = HttpRequestImpl(this, 1)
        httpRequest.api(DramaEpisodesApi(dramaIdForApi))
        httpRequest.request(object : HttpCallbackProxy<HttpData<DramaEpisodesApi.Bean>>(this) {
            override fun onHttpSuccess(data: HttpData<DramaEpisodesApi.Bean>) {
                // Episodes with a serial of 0 or less are left out of both the lookup map and the
                // number list.
                val episodes = data.data?.episodes ?: emptyList()
                episodesByDisplayNumber = episodes
                    .filter { it.serialNum > 0 }
                    .associateBy { it.serialNum }
                val episodeNums = episodes
                    .map { it.serialNum }
                    .filter { it > 0 }
                    .distinct()
                    .sorted()
                // Sizes the range strip by the highest serial, not by the count. Serials [1, 2, 5]
                // give a total of 5. With no usable episodes, it falls back to totalEpisodes and
                // then to the intent extra raised to at least 1.
                val totalForRange = when {
                    episodeNums.isNotEmpty() -> episodeNums.max()
                    totalEpisodes > 0 -> totalEpisodes
                    else -> intent.getIntExtra(EXTRA_TOTAL_EPISODES, 0).coerceAtLeast(1)
                }
                if (totalEpisodes <= 0 && totalForRange > 0) {
                    totalEpisodes = totalForRange
                }
                allEpisodeNumbers = episodeNums
                bindEpisodeRangeSection(totalForRange, episodeNums)

                // 优先选中上次观看的集数，否则选中列表中的第一集
                val preferred = preferredEpisodeSerial
                // A preferred serial is kept only if it is in the list. If the list is empty, it
                // is clamped into 1..total: a preference of 8 with a total of 5 selects 5.
                // Otherwise the first listed serial is selected; with serials [1, 2, 3] and a
                // preference of 5, that is 1.
                episodeSelectAdapter.selectedEpisode = when {
                    preferred != null && preferred > 0 && episodeNums.isNotEmpty() &&
                        episodeNums.contains(preferred) -> preferred
                    preferred != null && preferred > 0 && episodeNums.isEmpty() ->
                        preferred.coerceIn(1, totalForRange)
                    else -> episodeNums.firstOrNull()
                        ?: preferred?.coerceIn(1, totalForRange)
                        ?: 1
                }
                episodeSelectAdapter.notifyDataSetChanged()
            }

            // On failure, clears the lock lookup so no episode is treated as locked. It builds a
            // synthetic range only if no real list was bound earlier.
            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                episodesByDisplayNumber = emptyMap()
                val total = totalEpisodes.takeIf { it > 0 }
                    ?: intent.getIntExtra(EXTRA_TOTAL_EPISODES, 0).takeIf { it > 0 }
                    ?: 1
                if (allEpisodeNumbers.isEmpty()) {
                    bindEpisodeRangeSection(total, emptyList())
                }
            }
        })
    }

    /**
     * Replaces the range strip with a new adapter each time, and its callback captures this call's
     * episodeNums. It then selects 1..min(total, 30) right away. With a total of 45, the grid
     * first shows episodes 1 to 30. With an empty list, the grid shows every number in the range,
     * even ones the server has not listed.
     */
    private fun bindEpisodeRangeSection(displayTotal: Int, episodeNums: List<Int>) {
        // A total of 0 or less is raised to 1, so the strip always has at least one range.
        val cap = displayTotal.coerceAtLeast(1)
        val rangeAdapter = EpisodeRangeAdapter(this, cap, false)
        rangeAdapter.onRangeSelected = { startInclusive, endInclusive ->
            val inRange = if (episodeNums.isNotEmpty()) {
                episodeNums.filter { it in startInclusive..endInclusive }.toMutableList()
            } else {
                (startInclusive..endInclusive).toMutableList()
            }
            episodeSelectAdapter.setData(inRange)
            episodeSelectAdapter.notifyDataSetChanged()
        }
        rvEpisodeRanges.adapter = rangeAdapter
        val defaultEnd = cap.coerceAtMost(30)
        rangeAdapter.onRangeSelected?.invoke(1, defaultEnd)
    }

    fun onEpisodeClick(episodeNum: Int) {
        // Blocks only episodes that are known to be both paid and locked. Numbers missing from the
        // map, such as those in a synthetic range, open the player without a check.
        val item = episodesByDisplayNumber[episodeNum]
        if (item != null && !item.isFree && !item.isUnlocked) {
            Toast.makeText(this, "本集为付费内容，请先解锁", Toast.LENGTH_SHORT).show()
            return
        }
        // Serial numbers are 1-based, and the player takes a 0-based index clamped at 0. Serial 1
        // gives index 0.
        val episodeIndex = (episodeNum - 1).coerceAtLeast(0)
        startActivity(
            SeriesPlayerActivity.createIntent(
                this,
                dramaIdForApi,
                episodeIndex,
                seriesCoverUrl,
                seriesTitle,
                fullSynopsis,
            ),
        )
    }

    fun onRecommendItemClick(item: DramaRecommendApi.RecommendItem) {
        val newId = item.dramaId
        // Ids of 0 or less only show a toast and open nothing.
        if (newId <= 0) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
            return
        }
        val newIdStr = newId.toString()
        // Tapping the drama already on screen does nothing. Any other drama opens a new detail
        // screen on top of this one, with no description passed.
        if (newIdStr == dramaIdForApi) return
        val nextTitle = item.dramaTitle
        val nextTotal = item.totalEpisodes
        startActivity(start(this, newIdStr, nextTitle, nextTotal, null))
    }

    /**
     * Keeps the isCollected flag and the icon in step. Every state change goes through here, after
     * a detail response or a successful request.
     */
    private fun applyCollectionState(collected: Boolean) {
        isCollected = collected
        if (collected) {
            ivCollection.setImageResource(R.mipmap.icon_short_collection)
            tvCollection.setText("")
        } else {
            ivCollection.setImageResource(R.mipmap.icon_short_uncollection)
            tvCollection.setText("")
        }
    }

    private fun dramaIdForCollectApi(): Int? {
        val n = dramaIdForApi.toLongOrNull() ?: return null
        // The id must fit a positive Int. "42" gives 42, while "0", "abc" and "3000000000" give
        // null.
        return if (n in 1..Integer.MAX_VALUE) n.toInt() else null
    }

    private fun requestCollect(dramaId: Int) {
        collectRequestInFlight = true
        val httpRequest = HttpRequestBuilder(this, 1)
        httpRequest.api(DramaCollectApi().apply { setDramaId(dramaId) })
        httpRequest.request(object : HttpCallbackProxy<HttpData<Any>>(this) {
            override fun onHttpSuccess(data: HttpData<Any>) {
                applyCollectionState(true)
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                Toast.makeText(this@DramaDetailActivity, throwable.message ?: "", Toast.LENGTH_SHORT).show()
            }

            override fun onHttpEnd(api: HttpApi) {
                super.onHttpEnd(api)
                collectRequestInFlight = false
            }
        })
    }

    private fun requestUncollect(dramaId: Int) {
        collectRequestInFlight = true
        val httpRequest = HttpRequestBuilder(this, 0)
        httpRequest.api(DramaUncollectApi().apply { setDramaId(dramaId) })
        httpRequest.request(object : HttpCallbackProxy<HttpData<Any>>(this) {
            override fun onHttpSuccess(data: HttpData<Any>) {
                applyCollectionState(false)
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                Toast.makeText(this@DramaDetailActivity, throwable.message ?: "", Toast.LENGTH_SHORT).show()
            }

            override fun onHttpEnd(api: HttpApi) {
                super.onHttpEnd(api)
                collectRequestInFlight = false
            }
        })
    }

    private fun setupClickListeners() {
        btnBack.setOnClickListener { finish() }
        btnMenu.setOnClickListener { onMenuClick(this, it) }
        btnExpandSynopsis.setOnClickListener { onExpandSynopsisClick(this, it) }
        btnFollow.setOnClickListener { onCollectClick(this, it) }
        btnPlayNow.setOnClickListener { onPlayNowClick(this, it) }
    }

    /**
     * An empty list hides the tag area. Otherwise a new adapter is set that inflates
     * item_series_tag for each tag, and a null tag is shown as empty text.
     */
    private fun setupTags(tags: List<String>) {
        if (tags.isEmpty()) {
            flowLayoutTags.visibility = View.GONE
            return
        }
        flowLayoutTags.visibility = View.VISIBLE
        val adapter = object : TagAdapter<String>(tags) {
            override fun getView(parent: FlowLayout?, position: Int, data: String?): TextView {
                val tv = LayoutInflater.from(this@DramaDetailActivity).inflate(
                    R.layout.item_series_tag,
                    parent,
                    false,
                ) as TextView
                tv.text = data.orEmpty()
                return tv
            }
        }
        flowLayoutTags.setAdapter(adapter)
    }
}

/*
 * Plays a short drama's episodes in a vertical pager with one page per episode. Each page owns a
 * TXVodPlayer that starts loading when the page is built but plays only once the page becomes
 * current. initData fetches drama detail and the episode list in parallel; either reply rewrites
 * the pages already built, and the list reply feeds the pager adapter. mCurrentPosition and
 * mTXVodPlayer name the active page and player, and page selection, the page transformer, player
 * events and lifecycle callbacks move them together with each slot's isPlaying flag. Main-looper
 * tasks refresh the seek bar and report watch history, while clean mode, picture-in-picture and
 * bottom sheets sit on top of playback.
 */
package com.syvonor.liveApp.ui.activity.drama

import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.Rational
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import binding.lazyActivityView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hjq.bar.TitleBar
import com.hjq.http.EasyHttp
import app.net.http.HttpApi
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.shortdrama.DramaDetailApi
import com.syvonor.liveApp.http.api.shortdrama.DramaEpisodeLikeApi
import com.syvonor.liveApp.http.api.shortdrama.DramaEpisodeLikeResult
import com.syvonor.liveApp.http.api.shortdrama.DramaEpisodeUnlikeApi
import com.syvonor.liveApp.http.api.shortdrama.DramaEpisodesApi
import com.syvonor.liveApp.http.api.shortdrama.DramaHistoryApi
import com.syvonor.liveApp.http.api.shortdrama.DramaHotApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.activity.common.ImageSelectActivity
import com.syvonor.liveApp.ui.adapter.EpisodeAdapter
import com.syvonor.liveApp.ui.adapter.EpisodeRangeAdapter
import com.syvonor.liveApp.ui.adapter.MediaPickerAdapter
import com.syvonor.liveApp.ui.adapter.ReportTypeAdapter
import com.syvonor.liveApp.ui.adapter.ShortCardAdapter
import com.syvonor.liveApp.ui.adapter.ShortListItem
import com.syvonor.liveApp.ui.dialog.DramaDetailDialog
import com.syvonor.liveApp.ui.activity.ActivityCallbackDispatcher
import com.syvonor.liveApp.ui.activity.ActivityLambdaDispatcher
import com.syvonor.liveApp.ui.activity.account.AnchorVerifyCallback
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import fr.castorflex.android.verticalviewpager.VerticalViewPager
import kotlin.math.min

/**
 * 短剧剧集播放页面：上下滑动切集，支持倍速、清屏与画中画（PiP）。
 */
class SeriesPlayerActivity : AppActivity(), ITXVodPlayListener {

    private val verticalViewPager: VerticalViewPager by lazyActivityView(R.id.vertical_view_pager)
    /**
     * Created in setupVerticalViewPager; nearly every playback, lifecycle and event path reads it,
     * so it must be assigned before any of them runs.
     */
    lateinit var mPagerAdapter: EpisodePagerAdapter
    private val layoutTopBar: ViewGroup by lazyActivityView(R.id.layoutTopBar)
    private val btnBack: View by lazyActivityView(R.id.btnBack)
    private val tvEpisodeInfo: TextView by lazyActivityView(R.id.tvEpisodeInfo)
    private val btnSpeed: View by lazyActivityView(R.id.btnSpeed)
    private val tvSpeed: TextView by lazyActivityView(R.id.tvSpeed)
    private val btnMore: View by lazyActivityView(R.id.btnMore)
    private val ivPlayPause: ImageView by lazyActivityView(R.id.ivPlayPause)
    /**
     * Sorted by serialNum, then id, when loaded. A list index is at once the pager position, the
     * page's view tag and the fallback UI-state key, so all three shift if the list is reordered.
     */
    var mEpisodeList = mutableListOf<DramaEpisodesApi.EpisodeItem>()

    /** 按分集 id（无 id 时按位置）保存点赞、评论数等 UI 状态 */
    private val mEpisodeUiState = mutableMapOf<Long, EpisodeUiState>()

    /**
     * Like and comment state lives here rather than in the page views, so a page the pager
     * destroys and rebuilds shows the latest values. likeRequestInFlight blocks a second like tap
     * until the first request ends.
     */
    data class EpisodeUiState(
        val watchProgress: Int = 0,
        var isLiked: Boolean = false,
        var likeCount: Long = 0L,
        var commentCount: Long = 0L,
        var likeRequestInFlight: Boolean = false
    )

    /**
     * Total set by drama detail; it stays zero until known, and then updateEpisodeList fills in
     * the list size. When it exceeds the loaded list, the selector text marks the series as still
     * updating.
     */
    private var mTotalEpisodes: Int = 0
    /**
     * Rate applied to every live slot and given to each new slot at creation, so preloaded pages
     * already play at the chosen speed.
     */
    private var mCurrentSpeed = 1.0f

    /** 当前展示页的索引 */
    var mCurrentPosition = 0
    /**
     * These fields point at the current page's views and player. The page transformer,
     * instantiateItem, ensureViewReferences and player events rebind them, and they may be null
     * between page switches.
     */
    private var mIvCover: ImageView? = null
    private var mPlayPauseIcon: ImageView? = null
    private var mTXVodPlayer: TXVodPlayer? = null
    private var mTXCloudVideoView: TXCloudVideoView? = null
    /**
     * Set in onStop only when the current slot was playing, so onStart resumes only playback that
     * the stop interrupted.
     */
    private var mPausedOnStop = false

    /**
     * Main-looper handler that runs every delayed UI task below; each task is removed by identity,
     * which is why the runnables are kept as fields.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * A single instance, so scheduleHideIcon and removeCallbacks can cancel a pending hide before
     * posting a new one.
     */
    private val mHideIconRunnable = Runnable { hidePlayPauseIconTask(this) }
    val dialogManager = SeriesPlayerDialogManager()
    private val ICON_HIDE_DELAY = 300L
    private val PROGRESS_UPDATE_INTERVAL = 500L
    /**
     * Reposts itself every 500 ms until removed; startProgressUpdate removes any pending copy
     * first, so only one loop runs.
     */
    private val mProgressUpdateRunnable = object : Runnable {
        override fun run() {
            updateProgressBar()
            mHandler.postDelayed(this, PROGRESS_UPDATE_INTERVAL)
        }
    }

    /** 定时上报播放进度的间隔 */
    private val HISTORY_REPORT_INTERVAL_MS = 10_000L
    /**
     * Every 10 s it sends a report, but only while the current slot is playing; the isFinishing
     * check ends the loop once the activity is closing.
     */
    private val mHistoryReportRunnable = object : Runnable {
        override fun run() {
            if (isFinishing) return
            reportWatchProgressToServer(requirePlaying = true)
            mHandler.postDelayed(this, HISTORY_REPORT_INTERVAL_MS)
        }
    }

    /**
     * Trimmed id string from the intent. An empty value or "0" skips the detail request, and
     * parseDramaIdForHistory turns it into a positive Int or null for the like and history APIs.
     */
    var seriesId: String = ""
    /**
     * True while the top bar and the current page's overlays are hidden; back press and PiP exit
     * both consult it.
     */
    private var mIsCleanMode = false
    private var mSeriesTitle = ""
    private var mSeriesSynopsis = ""
    private var mSeriesCoverUrl = ""
    /**
     * Initial tags for the info dialog; applyDramaDetail replaces them in place once detail
     * supplies non-empty labels.
     */
    private var mTagList = mutableListOf("奇幻", "穿越", "爱情", "逆袭")
    private var mDramaDetailDialog: DramaDetailDialog? = null
    private var mCurrentQuality = "720P"

    // 画中画相关变量
    private var mIsPictureInPictureEnabled = false
    /**
     * Bottom system-bar inset recorded by applyWindowInsets and added to each page's bottom
     * padding and right-bar margin when the page is inflated.
     */
    private var mNavigationBarHeight = 0
    /**
     * Saved on PiP entry because entering PiP forces clean mode; on exit, only a user who was not
     * already in clean mode gets the full UI back.
     */
    private var mWasCleanModeBeforePip = false

    /** 每个分页持有的播放器及其播放状态 */
    inner class PlayerSlot(var position: Int) {
        /**
         * Assigned inside the apply block in instantiateItem before the slot is added to slots, so
         * every slot in the list has a player.
         */
        lateinit var vodPlayer: TXVodPlayer
        var cloudView: TXCloudVideoView? = null
        /**
         * isPlaying is this activity's own record of play state and drives togglePlayPause;
         * isPrepared turns true at the first-frame event and gates hiding the cover.
         */
        var isPlaying: Boolean = false
        var isPrepared: Boolean = false
    }

    /**
     * Static helpers take the activity as a parameter and, being inside the class, can reach its
     * private fields and methods.
     */
    companion object {
        fun returnDefaultResult() = Unit

        // 点击集号跳转到对应分集并关闭弹窗
        @JvmStatic
        fun jumpToEpisodeFromDialog(activity: SeriesPlayerActivity, dialog: BottomSheetDialog, episodeNumber: Int) {
            // episodeNumber is 1-based and mapped by list position, not serialNum, so number 5
            // selects index 4. An out-of-range number leaves the dialog open.
            val index = episodeNumber - 1
            if (index >= 0 && index < activity.mEpisodeList.size) {
                // Jumping without animation still fires onPageSelected, which pauses the old
                // player and schedules the new one; choosing the current episode changes nothing.
                activity.verticalViewPager.setCurrentItem(index, false)
                dialog.dismiss()
            }
        }

        @JvmStatic
        fun getCurrentPositionValue(activity: SeriesPlayerActivity): Int = activity.mCurrentPosition

        @JvmStatic
        fun showReportFromDetail(activity: SeriesPlayerActivity) = activity.showReportDialog()

        /**
         * Enabling only arms PiP; the switch itself happens later in onUserLeaveHint. If the
         * feature is missing or the app op is not allowed, the flag is reset and the dialog marks
         * the option unavailable, and the permission branch also opens this app's settings page.
         */
        @JvmStatic
        fun onPipToggled(activity: SeriesPlayerActivity, dialog: DramaDetailDialog, enabled: Boolean): Unit = with(activity) {
            if (enabled) {
                if (!isPictureInPictureSupported()) {
                    Toast.makeText(this, "此设备不支持画中画", Toast.LENGTH_SHORT).show()
                    mIsPictureInPictureEnabled = false
                    dialog.setPictureInPictureAvailable(false, false)
                } else if (!hasPictureInPicturePermission()) {
                    Toast.makeText(this, "请在设置中启用画中画权限", Toast.LENGTH_LONG).show()
                    openAppSettings()
                    mIsPictureInPictureEnabled = false
                    dialog.setPictureInPictureAvailable(false, false)
                } else {
                    mIsPictureInPictureEnabled = true
                    Toast.makeText(this, "画中画功能已启用，按Home键进入画中画模式", Toast.LENGTH_SHORT).show()
                }
            } else {
                mIsPictureInPictureEnabled = false
            }
        }

        /**
         * Rebuilds the media list from a copy without the entry at index; index must lie within
         * the current list, otherwise removeAt throws.
         */
        @JvmStatic
        fun removeReportImageAt(adapter: MediaPickerAdapter, index: Int, path: String) {
            val remainingItems = adapter.mediaList.toList().toMutableList()
            remainingItems.removeAt(index)
            adapter.setMedia(remainingItems)
        }

        /**
         * Target of mHideIconRunnable; it hides the shared centre play/pause icon.
         */
        @JvmStatic
        fun hidePlayPauseIconTask(activity: SeriesPlayerActivity) {
            activity.mPlayPauseIcon?.visibility = View.GONE
        }

        /**
         * Runs 300 ms after an episode-list update: it re-resolves the current page's views and
         * hides the cover if that page's player has already produced a first frame.
         */
        @JvmStatic
        fun refreshEpisodesOnUpdate(activity: SeriesPlayerActivity): Unit = with(activity) {
            ensureViewReferences()
            val slot = mPagerAdapter.slotAt(mCurrentPosition)
            if (slot != null && slot.isPrepared) {
                getCurrentCoverView()?.visibility = View.GONE
            }
        }

        // 按集号区间筛选选集列表
        @JvmStatic
        fun applyEpisodeRange(activity: SeriesPlayerActivity, episodeAdapter: EpisodeAdapter, start: Int, end: Int): Unit = with(activity) {
            // The range is inclusive and compared against episodeDisplayNumber, so 31..60 keeps
            // episodes numbered 31 to 60 wherever they sit in the list; an episode with serialNum
            // 0 at index 2 counts as 3.
            val inRange = mEpisodeList.filterIndexed { index, episode ->
                episodeDisplayNumber(index, episode) in start..end
            }
            episodeAdapter.setData(inRange.toMutableList())
        }

        /**
         * Speed-sheet handler: it stores the rate, applies it to the active player and every live
         * slot, moves the check mark and relabels the top-bar button, so 1.25 shows "1.25X" and
         * 1.0 shows the default label.
         */
        @JvmStatic
        fun applySpeedFromOption(activity: SeriesPlayerActivity, speed: Float, dialog: BottomSheetDialog, speedOptions: Map<Int, Float>, dialogView: View, view: View?): Unit = with(activity) {
            mCurrentSpeed = speed
            mTXVodPlayer?.setRate(speed)
            mPagerAdapter.slots.forEach { it.vodPlayer.setRate(speed) }
            updateSpeedSelection(speedOptions, dialogView, speed)
            tvSpeed.text = if (speed == 1.0f) "倍速" else "${speed}X"
            dialog.dismiss()
        }

        /**
         * Pads the top bar by the status-bar inset plus 12 dp vertically and 16 dp sideways; at
         * density 3 with a 72 px inset the top padding is 72 + 36 = 108 px. The insets are
         * returned unconsumed, so child views still receive them.
         */
        @JvmStatic
        fun applyWindowInsets(activity: SeriesPlayerActivity, view: View?, windowInsets: WindowInsetsCompat): WindowInsetsCompat = with(activity) {
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            mNavigationBarHeight = insets.bottom
            val horizontal = (16 * resources.displayMetrics.density).toInt()
            val vertical = (12 * resources.displayMetrics.density).toInt()
            layoutTopBar.setPadding(horizontal, insets.top + vertical, horizontal, vertical)
            windowInsets
        }

        private const val PAY_LOGIC_ENABLED = false
        private const val TAG = "SeriesPlayerActivity"

        /**
         * Process-wide flag that other threads can read: set on resume and on PiP entry, cleared
         * in onDestroy.
         */
        @Volatile
        var isPlayerActive = false

        /**
         * Extra keys here must match those read in initView; null strings become empty there, and
         * a negative episodeIndex falls back to 0.
         */
        fun createIntent(context: AppActivity, seriesId: String?, episodeIndex: Int, coverUrl: String?, title: String?, description: String?): Intent {
            return Intent(context, SeriesPlayerActivity::class.java).apply {
                putExtra("seriesId", seriesId)
                putExtra("episodeIndex", episodeIndex)
                putExtra("coverUrl", coverUrl)
                putExtra("title", title)
                putExtra("description", description)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_series_player

    override fun initView() {
        // 清除全屏标记
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // A relaunch flagged from_pip_exit consumes the flag and returns before any intent parsing
        // or pager setup.
        if (intent.getBooleanExtra("from_pip_exit", false)) {
            intent.removeExtra("from_pip_exit")
            return
        }
        seriesId = intent.getStringExtra("seriesId")?.trim().orEmpty()
        val initialEpisodeIndex = intent.getIntExtra("episodeIndex", 0)
        mSeriesCoverUrl = intent.getStringExtra("coverUrl") ?: ""
        mSeriesTitle = intent.getStringExtra("title") ?: ""
        mSeriesSynopsis = intent.getStringExtra("description") ?: ""

        // Only negatives are corrected here; an index past the end is clamped in updateEpisodeList
        // once the list size is known, so 8 with five episodes becomes 4.
        mCurrentPosition = if (initialEpisodeIndex >= 0) initialEpisodeIndex else 0

        setupVerticalViewPager()
        setupClickListeners()
        setupBackPressHandler()
        setupWindowInsets() // 集中处理窗口插入和导航栏适配
    }

    /**
     * Both requests run concurrently. applyDramaDetail and updateEpisodeList each refresh the
     * pages already built, so the replies may arrive in either order.
     */
    override fun initData() {
        loadDramaDetailFromApi()
        loadEpisodesFromApi()
    }

    private fun loadDramaDetailFromApi() {
        val dramaId = seriesId.trim()
        // Skips the request for an empty or "0" id; the episode-list request below has no such
        // check.
        if (dramaId.isEmpty() || dramaId == "0") return
        EasyHttp.get(this)
            .api(DramaDetailApi(dramaId))
            .request(object : HttpCallbackProxy<HttpData<DramaDetailApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<DramaDetailApi.Bean>) {
                    // Late replies after finish are dropped so they do not touch views being torn
                    // down.
                    if (isFinishing) return
                    val drama = data.data?.drama ?: return
                    applyDramaDetail(drama)
                }
            })
    }

    private fun loadEpisodesFromApi() {
        EasyHttp.get(this)
            .api(DramaEpisodesApi(seriesId.trim()))
            .request(object : HttpCallbackProxy<HttpData<DramaEpisodesApi.Bean>>(this) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    Toast.makeText(
                        this@SeriesPlayerActivity,
                        throwable.message ?: "剧集列表加载失败",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onHttpSuccess(data: HttpData<DramaEpisodesApi.Bean>) {
                    // Episodes are ordered by serialNum with ties broken by id; a null list
                    // becomes empty, which empties the pager.
                    val episodes = (data.data?.episodes ?: emptyList())
                        .sortedWith(compareBy<DramaEpisodesApi.EpisodeItem> { it.serialNum }.thenBy { it.id })
                        .toMutableList()
                    updateEpisodeList(episodes)
                }
            })
    }

    // ================= 画中画 (Picture-in-Picture) 核心方法 =================

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Fires when the user leaves via Home or recents. Only with PiP armed and supported does
        // it resume the current player and then request PiP, so the small window shows moving
        // video.
        if (mIsPictureInPictureEnabled && isPictureInPictureSupported()) {
            // 进入画中画前恢复播放
            val slot = mPagerAdapter.slotForPlayer(mTXVodPlayer)
            if (slot != null && mTXVodPlayer != null) {
                mTXVodPlayer?.resume()
                slot.isPlaying = true
            }
            enterPipIfPossible()
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // The clean-mode flag must be saved before onEnterPictureInPictureMode runs, because that
        // method calls enterCleanMode and sets the flag to true.
        if (isInPictureInPictureMode) {
            mWasCleanModeBeforePip = mIsCleanMode
            onEnterPictureInPictureMode()
        } else {
            onExitPictureInPictureMode()
        }
    }

    /**
     * PiP needs API 26 or later and the device feature flag.
     */
    private fun isPictureInPictureSupported(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

    /**
     * Reads the PiP app op for this uid and package, using unsafeCheckOpNoThrow on API 29 and
     * later and the deprecated checkOpNoThrow before that. Any mode other than allowed, a missing
     * service, an exception or an older API counts as no permission.
     */
    private fun hasPictureInPicturePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val appOps = getSystemService(APP_OPS_SERVICE) as? AppOpsManager ?: return false
                val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), packageName)
                } else {
                    @Suppress("DEPRECATION")
                    appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), packageName)
                }
                mode == AppOpsManager.MODE_ALLOWED
            } catch (e: Exception) { false }
        } else false
    }

    /**
     * Opens this app's system details page; if no activity can handle the intent, a toast is shown
     * instead.
     */
    private fun openAppSettings() {
        try {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { data = Uri.fromParts("package", packageName, null) })
        } catch (e: Exception) { Toast.makeText(this, "无法打开设置", Toast.LENGTH_SHORT).show() }
    }

    /**
     * 尝试进入画中画，失败时只记录日志。
     */
    private fun enterPipIfPossible() {
        if (!mIsPictureInPictureEnabled || !isPictureInPictureSupported() || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // Returns when already in PiP, so a repeated leave hint does not request it again.
        if (isInPictureInPictureMode) return

        try {
            // A portrait 9:16 window matches the vertical video; if the request throws, the
            // failure is only logged and the activity stays full screen.
            val p = PictureInPictureParams.Builder().setAspectRatio(Rational(9, 16)).build()
            enterPictureInPictureMode(p)
        } catch (e: Exception) {
            Log.e(TAG, "enterPipIfPossible failed: ${e.message}")
        }
    }

    /** 选集入口文字：共N集，未更新完时显示「更新中 · 共N集」 */
    private fun formatEpisodeSelectorText(episode: DramaEpisodesApi.EpisodeItem): String {
        // With 80 total and 30 loaded, the text carries the updating prefix and 80. When the total
        // is unknown (0), the loaded size is shown without the prefix, because 0 is never greater
        // than the size.
        val total = mTotalEpisodes.takeIf { it > 0 } ?: mEpisodeList.size
        return if (mTotalEpisodes > mEpisodeList.size) {
            "更新中 · 共${total}集"
        } else {
            "共${total}集"
        }
    }

    /**
     * 999 stays "999", 1500 becomes "1.5k" and 12345 becomes "1.2万". The 10000 check comes first,
     * so larger counts never take the k form; String.format uses the default locale.
     */
    private fun formatCount(count: Long): String {
        return when {
            count >= 10000 -> String.format("%.1f万", count / 10000.0)
            count >= 1000 -> String.format("%.1fk", count / 1000.0)
            else -> count.toString()
        }
    }

    /**
     * Creates state from the episode's server fields on first access and then returns the same
     * object, so edits made through it persist across page rebuilds.
     */
    fun getEpisodeUiState(position: Int, episode: DramaEpisodesApi.EpisodeItem): EpisodeUiState =
        mEpisodeUiState.getOrPut(episodeStateKey(position, episode)) {
            EpisodeUiState(
                isLiked = episode.isLiked,
                likeCount = episode.likeCount.toLong(),
                commentCount = episode.commentCount.toLong()
            )
        }

    /**
     * Positive ids are used directly. Otherwise the key is Long.MIN_VALUE plus the position
     * (position 3 gives Long.MIN_VALUE + 3), a negative number that cannot collide with a real id
     * but follows list order.
     */
    private fun episodeStateKey(position: Int, episode: DramaEpisodesApi.EpisodeItem): Long =
        if (episode.id > 0) episode.id else position.toLong() + Long.MIN_VALUE

    /**
     * Called on every list load. It overwrites the like and comment fields from the new data but
     * keeps the existing objects, so watchProgress and likeRequestInFlight survive.
     */
    private fun syncEpisodeUiState(episodes: List<DramaEpisodesApi.EpisodeItem>) {
        val activeKeys = mutableSetOf<Long>()
        episodes.forEachIndexed { index, episode ->
            val key = episodeStateKey(index, episode)
            activeKeys += key
            mEpisodeUiState.getOrPut(key) { EpisodeUiState() }.apply {
                isLiked = episode.isLiked
                likeCount = episode.likeCount.toLong()
                commentCount = episode.commentCount.toLong()
            }
        }
        // retainAll on the keys view removes the map entries for episodes missing from the new
        // list.
        mEpisodeUiState.keys.retainAll(activeKeys)
    }

    private fun applyEpisodeLikeUi(btnLike: ImageView?, tvLikeCount: TextView?, state: EpisodeUiState) {
        btnLike?.isSelected = state.isLiked
        btnLike?.setImageResource(if (state.isLiked) R.mipmap.ic_like_red else R.mipmap.ic_like_white)
        tvLikeCount?.text = formatCount(state.likeCount)
    }

    /**
     * Finds the page by its position tag. If that page is not built, nothing is drawn, and the
     * stored state is applied when it is inflated again.
     */
    private fun refreshLikeUiForEpisodeIndex(index: Int) {
        val episode = mEpisodeList.getOrNull(index) ?: return
        val state = getEpisodeUiState(index, episode)
        val pageView = verticalViewPager.findViewWithTag<ViewGroup>(index)
        applyEpisodeLikeUi(
            pageView?.findViewById(R.id.btnLike),
            pageView?.findViewById(R.id.tvLikeCount),
            state
        )
    }

    /**
     * Redraws one page's comment count from stored state; callers change commentCount first, then
     * call this.
     */
    fun refreshCommentCountForEpisodeIndex(index: Int) {
        val episode = mEpisodeList.getOrNull(index) ?: return
        val state = getEpisodeUiState(index, episode)
        verticalViewPager.findViewWithTag<ViewGroup>(index)?.findViewById<TextView>(R.id.tvCommentCount)?.text =
            formatCount(state.commentCount)
    }

    /**
     * The like and history APIs take Int ids, so 0, negatives and values above Int.MAX_VALUE give
     * null and the caller gives up.
     */
    private fun episodeIdToReportInt(episodeId: Long): Int? =
        episodeId.takeIf { it > 0 && it <= Int.MAX_VALUE }?.toInt()

    fun requestEpisodeLikeToggle(
        position: Int,
        episode: DramaEpisodesApi.EpisodeItem,
        btnLike: ImageView?,
        tvLikeCount: TextView?
    ) {
        val state = getEpisodeUiState(position, episode)
        // A tap while this episode's request is pending is ignored; the flag and the disabled
        // button are cleared together in onHttpEnd.
        if (state.likeRequestInFlight) return

        // The parsed seriesId takes priority; the episode's own dramaId is used only when the
        // first is null and the second is positive.
        val dramaId = parseDramaIdForHistory() ?: episode.dramaId.takeIf { it > 0 }
        val episodeInt = episodeIdToReportInt(episode.id)
        if (dramaId == null || episodeInt == null) {
            Toast.makeText(this, "剧集信息异常，暂不能点赞", Toast.LENGTH_SHORT).show()
            return
        }

        // The direction is fixed from the state at tap time, so the callbacks know which request
        // they answer even if the state changes meanwhile.
        val shouldUnlike = state.isLiked
        state.likeRequestInFlight = true
        btnLike?.isEnabled = false
        val callback = object : HttpCallbackProxy<HttpData<DramaEpisodeLikeResult>>(this) {
            override fun onHttpSuccess(data: HttpData<DramaEpisodeLikeResult>) {
                val payload = data.data
                // Server values win. Without them the result is inferred: unliking at 10 gives 9,
                // unliking at 0 stays 0, and liking at 10 gives 11.
                state.isLiked = payload?.getLiked() ?: !shouldUnlike
                state.likeCount = payload?.likeCount?.toLong()?.coerceAtLeast(0L)
                    ?: if (shouldUnlike) (state.likeCount - 1).coerceAtLeast(0L) else (state.likeCount + 1)
                // Redraws both the page found by tag and the views captured at tap time, which are
                // usually the same views.
                refreshLikeUiForEpisodeIndex(position)
                applyEpisodeLikeUi(btnLike, tvLikeCount, state)
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                Toast.makeText(
                    this@SeriesPlayerActivity,
                    throwable.message ?: if (shouldUnlike) "取消点赞失败" else "点赞失败",
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Runs at the end of the request, after success or failure, so the in-flight flag is
            // cleared and the button re-enabled on both paths.
            override fun onHttpEnd(api: HttpApi) {
                super.onHttpEnd(api)
                state.likeRequestInFlight = false
                btnLike?.isEnabled = true
            }
        }
        // Unliking sends DELETE and liking sends POST, each with the same drama and episode ids.
        if (shouldUnlike) {
            EasyHttp.delete(this)
                .api(DramaEpisodeUnlikeApi().apply {
                    setDramaId(dramaId)
                    setEpisodeId(episodeInt)
                })
                .request(callback)
        } else {
            EasyHttp.post(this)
                .api(DramaEpisodeLikeApi().apply {
                    setDramaId(dramaId)
                    setEpisodeId(episodeInt)
                })
                .request(callback)
        }
    }

    /**
     * A blank episode cover falls back to the series cover, which detail may replace later.
     */
    private fun episodeCoverUrl(episode: DramaEpisodesApi.EpisodeItem): String =
        episode.coverUrl?.trim()?.takeIf { it.isNotEmpty() } ?: mSeriesCoverUrl

    private fun episodePlayUrl(episode: DramaEpisodesApi.EpisodeItem): String = episode.playUrl

    /**
     * An episode counts as playable only if its play URL is non-empty; togglePlayPause,
     * startCurrentPagePlay and the page transformer all use this test.
     */
    private fun episodeCanPlay(episode: DramaEpisodesApi.EpisodeItem): Boolean =
        episodePlayUrl(episode).isNotEmpty()

    private fun episodeTitle(index: Int, episode: DramaEpisodesApi.EpisodeItem): String =
        episode.title?.trim()?.takeIf { it.isNotEmpty() }
            ?: "第${episodeDisplayNumber(index, episode)}集"

    /**
     * Uses serialNum when positive, else the 1-based position: index 4 with serialNum 0 shows 5.
     */
    private fun episodeDisplayNumber(index: Int, episode: DramaEpisodesApi.EpisodeItem): Int =
        episode.serialNum.takeIf { it > 0 } ?: (index + 1)

    /** 分集简介：「第N集 | …」 */
    private fun episodeDescription(index: Int, episode: DramaEpisodesApi.EpisodeItem): String {
        val epNum = episodeDisplayNumber(index, episode)
        val synopsis = mSeriesSynopsis.trim()
        return if (synopsis.isNotEmpty()) "第${epNum}集 | $synopsis"
        else "第${epNum}集 | 暂无简介"
    }

    /** 解析上报用的剧集 ID（正整数） */
    private fun parseDramaIdForHistory(): Int? {
        val raw = seriesId.trim()
        if (raw.isEmpty() || raw == "0") return null
        // "42" gives 42, while "-5", "0", "abc" and "3000000000" (above Int.MAX_VALUE) all give
        // null.
        raw.toIntOrNull()?.takeIf { it > 0 }?.let { return it }
        val asLong = raw.toLongOrNull() ?: return null
        return asLong.takeIf { it > 0 && it <= Int.MAX_VALUE }?.toInt()
    }

    /**
     * 上报当前分集与播放秒数。
     * @param requirePlaying 为 true 时仅在正在播放时上报
     */
    private fun reportWatchProgressToServer(requirePlaying: Boolean) {
        // Sends nothing without a usable drama id, a current episode in range and an Int-sized
        // episode id.
        val dramaId = parseDramaIdForHistory() ?: return
        val index = mCurrentPosition
        if (index !in mEpisodeList.indices) return
        val episode = mEpisodeList[index]
        val episodeId = episodeIdToReportInt(episode.id) ?: return
        // The periodic task passes true, so reports go out only while the current slot is playing;
        // explicit starts and onDestroy pass false and report regardless.
        if (requirePlaying && mPagerAdapter.slotForPlayer(mTXVodPlayer)?.isPlaying != true) return

        // Playback time in seconds is truncated, so 12.9 becomes 12; with no active player the
        // position sent is 0.
        val positionSec = mTXVodPlayer?.currentPlaybackTime?.toInt()?.coerceAtLeast(0) ?: 0
        EasyHttp.post(this)
            .api(DramaHistoryApi().apply {
                setDramaId(dramaId)
                setEpisodeId(episodeId)
                setSerialNum(episodeDisplayNumber(index, episode))
                this.setPosition(positionSec)
            })
            .request(object : HttpCallbackProxy<HttpData<Any>>(this) {
                // Empty overrides replace the base proxy's start and success handling for this
                // background report, and a failure is only logged.
                override fun onHttpStart(api: HttpApi) {}

                override fun onHttpSuccess(data: HttpData<Any>) {}

                override fun onHttpFail(throwable: Throwable) {
                    Log.w(TAG, "drama history: ${throwable.message}")
                }
            })
    }

    /**
     * Sends one report at once, then schedules the 10 s loop. Removing first keeps a single loop,
     * since play, resume and player events all call this repeatedly.
     */
    internal fun startWatchHistoryReporting() {
        mHandler.removeCallbacks(mHistoryReportRunnable)
        reportWatchProgressToServer(requirePlaying = false)
        mHandler.postDelayed(mHistoryReportRunnable, HISTORY_REPORT_INTERVAL_MS)
    }

    private fun stopWatchHistoryReporting() {
        mHandler.removeCallbacks(mHistoryReportRunnable)
    }

    /**
     * Only non-empty strings and a positive total overwrite current values, so a sparse reply
     * keeps the title, synopsis and cover from the intent.
     */
    private fun applyDramaDetail(drama: DramaDetailApi.DramaInfo) {
        drama.description?.trim()?.takeIf { it.isNotEmpty() }?.let { mSeriesSynopsis = it }
        drama.title?.trim()?.takeIf { it.isNotEmpty() }?.let { mSeriesTitle = it }
        if (drama.totalEpisodes > 0) {
            mTotalEpisodes = drama.totalEpisodes
        }
        drama.coverUrl?.trim()?.takeIf { it.isNotEmpty() }?.let { mSeriesCoverUrl = it }
        val labels = drama.labels.mapNotNull { it.name?.trim() }.filter { it.isNotEmpty() }
        if (labels.isNotEmpty()) {
            mTagList.clear()
            mTagList.addAll(labels)
        }
        refreshEpisodeDescriptionUi()
    }

    /**
     * notifyDataSetChanged keeps existing pages, because the adapter leaves item positions
     * unchanged, so text that depends on detail or list data is rewritten directly on each built
     * page found by its tag.
     */
    private fun refreshEpisodeDescriptionUi() {
        for (i in 0 until verticalViewPager.childCount) {
            val pageView = verticalViewPager.getChildAt(i) as? ViewGroup ?: continue
            val position = pageView.tag as? Int ?: continue
            val episode = mEpisodeList.getOrNull(position) ?: continue
            pageView.findViewById<TextView>(R.id.tvSeriesTitle)?.text =
                mSeriesTitle.ifEmpty { "短剧" }
            pageView.findViewById<TextView>(R.id.tvEpisodeDescription)?.text =
                episodeDescription(position, episode)
            pageView.findViewById<TextView>(R.id.tvEpisodeSelector)?.text =
                formatEpisodeSelectorText(episode)
        }
    }

    /**
     * Hides the top-bar controls and the current page's overlays; the centre icon appears only
     * while playback is paused, so the user can still resume.
     */
    fun enterCleanMode() {
        mIsCleanMode = true
        // 隐藏顶部标题按钮
        btnBack.visibility = View.GONE
        btnSpeed.visibility = View.GONE
        btnMore.visibility = View.GONE
        tvEpisodeInfo.visibility = View.GONE

        // 如果当前不是播放状态，显示播放按钮
        val slot = mPagerAdapter.slotForPlayer(mTXVodPlayer)
        // Without a slot for the active player, as right after a page switch, the icon stays
        // hidden.
        if (slot != null && !slot.isPlaying) {
            ivPlayPause.setImageResource(R.mipmap.ic_pause_white)
            ivPlayPause.visibility = View.VISIBLE
        } else {
            ivPlayPause.visibility = View.GONE
        }

        hideCurrentPageUI()
    }

    /**
     * Restores the top bar and the current page's overlays; the icon is left visible only when the
     * active slot is paused.
     */
    private fun exitCleanMode() {
        mIsCleanMode = false
        btnBack.visibility = View.VISIBLE
        btnSpeed.visibility = View.VISIBLE
        btnMore.visibility = View.VISIBLE
        tvEpisodeInfo.visibility = View.VISIBLE
        layoutTopBar.visibility = View.VISIBLE
        showCurrentPageUI()

        // Same rule as entering: show the icon only for a paused slot, otherwise hide it.
        val slot = mPagerAdapter.slotForPlayer(mTXVodPlayer)
        if (slot != null && !slot.isPlaying) {
            ivPlayPause.setImageResource(R.mipmap.ic_pause_white)
            ivPlayPause.visibility = View.VISIBLE
            return
        }
        ivPlayPause.visibility = View.GONE
    }

    private fun showCurrentPageUI() {
        showPageUI(mCurrentPosition)
    }

    /**
     * Only the current page is hidden. onPageSelected restores the previous page and re-hides the
     * new one, so clean mode follows the user while swiping.
     */
    fun hideCurrentPageUI() {
        layoutTopBar.visibility = View.GONE
        val currentPage = verticalViewPager.findViewWithTag<ViewGroup>(mCurrentPosition)
        currentPage?.let {
            it.findViewById<View>(R.id.btnLike)?.visibility = View.GONE
            it.findViewById<View>(R.id.tvLikeCount)?.visibility = View.GONE
            it.findViewById<View>(R.id.btnComment)?.visibility = View.GONE
            it.findViewById<View>(R.id.tvCommentCount)?.visibility = View.GONE
            it.findViewById<View>(R.id.btnShare)?.visibility = View.GONE
            it.findViewById<View>(R.id.tvShareText)?.visibility = View.GONE
            it.findViewById<View>(R.id.tvSeriesTitle)?.visibility = View.GONE
            it.findViewById<View>(R.id.tvEpisodeDescription)?.visibility = View.GONE
            it.findViewById<View>(R.id.seekBar)?.visibility = View.GONE
            it.findViewById<View>(R.id.btn_select_num)?.visibility = View.GONE
            it.findViewById<View>(R.id.tvEpisodeSelector)?.visibility = View.GONE
            it.findViewById<View>(R.id.btn_fullscreen)?.visibility = View.GONE
        }
    }

    private fun setupVerticalViewPager() {
        // Keeps three pages alive on each side, so up to seven pages exist at once, each with its
        // own player loading its stream.
        verticalViewPager.offscreenPageLimit = 3
        verticalViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(p: Int, offset: Float, pixels: Int) {}
            override fun onPageSelected(position: Int) {
                // The old position is kept so clean mode can restore that page's overlays.
                val oldPos = mCurrentPosition
                mCurrentPosition = position
                updateEpisodeInfo()

                // 清屏模式下恢复旧页 UI，稍后隐藏新页 UI
                if (mIsCleanMode) {
                    // Restores the page just left, so only the current page is ever hidden and
                    // exitCleanMode, which shows just the current page, leaves no other page
                    // stripped.
                    if (oldPos != position) showPageUI(oldPos)
                    // The new page is hidden after 150 ms rather than at once.
                    mHandler.postDelayed({ hideCurrentPageUI() }, 150)
                }

                // 停止当前活跃播放
                mTXVodPlayer?.let { oldPlayer ->
                    oldPlayer.pause()
                    // The outgoing player is paused rather than stopped, so its loaded stream
                    // stays for a swipe back; it is released only in destroyItem when its page
                    // leaves the offscreen window.
                    val oldSlot = mPagerAdapter.slotForPlayer(oldPlayer)
                    oldSlot?.let { it.isPlaying = false }
                }

                // The icon, progress loop and history loop belong to the old page and are stopped
                // before the new page starts.
                mPlayPauseIcon?.visibility = View.GONE
                mHandler.removeCallbacks(mHideIconRunnable)
                stopProgressUpdate()
                stopWatchHistoryReporting()

                // Playback of the new page starts 100 ms later through startCurrentPagePlay, and
                // the transformer below may start it sooner once the page settles.
                mHandler.postDelayed({ startCurrentPagePlay() }, 100)
            }
        })

        // 页面滑动停稳（位置为 0）时，绑定该页视图并继续播放
        verticalViewPager.setPageTransformer(false) { page, position ->
            if (position == 0.0f) {
                // A page reports position 0 only when it sits exactly in view. The transformer can
                // run again for the same settled page, so the resume and timer restarts here must
                // be harmless when repeated.
                val pageView = page as ViewGroup
                mIvCover = pageView.findViewById(R.id.player_iv_cover)
                mTXCloudVideoView = pageView.findViewById(R.id.player_cloud_view)
                // The centre icon is one shared view in the activity layout, not part of the page.
                mPlayPauseIcon = ivPlayPause
                val slot = mPagerAdapter.slotAt(mCurrentPosition)
                val episode = mEpisodeList.getOrNull(mCurrentPosition)
                // Only a playable episode with a slot resumes; a locked page keeps its cover and
                // no timers start.
                if (slot != null && episode != null && episodeCanPlay(episode)) {
                    slot.vodPlayer.resume()
                    slot.isPlaying = true
                    mTXVodPlayer = slot.vodPlayer
                    slot.vodPlayer.setRate(mCurrentSpeed)
                    updatePlayPauseIcon(true)
                    scheduleHideIcon()
                    startProgressUpdate()
                    startWatchHistoryReporting()
                    // The cover is hidden here only after a first frame; otherwise the first-frame
                    // event hides it later.
                    if (slot.isPrepared) {
                        getCurrentCoverView()?.visibility = View.GONE
                    }
                }
            }
        }

        // The adapter starts empty because the list is still empty; updateEpisodeList fills it
        // through notifyDataSetChanged.
        mPagerAdapter = EpisodePagerAdapter()
        verticalViewPager.adapter = mPagerAdapter
    }

    /**
     * 剧集信息弹窗：简介与选集。
     */
    fun showSeriesInfoDialog(initialTab: Int = 0) {
        // initialTab 0 opens the synopsis and 1 the episode grid. The sheet first shows cached
        // detail, then a fresh detail request refreshes synopsis, count and tags, and the hot list
        // fills the recommendations.
        val bottomSheetDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_series_info, null)
        bottomSheetDialog.setContentView(dialogView)

        val tabSynopsis = dialogView.findViewById<TextView>(R.id.tabSynopsis)
        val tabEpisodes = dialogView.findViewById<TextView>(R.id.tabEpisodes)
        val scrollSynopsis = dialogView.findViewById<View>(R.id.scrollSynopsis)
        val scrollEpisodes = dialogView.findViewById<View>(R.id.scrollEpisodes)

        val tvSynopsis = dialogView.findViewById<TextView>(R.id.tvSynopsis)
        val tvSeriesInfo = dialogView.findViewById<TextView>(R.id.tvSeriesInfo)
        val rvEpisodes = dialogView.findViewById<RecyclerView>(R.id.rvEpisodes)
        val rvEpisodeRanges = dialogView.findViewById<RecyclerView>(R.id.rvEpisodeRanges)

        val flowLayout = dialogView.findViewById<TagFlowLayout>(R.id.id_flowlayout)
        val rvRecommendations = dialogView.findViewById<RecyclerView>(R.id.rvRecommendations)

        // 标签为空时使用当前剧集标签
        fun bindTagFlow(layout: TagFlowLayout, tags: List<String>) {
            // Empty input falls back to mTagList; toList copies it, so the adapter is not tied to
            // a list that applyDramaDetail clears and refills.
            val displayTags = (if (tags.isEmpty()) mTagList else tags).toList()
            layout.setAdapter(object : TagAdapter<String>(displayTags) {
                override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                    val tagView = LayoutInflater.from(this@SeriesPlayerActivity)
                        .inflate(R.layout.item_series_tag, parent, false) as TextView
                    tagView.text = t ?: ""
                    return tagView
                }
            })
        }

        // 0 为简介，1 为选集
        fun switchTab(tabSynopsis: TextView?, tabEpisodes: TextView?, scrollSynopsis: View?, scrollEpisodes: View?, tab: Int) {
            // Tab values other than 0 and 1 match neither branch and leave the layout's default
            // visibility.
            when (tab) {
                0 -> {
                    tabSynopsis?.setTextColor(ContextCompat.getColor(this, R.color.black))
                    tabEpisodes?.setTextColor(ContextCompat.getColor(this, R.color.gray))
                    scrollSynopsis?.visibility = View.VISIBLE
                    scrollEpisodes?.visibility = View.GONE
                }
                1 -> {
                    tabSynopsis?.setTextColor(ContextCompat.getColor(this, R.color.gray))
                    tabEpisodes?.setTextColor(ContextCompat.getColor(this, R.color.black))
                    scrollSynopsis?.visibility = View.GONE
                    scrollEpisodes?.visibility = View.VISIBLE
                }
            }
        }

        // Tags are bound at once from the current list and rebound only if the fresh detail call
        // succeeds.
        bindTagFlow(flowLayout, emptyList())
        val shortCardAdapter = ShortCardAdapter(this)
        rvRecommendations?.layoutManager = GridLayoutManager(this, 2)
        shortCardAdapter.setOnItemClickListener(EpisodeClickListener(shortCardAdapter, bottomSheetDialog, this))

        rvRecommendations?.adapter = shortCardAdapter
        shortCardAdapter.setData(mutableListOf())
        tvSynopsis?.text = if (mSeriesSynopsis.isNotEmpty()) mSeriesSynopsis else "暂无简介"
        // Prefers the total from detail and falls back to the loaded count.
        val displayTotal = if (mTotalEpisodes > 0) mTotalEpisodes else mEpisodeList.size
        tvSeriesInfo?.text = "${displayTotal}集"

        val episodeAdapter = EpisodeAdapter(this)

        episodeAdapter.accountActionHandler = AnchorVerifyCallback(2, this, bottomSheetDialog)
        episodeAdapter.selectedIndexProvider = SeriesPlayerSupplier(this, 1)
        rvEpisodes?.layoutManager = GridLayoutManager(this, 6)
        rvEpisodes?.adapter = episodeAdapter
        // Six columns with 8 dp gaps including the outer edges; the decoration is added once per
        // sheet, since each call builds a new RecyclerView.
        val spacing = (8 * resources.displayMetrics.density).toInt()
        rvEpisodes?.addItemDecoration(ItemSpacingDecoration(6, spacing, true))

        val size = mEpisodeList.size
        // The range strip is sized from the episodes loaded now, not from the reported total.
        val rangeAdapter = EpisodeRangeAdapter(this, size, true)
        rvEpisodeRanges?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvEpisodeRanges?.adapter = rangeAdapter
        val onRangeSelected: (Int, Int) -> Unit = { start, end -> applyEpisodeRange(this, episodeAdapter, start, end) }
        rangeAdapter.onRangeSelected = onRangeSelected
        // Starts on the first block, 1..30 or 1..size when fewer episodes exist; with no episodes
        // the range 1..0 is empty and the grid shows nothing.
        onRangeSelected(1, min(30, size))

        tabSynopsis?.setOnClickListener { switchTab(tabSynopsis, tabEpisodes, scrollSynopsis, scrollEpisodes, 0) }
        tabEpisodes?.setOnClickListener { switchTab(tabSynopsis, tabEpisodes, scrollSynopsis, scrollEpisodes, 1) }
        switchTab(tabSynopsis, tabEpisodes, scrollSynopsis, scrollEpisodes, initialTab)

        bottomSheetDialog.show()

        // This second detail request updates the open sheet, and through applyDramaDetail also the
        // pages behind it.
        val dramaIdForDetail = seriesId.trim()
        if (dramaIdForDetail.isNotEmpty() && dramaIdForDetail != "0") {
            EasyHttp.get(this)
                .api(DramaDetailApi(dramaIdForDetail))
                .request(object : HttpCallbackProxy<HttpData<DramaDetailApi.Bean>>(this) {
                    override fun onHttpSuccess(data: HttpData<DramaDetailApi.Bean>) {
                        if (isFinishing) return
                        val drama = data.data?.drama ?: return
                        applyDramaDetail(drama)
                        tvSynopsis?.text = mSeriesSynopsis.ifEmpty { "暂无简介" }
                        tvSeriesInfo?.text = "${mTotalEpisodes.takeIf { it > 0 } ?: mEpisodeList.size}集"
                        // mTagList is non-empty unless detail replaced it with an empty list,
                        // which applyDramaDetail never does, so this normally rebinds the detail
                        // labels.
                        if (mTagList.isNotEmpty()) {
                            bindTagFlow(flowLayout, mTagList)
                        }
                    }
                })
        }

        EasyHttp.get(this)
            .api(DramaHotApi())
            .request(object : HttpCallbackProxy<HttpData<DramaHotApi.DramaHotList>>(this) {
                override fun onHttpSuccess(data: HttpData<DramaHotApi.DramaHotList>) {
                    if (isFinishing) return
                    // A null payload becomes an empty list, which clears the recommendation grid.
                    val list = data.data ?: DramaHotApi.DramaHotList()
                    shortCardAdapter.setData(
                        list.map { r ->
                            ShortListItem(
                                id = r.id,
                                totalEpisodes = r.totalEpisodes,
                                coverUrl = r.coverUrl,
                                coverResId = R.mipmap.launcher_ic,
                                tag = r.labels.mapNotNull { it.name?.trim() }
                                    .filter { it.isNotEmpty() }
                                    .take(2)
                                    .joinToString(" · "),
                                title = r.title?.trim()?.takeIf { it.isNotEmpty() } ?: "未命名"
                            )
                        }.toMutableList()
                    )
                }

                // On failure the grid is cleared after the base proxy's own failure handling.
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    shortCardAdapter.setData(mutableListOf())
                }
            })
    }

    /**
     * Locked episodes, those with no play URL, only show a toast. Pause and resume follow the
     * slot's isPlaying flag rather than querying the player, so every path that starts or stops a
     * player must keep that flag in step.
     */
    fun togglePlayPause() {
        val episode = mEpisodeList.getOrNull(mCurrentPosition)
        if (episode != null && !episodeCanPlay(episode)) {
            Toast.makeText(this, "本集为付费内容，请先解锁", Toast.LENGTH_SHORT).show()
            return
        }
        mTXVodPlayer?.let { player ->
            val slot = mPagerAdapter.slotForPlayer(player) ?: return
            // With no slot for the active player, as after its page was destroyed, the tap does
            // nothing. Pausing leaves the icon visible and stops history reports, while resuming
            // restarts reports and hides the icon after 300 ms.
            if (slot.isPlaying) {
                player.pause()
                slot.isPlaying = false
                stopWatchHistoryReporting()
                mPlayPauseIcon?.setImageResource(R.mipmap.ic_pause_white)
                mPlayPauseIcon?.visibility = View.VISIBLE
                mHandler.removeCallbacks(mHideIconRunnable)
            } else {
                player.resume()
                slot.isPlaying = true
                startWatchHistoryReporting()
                mPlayPauseIcon?.setImageResource(R.mipmap.ic_pause_white)
                mPlayPauseIcon?.visibility = View.VISIBLE
                scheduleHideIcon()
            }
        }
    }

    /**
     * Binds the current page's slot as the active player and applies the speed before any early
     * return, so later events and taps target this page even when it cannot play yet.
     */
    fun startCurrentPagePlay() {
        val slot = mPagerAdapter.slotAt(mCurrentPosition) ?: return
        ensureViewReferences()
        mTXVodPlayer = slot.vodPlayer
        slot.vodPlayer.setRate(mCurrentSpeed)
        val episode = mEpisodeList.getOrNull(mCurrentPosition)
        if (episode != null && !episodeCanPlay(episode)) {
            Toast.makeText(this, "本集为付费内容，请先解锁", Toast.LENGTH_SHORT).show()
            getCurrentCoverView()?.visibility = View.VISIBLE
            return
        }
        if (episode != null && episodePlayUrl(episode).isEmpty()) {
            getCurrentCoverView()?.visibility = View.VISIBLE
            return
        }
        // An unprepared slot shows its cover and waits; the load-complete and first-frame events
        // then start playback for the current page.
        if (!slot.isPrepared) {
            getCurrentCoverView()?.apply { visibility = View.VISIBLE }
            return
        }
        // Only a prepared, playable slot reaches here: playback resumes, the icon flashes, and
        // both timer loops restart.
        slot.vodPlayer.resume()
        slot.isPlaying = true
        updatePlayPauseIcon(true)
        scheduleHideIcon()
        startProgressUpdate()
        startWatchHistoryReporting()
        getCurrentCoverView()?.apply { visibility = View.GONE }
    }

    /** 更多设置弹窗：倍速、清晰度、画中画与举报 */
    fun showDramaDetailDialogInternal() {
        // Each call builds a new sheet, kept in mDramaDetailDialog. The sheet is seeded with the
        // current speed, quality and PiP state, and its callbacks go through helper objects that
        // receive this activity.
        val dialog = DramaDetailDialog(this).also {
            mDramaDetailDialog = it
        }
        dialog.speed = mCurrentSpeed
        dialog.dialogView?.let { dialog.bindSpeedOptions(it) }
        dialog.quality = mCurrentQuality
        dialog.dialogView?.let { dialog.bindQualityOptions(it) }
        // On a device without PiP the feature is disarmed before the sheet is shown, so the sheet
        // and onUserLeaveHint agree.
        val pipSupported = isPictureInPictureSupported()
        if (!pipSupported) {
            mIsPictureInPictureEnabled = false
        }
        dialog.setPictureInPictureAvailable(mIsPictureInPictureEnabled, pipSupported)
        dialog.activityCallback = ActivityLambdaDispatcher(this, 7)
        dialog.controlListener = ActivityCallbackDispatcher(this, 9)
        dialog.onPictureInPictureChanged = SeriesPlayerFlagCallback(this, dialog)
        dialog.episodeCallback = SeriesPlayerSupplier(this, 0)
        dialogManager.showDialog(dialog)
    }

    /**
     * Applies a rate to the active player and every live slot and relabels the speed button; slots
     * created later pick it up from mCurrentSpeed.
     */
    fun applySpeedChange(speed: Float) {
        mCurrentSpeed = speed
        mTXVodPlayer?.setRate(speed)
        mPagerAdapter.slots.forEach { it.vodPlayer.setRate(speed) }
        tvSpeed.text = if (speed == 1.0f) "Speed" else "${speed}X"
    }

    /**
     * The stored quality preselects that option the next time the settings sheet opens.
     */
    fun applyQualityFromDialog(quality: String) {
        mCurrentQuality = quality
        Toast.makeText(this, "质量切换功能即将推出: $quality", Toast.LENGTH_SHORT).show()
    }

    fun showSpeedDialog() {
        showSpeedDialogInternal()
    }

    // 选中项显示勾选并高亮文字
    private fun updateSpeedSelection(speedOptions: Map<Int, Float>, dialogView: View, selectedSpeed: Float) {
        // Maps each option row id to its label and check views; ids outside the five known rows
        // get null views, which the safe calls skip.
        for ((id, speed) in speedOptions) {
            val label = when (id) {
                R.id.option3x -> dialogView.findViewById<TextView>(R.id.tvSpeed3x)
                R.id.option2x -> dialogView.findViewById<TextView>(R.id.tvSpeed2x)
                R.id.option1_25x -> dialogView.findViewById<TextView>(R.id.tvSpeed1_25x)
                R.id.option1x -> dialogView.findViewById<TextView>(R.id.tvSpeed1x)
                R.id.option0_75x -> dialogView.findViewById<TextView>(R.id.tvSpeed0_75x)
                else -> null
            }
            val check = when (id) {
                R.id.option3x -> dialogView.findViewById<ImageView>(R.id.ivCheck3x)
                R.id.option2x -> dialogView.findViewById<ImageView>(R.id.ivCheck2x)
                R.id.option1_25x -> dialogView.findViewById<ImageView>(R.id.ivCheck1_25x)
                R.id.option1x -> dialogView.findViewById<ImageView>(R.id.ivCheck1x)
                R.id.option0_75x -> dialogView.findViewById<ImageView>(R.id.ivCheck0_75x)
                else -> null
            }
            // A row counts as selected only when its value equals selectedSpeed exactly.
            val selected = speed == selectedSpeed
            check?.visibility = if (selected) View.VISIBLE else View.GONE
            label?.setTextColor(ContextCompat.getColor(this, if (selected) R.color.colorPrimary else R.color.black))
        }
    }

    /** 倍速选择弹窗 */
    private fun showSpeedDialogInternal() {
        // Builds a new speed sheet on each call; the row-to-rate map below is used both to mark
        // the current rate and to wire the clicks.
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_speed_selection, null)
        dialog.setContentView(dialogView)

        dialogView.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener { dialog.dismiss() }

        val speedOptions = mapOf(
            R.id.option3x to 3.0f,
            R.id.option2x to 2.0f,
            R.id.option1_25x to 1.25f,
            R.id.option1x to 1.0f,
            R.id.option0_75x to 0.75f
        )

        // Marks the current rate before any click, so reopening the sheet shows the active choice.
        updateSpeedSelection(speedOptions, dialogView, mCurrentSpeed)

        // Each row applies its own rate and closes the sheet through the companion handler.
        speedOptions.forEach { (id, speed) ->
            dialogView.findViewById<View>(id)?.setOnClickListener { applySpeedFromOption(this, speed, dialog, speedOptions, dialogView, it) }
        }
        dialogManager.showDialog(dialog)
    }

    /** 分集滚动列表 PagerAdapter */
    inner class EpisodePagerAdapter : PagerAdapter() {
        /**
         * One slot per built page; slotAt and slotForPlayer search it linearly, which stays short
         * because at most seven pages are alive.
         */
        val slots = ArrayList<PlayerSlot>()

        override fun getCount() = mEpisodeList.size
        override fun isViewFromObject(view: View, obj: Any) = view == obj

        /**
         * Builds an episode page: it binds text and like state from stored UI state, wires the
         * buttons, and creates a dedicated player that begins loading at once with autoplay off,
         * so the stream is buffered before the page is shown.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            if (position >= mEpisodeList.size) return container
            val ep = mEpisodeList[position]
            val epState = getEpisodeUiState(position, ep)

            val itemView = LayoutInflater.from(container.context).inflate(R.layout.item_series_episode, null)
            // The position tag is how the rest of the activity finds this page, through
            // findViewWithTag and child scans.
            itemView.tag = position

            val ivCover = itemView.findViewById<ImageView>(R.id.player_iv_cover)
            val cloudVideoView = itemView.findViewById<TXCloudVideoView>(R.id.player_cloud_view)
            val btnLike = itemView.findViewById<ImageView>(R.id.btnLike)
            val tvLikeCount = itemView.findViewById<TextView>(R.id.tvLikeCount)
            val btnComment = itemView.findViewById<ImageView>(R.id.btnComment)
            val tvCommentCount = itemView.findViewById<TextView>(R.id.tvCommentCount)
            val btnShare = itemView.findViewById<ImageView>(R.id.btnShare)
            val tvSeriesTitle = itemView.findViewById<TextView>(R.id.tvSeriesTitle)
            val btnShortDesc = itemView.findViewById<View>(R.id.btn_short_desc)
            val tvEpisodeDescription = itemView.findViewById<TextView>(R.id.tvEpisodeDescription)
            val seekBar = itemView.findViewById<AppCompatSeekBar>(R.id.seekBar)
            val btnSelectNum = itemView.findViewById<View>(R.id.btn_select_num)
            val tvEpisodeSelector = itemView.findViewById<TextView>(R.id.tvEpisodeSelector)
            val btnFullScreen = itemView.findViewById<ImageView>(R.id.btn_fullscreen)
            val layoutBottomInfo = itemView.findViewById<ViewGroup>(R.id.layoutBottomInfo)
            val layoutRightActions = itemView.findViewById<ViewGroup>(R.id.layoutRightActions)

            // --- 底部导航栏适配 (防遮挡) ---
            if (layoutBottomInfo != null) {
                // paddingBottom 叠加导航栏高度
                layoutBottomInfo.setPadding(
                    layoutBottomInfo.paddingLeft,
                    layoutBottomInfo.paddingTop,
                    layoutBottomInfo.paddingRight,
                    layoutBottomInfo.paddingBottom + mNavigationBarHeight
                )
            }
            // 右侧点赞/评论操作栏同样抬高导航栏高度
            if (layoutRightActions != null) {
                // Like the bottom padding above, the margin grows by mNavigationBarHeight once per
                // inflation on top of the layout's value; pages inflated before the first insets
                // pass get no offset.
                val params = layoutRightActions.layoutParams as? RelativeLayout.LayoutParams
                if (params != null) {
                    params.bottomMargin = params.bottomMargin + mNavigationBarHeight
                }
                layoutRightActions.layoutParams = params
            }

            // A blank URL falls back to the series cover and finally to the launcher icon.
            val coverUrl = episodeCoverUrl(ep).takeIf { it.isNotBlank() } ?: mSeriesCoverUrl
            if (coverUrl.isNotBlank() && ivCover != null) {
                Glide.with(container.context).load(coverUrl).placeholder(R.mipmap.launcher_ic).into(ivCover)
            } else ivCover?.setImageResource(R.mipmap.launcher_ic)

            tvSeriesTitle?.text = mSeriesTitle.ifEmpty { "短剧" }
            tvEpisodeDescription?.text = episodeDescription(position, ep)
            tvEpisodeSelector?.text = formatEpisodeSelectorText(ep)
            tvCommentCount?.text = formatCount(epState.commentCount)
            // The seek bar starts from stored progress, and the progress loop overwrites it once
            // this page plays.
            seekBar?.progress = epState.watchProgress
            applyEpisodeLikeUi(btnLike, tvLikeCount, epState)

            seekBar?.setOnSeekBarChangeListener(ProgressSeekListener(this@SeriesPlayerActivity, position))

            cloudVideoView?.setOnClickListener { togglePlayPause() }
            ivCover?.setOnClickListener { togglePlayPause() }
            tvSeriesTitle?.setOnClickListener { showSeriesInfoDialog(0) }
            btnShortDesc?.setOnClickListener { showSeriesInfoDialog(0) }
            btnSelectNum?.setOnClickListener { showSeriesInfoDialog(1) }
            btnFullScreen?.setOnClickListener { enterCleanMode() }

            // The click captures this page's position and episode object as they were when the
            // page was built.
            btnLike?.setOnClickListener { requestEpisodeLikeToggle(position, ep, btnLike, tvLikeCount) }
            btnComment?.setOnClickListener(DramaActionClickListener(this@SeriesPlayerActivity, ep, position, 0))
            btnShare?.setOnClickListener { }

            // 创建播放器槽
            val newSlot = PlayerSlot(0).apply {
                // Every player sends its events to this activity, which tells players apart with
                // slotForPlayer.
                vodPlayer = TXVodPlayer(this@SeriesPlayerActivity).apply {
                    setRenderRotation(0)
                    setRenderMode(0)
                    setVodListener(this@SeriesPlayerActivity)
                    // With autoplay off, startVodPlay only loads the stream; playback begins when
                    // a resume call reaches this player.
                    setAutoPlay(false)
                    setRequestAudioFocus(false)
                    setRate(mCurrentSpeed)
                }
                // The constructor argument is overwritten with the real position before the slot
                // is added to slots, so slotAt never sees 0 for another page.
                this.position = position
                slots.add(this)
                cloudView = cloudVideoView
            }
            // The player renders into this page's own video view, which getCurrentCoverView later
            // uses to find the sibling cover.
            newSlot.vodPlayer.setPlayerView(cloudVideoView)

            // 当前页绑定为当前播放视图
            if (position == mCurrentPosition) {
                // When the current page is built, it becomes the active binding at once, so load
                // and first-frame events for it are treated as current.
                mIvCover = ivCover
                mTXCloudVideoView = cloudVideoView
                mTXVodPlayer = newSlot.vodPlayer
            }

            // 有播放地址则开始加载，否则显示封面
            val playUrl = episodePlayUrl(ep)
            // With a URL the stream starts loading; without one the cover stays up and the page
            // can never play.
            if (!TextUtils.isEmpty(playUrl)) {
                newSlot.vodPlayer.startVodPlay(playUrl)
            } else {
                ivCover?.visibility = View.VISIBLE
            }

            container.addView(itemView)
            return itemView
        }

        /**
         * Pages leaving the offscreen window stop their player and drop their slot; a later visit
         * builds a fresh player that loads the stream again.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            slotAt(position)?.let { s ->
                s.vodPlayer.stopPlay(true)
                slots.remove(s)
            }
            container.removeView(obj as View)
        }

        /**
         * Returns the first slot whose position matches; after an instantiate and destroy of the
         * same position, only one slot for it is in the list.
         */
        fun slotAt(position: Int): PlayerSlot? = slots.find { it.position == position }
        fun slotForPlayer(player: TXVodPlayer?): PlayerSlot? = slots.find { it.vodPlayer == player }
    }

    // 按当前位置补齐封面与视频视图引用
    private fun ensureViewReferences() {
        // Acts only when either reference is missing. It first looks for the child tagged with the
        // current position and otherwise takes the pager's first child in child order.
        if (mIvCover == null || mTXCloudVideoView == null) {
            for (i in 0 until verticalViewPager.childCount) {
                val child = verticalViewPager.getChildAt(i) as? ViewGroup ?: continue
                if (child.tag == mCurrentPosition) {
                    mIvCover = child.findViewById(R.id.player_iv_cover)
                    mTXCloudVideoView = child.findViewById(R.id.player_cloud_view)
                    break
                }
            }
            if ((mIvCover == null || mTXCloudVideoView == null) && verticalViewPager.childCount > 0) {
                val first = verticalViewPager.getChildAt(0) as? ViewGroup ?: return
                mIvCover = first.findViewById(R.id.player_iv_cover)
                mTXCloudVideoView = first.findViewById(R.id.player_cloud_view)
            }
        }
    }

    // 顶部栏按钮
    private fun setupClickListeners() {
        // Back closes the activity directly, bypassing the clean-mode check in onBackPressed.
        btnBack.setOnClickListener { finish() }
        btnSpeed.setOnClickListener { showSpeedDialog() }
        btnMore.setOnClickListener { showDramaDetailDialogInternal() }
        ivPlayPause.setOnClickListener { togglePlayPause() }
    }

    /** PiP 入场沉浸管理 */
    private fun onEnterPictureInPictureMode() {
        // Marks the player active, dismisses whatever dialog the manager tracks, and forgets it,
        // so no sheet is left over the small window.
        isPlayerActive = true
        try {
            dialogManager.currentDialog?.dismiss()
        } catch (e: Exception) {
            // 关闭失败时忽略
        }
        dialogManager.currentDialog = null

        // 隐藏顶部栏与播放按钮
        layoutTopBar.visibility = View.GONE
        ivPlayPause.visibility = View.GONE
        mPlayPauseIcon?.visibility = View.GONE
        // Forcing clean mode here is why mWasCleanModeBeforePip has to be saved first.
        enterCleanMode()
        mIvCover?.visibility = View.GONE
        hideCurrentPageUI()

        // 当前页封面与进度条也隐藏
        val currentPage = verticalViewPager.findViewWithTag<ViewGroup>(mCurrentPosition)
        currentPage?.let {
            it.findViewById<ImageView>(R.id.player_iv_cover)?.visibility = View.GONE
            it.findViewById<View>(R.id.seekBar)?.visibility = View.GONE
        }

        // 画中画中继续播放
        val slot = mPagerAdapter.slotForPlayer(mTXVodPlayer)
        // Playback is resumed again here in case a pause landed between the leave hint and the
        // mode change.
        if (slot != null && mTXVodPlayer != null) {
            mTXVodPlayer?.resume()
            slot.isPlaying = true
        }
    }

    /** PiP 出场沉浸管理 */
    private fun onExitPictureInPictureMode() {
        // The top bar is shown even when clean mode is kept; full overlays return only if clean
        // mode was off before PiP.
        layoutTopBar.visibility = View.VISIBLE
        if (!mWasCleanModeBeforePip) exitCleanMode()
    }

    /**
     * Shows every overlay on one page, found by its tag; a page that is not built is skipped.
     */
    private fun showPageUI(position: Int) {
        val pageView = verticalViewPager.findViewWithTag<ViewGroup>(position) ?: return
        pageView.findViewById<View>(R.id.btnLike)?.visibility = View.VISIBLE
        pageView.findViewById<View>(R.id.tvLikeCount)?.visibility = View.VISIBLE
        pageView.findViewById<View>(R.id.btnComment)?.visibility = View.VISIBLE
        pageView.findViewById<View>(R.id.tvCommentCount)?.visibility = View.VISIBLE
        pageView.findViewById<View>(R.id.btnShare)?.visibility = View.VISIBLE
        pageView.findViewById<View>(R.id.tvShareText)?.visibility = View.VISIBLE
        pageView.findViewById<View>(R.id.tvSeriesTitle)?.visibility = View.VISIBLE
        pageView.findViewById<View>(R.id.tvEpisodeDescription)?.visibility = View.VISIBLE
        pageView.findViewById<AppCompatSeekBar>(R.id.seekBar)?.visibility = View.VISIBLE
        pageView.findViewById<View>(R.id.btn_select_num)?.visibility = View.VISIBLE
        pageView.findViewById<View>(R.id.tvEpisodeSelector)?.visibility = View.VISIBLE
        pageView.findViewById<View>(R.id.btn_fullscreen)?.visibility = View.VISIBLE
    }

    /**
     * 画中画模式下先恢复非画中画界面，再延迟打开举报对话框。
     */
    private fun showReportDialog() {
        // Inside PiP the normal layout is restored first and the sheet opens 300 ms later.
        if (isInPictureInPictureMode) {
            onExitPictureInPictureMode()
            mHandler.postDelayed({ showReportDialogInternal() }, 300)
            return
        }
        showReportDialogInternal()
    }

    fun showReportDialogInternal() {
        // Builds a report sheet with a three-column type grid and a media picker limited to nine
        // items; submit requires at least one type and a non-empty description.
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_report, null)
        dialog.setContentView(dialogView)

        val ivClose = dialogView.findViewById<View>(R.id.ivClose)
        val tvSubmit = dialogView.findViewById<TextView>(R.id.tvSubmit)
        val etDescription = dialogView.findViewById<EditText>(R.id.etDescription)
        val etContact = dialogView.findViewById<EditText>(R.id.etContact)
        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.report_recyclerview)
        val rvReportMaterials = dialogView.findViewById<RecyclerView>(R.id.rv_report_materials)

        val mReportTypeAdapter = ReportTypeAdapter(this@SeriesPlayerActivity)
        mReportTypeAdapter.setData(mutableListOf("低俗色情", "内容敏感", "涉嫌违法犯罪", "涉黑赌博", "侵权投诉", "质量问题", "其他"))
        recyclerView?.layoutManager = GridLayoutManager(this, 3)
        recyclerView?.adapter = mReportTypeAdapter

        val spacing = (5 * resources.displayMetrics.density).toInt()
        recyclerView?.addItemDecoration(ItemSpacingDecoration(3, spacing, false))

        // Setup Media Picker
        val maxMaterials = 9
        val mediaAdapter = MediaPickerAdapter(maxMaterials, 1)
        rvReportMaterials?.layoutManager = GridLayoutManager(this, 3)
        rvReportMaterials?.adapter = mediaAdapter
        val mediaSpacing = (6 * resources.displayMetrics.density).toInt()
        rvReportMaterials?.addItemDecoration(ItemSpacingDecoration(3, mediaSpacing, false))

        // The picker asks only for the remaining slots, so with 7 picked, 2 more may be chosen; at
        // 9 a toast states the limit.
        mediaAdapter.onAddClickListener = {
            val remaining = maxMaterials - mediaAdapter.mediaList.toList().size
            if (remaining <= 0) {
                Toast.makeText(this, getString(R.string.live_report_materials_max, maxMaterials), Toast.LENGTH_SHORT).show()
            } else {
                ImageSelectActivity.start(this, remaining, ImageSelectCallback(mediaAdapter))
            }
        }
        mediaAdapter.onDeleteClickListener = { index, path -> removeReportImageAt(mediaAdapter, index, path) }

        ivClose?.setOnClickListener { dialog.dismiss() }

        // Validation runs in order, type first and then description, and the sheet stays open
        // until both pass.
        tvSubmit?.setOnClickListener {
            val selected = mReportTypeAdapter.getSelectedTypes()
            if (selected.isEmpty()) {
                Toast.makeText(this, "请选择举报类型", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val desc = etDescription?.text?.toString()?.trim() ?: ""
            if (desc.isEmpty()) {
                Toast.makeText(this, "请填写举报描述", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            Toast.makeText(this, "举报已提交，感谢您的反馈", Toast.LENGTH_SHORT).show()
            dialog.dismiss()
        }

        dialogManager.showDialog(dialog)
    }

    override fun onPause() {
        super.onPause()
        // Playback continues when already in PiP or when PiP is armed and supported, so it can
        // carry into the small window; otherwise the player pauses and the icon stays visible. The
        // video view is paused in both branches.
        if (!isInPictureInPictureMode && (!mIsPictureInPictureEnabled || !isPictureInPictureSupported())) {
            // 非画中画时暂停播放
            mTXCloudVideoView?.onPause()
            mTXVodPlayer?.pause()
            mPagerAdapter.slotForPlayer(mTXVodPlayer)?.isPlaying = false
            mPlayPauseIcon?.setImageResource(R.mipmap.ic_pause_white)
            mPlayPauseIcon?.visibility = View.VISIBLE
            mHandler.removeCallbacks(mHideIconRunnable)
        } else {
            mTXCloudVideoView?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        isPlayerActive = true
        mTXCloudVideoView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        // 恢复 onStop 暂停的播放
        if (mPausedOnStop) {
            // Resumes only what onStop paused and clears the flag, so a second onStart does
            // nothing.
            mPausedOnStop = false
            mTXVodPlayer?.resume()
            mPagerAdapter.slotForPlayer(mTXVodPlayer)?.isPlaying = true
        }
    }

    override fun onStop() {
        super.onStop()
        // 界面不可见（含关闭画中画窗口）时暂停播放
        val slot = mPagerAdapter.slotForPlayer(mTXVodPlayer)
        // Always pauses, including when the PiP window is closed, and records whether playback was
        // running for onStart.
        mPausedOnStop = slot?.isPlaying == true
        mTXVodPlayer?.pause()
        slot?.isPlaying = false
    }

    /**
     * Stores the new intent and drops the from_pip_exit flag, so a later recreation reading it
     * does not take the early return.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.getBooleanExtra("from_pip_exit", false)) {
            intent.removeExtra("from_pip_exit")
        }
    }

    /**
     * Switches pages without animation, resetting the state owned by the old page.
     */
    private fun switchToEpisode(episodeIndex: Int) {
        if (episodeIndex < 0 || episodeIndex >= mEpisodeList.size) return
        // For the same index, this only resumes a paused, playable slot and does not reset timers.
        if (episodeIndex == mCurrentPosition) {
            val slot = mPagerAdapter.slotAt(mCurrentPosition) ?: return
            if (!slot.isPlaying) {
                val ep = mEpisodeList.getOrNull(mCurrentPosition)
                if (ep != null && episodeCanPlay(ep)) {
                    slot.vodPlayer.resume()
                    slot.isPlaying = true
                    updatePlayPauseIcon(true)
                }
            }
            return
        }

        // 停止当前分集
        mPagerAdapter.slotAt(mCurrentPosition)?.let {
            // The old slot is paused and rewound, so returning to it starts from the beginning.
            it.vodPlayer.pause()
            it.vodPlayer.seek(0f)
            it.isPlaying = false
        }
        // Clearing the active references makes ensureViewReferences and the page transformer
        // resolve the new page's views.
        mTXVodPlayer = null
        mIvCover = null
        mTXCloudVideoView = null
        mPlayPauseIcon?.visibility = View.GONE
        mHandler.removeCallbacks(mHideIconRunnable)
        stopProgressUpdate()
        stopWatchHistoryReporting()
        mCurrentPosition = episodeIndex
        verticalViewPager.setCurrentItem(episodeIndex, false)
        updateEpisodeInfo()
        // Playback starts 500 ms after the jump.
        mHandler.postDelayed({ startCurrentPagePlay() }, 500)
    }

    /**
     * The first tick runs at once, then the runnable repeats every 500 ms.
     */
    internal fun startProgressUpdate() {
        mHandler.removeCallbacks(mProgressUpdateRunnable)
        mHandler.post(mProgressUpdateRunnable)
    }

    internal fun stopProgressUpdate() {
        mHandler.removeCallbacks(mProgressUpdateRunnable)
    }

    /** 根据系统栏插入距离设置顶部栏内边距，并记录导航栏高度 */
    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, windowInsets -> applyWindowInsets(this, view, windowInsets) }
    }

    /**
     * Every slot shares this listener; slotForPlayer finds the page an event belongs to, and only
     * events for the active player or the current page change the active binding and the icon.
     */
    override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
        val slot = mPagerAdapter.slotForPlayer(player)
        when (event) {
            2003 -> { // 收到首帧
                // The first frame marks the slot prepared, which startCurrentPagePlay and the page
                // transformer require before hiding the cover.
                slot?.isPrepared = true
                slot?.isPlaying = true

                // 若该播放器属于当前页，则重新绑定为当前播放器
                if (mTXVodPlayer == player || (slot != null && slot.position == mCurrentPosition)) {
                    // A current-page player that is not yet active, for example after a page
                    // switch cleared it, becomes the active one.
                    if (mTXVodPlayer != player && slot != null) {
                        mTXVodPlayer = player
                    }
                    ensureViewReferences()
                    getCurrentCoverView()?.visibility = View.GONE
                    updatePlayPauseIcon(true)
                    scheduleHideIcon()
                }
                // The cover of the page owning this player is hidden even when that page is not
                // current, so a preloaded page already shows video when swiped in.
                slot?.let { s ->
                    val p = verticalViewPager.findViewWithTag<ViewGroup>(s.position)
                    p?.findViewById<ImageView>(R.id.player_iv_cover)?.visibility = View.GONE
                }
            }
            2006 -> { // 播放结束
                // At the end of the current episode the pager advances; the last episode rewinds
                // and plays again. With 10 episodes, ending index 3 moves to 4, and ending index 9
                // restarts 9.
                if (slot?.position == mCurrentPosition && mCurrentPosition < mEpisodeList.size - 1) {
                    verticalViewPager.setCurrentItem(mCurrentPosition + 1, false)
                } else if (slot?.position == mCurrentPosition) {
                    mTXVodPlayer?.seek(0f)
                    mTXVodPlayer?.resume()
                }
            }
            2004 -> { // 开始播放
                // Play-begin events before the first frame are ignored; after it, they also
                // restart history reporting for the current page.
                if (slot?.isPrepared == true) {
                    slot.isPlaying = true
                    if (mTXVodPlayer == player || slot.position == mCurrentPosition) {
                        if (mTXVodPlayer != player) mTXVodPlayer = player
                        ensureViewReferences()
                        getCurrentCoverView()?.visibility = View.GONE
                        updatePlayPauseIcon(true)
                        scheduleHideIcon()
                        startWatchHistoryReporting()
                    }
                }
            }
            2013 -> { // 加载完成
                // Load completion for the current page resumes it at the chosen speed; this starts
                // a page that was not yet loaded when it became current.
                if (mTXVodPlayer == player || (slot != null && slot.position == mCurrentPosition)) {
                    if (mTXVodPlayer != player && slot != null) {
                        mTXVodPlayer = player
                    }
                    mTXVodPlayer?.resume()
                    mTXVodPlayer?.setRate(mCurrentSpeed)
                    slot?.isPlaying = true
                    updatePlayPauseIcon(true)
                    ensureViewReferences()
                    if (slot?.isPrepared == true) {
                        getCurrentCoverView()?.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun getCurrentCoverView(): ImageView? {
        // First tries the cover beside the current slot's video view (same parent), then scans the
        // pager's children for the current position tag, and returns null when the page is not
        // built.
        val slot = mPagerAdapter.slotAt(mCurrentPosition)
        slot?.cloudView?.let { cv ->
            val p = cv.parent as? ViewGroup
            p?.findViewById<ImageView>(R.id.player_iv_cover)?.let { return it }
        }
        for (i in 0 until verticalViewPager.childCount) {
            val child = verticalViewPager.getChildAt(i) as? ViewGroup ?: continue
            if (child.tag !is Int || child.tag != mCurrentPosition) continue
            child.findViewById<ImageView>(R.id.player_iv_cover)?.let { return it }
        }
        return null
    }

    override fun onNetStatus(player: TXVodPlayer?, status: Bundle?) {}

    /**
     * Progress is computed from whole seconds: 30 s of 120 s gives 25, and a zero duration, not
     * yet known, skips the update.
     */
    private fun updateProgressBar() {
        val player = mTXVodPlayer ?: return
        val duration = player.duration.toInt()
        val current = player.currentPlaybackTime.toInt()
        if (duration > 0) {
            updateCurrentPageProgressBar((current * 100 / duration).coerceIn(0, 100))
        }
    }

    private fun updateCurrentPageProgressBar(progress: Int) {
        try {
            val currentPage = verticalViewPager.findViewWithTag<ViewGroup>(mCurrentPosition)
            // A pressed bar is left alone, so the loop does not overwrite a drag in progress.
            currentPage?.findViewById<AppCompatSeekBar>(R.id.seekBar)?.let { sb ->
                if (!sb.isPressed) sb.progress = progress
            }
        } catch (e: Exception) {
            Log.e(TAG, "更新进度条失败: ${e.message}")
        }
    }

    private fun updateEpisodeInfo() {
        val index = mCurrentPosition
        if (index >= 0 && index < mEpisodeList.size) {
            val episode = mEpisodeList[index]
            tvEpisodeInfo.text = "第${episodeDisplayNumber(index, episode)}集"
        }
    }

    private fun updatePlayPauseIcon(isPlaying: Boolean) {
        mPlayPauseIcon?.setImageResource(R.mipmap.ic_pause_white)
    }

    /**
     * Each call restarts the 300 ms countdown, so the icon disappears 300 ms after the latest
     * trigger.
     */
    private fun scheduleHideIcon() {
        mHandler.removeCallbacks(mHideIconRunnable)
        mHandler.postDelayed(mHideIconRunnable, ICON_HIDE_DELAY)
    }

    private fun setupBackPressHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback disables itself before re-dispatching, so the nested dispatch goes
                // to the next handler instead of back into this one.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        })
    }

    /**
     * Back first leaves clean mode, and only a later back goes on to the default handling.
     */
    override fun onBackPressed() {
        if (mIsCleanMode) { exitCleanMode(); return }
        super.onBackPressed()
    }

    override fun onDestroy() {
        isPlayerActive = false
        stopWatchHistoryReporting()
        // The final report runs before the players are released, because it reads the active
        // player's playback time.
        reportWatchProgressToServer(requirePlaying = false)
        mHandler.removeCallbacks(mHideIconRunnable)
        stopProgressUpdate()
        // 释放 PagerAdapter 持有的全部播放器
        val slots = mPagerAdapter.slots
        // Every slot's player is stopped and the list cleared, then the active player, which is
        // one of those slots, is stopped and dropped.
        slots.forEach { it.vodPlayer.stopPlay(true) }
        slots.clear()
        mTXVodPlayer?.stopPlay(true)
        mTXVodPlayer = null
        super.onDestroy()
    }

    // 分集列表的更新回调
    fun updateEpisodeList(episodes: List<DramaEpisodesApi.EpisodeItem>) {
        // Replaces the list contents in place; the adapter reads mEpisodeList directly, so the
        // notify call below must follow.
        mEpisodeList.clear()
        mEpisodeList.addAll(episodes)
        syncEpisodeUiState(episodes)
        // The list size becomes the total only when detail has not supplied one.
        if (mTotalEpisodes <= 0) mTotalEpisodes = episodes.size
        // The current position is clamped to the new list, so 8 with five episodes becomes 4 and
        // an empty list gives 0.
        val safePos = if (mEpisodeList.isEmpty()) 0 else mCurrentPosition.coerceIn(0, mEpisodeList.size - 1)
        mCurrentPosition = safePos
        mPagerAdapter.notifyDataSetChanged()
        updateEpisodeInfo()
        refreshEpisodeDescriptionUi()
        if (safePos < mEpisodeList.size) {
            verticalViewPager.setCurrentItem(safePos, false)
            // Built only for a non-empty list; 300 ms later the cover is hidden if the current
            // page already has its first frame.
            mHandler.postDelayed({ refreshEpisodesOnUpdate(this) }, 300)
        }
    }

    override fun onTitleClick(titleBar: TitleBar?) {}
    override fun onRightClick(titleBar: TitleBar?) {}
    /**
     * Forwards the two-argument success callback to the one-argument overload and ignores the
     * cache flag.
     */
    override fun onHttpSuccess(result: Any?, cache: Boolean) {
        onHttpSuccess(result)
    }

    /** 网格列表的等分间距 */
    class ItemSpacingDecoration(
        val spanCount: Int,
        val spacing: Int,
        val includeEdge: Boolean
    ) : RecyclerView.ItemDecoration() {
        /**
         * With edges, span 6 and spacing 12, column 0 gets left 12 and right 2, column 1 left 10
         * and right 4, and column 5 left 2 and right 12. Inner gaps are therefore 2 + 10 = 12,
         * outer edges 12, and only the first row gets top spacing.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount
                if (position < spanCount) outRect.top = spacing
                outRect.bottom = spacing
            } else {
                // Without edges, span 3 and spacing 6, the columns get (0,4), (2,2) and (4,0),
                // giving 6 px inner gaps and no outer margin; only rows after the first get top
                // spacing.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                if (position >= spanCount) outRect.top = spacing
            }
        }
    }
}

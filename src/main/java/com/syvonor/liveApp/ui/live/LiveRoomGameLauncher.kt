package com.syvonor.liveApp.ui.live

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.game.TeaPartyAnimalRecordsApi
import com.syvonor.liveApp.http.api.game.TeaPartySettleApi
import com.syvonor.liveApp.http.api.game.TeaPartyStatusApi
import com.syvonor.liveApp.http.api.gift.GoldenEggConfigApi
import com.syvonor.liveApp.http.api.gift.GoldenEggRankApi
import com.syvonor.liveApp.http.api.gift.GoldenEggRecordsApi
import com.syvonor.liveApp.http.api.gift.GoldenEggSmashApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.adapter.GoldenEggRewardItem
import com.syvonor.liveApp.ui.adapter.StarShiftRewardItem
import com.syvonor.liveApp.ui.dialog.live.CarnivalCongratsDialog
import com.syvonor.liveApp.ui.dialog.live.CarnivalFeedFailDialog
import com.syvonor.liveApp.ui.dialog.live.CarnivalPartyDialog
import com.syvonor.liveApp.ui.dialog.live.GoldenEggCongratsDialog
import com.syvonor.liveApp.ui.dialog.live.GoldenEggDialog
import com.syvonor.liveApp.ui.dialog.live.GoldenEggMode
import com.syvonor.liveApp.ui.dialog.live.StarShiftCongratsDialog
import com.syvonor.liveApp.ui.dialog.live.StarShiftDialog
import com.syvonor.liveApp.ui.dialog.live.StarShiftRankDialog
import com.syvonor.liveApp.ui.dialog.live.StarShiftMode
import base.BaseDialog
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * 直播间游戏（金蛋、星运、茶会）的请求与弹窗协调器。
 */
public class LiveRoomGameLauncher public constructor(
    public val host: AppActivity,
    public val roomId: Long,
    public val userId: Long
) {

    /** 茶会弹窗。 */
    public lateinit var party: CarnivalPartyDialog

    /** 最近一次打开茶会弹窗时的状态。 */
    @JvmField public var partyStatus: TeaPartyStatusApi.Bean? = null

    /** 当前打开的弹窗，关闭时移除。 */
    public val openDialogs = ArrayList<BaseDialog.Builder<*>>()

    @JvmField public val pendingItems = ArrayList<Any>()

    /** 已提示过的开奖期号。 */
    private var lastDrawId = -1

    // ── 弹窗接线 Dialog Wiring ──

    /** 显示弹窗，并在其关闭前记录在打开列表中。 */
    internal fun showDialog(dialog: BaseDialog.Builder<*>) {
        // Registered before show so the list holds the dialog for exactly its visible lifetime;
        // the dismiss listener drops it again.
        openDialogs.add(dialog)
        dialog.addDismissListener(object : BaseDialog.DismissListener {
            override fun onDismiss(baseDialog: BaseDialog?) {
                openDialogs.remove(dialog)
            }
        })
        dialog.addOnShowListener(BottomDialogInsetsFixer())
        dialog.show()
    }

    public val isPartyOpen: Boolean get() {
        // The lateinit check avoids an access exception before the party dialog is first created.
        return this::party.isInitialized && party.isShowing
    }

    // ── 茶会倒计时 Bet Countdown ──

    /** 重新加载茶会状态。 */
    fun reloadTeaPartyStatus(onLoaded: (TeaPartyStatusApi.Bean) -> Unit) {
        val request = HttpRequestImpl(host, 1)
        request.setConfig(TeaPartyStatusApi().apply { setRoomId(roomId) })
        request.request(InternalStatusCallback(onLoaded, host))
    }

    /** 茶会弹窗显示中且本轮下注未结束时启动倒计时，返回是否已启动。 */
    internal fun updateCountdown(bean: TeaPartyStatusApi.Bean): Boolean {
        // Returns false when the party dialog was never created or is hidden, so the countdown
        // only runs on a visible dialog.
        if (!isPartyOpen) return false
        val round = bean.currentRound ?: return false
        val now = System.currentTimeMillis()
        // 本地时钟与服务器时间的差值
        val clockOffset = now - bean.serverTime
        // Here the local clock cancels out, so this is betEndAt minus serverTime; a round whose
        // bet end is not after server time starts no countdown.
        if (round.betEndAt + clockOffset - now <= 0) return false
        val current = System.currentTimeMillis()
        // Also reduces to betEndAt minus serverTime in milliseconds, rounded up to whole seconds:
        // 12001 ms gives 13 s, 12000 ms gives 12 s.
        val seconds = ((current - bean.serverTime + round.betEndAt - current + 999) / 1000).toInt()
        party.startCountdown(seconds.coerceAtLeast(0))
        return true
    }

    // ── 砸蛋请求 Smash Requests ──

    internal fun smashGoldenEgg(
        config: GoldenEggConfigApi.Bean,
        eggDialog: GoldenEggDialog,
        mode: GoldenEggMode,
        times: Int
    ) {
        // PRIMARY maps to tier 1; every other mode maps to tier 2.
        val tier = if (mode == GoldenEggMode.PRIMARY) 1 else 2
        val builder = HttpRequestBuilder(host, 1)
        val api = GoldenEggSmashApi()
        api.setTier(tier)
        api.setDrawCount(times)
        api.setRoomId(roomId)
        api.setAnchorId(userId)
        // A fresh request id per call, so an "again" smash is sent as a new request, not a repeat
        // of this one.
        api.setIdempotencyKey(UUID.randomUUID().toString())
        builder.setConfig(api)
        builder.request(object : HttpCallbackProxy<HttpData<GoldenEggSmashApi.Bean>>(host) {
            override fun onHttpSuccess(result: HttpData<GoldenEggSmashApi.Bean>) {
                val bean = result.data ?: return
                val rewards = bean.getRewards().map { toRewardItem(it) }.toCollection(ArrayList())
                // An empty reward list shows a toast and leaves the dialog balance unchanged.
                if (rewards.isEmpty()) {
                    ToastUtils.showText(host.getString(R.string.live_golden_egg_empty_reward))
                    return
                }
                val balance = bean.getDiamondBalance().toString()
                eggDialog.balance = balance
                // The field and the view are both set because the view may be null; the field
                // keeps the value either way.
                (eggDialog.balanceView as Lazy<TextView?>).value?.text = balance
                showDialog(GoldenEggCongratsDialog(host).apply {
                    this.rewards = rewards
                    total = bean.getTotalStreamValue().toString()
                    // 再砸一次：沿用本次的档位与次数
                    listener = GoldenEggSmashCaptures { smashGoldenEgg(config, eggDialog, mode, times) }
                })
            }
        })
    }

    internal fun smashStarShift(
        config: GoldenEggConfigApi.Bean,
        starDialog: StarShiftDialog,
        mode: StarShiftMode,
        times: Int
    ) {
        val tier = if (mode == StarShiftMode.PRIMARY) 1 else 2
        val builder = HttpRequestBuilder(host, 1)
        // Reuses the golden egg request and response types with the star shift path.
        val api = GoldenEggSmashApi("gift/star-shift/smash")
        api.setTier(tier)
        api.setDrawCount(times)
        api.setRoomId(roomId)
        api.setAnchorId(userId)
        api.setIdempotencyKey(UUID.randomUUID().toString())
        builder.setConfig(api)
        builder.request(object : HttpCallbackProxy<HttpData<GoldenEggSmashApi.Bean>>(host) {
            override fun onHttpSuccess(result: HttpData<GoldenEggSmashApi.Bean>) {
                val bean = result.data ?: return
                val rewards = bean.getRewards().map {
                    // Built inline, so unlike toRewardItem these items carry no icon URL or
                    // premium flag.
                    StarShiftRewardItem("${it.getGiftName()}*${it.getCount()}", "${it.getStreamValue()}流水", R.mipmap.launcher_ic)
                }.toCollection(ArrayList())
                if (rewards.isEmpty()) {
                    ToastUtils.showText(host.getString(R.string.live_golden_egg_empty_reward))
                    return
                }
                val balance = bean.getDiamondBalance().toString()
                starDialog.balance = balance
                (starDialog.balanceView as Lazy<TextView?>).value?.text = balance
                showDialog(StarShiftCongratsDialog(host).apply {
                    this.rewards = rewards
                    totalCount = bean.getTotalStreamValue().toString()
                    // 再抽一次：沿用本次的档位与次数
                    currentReward = GoldenEggSmashCaptures { smashStarShift(config, starDialog, mode, times) }
                })
            }
        })
    }

    // ── 排行与记录 Rank and Records ──

    internal fun loadGoldenEggRank() {
        val request = HttpRequestImpl(host, 1)
        request.setConfig(GoldenEggRankApi().apply { setRoomId(roomId); setLimit() })
        request.request(GoldenEggRankCallback(this, host))
    }

    internal fun loadGoldenEggRecords() {
        val request = HttpRequestImpl(host, 1)
        request.setConfig(GoldenEggRecordsApi().apply { resetPage(); setPageSize() })
        request.request(GoldenEggRecordsCallback(this, host))
    }

    /** 星移排行：先打开弹窗，数据返回后再填充。 */
    internal fun loadStarShiftRank() {
        val rankDialog = StarShiftRankDialog(host)
        showDialog(rankDialog)
        val request = HttpRequestImpl(host, 1)
        request.setConfig(GoldenEggRankApi("gift/star-shift/rank").apply { setRoomId(roomId); setLimit() })
        request.request(StarShiftRankCallback(this, rankDialog, host))
    }

    internal fun loadStarShiftRecords() {
        val request = HttpRequestImpl(host, 1)
        request.setConfig(GoldenEggRecordsApi("gift/star-shift/records").apply { resetPage(); setPageSize() })
        request.request(StarShiftRecordsCallback(this, host))
    }

    /** 茶会开奖记录。 */
    internal fun showCarnivalTeaRecordDialog() {
        val request = HttpRequestImpl(host, 1)
        request.setConfig(TeaPartyAnimalRecordsApi().apply { resetPage(); resetPageSize() })
        request.request(TeaRecordCallback(this, host))
    }

    // ── 奖励列表 Reward Helpers ──

    internal fun toPrizeItems(list: List<GoldenEggConfigApi.Prize>): ArrayList<GoldenEggRewardItem> =
        list.sortedWith(PrizeComparator()).map {
            /* 流水达到 100000 视为高价值奖励 */
            val premium = it.streamValue >= 100000
            // Prize titles always show a count of 1; premium starts at exactly 100000.
            GoldenEggRewardItem(
                title = "${it.getGiftName()}*1",
                valueLabel = "${it.streamValue}流水",
                iconResId = R.mipmap.launcher_ic,
                iconUrl = it.getGiftIcon(),
                premium = premium
            )
        }.toCollection(ArrayList())

    /**
     * Count comes from the reward; values of 100000 or more are marked premium.
     */
    internal fun toRewardItem(reward: GoldenEggSmashApi.Reward): GoldenEggRewardItem =
        GoldenEggRewardItem(
            title = "${reward.getGiftName()}*${reward.getCount()}",
            valueLabel = "${reward.getStreamValue()}流水",
            iconResId = R.mipmap.launcher_ic,
            iconUrl = reward.getGiftIcon(),
            premium = reward.getStreamValue() >= 100000
        )

    /** 秒级时间戳格式化，非正数返回空串。 */
    internal fun formatTime(seconds: Long): String {
        if (seconds <= 0) return ""
        // Seconds are multiplied by 1000 because Date takes milliseconds; a new formatter is made
        // per call since SimpleDateFormat is not thread-safe.
        val date = Date(seconds * 1000)
        return SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(date)
    }

    // ── 茶会结果 TeaParty Results ──

    /** 根据茶会状态提示开奖结果，每期只提示一次。 */
    internal fun onDrawResult(bean: TeaPartyStatusApi.Bean) {
        val result = bean.drawResult ?: return
        val cycleNo = result.cycleNo
        // 无效期号或已处理过的期号不再提示
        if (cycleNo <= 0 || cycleNo == lastDrawId) return
        // 累计奖励已触发抽奖时才处理
        if (bean.cumulativeAward?.isDrawTriggered != true) return

        // The draw trigger is checked before the id is recorded, so an untriggered cycle can still
        // show later; losing cycles are recorded too and never shown again.
        lastDrawId = cycleNo
        if (!result.isWinner) return

        showDialog(CarnivalCongratsDialog(host).apply {
            message = host.getString(R.string.live_carnival_draw_winner_message)
            rewardName = result.giftName
            // 空白图标地址按无图标处理
            iconUrl = result.giftIcon.takeIf { it.isNotBlank() }
            footer = host.getString(R.string.live_carnival_draw_winner_footer)
        })
    }

    /** 查询本轮下注的结算结果，结果未就绪时延迟重试。 */
    fun settleTeaParty(retryLeft: Int, roundId: Long) {
        HttpRequestBuilder(host, 1).apply {
            setConfig(TeaPartySettleApi().apply { setRoundId(roundId) })
            request(object : HttpCallbackProxy<HttpData<TeaPartySettleApi.Bean>>(host) {
                override fun onHttpSuccess(result: HttpData<TeaPartySettleApi.Bean>) {
                    val settle = result.data ?: return
                    // Users with no bet in this round see nothing.
                    if (!settle.hasBetCurrentRound) return
                    when (settle.betResult) {
                        "WIN" -> {
                            val prize = settle.rewards.firstOrNull()
                            // Falls back to "x" plus the amount when the name is blank, and to an
                            // empty string when there is no reward.
                            val winRewardName = prize?.name?.trim().orEmpty()
                                .ifBlank { prize?.let { "x${it.amount}" }.orEmpty() }
                            showDialog(CarnivalCongratsDialog(host).apply {
                                rewardName = winRewardName
                                iconUrl = prize?.icon
                            })
                        }
                        "LOSE" -> showDialog(CarnivalFeedFailDialog(host).apply {
                            text = settle.animalName
                        })
                        "NONE" -> Unit // 本轮无结果，不提示。
                        else -> if (retryLeft > 0) {
                            // 结算结果未就绪，延迟后重试。
                            host.window.decorView.postDelayed({
                                // Any result other than WIN, LOSE or NONE retries after 400 ms;
                                // starting with 3 gives up to 3 more requests, then stops silently
                                // at 0.
                                if (!host.isFinishing) settleTeaParty(retryLeft - 1, roundId)
                            }, 400L)
                        }
                    }
                }
            })
        }
    }

    // ── 内部回调 Inner Callbacks ──

    private inner class InternalStatusCallback(
        private val _onLoaded: (TeaPartyStatusApi.Bean) -> Unit,
        activity: AppActivity
    ) : HttpCallbackProxy<HttpData<TeaPartyStatusApi.Bean>>(activity) {
        override fun onHttpSuccess(result: HttpData<TeaPartyStatusApi.Bean>) {
            // Null data never calls onLoaded.
            val latest = result.data ?: return
            _onLoaded(latest)
        }
    }

}

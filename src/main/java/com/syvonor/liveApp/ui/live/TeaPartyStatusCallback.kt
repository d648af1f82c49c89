/*
 * Applies a loaded tea-party status to the open party panel: it caches the status, refreshes
 * balance and progress, forwards draw results, then starts the countdown. If that fails, one
 * reload is scheduled whose callback cannot retry again; a second failure uses a fixed countdown.
 */
package com.syvonor.liveApp.ui.live

import com.syvonor.liveApp.http.api.game.TeaPartyStatusApi

/** tea-party 状态加载完成后刷新弹窗内容与倒计时。*/
class TeaPartyStatusCallback(
    private val launcher: LiveRoomGameLauncher,
    private val retryOnFailure: Boolean
) : (TeaPartyStatusApi.Bean) -> Unit {

    override fun invoke(status: TeaPartyStatusApi.Bean) {
        // A status that arrives after the party has closed is ignored.
        if (!launcher.isPartyOpen) return
        launcher.partyStatus = status
        val party = launcher.party
        party.tvBalance.value?.text = status.diamondBalance.toString()

        // 用累计派奖进度百分比驱动进度条，限制在 0~100，缺失时为 0。
        val cumulativeProgress = status.cumulativeAward?.progressPercent ?: 0
        party.originPercent = cumulativeProgress.coerceIn(0, 100)
        val pbView = party.pbOriginPercent.value
        if (pbView != null) {
            // This second clamp fits the view's own max: 130 first becomes 100, then 50 if the
            // view's max is 50.
            pbView.progress = party.originPercent.coerceIn(0, pbView.max)
            pbView.invalidate()
        }

        launcher.onDrawResult(status)

        if (launcher.updateCountdown(status)) return
        if (retryOnFailure) {
            // 状态未能驱动倒计时：延后 500ms 再加载一次状态
            val reload = { launcher.reloadTeaPartyStatus(TeaPartyStatusCallback(launcher, false)) }
            // lateinit lets the Runnable remove itself from pendingItems when it fires.
            lateinit var runnable: Runnable
            runnable = Runnable {
                launcher.pendingItems.remove(runnable)
                reload()
            }
            launcher.pendingItems.add(runnable)
            launcher.host.window.decorView.postDelayed(runnable, 500L)
        } else {
            // 不再重试：用 30 秒兜底倒计时
            if (launcher.isPartyOpen) party.startCountdown(30)
        }
    }
}

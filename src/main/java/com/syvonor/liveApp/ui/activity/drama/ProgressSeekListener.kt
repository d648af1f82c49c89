/*
 * Links one page's seek bar to its player: starting a drag stops the activity's progress updates,
 * and releasing the bar seeks the player and then restarts progress updates and watch-history
 * reporting.
 */
package com.syvonor.liveApp.ui.activity.drama

import android.widget.SeekBar

/**
 * 进度条拖动监听器：开始拖动时停止进度刷新；松手时若仍是当前页，
 * 按 player.duration * seekBar.progress / 100 跳转，并恢复进度刷新与观看历史上报。
 */
class ProgressSeekListener(
    private val activity: SeriesPlayerActivity,
    private val position: Int
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        activity.stopProgressUpdate()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // A release on a page that is no longer current returns before the restarts, so it neither
        // seeks nor resumes reporting.
        if (seekBar == null || position != activity.mCurrentPosition) return
        val slot = activity.mPagerAdapter.slotAt(position)
        if (slot != null) {
            val player = slot.vodPlayer
            val duration = player.duration
            if (duration > 0f) {
                // The progress value counts as a percentage: duration 120 with progress 25 seeks
                // to 30, in the player's own units.
                val target = duration * seekBar.progress / 100
                player.seek(target)
            }
        }
        activity.startProgressUpdate()
        activity.startWatchHistoryReporting()
    }
}

package com.syvonor.liveApp.widget

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import animation.PlayerHideAnimator
import animation.PlayerShowAnimator
import animation.PlayerShowRunnable
import animation.PlayerVisibilityRunnable
import binding.lazyPlayerView
import com.syvonor.liveApp.R
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import java.util.Locale

/**
 * Video player with a title bar, a progress bar, play / pause and lock; the controls slide away
 * after a few seconds and come back on a tap.
 */
class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ITXVodPlayListener, SeekBar.OnSeekBarChangeListener {

    companion object {
        /** Player events (LiteAV): playback began, progress, ended. */
        private const val PLAY_EVT_PLAY_BEGIN = 2004
        private const val PLAY_EVT_PLAY_PROGRESS = 2005
        private const val PLAY_EVT_PLAY_END = 2006

        private const val CONTROLLER_HIDE_DELAY = 3000L
        private const val ANIM_TIME = 500L
    }

    /** The message card shown over the video (e.g. when playback ends). */
    val overlayLayout: Lazy<ViewGroup?> = lazyPlayerView(this, R.id.cv_player_view_message)

    var controllerEnabled = true
    var controllerShowing = true

    private val videoView = TXCloudVideoView(context)
    private val player = TXVodPlayer(context)

    private val topLayout: ViewGroup
    private val titleView: TextView
    private val leftView: View
    private val bottomLayout: ViewGroup
    private val playTimeView: TextView
    private val totalTimeView: TextView
    private val progressView: SeekBar
    private val controlView: ImageView
    private val lockView: ImageView
    private val messageView: TextView

    private var playing = false
    private var started = false
    private var locked = false
    private var seeking = false
    private var videoSource: String? = null

    private val hideRunnable = PlayerVisibilityRunnable(this, 1)
    private val progressRunnable = object : Runnable {
        override fun run() {
            refreshProgress()
            if (playing) postDelayed(this, 1000)
        }
    }

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        LayoutInflater.from(context).inflate(R.layout.widget_player_view, this, true)
        topLayout = findViewById(R.id.ll_player_view_top)
        titleView = findViewById(R.id.tv_player_view_title)
        leftView = findViewById(R.id.iv_player_view_left)
        bottomLayout = findViewById(R.id.ll_player_view_bottom)
        playTimeView = findViewById(R.id.tv_player_view_play_time)
        totalTimeView = findViewById(R.id.tv_player_view_total_time)
        progressView = findViewById(R.id.sb_player_view_progress)
        controlView = findViewById(R.id.iv_player_view_control)
        lockView = findViewById(R.id.iv_player_view_lock)
        messageView = findViewById(R.id.tv_player_view_message)

        player.setPlayerView(videoView)
        player.setVodListener(this)
        progressView.setOnSeekBarChangeListener(this)
        controlView.setOnClickListener { if (playing) pause() else start() }
        lockView.setOnClickListener { setLock(!locked) }
        setOnClickListener { toggleController() }
        overlayLayout.value?.visibility = View.GONE
    }

    fun getTopLayout(): ViewGroup = topLayout

    fun getBottomLayout(): ViewGroup = bottomLayout

    /** The two controls that fade with the bars. */
    fun getFadeView(): View = controlView

    fun getSecondFadeView(): View = lockView

    /** The back arrow in the title bar. */
    fun setOnLeftClickListener(listener: OnClickListener?) {
        leftView.setOnClickListener(listener)
    }

    fun setVideoTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setVideoSource(url: String?) {
        videoSource = url
    }

    fun start() {
        val source = videoSource ?: return
        post(PlayerShowRunnable(this, 0))
        if (started) {
            player.resume()
        } else {
            player.startVodPlay(source)
            started = true
        }
        playing = true
        controlView.setImageResource(android.R.drawable.ic_media_pause)
        removeCallbacks(progressRunnable)
        post(progressRunnable)
        scheduleHide()
    }

    fun pause() {
        player.pause()
        playing = false
        controlView.setImageResource(android.R.drawable.ic_media_play)
        removeCallbacks(progressRunnable)
    }

    fun onDestroy() {
        removeCallbacks(progressRunnable)
        removeCallbacks(hideRunnable)
        player.stopPlay(true)
        started = false
    }

    fun showController() {
        post(PlayerShowRunnable(this, 1))
        scheduleHide()
    }

    fun hideController() {
        if (!controllerShowing || !controllerEnabled) return
        controllerShowing = false
        var animator = ValueAnimator.ofInt(0, -topLayout.height)
        animator.duration = ANIM_TIME
        animator.addUpdateListener(PlayerShowAnimator(this, 2))
        animator.start()
        animator = ValueAnimator.ofInt(0, bottomLayout.height)
        animator.duration = ANIM_TIME
        animator.addUpdateListener(PlayerHideAnimator(this, 0))
        animator.start()
        val fade = ValueAnimator.ofFloat(1f, 0f)
        fade.duration = ANIM_TIME
        fade.addUpdateListener(PlayerShowAnimator(this, 0))
        fade.start()
    }

    private fun toggleController() {
        if (locked) return
        if (controllerShowing) hideController() else showController()
    }

    private fun scheduleHide() {
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, CONTROLLER_HIDE_DELAY)
    }

    /** Locked: only the lock stays, the bars cannot be shown. */
    private fun setLock(lock: Boolean) {
        locked = lock
        lockView.setImageResource(if (lock) android.R.drawable.ic_lock_lock else android.R.drawable.ic_lock_idle_lock)
        if (lock) {
            topLayout.visibility = View.INVISIBLE
            bottomLayout.visibility = View.INVISIBLE
            controlView.visibility = View.INVISIBLE
        } else {
            topLayout.visibility = View.VISIBLE
            bottomLayout.visibility = View.VISIBLE
            controlView.visibility = View.VISIBLE
            scheduleHide()
        }
    }

    private fun refreshProgress() {
        val duration = player.duration
        val position = player.currentPlaybackTime
        if (duration > 0f && !seeking) {
            progressView.max = (duration * 1000).toInt()
            progressView.progress = (position * 1000).toInt()
        }
        playTimeView.text = formatTime(position)
        totalTimeView.text = formatTime(duration)
    }

    private fun formatTime(seconds: Float): String {
        val total = seconds.toInt().coerceAtLeast(0)
        return String.format(Locale.CHINA, "%02d:%02d", total / 60, total % 60)
    }

    override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
        when (event) {
            PLAY_EVT_PLAY_BEGIN, PLAY_EVT_PLAY_PROGRESS -> refreshProgress()
            PLAY_EVT_PLAY_END -> {
                pause()
                started = false
                refreshProgress()
                messageView.text = "播放结束"
                post(PlayerVisibilityRunnable(this, 0))
            }
        }
    }

    override fun onNetStatus(player: TXVodPlayer?, status: Bundle?) {}

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) playTimeView.text = formatTime(progress / 1000f)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        seeking = true
        removeCallbacks(hideRunnable)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        seeking = false
        player.seek(seekBar.progress / 1000f)
        scheduleHide()
    }
}

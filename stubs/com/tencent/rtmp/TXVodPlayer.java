// Stand-in for the Tencent LiteAV VOD player (not served; native code). The player is a host: the
// stand-in decodes nothing. It runs a play clock (at the set rate) and reports the events its
// callers wait for: prepared (2013), first frame (2003), playing (2004), progress (2005) and
// finished (2006). The length comes from the media's metadata where Android can read it; an
// unknown length plays on without an end.
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;

/**
 * Keeps playback as a clock: position holds the seconds at the last start or stop, and while
 * playing, elapsed uptime times the rate is added and capped at a known duration; events reach the
 * listener through the main-thread handler.
 */
public class TXVodPlayer {
    static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    static final int PLAY_EVT_PLAY_BEGIN = 2004;
    static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    static final int PLAY_EVT_PLAY_END = 2006;
    static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    /**
     * Only onPlayEvent is ever called here, whereas the real player also reports onNetStatus at
     * regular intervals.
     */
    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private boolean autoPlay = true;
    private float rate = 1f;
    private String url;
    private boolean prepared;
    private boolean playing;
    private boolean firstFrameShown;
    private float duration;
    /** Position in seconds when the clock last started or stopped. */
    private float position;
    private long clockStart;
    private final Runnable tick = this::onTick;

    public TXVodPlayer(Context context) {
        this.context = context;
    }

    /**
     * Ignored in this stub, unlike the real player, which rotates its rendered picture.
     */
    public void setRenderRotation(int rotation) {
    }

    /**
     * Ignored in this stub, unlike the real player, which fills or fits its picture to the view.
     */
    public void setRenderMode(int mode) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setRequestAudioFocus(boolean requestFocus) {
    }

    public void setRate(float rate) {
        position = getCurrentPlaybackTime();
        clockStart = SystemClock.uptimeMillis();
        this.rate = rate;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public int startVodPlay(String playUrl) {
        stopPlay(true);
        url = playUrl;
        duration = readDuration(playUrl);
        main.post(() -> {
            if (url == null || !url.equals(playUrl)) return;
            prepared = true;
            event(PLAY_EVT_VOD_PLAY_PREPARED);
            if (autoPlay) resume();
        });
        return 0;
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPlaybackTime();
        playing = false;
        main.removeCallbacks(tick);
    }

    public void resume() {
        if (!prepared || playing) return;
        if (duration > 0 && position >= duration) position = 0;
        playing = true;
        clockStart = SystemClock.uptimeMillis();
        if (!firstFrameShown) {
            firstFrameShown = true;
            event(PLAY_EVT_RCV_FIRST_I_FRAME);
        }
        event(PLAY_EVT_PLAY_BEGIN);
        main.postDelayed(tick, PROGRESS_INTERVAL_MS);
    }

    public void seek(float seconds) {
        position = Math.max(0f, duration > 0 ? Math.min(seconds, duration) : seconds);
        clockStart = SystemClock.uptimeMillis();
    }

    /**
     * clearLastFrame is ignored, as nothing is drawn.
     */
    public int stopPlay(boolean clearLastFrame) {
        main.removeCallbacks(tick);
        url = null;
        prepared = false;
        playing = false;
        firstFrameShown = false;
        position = 0;
        duration = 0;
        return 0;
    }

    /** Seconds played. */
    public float getCurrentPlaybackTime() {
        if (!playing) return position;
        float now = position + (SystemClock.uptimeMillis() - clockStart) * rate / 1000f;
        return duration > 0 ? Math.min(now, duration) : now;
    }

    /** Length in seconds, 0 while unknown. */
    public float getDuration() {
        return duration;
    }

    private void onTick() {
        if (!playing) return;
        float now = getCurrentPlaybackTime();
        event(PLAY_EVT_PLAY_PROGRESS);
        if (duration > 0 && now >= duration) {
            position = duration;
            playing = false;
            event(PLAY_EVT_PLAY_END);
            return;
        }
        main.postDelayed(tick, PROGRESS_INTERVAL_MS);
    }

    /** Events reach the listener on the main thread after the current call, as a player's do. */
    private void event(int code) {
        Bundle param = new Bundle();
        param.putInt("EVT_ID", code);
        param.putFloat("EVT_PLAY_PROGRESS", getCurrentPlaybackTime());
        param.putFloat("EVT_PLAY_DURATION", duration);
        main.post(() -> {
            if (listener != null) listener.onPlayEvent(this, code, param);
        });
    }

    private static float readDuration(String playUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(playUrl, new HashMap<>());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0f : Long.parseLong(ms) / 1000f;
        } catch (RuntimeException e) {
            return 0f;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}

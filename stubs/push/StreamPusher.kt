// Stand-in for the live push SDK (host: the device's encoder and the RTMP ingest server). It keeps
// the push URL and the push and mute state so the anchor screen can run; no stream is sent.
package push

class StreamPusher {
    var url: String? = null
        private set
    var isPushing = false
        private set
    var isMuted = false
        private set

    /** Starts pushing to an rtmp, rtmps or srt URL; any other URL is refused. */
    fun start(pushUrl: String): Boolean {
        val clean = pushUrl.trim()
        if (!(clean.startsWith("rtmp://") || clean.startsWith("rtmps://") || clean.startsWith("srt://"))) return false
        url = clean
        isPushing = true
        return true
    }

    fun setMute(muted: Boolean) {
        isMuted = muted
    }

    fun stop() {
        isPushing = false
    }
}

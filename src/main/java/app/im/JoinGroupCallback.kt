package app.im

import android.app.Activity
import android.util.Log
import com.tencent.imsdk.v2.V2TIMCallback

/**
 * Result of joining an anchor's member group after the subscription went through. The subscription
 * already stands either way, so [onJoined] runs on the UI thread after a failed join too; the
 * failure is only logged. Kind 1 is the only kind the callers use.
 */
class JoinGroupCallback(
    private val activity: Activity,
    private val groupId: String,
    private val onJoined: () -> Unit,
    kind: Int,
) : V2TIMCallback {

    override fun onSuccess() {
        activity.runOnUiThread { onJoined() }
    }

    override fun onError(code: Int, desc: String?) {
        Log.w("JoinGroupCallback", "join $groupId failed: $code $desc")
        activity.runOnUiThread { onJoined() }
    }
}

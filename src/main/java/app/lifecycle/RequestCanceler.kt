/*
 * On its owner's destroy event, cancels every queued and running HTTP call whose request tag text
 * equals the owner's toString(). It then removes handler messages whose what equals that string's
 * hash. The observer unregisters itself first, so it acts once per owner. Requests and messages
 * only match if they were tagged with that same owner string.
 */
package app.lifecycle

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.net.AppGlobals
import app.net.HttpGlobals

/**
 * 请求取消处理器
 *
 */
class RequestCanceler : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // 如果这是一个生命周期销毁的事件
        if (event != Lifecycle.Event.ON_DESTROY) {
            return
        }
        // 移除这个观察者生命周期
        owner.lifecycle.removeObserver(this)

        // 请求标记
        val tag = owner.toString()

        val client = HttpGlobals.get().client

        // 遍历所有等待加入的请求
        client.dispatcher.queuedCalls().forEach {
            // 判断请求标记是否关联请求的宿主，如果是的话就取消请求
            val requestTag = it.request().tag()
            // A null tag never matches; any tag object whose toString() equals the owner string
            // counts as a match.
            if (requestTag != null && TextUtils.equals(tag, requestTag.toString())) {
                it.cancel()
            }
        }

        // 遍历所有已加入的请求
        client.dispatcher.runningCalls().forEach {
            // 判断请求标记是否关联请求的宿主，如果是的话就取消请求
            val requestTag = it.request().tag()
            if (requestTag != null && TextUtils.equals(tag, requestTag.toString())) {
                it.cancel()
            }
        }

        // 移除等待的事件
        AppGlobals.HANDLER.removeMessages(tag.hashCode())
    }

    companion object {

        /**
         * 判断当前的生命对象是否处于销毁的状态
         */
        @JvmStatic
        fun isNotDestroyed(owner: LifecycleOwner?): Boolean {
            // Returns false for a null owner as well as for a destroyed one.
            return (owner != null) && owner.lifecycle.currentState != Lifecycle.State.DESTROYED
        }
    }
}

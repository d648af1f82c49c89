/*
 * Gives network tests a lifecycle owner that starts resumed and records every failure passed to
 * onHttpFail. A test reads the errors from failures and ends the lifecycle with destroy; successes
 * are ignored.
 */
package com.syvonor.liveApp.http

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.hjq.http.listener.OnHttpListener

/** A screen stand-in for the tests: a resumed lifecycle that is also the OnHttpListener. */
class TestOwner : LifecycleOwner, OnHttpListener<Any> {

    private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }

    override val lifecycle: Lifecycle get() = registry

    val failures = mutableListOf<Throwable>()

    override fun onHttpSuccess(result: Any?) {}

    override fun onHttpFail(throwable: Throwable) {
        failures.add(throwable)
    }

    fun destroy() {
        registry.currentState = Lifecycle.State.DESTROYED
    }
}

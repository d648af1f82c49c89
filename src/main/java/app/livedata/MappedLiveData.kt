/*
 * Gives a LiveData whose value is worked out on each read from the current source through mapper,
 * or defaultValue while no source is set. setSource swaps the source and posts work for it to the
 * main thread.
 */
package app.livedata

import androidx.camera.core.impl.q0_2
import androidx.arch.core.util.Function
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

open class MappedLiveData<I, O>(
    @JvmField val defaultValue: O,
    @JvmField val mapper: Function<I, O>?,
) : MediatorLiveData<O>() {

    @JvmField
    var source: LiveData<I>? = null

    final override fun getValue(): O? {
        val currentSource = source ?: return defaultValue
        // Nothing is cached; mapper must be non-null once a source is set, or the !! throws.
        return mapper!!.apply(currentSource.value as I)
    }

    fun setSource(liveDataSource: LiveData<I>) {
        // Detach the previous source before switching to the new one
        val previousSource = source
        if (previousSource != null) {
            removeSource(previousSource)
        }
        this.source = liveDataSource
        // The task built from the code 16, this object and the new source runs later on the main
        // thread.
        CameraXExecutors.mainThreadExecutor().execute(q0_2(
            16,
            this,
            liveDataSource
        ))
    }

}

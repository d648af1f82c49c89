package app.livedata

import androidx.camera.core.impl.q0_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.i0_2
import app.mapping.ValueMapper

open class MappedLiveData<I, O>(
    @JvmField val defaultValue: O,
    @JvmField val mapper: ValueMapper<I, O>?,
) : i0_2<O>() {

    @JvmField
    var source: f0_2<I>? = null

    /**
     * With no source attached this returns defaultValue without consulting mapper. Once a source
     * is set, mapper must be non-null or this throws.
     */
    final override fun d(): O {
        val currentSource = source ?: return defaultValue
        return mapper!!.map(currentSource.d())
    }

    fun setSource(liveDataSource: f0_2<I>) {
        // Detach the previous source before switching to the new one
        val previousSource = source
        if (previousSource != null) {
            val removedSource = l.e(previousSource)
            if (removedSource != null) {
                removedSource.a.i(removedSource)
            }
        }
        // The field is assigned before the task is queued, so d() already reads through the new
        // source before that task runs.
        this.source = liveDataSource
        TaskExecutor.execute(q0_2(
            16,
            this,
            liveDataSource
        ))
    }

}

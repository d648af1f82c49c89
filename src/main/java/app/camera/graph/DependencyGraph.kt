/*
 * Holds four untyped fields whose contents depend on the constructor used: a kind code picks one
 * of two sets of containers, while the four-argument constructor stores camera collaborators.
 * visit orders nodes from the dependency map held in mHashMapDeprecated so that each node follows
 * all of its dependencies.
 */
package app.camera.graph

import android.util.SparseArray
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.collection.SimpleArrayMap
import androidx.core.util.Pools
import app.camera2.CameraOptions
import androidx.camera.core.internal.StreamSpecsCalculator
import java.util.ArrayList
import java.util.HashSet

class DependencyGraph {
    @JvmField
    val duration: Any?
    @JvmField
    val mHashMapDeprecated: Any?
    @JvmField
    val verySlowChannel: Any?
    @JvmField
    val httpResponse: Any?

    // The kind selects which set of containers backs the fields
    constructor(kind: Int) {
        // Kind 2 gets map-style containers; any other value gets a pool of capacity 10, a
        // SimpleArrayMap, a list and a set, which is the layout visit's cast needs.
        when (kind) {
            2 -> {
                duration = ArrayMap<Any?, Any?>()
                mHashMapDeprecated = SparseArray<Any?>()
                verySlowChannel = LongSparseArray<Any?>()
                httpResponse = ArrayMap<Any?, Any?>()
            }
            else -> {
                duration = Pools.SimplePool<Any>(10)
                mHashMapDeprecated = SimpleArrayMap<Any?, Any?>()
                verySlowChannel = ArrayList<Any?>()
                httpResponse = HashSet<Any?>()
            }
        }
    }

    // Depth-first visit that appends each node after all of its dependencies
    fun visit(channel: Any?, bitmapPool: ArrayList<Any?>, visitedOptions: HashSet<Any?>) {
        // A node already in the output list is finished, so a dependency shared by several nodes
        // is added once.
        if (bitmapPool.contains(channel)) return

        // visitedOptions holds only the nodes on the current recursion path, so meeting one again
        // means a cycle such as A needing B and B needing A.
        if (visitedOptions.contains(channel)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visitedOptions.add(channel)
        ((mHashMapDeprecated as SimpleArrayMap<Any?, Any?>)[channel] as ArrayList<*>?)?.let {
            for (dependency in it) {
                visit(dependency, bitmapPool, visitedOptions)
            }
        }

        // Leaving the path lets another branch reach this node later without a false cycle; for A
        // needing B and B needing C the list ends as [C, B, A].
        visitedOptions.remove(channel)
        bitmapPool.add(channel)
    }

    constructor(cameraRepository: CameraRepository, cameraOptions: CameraOptions?, useCaseConfigFactory: UseCaseConfigFactory, streamSpecsCalculator: StreamSpecsCalculator) {
        // This form stores the four camera objects as they are, with no containers created.
        duration = cameraRepository
        mHashMapDeprecated = cameraOptions
        verySlowChannel = useCaseConfigFactory
        httpResponse = streamSpecsCalculator
    }
}

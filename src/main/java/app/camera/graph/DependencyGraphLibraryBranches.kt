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
import app.util.DateUtils
import kotlinx.coroutines.channels.c_2
import java.util.ArrayList
import java.util.HashSet

// Constructor of DependencyGraph that only library-internal code uses (no project code calls it);
// it takes obfuscated internal classes of kotlinx-coroutines channels that have no public API and
// cannot compile (see README).
internal class DependencyGraphLibraryBranches {

    constructor(channel: kotlinx.coroutines.channels.d_2?, firstDateUtils: DateUtils?, secondDateUtils: DateUtils?, otherChannel: c_2?) {
        duration = channel
        mHashMapDeprecated = firstDateUtils
        verySlowChannel = secondDateUtils
        httpResponse = otherChannel
    }
}

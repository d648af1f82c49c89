package androidx.camera.core.impl

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

class q2_2 {
    @JvmField
    val a: ArrayList<SurfaceConfig> = ArrayList()

    constructor()

    constructor(vararg configs: SurfaceConfig) {
        Collections.addAll<SurfaceConfig>(a, *configs)
    }

    fun a(item: SurfaceConfig) {
        a.add(item)
    }

    /**
     * 寻找一种排列，使本组合的每个配置都能支持 list 中对应的配置；
     * 找到时按 list 的顺序返回本组合的配置，否则返回 null。
     */
    fun c(list: List<SurfaceConfig>): List<SurfaceConfig?>? {
        // An empty request list always matches and returns an empty list, whatever this
        // combination holds.
        if (list.isEmpty()) {
            return ArrayList()
        }
        // The request list must not be larger, so each request pairs with exactly one config.
        if (list.size > a.size) {
            return null
        }

        val itemSize: Int = a.size
        val indices: ArrayList<IntArray> = ArrayList()
        // All n! orderings are built up front; for 4 configs that is 24 arrays.
        b(indices, itemSize, IntArray(itemSize), 0)

        val result: Array<SurfaceConfig?> = arrayOfNulls<SurfaceConfig>(list.size)
        var found = false
        for (order in indices) {
            var match = true
            for (i in 0 until a.size) {
                if (order[i] >= list.size) {
                    continue
                }
                val left: SurfaceConfig = a[i]
                val right: SurfaceConfig = list.get(order[i])
                // A config supports a request when the request's configSize id is not larger, configType is equal,
                // and streamUseCase is identical or either side is DEFAULT.
                match = match and
                        (right.configSize.id <= left.configSize.id && right.configType == left.configType &&
                                (left.streamUseCase == StreamUseCase.DEFAULT ||
                                        right.streamUseCase == StreamUseCase.DEFAULT || right.streamUseCase === left.streamUseCase))

                if (!match) break
                result[order[i]] = a[i]
            }
            // The first ordering that matches wins, and result is indexed in list order.
            if (match) {
                found = true
                break
            }
        }
        return if (found) Arrays.asList(*result) else null
    }

    companion object {
        /** 把 0 until maxNumber 中取 values.size 个数的全部排列加入 out。 */
        @JvmStatic
        fun b(
            out: ArrayList<IntArray>, maxNumber: Int,
            values: IntArray, idx: Int
        ) {
            if (idx >= values.size) {
                // A clone is stored because values is reused by every branch of the recursion.
                out.add(values.clone())
                return
            }
            for (i in 0 until maxNumber) {
                var ok = true
                // The prefix is scanned so that no number appears twice in one ordering.
                for (j in 0 until idx) {
                    if (i == values[j]) {
                        ok = false
                        break
                    }
                }
                if (!ok) continue
                values[idx] = i
                b(out, maxNumber, values, idx + 1)
            }
        }
    }
}

/*
 * A two-argument function whose work depends on kind: kind 0 passes both Int arguments to
 * DramaDetailActivity.filterEpisodeRange, and any other kind stores each element into an array
 * slot picked by a shared counter.
 */
package com.syvonor.liveApp.ui.activity.drama

import com.syvonor.liveApp.http.api.shortdrama.DramaEpisodesApi.EpisodeItem
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

// 按 kind 分派的二元函数：0 交给 DramaDetailActivity 处理，其余把上下文元素依次写入数组。
class DelegatingFunction2(
    private val kind: Int,
    private val arg1: Any?,
    private val arg2: Any?
) : (Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?): Any? = when (kind) {
        0 -> DramaDetailActivity.filterEpisodeRange(
            arg1 as List<EpisodeItem>,
            arg2 as DramaDetailActivity,
            a as Int,
            b as Int
        )

        else -> {
            arg1 as Array<CoroutineContext>
            arg2 as Ref.IntRef
            b as CoroutineContext.Element
            // Stores b at the counter's index and then advances it, so repeated calls fill the
            // array from the first slot in call order.
            arg1[arg2.element++] = b
            Unit
        }
    }
}

// SafeCollector.collectContext and JobSupport.parentHandle are internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.syvonor.liveApp.ui.activity

import android.view.View

import com.syvonor.liveApp.http.api.payment.PaymentWithdrawAccountsApi
import com.syvonor.liveApp.http.api.shortdrama.DramaEpisodesApi
import com.syvonor.liveApp.http.api.social.SocialDynamicsApi
import com.syvonor.liveApp.ui.activity.account.BlockedWordsActivity
import com.syvonor.liveApp.ui.activity.account.FeedbackActivity
import com.syvonor.liveApp.ui.activity.account.WithdrawAccountListActivity
import com.syvonor.liveApp.ui.activity.drama.SeriesPlayerActivity
import com.syvonor.liveApp.ui.activity.live.AnchorLiveActivity
import com.syvonor.liveApp.ui.activity.live.LiveReportActivity
import com.syvonor.liveApp.ui.adapter.BlockedWordAdapter
import com.syvonor.liveApp.ui.adapter.MediaPickerAdapter
import com.syvonor.liveApp.ui.fragment.square.SquareFollowFragment

import base.BaseDialog
import app.live.message.LivePublicMessage

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

class ActivityDispatchFunction(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Kinds 0 to 8 forward to static helpers on the screen held in target, with a and b cast to
     * that helper's parameter types. Kinds 5 and 9 run their logic inline, and any other kind
     * treats target as a SafeCollector. A kind paired with the wrong target or argument types
     * fails with ClassCastException at the cast.
     */
    override fun invoke(a: Any?, b: Any?): Any? {
        return when (kind) {
            0 -> YouthModeActivity.submitNewPassword(target as YouthModeActivity, a as BaseDialog, b as String)
            1 -> BlockedWordsActivity.onDeleteItem(target as BlockedWordsActivity, a as Int, b as BlockedWordAdapter.BlockedWordItem)
            2 -> FeedbackActivity.onImageRemoved(target as FeedbackActivity, a as Int, b as String)
            3 -> WithdrawAccountListActivity.onDeleteAccountClick(target as WithdrawAccountListActivity, a as PaymentWithdrawAccountsApi.Item, b as Int)
            4 -> SeriesPlayerActivity.removeReportImageAt(target as MediaPickerAdapter, a as Int, b as String)
            5 -> {
                val activity = target as SeriesPlayerActivity
                val index = a as Int
                val delta = b as Long
                // getOrNull makes an out-of-range index a no-op: no state is changed and nothing
                // is refreshed.
                val item: DramaEpisodesApi.EpisodeItem? = activity.mEpisodeList.getOrNull(index)
                if (item != null) {
                    val state = activity.getEpisodeUiState(index, item)
                    // Clamped at zero, so a count of 1 with delta -3 becomes maxOf(0, -2) = 0
                    // rather than a negative number.
                    state.commentCount = maxOf(0L, state.commentCount + delta)
                    // Runs after the state change so the refreshed view reads the new count.
                    activity.refreshCommentCountForEpisodeIndex(index)
                }
                // The branch returns Unit so every path yields a value for the Any? result.
                Unit
            }
            6 -> AnchorLiveActivity.setupAnchorPublicScreenItemClick(target as AnchorLiveActivity, a as LivePublicMessage, b as View)
            7 -> LiveReportActivity.removeMaterialAt(target as LiveReportActivity, a as Int, b as String)
            8 -> SquareFollowFragment.onLikeClick(target as SquareFollowFragment, a as SocialDynamicsApi.DynamicItem, b as Int)
            // Finds the earliest occurrence of any delimiter at or after currentIndex. It returns
            // (position, delimiter length), or null when nothing matches.
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val delimiters = target as List<String>
                val sequence = a as CharSequence
                val currentIndex = b as Int
                val match: Pair<Int, String>? = if (delimiters.size == 1) {
                    val string = delimiters.single()
                    // With a single delimiter, indexOf does the search directly, case-sensitively
                    // because ignoreCase is false.
                    val index = sequence.indexOf(string, currentIndex, false)
                    if (index >= 0) index to string else null
                } else {
                    // A negative start is clamped to 0. The range includes sequence.length, so an
                    // empty delimiter can still match at the very end.
                    val indices = currentIndex.coerceAtLeast(0)..sequence.length
                    var found: Pair<Int, String>? = null
                    // String uses String.regionMatches, other sequences are compared as CharSequence
                    if (sequence is String) {
                        for (index in indices) {
                            // At each position the first delimiter in list order wins, not the
                            // longest: with ["a", "ab"] on "abc" at index 0 the match is "a",
                            // reported as (0, 1).
                            val matchingString = delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                            if (matchingString != null) {
                                found = index to matchingString
                                break
                            }
                        }
                    } else {
                        for (index in indices) {
                            val matchingString = delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                            if (matchingString != null) {
                                found = index to matchingString
                                break
                            }
                        }
                    }
                    found
                }
                // For delimiters [",", ";"], sequence "a;b,c" and currentIndex 0, the match is ";"
                // at 1, giving (1, 1).
                match?.let { it.first to it.second.length }
            }
            else -> {
                // Checks one element of an emission's context against the collector's
                // collectContext, with a as the running count. A match returns count + 1. A
                // mismatch on a non-Job key returns Int.MIN_VALUE, which small increments cannot
                // bring back to a non-negative value.
                val collector = target as SafeCollector<*>
                var count = a as Int
                val element = b as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.collectContext[key]
                // A Job is matched by ancestry rather than identity, since emitting from nested
                // ScopeCoroutine jobs under the collecting job is allowed.
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var emissionParentJob: Job? = element as Job
                    // Climbs from the emitting job through ScopeCoroutine parents. It stops at the
                    // collecting job, at the first job that is not a ScopeCoroutine, or at null
                    // once the root has no parent.
                    while (true) {
                        if (emissionParentJob == null) {
                            break
                        }
                        if (emissionParentJob === collectJob || emissionParentJob !is ScopeCoroutine<*>) {
                            break
                        }
                        emissionParentJob = emissionParentJob.parentHandle?.parent
                    }
                    // Any stopping point other than the collecting job means the value was emitted
                    // from a different coroutine, so the check throws instead of counting.
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParentJob + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A null collecting job adds nothing to the count, even when the check passes.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Any other key whose element is not the same instance marks the whole context
                    // as mismatched.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }
        }
    }
}

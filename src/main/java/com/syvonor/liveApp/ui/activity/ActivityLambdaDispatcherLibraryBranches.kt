/*
 * Turns a kind number and a value into a result: kind 13 renders a type projection as the text
 * Kotlin writes for a type argument, kind 14 passes an integer to the target's e method, and any
 * other kind yields Unit. No state is kept, so each call depends only on its three arguments. A
 * kind paired with an argument of the wrong type fails with a ClassCastException.
 */
package com.syvonor.liveApp.ui.activity

// Branches of ActivityLambdaDispatcher.invoke() that only library-internal code builds; they reach private internals of the Kotlin standard library (TypeReference.asString, an obfuscated kotlin.text class) and cannot compile against its public API (see README).
import androidx.camera.core.impl.p0_2
import com.syvonor.liveApp.http.api.UserSearchApi
import com.syvonor.liveApp.http.api.family.FamilySignPendingApi
import com.syvonor.liveApp.http.api.fanclub.FanClubMineApi
import com.syvonor.liveApp.http.api.game.TeaPartyStatusApi
import com.syvonor.liveApp.http.api.gift.GoldenEggConfigApi
import com.syvonor.liveApp.http.api.guild.GuildContractTerminateListApi
import com.syvonor.liveApp.http.api.social.SocialTopicPayload
import com.syvonor.liveApp.ui.activity.account.ContractReviewActivity
import com.syvonor.liveApp.ui.activity.account.GuildCenterActivity
import com.syvonor.liveApp.ui.activity.account.MuteListActivity
import com.syvonor.liveApp.ui.activity.account.SignoutReviewActivity
import com.syvonor.liveApp.ui.activity.drama.DramaDetailActivity
import com.syvonor.liveApp.ui.activity.drama.SearchActivity
import com.syvonor.liveApp.ui.activity.drama.SeriesPlayerActivity
import com.syvonor.liveApp.ui.activity.fanclub.MyFanClubActivity
import com.syvonor.liveApp.ui.adapter.GuildListAdapter
import com.syvonor.liveApp.ui.adapter.LiveSelectGameItem
import com.syvonor.liveApp.ui.adapter.MuteListAdapter
import com.syvonor.liveApp.ui.dialog.live.SelectGameDialog
import com.syvonor.liveApp.ui.fragment.square.SquareRecommendFragment
import com.syvonor.liveApp.ui.live.LiveRoomGameLauncher
import com.syvonor.liveApp.ui.live.GoldenEggDialogCallback
import com.syvonor.liveApp.ui.live.TeaPartyDialogCallback
import com.syvonor.liveApp.ui.live.StarShiftDialogCallback
import kotlinx.coroutines.DisposableHandle
import holder.LiveDataHolder
import kotlin.jvm.internal.j0_2
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.text.g_2.b
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils

/**
 * Only kind 14 reads target; kind 13 uses value alone.
 */
internal fun activityLambdaDispatcherLibraryBranches(target: Any?, kind: Int, value: Any?): Any? = when (kind) {
        13 -> {
            val arg = value as KTypeProjection
            val variance = arg.variance
            // A null variance marks the star projection, whose type is also null, so "*" is
            // returned without reading arg.type.
            if (variance == null) "*"
            else {
                // A non-null variance comes with a non-null type. When that type is a j0_2, the
                // result of a(true) is used as its text; any other type falls back to toString().
                val typeStr = (arg.type as? j0_2)?.a(true) ?: arg.type.toString()

                // This when covers all three KVariance values, so it needs no else. For example,
                // variance IN with type text "T" gives "in T", OUT gives "out T", and INVARIANT
                // leaves "T" bare.
                when (variance) {
                    KVariance.INVARIANT -> typeStr
                    KVariance.IN        -> "in $typeStr"
                    KVariance.OUT       -> "out $typeStr"
                }
            }
        }
        // value must be a non-null Int; a null value makes the cast throw.
        14 -> (target as b).e(value as Int)
        else -> Unit
}

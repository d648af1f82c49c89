/*
 * Runs one-argument callback logic selected by an integer kind, so pages, a game-selection dialog
 * and a few generic helpers can share one function type. Most kinds cast target and value and
 * forward to a page handler. Kind 0 shows a toast unless the activity is finishing. Kind 9
 * dismisses the game picker and starts a config or status request whose callback opens the
 * matching game dialog. Kinds 11, 12 and 15 are generic: they forward to a stored lambda, render
 * an element as collection text, and dispose a handle. Every kind without its own branch returns
 * the liveData of a LiveDataObservable target.
 */
package com.syvonor.liveApp.ui.activity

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
import androidx.camera.core.impl.LiveDataObservable
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils

/**
 * 按 [kind] 执行对应的单参数回调逻辑。
 */
class ActivityLambdaDispatcher(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Kind 11 uses the one unchecked cast. All other casts throw on a wrong type or on a null
     * value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val activity = target as HomeActivity
            val msg = value as String
            // Skips the toast while the page is closing, but still returns Unit.
            if (!activity.isFinishing) {
                ToastUtils.showText(msg)
            }
            Unit
        }
        1 -> (target as ContractReviewActivity).onRejectConfirmed(value as FamilySignPendingApi.PendingMemberRow)
        2 -> (target as GuildCenterActivity).onGuildItemClick(value as GuildListAdapter.GuildItem)
        3 -> (target as MuteListActivity).onMuteItemClick(value as MuteListAdapter.MuteItem)
        4 -> (target as SignoutReviewActivity).onRejectConfirmed(value as GuildContractTerminateListApi.LeaveApplicationRow)
        // For kind 5 the episode arrives as a boxed Int, so a null value throws instead of
        // defaulting.
        5 -> (target as DramaDetailActivity).onEpisodeClick(value as Int)
        6 -> (target as SearchActivity).onResultItemAction(value as UserSearchApi.Item)
        // The speed arrives as a Float, for example 1.5f, and is passed on unchanged.
        7 -> (target as SeriesPlayerActivity).applySpeedChange(value as Float)
        8 -> (target as MyFanClubActivity).showItemOps(value as FanClubMineApi.Bean.Item)
        9 -> {
            val dialog = target as SelectGameDialog
            val liveGame = value as LiveSelectGameItem
            val baseDialog = dialog.dialog
            // Kind 9 does nothing beyond returning Unit when either the dialog or its presenter is
            // null.
            if (baseDialog != null) {
                val listener: p0_2? = dialog.presenter
                if (listener != null) {
                    val gameType = liveGame.type
                    // This cast assumes listener.target holds a LiveRoomGameLauncher; any other type
                    // throws before the dialog is dismissed.
                    val helper = listener.target as LiveRoomGameLauncher
                    // The picker is dismissed before any request starts, so it is already closed
                    // when the callback opens the game dialog.
                    baseDialog.dismiss()
                    val activity = helper.host
                    // 1：星移；2：金蛋；其余：茶话会
                    when (gameType) {
                        1 -> {
                            // The star-shift and golden-egg branches use the same request class.
                            // Star-shift passes a config path to the API, and golden-egg uses the
                            // default constructor. For example, type 1 goes to the star-shift
                            // path.
                            HttpRequestImpl(activity, 1)
                                .api(GoldenEggConfigApi("gift/star-shift/config"))
                                .request(StarShiftDialogCallback(helper, activity))
                        }
                        2 -> {
                            HttpRequestImpl(activity, 1)
                                .api(GoldenEggConfigApi())
                                .request(GoldenEggDialogCallback(helper, activity))
                        }
                        else -> {
                            // Only the tea party branch checks isFinishing before it sends a
                            // request. Any type other than 1 or 2, such as 0 or 3, ends up here.
                            if (!activity.isFinishing) {
                                HttpRequestImpl(activity, 1)
                                    .api(TeaPartyStatusApi().apply { setRoomId(helper.roomId) })
                                    .request(TeaPartyDialogCallback(helper, activity))
                            }
                        }
                    }
                }
            }
            Unit
        }
        10 -> (target as SquareRecommendFragment).onTopicClick(value as SocialTopicPayload)
        // The value must be a tea party status bean before the stored lambda receives it.
        11 -> (target as (Any?) -> Any?).invoke(value as TeaPartyStatusApi.Bean)
        // Comparing by identity keeps a collection that contains itself from recursing into its
        // own text. A null value prints as "null" through Kotlin's nullable toString.
        12 -> if (value === target) "(this Collection)" else value.toString()
        // Returns Unit after disposing, so the caller gets no result from the handle.
        15 -> { (target as DisposableHandle).dispose(); Unit }
        else -> (target as LiveDataObservable<*>).liveData
    }
}

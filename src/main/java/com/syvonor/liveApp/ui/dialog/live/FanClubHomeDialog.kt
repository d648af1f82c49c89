/*
 * Builds a bottom-anchored, full-width dialog that shows an anchor's fan club: its title and
 * avatar, the lit member count, a level and progress section, and four task rows. Outside code
 * sets the dialog's state directly through public fields, and setting a field redraws nothing
 * until refreshTitleAndAvatar, setLit or updateTasks runs. The init block fills every row with
 * fixed texts and numbers. The companion updateTasks then stores the task bean and rewrites the
 * watch and barrage rows from its targets. Only for a member whose info is not active does it call
 * updateProgress, which recomputes the light bar from gift intimacy against the first task's
 * target.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import action.AnimAction
import base.BaseDialog
import imageloader.GlideRequestBuilder
import app.insets.consumeTouches
import binding.lazyBindingView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.fanclub.FanClubInfoApi
import com.syvonor.liveApp.http.api.fanclub.FanClubTasksApi
import com.syvonor.liveApp.ui.activity.account.ClickDispatcher
import com.syvonor.liveApp.ui.fragment.live.LiveRoomFragment

class FanClubHomeDialog(activity: FragmentActivity) :
    BaseDialog.BaseDialogBuilder<FanClubHomeDialog>(activity) {
    /**
     * Each view is looked up by id through lazyBindingView; every use in this class goes through
     * ?. or ?:, so a null view only skips that update.
     */
    private val avatarView by lazyBindingView<ImageView>(this,
        R.id.iv_fan_club_home_avatar
    )
    private val titleView by lazyBindingView<TextView>(this,
        R.id.tv_fan_club_home_title
    )
    val litMembersView by lazyBindingView<TextView>(this,
        R.id.tv_fan_club_home_lit_members
    )
    private val tipsView by lazyBindingView<ImageView>(this,
        R.id.iv_fan_club_home_tips
    )
    private val upgradeLayout by lazyBindingView<View>(this,
        R.id.ll_fan_club_home_upgrade
    )
    private val lightLayout by lazyBindingView<View>(this,
        R.id.ll_fan_club_home_light
    )
    val upgradeProgress by lazyBindingView<ProgressBar>(this,
        R.id.pb_fan_club_home_upgrade
    )
    val lightProgress by lazyBindingView<ProgressBar>(this,
        R.id.pb_fan_club_home_light
    )
    val upgradeLeftMark by lazyBindingView<TextView>(this,
        R.id.tv_fan_club_home_upgrade_left_mark
    )
    val upgradeRightMark by lazyBindingView<TextView>(this,
        R.id.tv_fan_club_home_upgrade_right_mark
    )
    val upgradeLevel by lazyBindingView<TextView>(this,
        R.id.tv_fan_club_home_upgrade_lv
    )
    val upgradeExpHint by lazyBindingView<TextView>(this,
        R.id.tv_fan_club_home_upgrade_exp_hint
    )
    private val lightLeftMark by lazyBindingView<TextView>(this,
        R.id.tv_fan_club_home_light_left_mark
    )
    private val lightRightMark by lazyBindingView<TextView>(this,
        R.id.tv_fan_club_home_light_right_mark
    )
    val lightLevel by lazyBindingView<TextView>(this,
        R.id.tv_fan_club_home_light_lv
    )
    private val lightExpHint by lazyBindingView<TextView>(this,
        R.id.tv_fan_club_home_light_exp_hint
    )
    private val taskGiftTitle by lazyBindingView<TextView>(this,
        R.id.tv_fan_club_home_task_ug_title
    )
    private val taskGiftDesc by lazyBindingView<TextView>(this,
        R.id.tv_fan_club_home_task_ug_desc
    )
    private val taskWatchTitle by lazyBindingView<TextView>(this,
        R.id.tv_fan_club_home_task_uw_title
    )
    private val taskWatchDesc by lazyBindingView<TextView>(this,
        R.id.tv_fan_club_home_task_uw_desc
    )
    private val taskBarrageTitle by lazyBindingView<TextView>(this,
        R.id.tv_fan_club_home_task_ub_title
    )
    private val taskBarrageDesc by lazyBindingView<TextView>(this,
        R.id.tv_fan_club_home_task_ub_desc
    )
    private val taskLightGiftTitle by lazyBindingView<TextView>(this,
        R.id.tv_fan_club_home_task_lg_title
    )
    private val taskLightGiftDesc by lazyBindingView<TextView>(this,
        R.id.tv_fan_club_home_task_lg_desc
    )

    @JvmField
    var fanClubId = 0L
    /**
     * A blank value, spaces included, makes refreshTitleAndAvatar show the default anchor name
     * instead.
     */
    @JvmField
    var anchorName: String = ""
    /**
     * Null or empty shows the launcher icon without making a Glide request.
     */
    @JvmField
    var avatarUrl: String? = null
    /**
     * Written only by setLit; assigning the field directly leaves both sections as they were.
     */
    @JvmField
    var lit: Boolean = false
    /**
     * Read only once, in init, where it still holds 0; this class never reads it again.
     */
    @JvmField
    var litMembers: Int = 0
    /**
     * updateTasks refreshes the light progress only when this bean is set and getMyInfo() returns
     * non-null.
     */
    @JvmField
    var infoBean: FanClubInfoApi.Bean? = null
    @JvmField
    var listener: LiveRoomFragment.FanClubListener? = null
    /**
     * Holds whatever updateTasks last received, null included.
     */
    @JvmField
    var tasksBean: FanClubTasksApi.Bean? = null

    /**
     * Lit shows the upgrade section and hides the light section, and not lit does the reverse, so
     * exactly one of the two is visible when both views exist.
     */
    fun setLit(lit: Boolean) {
        this.lit = lit
        upgradeLayout?.visibility = if (lit) View.VISIBLE else View.GONE
        lightLayout?.visibility = if (lit) View.GONE else View.VISIBLE
    }

    /**
     * Negative input counts as 0. From 60 seconds up the result is whole minutes rounded down, so
     * 300 gives 5 and 119 gives 1; below 60 it is the seconds themselves, so 45 gives 45.
     */
    fun formatWatchTime(totalSeconds: Long): String {
        val safe = if (totalSeconds < 0) 0L else totalSeconds
        val c = context
        return if (safe >= 60) {
            val rawMinutes = (safe / 60).toInt()
            val minutes = if (rawMinutes < 1) 1 else rawMinutes
            c.getString(
                R.string.live_fan_club_home_task_watch_minutes_fmt,
                minutes
            )
        } else {
            c.getString(
                R.string.live_fan_club_home_task_watch_seconds_fmt,
                safe.toInt()
            )
        }
    }

    init {
        setGravity(Gravity.BOTTOM)
        setWidth(WindowManager.LayoutParams.MATCH_PARENT)
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        // Every view field below is first read after this call.
        setContentView(R.layout.dialog_live_fan_club_home)
        setAutoDismiss(true)
        setCancelable(true)
        // @formatter:off
        val tips = tipsView
        // The tips icon swallows touches and routes its click through ClickDispatcher; without the
        // view, both steps are skipped.
        if (tips != null) {
            tips.consumeTouches()
            tips.setOnClickListener(ClickDispatcher(this,
                24
            ))
        }
        taskGiftTitle?.text = activity.getString(R.string.live_fan_club_home_task_gift_title)
        taskGiftDesc?.text = activity.getString(R.string.live_fan_club_home_task_gift_desc)
        taskWatchTitle?.text = activity.getString(R.string.live_fan_club_home_task_watch_title)
        // Starts with formatWatchTime(300), the 5-minute wording; updateTasks replaces it with the
        // second task's target.
        taskWatchDesc?.text = activity.getString(
            R.string.live_fan_club_home_task_watch_desc,
            formatWatchTime(300)
        )
        taskBarrageTitle?.text = activity.getString(R.string.live_fan_club_home_task_barrage_title)
        // Starts with a count of 3; updateTasks replaces it with the third task's target.
        taskBarrageDesc?.text = activity.getString(
            R.string.live_fan_club_home_task_barrage_desc,
            3
        )
        taskLightGiftTitle?.text =
            activity.getString(R.string.live_fan_club_home_task_light_gift_title)
        taskLightGiftDesc?.text =
            activity.getString(R.string.live_fan_club_home_task_light_gift_desc)
        // At this point anchorName is empty and avatarUrl is null, so this shows the default name
        // and the launcher icon until the fields are set and the method runs again.
        refreshTitleAndAvatar()
        litMembersView?.text =
            activity.getString(R.string.live_join_fan_club_lit_members_fmt, litMembers)
        val progressMock = 35
        val progress = progressMock.coerceIn(0, 100)
        upgradeProgress?.progress = progress
        lightProgress?.progress = progress
        val levelMock = 1
        upgradeLevel?.text = "Lv.$levelMock"
        lightLevel?.text = "Lv.$levelMock"
        upgradeLeftMark?.text = "1"
        upgradeRightMark?.text = "2"
        lightLeftMark?.text = "1"
        lightRightMark?.text = "1"
        val toNextMock = 800
        upgradeExpHint?.text =
            activity.getString(R.string.live_fan_club_home_exp_to_next, "Lv.2", toNextMock)
        lightExpHint?.text = activity.getString(R.string.live_fan_club_home_exp_to_light, toNextMock)
        addOnShowListener(MessageDismissListener(this,
            4
        ))
        // @formatter:on
    }

    /**
     * Rebuilds the title from anchorName, then stops early if there is no avatar view.
     */
    fun refreshTitleAndAvatar() {
        val nameRaw = anchorName
        val name = if (nameRaw.isBlank()) {
            context.getString(R.string.live_ended_anchor_default_name)
        } else nameRaw
        titleView?.text = context.getString(R.string.live_join_fan_club_title_fmt, name)
        val iv = avatarView ?: return
        val url = avatarUrl.orEmpty()
        // A non-empty URL goes through Glide with the launcher icon as both the placeholder and
        // the error image.
        if (url.isNotEmpty()){
            // @formatter:off
            (Glide.with(context) as GlideRequestBuilder).load(url)
                .placeholder(R.mipmap.launcher_ic).error(R.mipmap.launcher_ic).into(iv)
            // @formatter:on
        } else {
            iv.setImageResource(R.mipmap.launcher_ic)
        }
    }

    /** 根据任务数据和守护信息更新点亮进度 */
    fun updateProgress(
        tasks: FanClubTasksApi.Bean?,
        info: FanClubInfoApi.Bean.MemberInfo
    ) {
        // A null bean or a target below 1 becomes 1, so the division below never divides by zero.
        val target = (tasks?.getTask1Target() ?: 1L).let { if (it < 1L) 1L else it }
        val giftValue = (tasks?.getGiftIntimacy() ?: 0L)

        // Percent of the target reached, clamped to 0..100: a gift value of 350 against a target
        // of 1000 gives 35, and 1500 gives 150, which is shown as 100.
        val giftProgress =
            ((giftValue.toDouble() / target.toDouble()) * 100.0).toInt().coerceIn(0, 100)
        lightProgress?.progress = giftProgress

        lightLeftMark?.text = "0"
        lightRightMark?.text = target.toString()
        // Points still missing, never below 0: 350 of 1000 leaves 650, and anything at or above
        // the target leaves 0.
        val remain = (target - giftValue).coerceAtLeast(0L)

        lightExpHint?.text = context.getString(
            R.string.live_fan_club_home_exp_to_light,
            remain.toInt()
        )
        lightLevel?.text = context.getString(R.string.live_fan_club_level_fmt, info.getLevel())
    }

    companion object {

        /** 更新任务数据, 未点亮时刷新进度 */
        @JvmStatic
        fun updateTasks(dialog: FanClubHomeDialog, tasks: FanClubTasksApi.Bean?) {
            // Stored first, null included, before any early return.
            dialog.tasksBean = tasks
            val c = dialog.context
            // A null bean leaves both task descriptions as they were.
            if (tasks != null) {
                dialog.taskWatchDesc?.text = c.getString(
                    R.string.live_fan_club_home_task_watch_desc,
                    dialog.formatWatchTime(tasks.getTask2Target())
                )
                dialog.taskBarrageDesc?.text = c.getString(
                    R.string.live_fan_club_home_task_barrage_desc,
                    tasks.getTask3Target()
                )
            }
            // Without infoBean or its member info, the light section is left untouched.
            val info = dialog.infoBean?.getMyInfo() ?: return
            // Active members return here; otherwise a null bean still reaches updateProgress as
            // target 1 and gift 0, which gives an empty bar.
            if (info.isActive()) return
            dialog.updateProgress(tasks, info)
        }
    }
}

/*
 * Hosts the app's main screen: a ViewPager with four fragment pages driven by four bottom tabs,
 * plus a centre start-live button and a message badge. initView builds the pager, wires the tab
 * and centre buttons to listener objects, selects the home tab and starts collecting the badge
 * count from MessageBadgeStore. The companion's static functions are the click and start-up entry
 * points, and each takes the activity as a parameter. Delayed work goes through one main-thread
 * handler, and onDestroy clears that handler. Back presses are counted against a two-second window
 * before the task moves to the background.
 */
package com.syvonor.liveApp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import activitystack.ActivityManager
import app.ui.action.ActionRunnable
import app.ui.action.ToastUtils
import base.BaseDialog
import base.DressUpPagerAdapter
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.im.MessageBadgeStore
import com.syvonor.liveApp.manager.AuthStore
import com.syvonor.liveApp.manager.EnabledFlags
import com.syvonor.liveApp.ui.dialog.YouthModeDialog
import com.syvonor.liveApp.ui.fragment.home.HomeMainFragment
import com.syvonor.liveApp.ui.fragment.message.MessageFragment
import com.syvonor.liveApp.ui.fragment.mine.MineFragment
import com.syvonor.liveApp.ui.fragment.square.SquareFragment
import com.syvonor.liveApp.ui.live.LiveStartLauncher
import kotlinx.coroutines.launch

/**
 * The main screen: four bottom tabs (home, square, messages, mine) over a pager, and the centre
 * start-live button.
 */
class HomeActivity : AppActivity() {

    /**
     * Tab indices are shared by the pager pages, the three view lists, and the on and off icon
     * arrays, so their order must match the order of addFragment calls in initView.
     */
    companion object {
        private const val TAB_HOME = 0
        private const val TAB_SQUARE = 1
        private const val TAB_MESSAGE = 2
        private const val TAB_MINE = 3

        /** Two back presses within this window leave the app. */
        private const val EXIT_WINDOW_MS = 2000L

        /**
         * Starting an activity from a context that is not an Activity needs
         * FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun onPrimaryClick(activity: HomeActivity, view: View) {
            activity.switchTab(TAB_HOME)
        }

        @JvmStatic
        fun onSecondaryClick(activity: HomeActivity, view: View) {
            activity.switchTab(TAB_SQUARE)
        }

        /** The centre button: the launcher checks eligibility, then opens the anchor page. */
        @JvmStatic
        fun onStartLiveClick(activity: HomeActivity, view: View) {
            LiveStartLauncher.checkAndStart(activity)
        }

        @JvmStatic
        fun onTabClick(activity: HomeActivity, view: View) {
            // Matches the clicked view to a tab by id. indexOfFirst gives -1 when no tab view has
            // that id (a missing tab view reads as null), and that click is ignored.
            val index = activity.tabButtons.indexOfFirst { it?.id == view.id }
            if (index >= 0) activity.switchTab(index)
        }

        /** The message tab also refreshes the notification count it shows. */
        @JvmStatic
        fun onExtraTabClick(activity: HomeActivity, view: View) {
            activity.switchTab(TAB_MESSAGE)
            MessageBadgeStore.refreshNotificationBadge(activity)
        }

        /** The second back press: every page closes. */
        @JvmStatic
        fun onBackPressedExit() {
            ActivityManager.finishAllActivitiesExcept()
        }

        /** Runs once the home page is showing: IM sign-in, chat kit start-up and the youth-mode reminder. */
        @JvmStatic
        fun onHomeReady(activity: HomeActivity) {
            // This can run after the page has begun finishing, and then none of the start-up work
            // should happen.
            if (activity.isFinishing) return
            AuthStore.loginIm(activity)
            // The two start-up tasks are posted rather than run inline, so they run after the
            // current main-thread message ends and in the order they were posted.
            activity.handler.post(HomeStartupTask(1))
            activity.handler.post(HomeStartupTask(2))
            MessageBadgeStore.refreshNotificationBadge(activity)
            // The youth-mode reminder appears only while EnabledFlags reports it is off. Its
            // confirm handler is a dispatcher bound to this activity.
            if (!EnabledFlags.isEnabled()) {
                val dialog = YouthModeDialog.Builder(activity)
                dialog.onConfirm = ActivityCallbackDispatcher(activity, 0)
                dialog.show()
            }
        }
    }

    /**
     * Each of these getters calls findViewById again on every access, and each gives null if the
     * layout has no such id. tabButtons is also rebuilt as a new list each time.
     */
    private val viewPager: ViewPager? get() = findViewById(R.id.vp_main)
    private val tabButtons: List<View?>
        get() = listOf(
            findViewById<View>(R.id.btn_tab1), findViewById<View>(R.id.btn_tab2),
            findViewById<View>(R.id.btn_tab3), findViewById<View>(R.id.btn_tab4),
        )
    private val tabIcons: List<ImageView?>
        get() = listOf(
            findViewById<ImageView>(R.id.iv_tab1), findViewById<ImageView>(R.id.iv_tab2),
            findViewById<ImageView>(R.id.iv_tab3), findViewById<ImageView>(R.id.iv_tab4),
        )
    private val tabTexts: List<TextView?>
        get() = listOf(
            findViewById<TextView>(R.id.tv_tab1), findViewById<TextView>(R.id.tv_tab2),
            findViewById<TextView>(R.id.tv_tab3), findViewById<TextView>(R.id.tv_tab4),
        )
    private val badgeView: TextView? get() = findViewById(R.id.tv_tab3_badge)
    private val startLiveView: View? get() = findViewById(R.id.start_live)

    /**
     * These arrays run in parallel with tabIcons: entry i is the icon for tab i, so both need four
     * entries or switchTab indexes past the end.
     */
    private val onIcons = intArrayOf(
        R.mipmap.home_main_on_ic, R.mipmap.home_found_on_ic,
        R.mipmap.home_message_on_ic, R.mipmap.home_mime_on_ic,
    )
    private val offIcons = intArrayOf(
        R.mipmap.home_main_off_ic, R.mipmap.home_found_off_ic,
        R.mipmap.home_message_off_ic, R.mipmap.home_mime_off_ic,
    )

    /**
     * Every delayed task in this activity is posted here, which lets onDestroy cancel them all
     * with one call.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at 0, so the first back press is always outside the exit window.
     */
    private var lastBackPressedAt = 0L

    override fun getLayoutId(): Int = R.layout.home_activity

    override fun initView() {
        val adapter = DressUpPagerAdapter<AppFragment<*>>(this)
        adapter.addFragment(HomeMainFragment(), null)
        adapter.addFragment(SquareFragment(), null)
        adapter.addFragment(MessageFragment(), null)
        adapter.addFragment(MineFragment(), null)
        // With four pages, a limit of 3 keeps every page alive, so switching tabs never destroys a
        // fragment.
        viewPager?.offscreenPageLimit = 3
        viewPager?.adapter = adapter

        // The message tab's listener is built with kind 1 and the other tabs with kind 0.
        tabButtons.forEachIndexed { index, button ->
            button?.setOnClickListener(HomeTabClickListener(this, if (index == TAB_MESSAGE) 1 else 0))
        }
        startLiveView?.setOnClickListener(HomeClickListener(this, 2))
        // Selects the home tab so that the icons and text states match the pager's first page.
        switchTab(TAB_HOME)

        // lifecycleScope is cancelled when the activity is destroyed, which ends the collection.
        // Until then each emitted count goes straight to showBadge.
        lifecycleScope.launch {
            MessageBadgeStore.tab3BadgeCount.collect { count -> showBadge(count) }
        }
        // If the activity is destroyed within the 500 ms delay, this task is removed and never
        // runs.
        handler.postDelayed(ActionRunnable(this, 13), 500)
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        // Brings the room socket back if a room was open when the app went to the background.
        handler.post(HomeStartupTask(3))
    }

    override fun onDestroy() {
        // Removes every pending post, including the delayed start-up and back-press tasks, so none
        // runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        // Example: lastBackPressedAt is 0 and a press comes at now=10000. The gap exceeds 2000, so
        // a toast shows and 10000 is stored. A second press at 11500 has a gap of 1500, so it
        // falls through to the exit path.
        if (now - lastBackPressedAt > EXIT_WINDOW_MS) {
            lastBackPressedAt = now
            ToastUtils.show("再按一次退出")
            return
        }
        // moveTaskToBack(false) moves the task to the background only when this activity is the
        // task root. The activity is not finished.
        moveTaskToBack(false)
        handler.postDelayed(HomeStartupTask(0), 300)
    }

    /** The reminder's "enter youth mode" button opens the youth-mode page. */
    fun onYouthModeDialogConfirm(dialog: BaseDialog) {
        startActivity(Intent(this, YouthModeActivity::class.java))
    }

    private fun switchTab(index: Int) {
        viewPager?.setCurrentItem(index, false)
        // Tab i gets onIcons[i] when selected and offIcons[i] otherwise. The text views use the
        // selected state so that their selectors can style them.
        tabIcons.forEachIndexed { i, icon -> icon?.setImageResource(if (i == index) onIcons[i] else offIcons[i]) }
        tabTexts.forEachIndexed { i, text -> text?.isSelected = i == index }
    }

    private fun showBadge(count: Int) {
        val badge = badgeView ?: return
        // A zero or negative count hides the badge. Counts up to 99 show as numbers, and 150 shows
        // "99+".
        if (count <= 0) {
            badge.visibility = View.GONE
            return
        }
        badge.visibility = View.VISIBLE
        badge.text = if (count > 99) "99+" else count.toString()
    }
}

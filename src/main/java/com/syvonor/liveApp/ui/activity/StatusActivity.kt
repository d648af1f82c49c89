/*
 * Shows a menu of three page states over the status layout returned by acquireStatusLayout.
 * Choosing loading or error first shows the loading animation and then posts a follow-up step 2.5
 * seconds later; the empty choice posts its step at once.
 */
package com.syvonor.liveApp.ui.activity

import app.ui.action.ActionRunnable
import app.worker.TaskRunnable
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.ui.dialog.common.MenuDialog
import com.syvonor.liveApp.widget.StatusLayout
import status.LoadingStatusView

/**
 * Shows the page states of the status layout: loading, error with retry, and empty.
 */
class StatusActivity : AppActivity(), LoadingStatusView {

    private val statusLayout: StatusLayout? get() = findViewById(R.id.sl_demo_status)

    override fun getLayoutId(): Int = R.layout.status_activity

    /**
     * The LoadingStatusView calls (showLoading, showError) draw into the layout returned here. If
     * it returns null, there is nowhere to draw.
     */
    override fun acquireStatusLayout(): StatusLayout? = statusLayout

    override fun initView() {
        MenuDialog.Builder(this)
            .setList("加载中", "请求错误", "空数据提示")
            .setOnItemClickListener { _, position, _ ->
                when (position) {
                    0 -> {
                        showLoading(R.raw.loading)
                        // After 2.5 seconds of loading, TaskRunnable kind 13 runs with this
                        // activity.
                        postDelayed(TaskRunnable(this, 13), 2500)
                    }
                    1 -> {
                        showLoading(R.raw.loading)
                        // The retry listener given to showError is bound to this activity.
                        postDelayed({ showError(StatusLoadingListener(this)) }, 2500)
                    }
                    else -> postDelayed(ActionRunnable(this, 15), 0)
                }
            }
            .show()
    }

    override fun initData() {}
}

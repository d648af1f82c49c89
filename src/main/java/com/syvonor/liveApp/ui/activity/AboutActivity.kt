/*
 * Shows the about screen with a version line, a footer holding the service QQ and ICP record, and
 * rows for feedback and update checking. initData fills the footer from bundled string resources
 * first, then requestAppConfig overwrites it with server values, so renderFooter sets the footer
 * text and may run twice. Row taps reach onClick, where the update row sends CheckUpdateApi and
 * either shows a toast or opens UpdateDialog. Both network callbacks return early once the
 * activity is finishing.
 */
package com.syvonor.liveApp.ui.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils
import binding.lazyActivityView
import com.hjq.bar.TitleBar
import com.hjq.custom.widget.layout.SettingBar
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.aop.SingleClick
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.config.AppConfigApi
import com.syvonor.liveApp.http.api.config.CheckUpdateApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.ui.activity.account.FeedbackActivity
import com.syvonor.liveApp.ui.dialog.UpdateDialog

/**
 *    desc   : 关于界面
 */
class AboutActivity : AppActivity() {

    companion object

    private val tvVersion: TextView? by lazyActivityView(R.id.tv_about_version)
    private val tvServiceQq: TextView? by lazyActivityView(R.id.tv_about_service_qq)
    private val tvIcp: TextView? by lazyActivityView(R.id.tv_about_icp)
    private val sbFeedback: SettingBar? by lazyActivityView(R.id.sb_about_feedback)
    private val sbCheckUpdate: SettingBar? by lazyActivityView(R.id.sb_about_check_update)

    override fun getLayoutId(): Int = R.layout.about_activity

    override fun getImmersionBottomView(): View? = findViewById(R.id.ll_about_footer)

    override fun initView() {
        // Picks the arrow by layout direction so it points toward the end edge: left in
        // right-to-left layouts, right otherwise.
        var arrowDrawable: Drawable? = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            getDrawable(R.drawable.arrows_left_ic)
        } else {
            getDrawable(R.drawable.arrows_right_ic)
        }

        // Both rows get the same drawable; each call is skipped when that row's view is null.
        sbFeedback?.a(arrowDrawable)
        sbCheckUpdate?.a(arrowDrawable)

        // Registers this activity as the click handler for both rows, so their taps arrive in
        // onClick.
        setOnClickListener(sbFeedback, sbCheckUpdate)
    }

    override fun initData() {
        // 当前版本
        tvVersion?.text = getString(R.string.about_version_format, "1.1")
        // Shows bundled defaults at once so the footer has text while the config request is
        // pending.
        renderFooter(
            serviceQq = getString(R.string.about_service_qq_number),
            icpRecord = getString(R.string.about_icp_record),
        )
        requestAppConfig()
    }

    private fun renderFooter(
        serviceQq: String,
        icpRecord: String,
    ) {
        tvServiceQq?.text = getString(R.string.about_service_qq, serviceQq)
        tvIcp?.text = getString(R.string.about_icp, icpRecord)
        // A blank record hides the ICP line entirely rather than showing the format string with
        // nothing filled in.
        tvIcp?.isVisible = icpRecord.isNotBlank()
    }

    @SingleClick
    override fun onClick(view: View) {
        when (view.id) {
            R.id.sb_about_feedback -> {
                startActivity(Intent(this, FeedbackActivity::class.java))
            }

            R.id.sb_about_check_update -> {
                requestCheckUpdate()
            }

            else -> Unit
        }
    }

    private fun requestAppConfig() {
        HttpRequestImpl(this)
            .setConfig(AppConfigApi())
            .request(object : HttpCallbackProxy<HttpData<AppConfigApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<AppConfigApi.Bean>) {
                    // The response can arrive after the user has left, so views of a finishing
                    // activity are not touched.
                    if (isFinishing) {
                        return
                    }

                    // A null payload keeps the defaults that initData rendered.
                    val appConfig = data.data ?: return
                    renderFooter(
                        serviceQq = appConfig.getContactQq().ifBlank {
                            getString(R.string.about_service_qq_number)
                        },
                        icpRecord = appConfig.getIcpRecord().ifBlank {
                            getString(R.string.about_icp_record)
                        },
                    )
                }
            })
    }

    private fun requestCheckUpdate() {
        HttpRequestImpl(this)
            .setConfig(CheckUpdateApi().apply { setVersionToOnePointOne() })
            .request(object : HttpCallbackProxy<HttpData<CheckUpdateApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<CheckUpdateApi.Bean>) {
                    if (isFinishing) {
                        return
                    }

                    val update = data.data
                    // A missing payload is treated the same as a response saying there is no
                    // update, so only the toast appears.
                    if (update == null || !update.isHasUpdate()) {
                        ToastUtils.show(R.string.update_no_update)
                        return
                    }

                    // The version name, force flag, changelog and download URL from the response
                    // are passed straight into the dialog.
                    UpdateDialog.Builder(this@AboutActivity)
                        .setVersionName(update.getLatestVersion())
                        .setForceUpdate(update.isForceUpdate())
                        .setUpdateLog(update.getChangelog())
                        .setDownloadUrl(update.getDownloadUrl())
                        .show()
                }
            })
    }

    /**
     * Taps on the title and the right button do nothing on this screen.
     */
    override fun onTitleClick(bar: TitleBar) = Unit

    override fun onRightClick(bar: TitleBar) = Unit

}

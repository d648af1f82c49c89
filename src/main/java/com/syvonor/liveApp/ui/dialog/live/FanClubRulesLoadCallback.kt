/*
 * Fills the fan-club rules dialog from a rules reply by setting its title and body text views. A
 * failure only shows a load-failed toast and does not call the base failure handler.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.fanclub.FanClubRulesApi
import com.syvonor.liveApp.http.model.HttpData
import android.widget.TextView

internal class FanClubRulesLoadCallback(
    private val act: AppActivity,
    private val dialog: FanClubRulesDialog
) : HttpCallbackProxy<HttpData<FanClubRulesApi.Bean>>(act) {

    override fun onHttpFail(throwable: Throwable) {
        ToastUtils.show(act.getString(R.string.fan_club_load_failed))
    }

    override fun onHttpSuccess(data: HttpData<FanClubRulesApi.Bean>) {
        val bean = data.data ?: return
        val title = bean.getTitle()
        // An empty title or content leaves the view's current text. Each view is read through its
        // Lazy holder, and a null view is skipped.
        if (title.isNotEmpty()) (dialog.titleView as Lazy<TextView?>).value?.text = title
        val content = bean.getContent()
        if (content.isNotEmpty()) (dialog.bodyView as Lazy<TextView?>).value?.text = content
    }
}

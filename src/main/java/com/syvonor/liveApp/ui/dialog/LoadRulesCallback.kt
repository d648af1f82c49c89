/*
 * Fills an invite-rules dialog's title and body text from a successful HTTP response by reading
 * the dialog's lazy view fields directly; a failed request leaves the dialog unchanged.
 */
package com.syvonor.liveApp.ui.dialog

import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.guild.GuildInviteRulesApi
import com.syvonor.liveApp.http.model.HttpData

class LoadRulesCallback (
    activity: AppActivity,
    private val dialog: InviteRulesDialog
) : HttpCallbackProxy<HttpData<GuildInviteRulesApi.Bean>>(activity) {
    override fun onHttpSuccess(data: HttpData<GuildInviteRulesApi.Bean>) {
        // A null payload, or an empty title or content, leaves that view's current text in place.
        data.data?.let { bean ->
            if (bean.title.isNotEmpty()) ((dialog.`tvInviteRulesTitle$delegate` as Lazy<*>).value as android.widget.TextView?)?.text = bean.title
            if (bean.content.isNotEmpty()) ((dialog.`tvInviteRulesBody$delegate` as Lazy<*>).value as android.widget.TextView?)?.text = bean.content
        }
    }
    override fun onHttpFail(throwable: Throwable) { }
}

package com.syvonor.liveApp.ui.dialog

import android.widget.TextView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.guild.GuildInviteRulesApi
import com.syvonor.liveApp.http.model.HttpData

/** Puts the fetched invite rules into the rules dialog's title and body views (lazy views). */
internal class InviteRulesLoadCallback(
    act: AppActivity,
    private val titleView: Any?,
    private val bodyView: Any?
) : HttpCallbackProxy<HttpData<GuildInviteRulesApi.Bean>>(act) {

    override fun onHttpSuccess(data: HttpData<GuildInviteRulesApi.Bean>) {
        // A null body, or an empty title or content, keeps the view's current text.
        val bean = data.data ?: return
        if (bean.title.isNotEmpty()) (titleView as Lazy<TextView?>).value?.text = bean.title
        if (bean.content.isNotEmpty()) (bodyView as Lazy<TextView?>).value?.text = bean.content
    }
}

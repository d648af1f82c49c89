package com.syvonor.liveApp.ui.fragment.message

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.http.api.notification.NotificationListApi
import com.syvonor.liveApp.http.api.notification.NotificationUnreadApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.im.MessageBadgeStore
import com.syvonor.liveApp.ui.activity.HomeActivity
import com.syvonor.liveApp.ui.activity.account.SystemNotificationsActivity
import com.syvonor.liveApp.ui.dialog.live.ConversationPanel
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Home tab 3: the system-notification entry above the private conversations.
 */
class MessageFragment : AppFragment<HomeActivity>() {

    private val systemEntryView: View? get() = findViewById(R.id.cl_system_message_entry)
    private val systemSummaryView: TextView? get() = findViewById(R.id.tv_system_message_summary)
    private val systemTimeView: TextView? get() = findViewById(R.id.tv_system_message_time)
    private val systemBadgeView: TextView? get() = findViewById(R.id.tv_system_message_badge)
    private val containerView: ViewGroup? get() = findViewById(R.id.fl_message_container)

    private var conversationPanel: ConversationPanel? = null

    override fun getLayoutId(): Int = R.layout.message_fragment

    override fun initView() {
        systemEntryView?.setOnClickListener {
            startActivity(Intent(requireContext(), SystemNotificationsActivity::class.java))
        }
        val container = containerView ?: return
        val page = LayoutInflater.from(requireContext())
            .inflate(R.layout.page_live_message_private_chat, container, false)
        container.addView(page)
        conversationPanel = ConversationPanel(requireContext(), page)
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        loadSystemSummary()
        loadImUnread()
    }

    /** The newest notification and the unread count for the entry row. */
    private fun loadSystemSummary() {
        val activity = getAttachActivity() ?: return
        EasyHttp.get(activity)
            .api(NotificationListApi().apply {
                setPage(1)
                setPageSize(1)
            })
            .request(object : HttpCallbackProxy<HttpData<NotificationListApi.Bean>>(activity) {
                override fun onHttpSuccess(data: HttpData<NotificationListApi.Bean>) {
                    if (!isAdded) return
                    val latest = data.getData()?.getList()?.firstOrNull()
                    systemSummaryView?.text = latest?.getContent().orEmpty()
                    systemTimeView?.text = latest?.getCreatedAt()?.takeIf { it > 0 }?.let { formatTime(it) }.orEmpty()
                }
            })
        EasyHttp.get(activity)
            .api(NotificationUnreadApi())
            .request(object : HttpCallbackProxy<HttpData<NotificationUnreadApi.Bean?>>(activity) {
                override fun onHttpSuccess(data: HttpData<NotificationUnreadApi.Bean?>) {
                    if (!isAdded) return
                    val count = data.getData()?.getTotalUnread() ?: 0
                    systemBadgeView?.visibility = if (count > 0) View.VISIBLE else View.GONE
                    systemBadgeView?.text = if (count > 99) "99+" else count.toString()
                }
            })
        MessageBadgeStore.refreshNotificationBadge(activity)
    }

    /** The chat unread total joins the notification count on the tab badge. */
    private fun loadImUnread() {
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(object : V2TIMValueCallback<Long> {
            override fun onSuccess(count: Long) {
                MessageBadgeStore.setImBadgeCount(count)
            }

            override fun onError(code: Int, desc: String?) {}
        })
    }

    private fun formatTime(createdAt: Long): String {
        // Seconds from the server are turned into milliseconds.
        val millis = if (createdAt < 100_000_000_000L) createdAt * 1000 else createdAt
        return SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(millis))
    }
}

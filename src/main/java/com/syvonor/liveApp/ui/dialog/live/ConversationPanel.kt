/*
 * Wires a chat conversation list from the Tencent IM UI kit into a caller-supplied view and
 * decides what a tap on a conversation does. Construction finds the ConversationLayout, builds and
 * configures a presenter, attaches it, calls initDefault, and only then reaches into the
 * conversation list to make it transparent and install the adapter listener. Taps are refused with
 * a toast whenever EnabledFlags reports enabled. Otherwise a folded group entry clears its unread
 * badge and opens the folded-conversation screen, and any other entry opens a chat for that
 * conversation.
 */
package com.syvonor.liveApp.ui.dialog.live

import app.ui.action.ToastUtils
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.syvonor.liveApp.manager.EnabledFlags
import com.syvonor.liveApp.R
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.classicui.interfaces.OnConversationAdapterListener
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIFoldedConversationActivity
import com.tencent.qcloud.tuikit.tuiconversation.classicui.util.TUIConversationUtils
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationLayout
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter

class ConversationPanel(
    val context: Context,
    root: View,
) {
    /**
     * root must contain this id from the app's R. If the id is missing, the null
     * result fails this non-null property and construction throws.
     */
    val conversationLayout: ConversationLayout = root.findViewById(R.id.conversation_layout)
    /**
     * Property initializers run in declaration order before the init block, so the presenter is
     * fully configured by the time init attaches it to the layout.
     */
    val presenter: ConversationPresenter = ConversationPresenter().apply {
        setConversationListener()
        setShowType(1)
        setConversationGroupType(101)
    }

    init {
        root.setBackgroundColor(Color.TRANSPARENT)
        conversationLayout.setBackgroundColor(Color.TRANSPARENT)
        conversationLayout.setPresenter(presenter)
        conversationLayout.initDefault()
        conversationLayout.getConversationList().setBackgroundColor(Color.TRANSPARENT)
        conversationLayout.getConversationList().setOnConversationAdapterListener(object : OnConversationAdapterListener {
            // List updates are ignored; nothing in the panel reacts to data changes.
            override fun onConversationChanged(dataSource: List<ConversationInfo>) {
            }

            override fun onItemClick(view: View, position: Int, conversationInfo: ConversationInfo) {
                // Checked first, so while the flag is on even folded entries cannot be opened.
                if (EnabledFlags.isEnabled()) {
                    ToastUtils.show(context.getString(com.syvonor.liveApp.R.string.youth_mode_private_chat_blocked))
                    return
                }
                if (conversationInfo.isMarkFold()) {
                    // Unread state of the fold item is cleared before the folded screen starts, so
                    // the badge is gone on return.
                    conversationLayout.clearUnreadStatusOfFoldItem()
                    context.startActivity(Intent(context, TUIFoldedConversationActivity::class.java))
                    return
                }
                TUIConversationUtils.startChatActivity(conversationInfo)
            }

            // Long presses do nothing.
            override fun onItemLongClick(view: View, conversationInfo: ConversationInfo) {
            }
        })
    }
}

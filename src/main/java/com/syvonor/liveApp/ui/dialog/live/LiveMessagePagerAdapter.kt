/*
 * Supplies the live message dialog's pages and hands each page's controller back to the host as
 * the page is created or torn down. The page count comes from the host's lazyTabs. Position 0
 * builds a ConversationPanel into host.adapter, and other positions build a LiveSystemMessagePage
 * into host.page. destroyItem clears those references again.
 */
package com.syvonor.liveApp.ui.dialog.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.syvonor.liveApp.R

class LiveMessagePagerAdapter(
    val host: LiveMessageDialog,
    val inflater: LayoutInflater,
) : PagerAdapter() {

    override fun getCount(): Int = host.lazyTabs.value.size

    /**
     * instantiateItem returns the inflated view itself, so a page matches by identity.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = host.context
        val view = when (position) {
            0 -> inflater.inflate(R.layout.page_live_message_private_chat, container, false).also {
                host.adapter = ConversationPanel(context, it)
            }
            else -> inflater.inflate(R.layout.page_live_message_system, container, false).also {
                host.page = LiveSystemMessagePage(context, it)
            }
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (position == 1) {
            host.page?.attached = false
            host.page = null
        }
        if (position == 0) {
            host.adapter = null
        }
        container.removeView(obj as View)
    }
}

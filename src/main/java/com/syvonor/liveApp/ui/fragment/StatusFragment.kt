/*
 * Shows twenty demo text rows between a header row and a footer row, and exposes its StatusLayout
 * through LoadingStatusView so loading and empty states can be shown over the list. initData shows
 * a loading animation first and leaves the next status change to a task run one second later. The
 * companion's postEmpty and postComplete switch the layout to the empty or finished state from
 * outside. The adapter picks a row type from the position, then binds the text and click listener
 * for that type.
 */
package com.syvonor.liveApp.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.action.ToastUtils
import app.worker.TaskRunnable
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.app.AppFragment
import com.syvonor.liveApp.ui.activity.account.ProfileClickListener
import com.syvonor.liveApp.ui.activity.account.ProfileClickListener2
import com.syvonor.liveApp.widget.StatusLayout
import status.LoadingStatusView

/**
 * A list page with a header and a footer row that shows the loading and empty states.
 */
class StatusFragment : AppFragment<AppActivity>(), LoadingStatusView {

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
        private const val TYPE_FOOTER = 2

        @JvmStatic
        fun onStatusViewClick(view: View) {
            ToastUtils.show("我是头部")
        }

        @JvmStatic
        fun handleClick(view: View) {
            ToastUtils.show("我是尾部")
        }

        @JvmStatic
        fun postEmpty(fragment: StatusFragment) {
            fragment.showEmpty()
        }

        @JvmStatic
        fun postComplete(fragment: StatusFragment) {
            fragment.showComplete()
        }
    }

    private val statusLayout: StatusLayout? get() = findViewById(R.id.sl_demo_status)
    private val recyclerView: RecyclerView? get() = findViewById(R.id.rv_status_list)

    /**
     * Twenty labels numbered 1 to 20, shown between the header and the footer.
     */
    private val items = (1..20).map { "我是第 $it 条目" }

    override fun getLayoutId(): Int = R.layout.status_fragment

    override fun acquireStatusLayout(): StatusLayout? = statusLayout

    override fun initView() {
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.adapter = StatusAdapter()
    }

    override fun initData() {
        showLoading(R.raw.loading)
        postDelayed(TaskRunnable(this, 23), 1000)
    }

    private inner class StatusAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Adds one row for the header and one for the footer, so 20 items give a count of 22.
         */
        override fun getItemCount(): Int = items.size + 2

        /**
         * Position 0 is the header and itemCount - 1 is the footer, which is 21 for 20 items;
         * every other position is an item.
         */
        override fun getItemViewType(position: Int): Int = when (position) {
            0 -> TYPE_HEADER
            itemCount - 1 -> TYPE_FOOTER
            else -> TYPE_ITEM
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Every row type inflates the same simple_list_item_1 layout, so each holder's view is
            // a TextView and the cast in onBindViewHolder holds.
            val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val textView = holder.itemView as TextView
            when (getItemViewType(position)) {
                TYPE_HEADER -> {
                    textView.text = "我是头部"
                    textView.setOnClickListener(ProfileClickListener(1))
                }
                TYPE_FOOTER -> {
                    textView.text = "我是尾部"
                    textView.setOnClickListener(ProfileClickListener2(3))
                }
                else -> {
                    // Shifts by one for the header: position 1 shows items[0] and position 20
                    // shows items[19]. Clearing the listener keeps a recycled header or footer
                    // view from carrying its click action into an item row.
                    textView.text = items[position - 1]
                    textView.setOnClickListener(null)
                }
            }
        }
    }
}

/*
 * Adapts a list of strings into plain TextView rows created in code, styled once per holder and
 * padded per position in bind.
 */
package app.popup

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvonor.liveApp.R
import androidx.core.content.ContextCompat
import base.BaseListAdapter
import app.util3.DeviceHelper

/**
 * 弹窗列表适配器
 */
class PopupItemAdapter(context: Context) : BaseListAdapter<String>(
    context
) {
    /**
     * Every view type gets the same holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder()
    }

    inner class ItemViewHolder : ViewHolder(TextView(context)) {
        val label: TextView by lazy { itemView as TextView }

        /**
         * Colour and text size are set once when the holder is created, not on each bind.
         */
        init {
            label.setTextColor(
                ContextCompat.getColor(context, R.color.black50))
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceHelper.textSizeScale(context, context, 16))
        }

        /**
         * Rows get 12 dp start and end and 10 dp bottom padding; only position 0 adds 12 dp on
         * top, so the spacing above the list appears once.
         */
        override fun bind(position: Int) {
            label.text = items[position].toString()
            label.setPaddingRelative(
                DeviceHelper.dpToPxContext(12, context).toInt(),
                if (position == 0) DeviceHelper.dpToPxContext(12, context).toInt() else 0,
                DeviceHelper.dpToPxContext(12, context).toInt(),
                DeviceHelper.dpToPxContext(10, context).toInt()
            )
        }
    }
}

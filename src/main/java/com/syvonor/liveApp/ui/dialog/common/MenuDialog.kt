/*
 * Builds a menu anchored to the bottom whose rows come from a list of strings shown through an
 * inner RecyclerView adapter. setList and setItems replace the rows and addItem appends one, and
 * each refreshes the adapter. Tapping a row dismisses the dialog and passes the row's position and
 * text to the OnItemClickListener, while the cancel row only dismisses.
 */
package com.syvonor.liveApp.ui.dialog.common

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.OnItemClickListener
import base.BaseDialog
import com.syvonor.liveApp.R
import action.AnimAction

/**
 * A list of choices sliding up from the bottom, with a cancel row.
 */
class MenuDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context), View.OnClickListener {

        var listener: OnItemClickListener<Any>? = null

        private val items = ArrayList<String>()
        /**
         * The inner adapter reads items directly, so every change to the list must be followed by
         * a notify call, as the setters do.
         */
        private val adapter = MenuAdapter()

        private val recyclerView: RecyclerView? get() = findViewById(R.id.rv_menu_list)
        private val cancelView: TextView? get() = findViewById(R.id.tv_menu_cancel)

        init {
            setContentView(R.layout.menu_dialog)
            setAnimStyle(AnimAction.ANIM_BOTTOM)
            setGravity(Gravity.BOTTOM)
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            // The list view can be found here because setContentView ran just above.
            recyclerView?.layoutManager = LinearLayoutManager(context)
            recyclerView?.adapter = adapter
            cancelView?.setOnClickListener(this)
        }

        fun setList(vararg data: String): Builder {
            items.clear()
            items.addAll(data)
            adapter.notifyDataSetChanged()
            return this
        }

        fun setItems(vararg data: String): Builder = setList(*data)

        fun addItem(item: String): Builder {
            items.add(item)
            adapter.notifyDataSetChanged()
            return this
        }

        fun setOnItemClickListener(action: (BaseDialog, Int, String) -> Unit): Builder {
            // The rows hold only strings, so the cast of data holds for clicks coming from this
            // menu.
            listener = OnItemClickListener { dialog, position, data -> action(dialog, position, data as String) }
            return this
        }

        override fun onClick(view: View) {
            if (view == cancelView) dismiss()
        }

        /**
         * The dialog is dismissed before the position is checked, so a stale position such as -1
         * from an unbound row still closes the menu but reports nothing.
         */
        private fun onItemClick(position: Int) {
            val dialog = dialog
            dismiss()
            val item = items.getOrNull(position) ?: return
            if (dialog != null) listener?.onItemClick(dialog, position, item)
        }

        private inner class MenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.menu_item, parent, false)
                return object : RecyclerView.ViewHolder(view) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder.itemView.findViewById<TextView>(R.id.tv_menu_text).text = items[position]
                // The last row needs no divider under it.
                holder.itemView.findViewById<View>(R.id.v_menu_line).visibility =
                    if (position == items.size - 1) View.GONE else View.VISIBLE
                // The position is read when the row is tapped, not when it was bound.
                holder.itemView.setOnClickListener { onItemClick(holder.bindingAdapterPosition) }
            }
        }
    }
}

/*
 * Draws each dress-up item into one shared row layout, with the look chosen by three adapter-level
 * values (mode, category and selectedPosition) that bind reads every time it runs. Setting them
 * does not redraw anything by itself, so rows change only when they are bound again. The view
 * holder looks up its views once per inflated row. Each bind then sets every visibility again, so
 * a recycled row never keeps another item's or another mode's state. A new click listener is
 * attached on each bind with that row's item and position.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.ui.activity.live.CallbackDispatcher
import com.syvonor.liveApp.ui.fragment.dressup.DressUpListFragment

/**
 * 装扮列表适配器：商城显示价格，背包显示有效期；选中项带边框，已装备项带标签。
 * 点击一行经 [AdapterClickListener]（kind 1）更新 [selectedPosition] 并回调 [selectCallback]。
 */
class DressUpAdapter(context: Context) : BaseListAdapter<DressUpAdapter.DressUpItem>(context) {

    /** 商城或背包 */
    var mode: DressUpMode = DressUpMode.SHOP

    /** 所在标签的 category，靓号标签显示号码而不是图片 */
    var category: Int = -1

    /**
     * Defaults to 0, so the first row shows the border until a screen changes it. Moving the
     * selection needs both the old row and the new row to be bound again.
     */
    @JvmField
    var selectedPosition: Int = 0

    @JvmField
    var selectCallback: CallbackDispatcher? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DressUpViewHolder()

    /**
     * Every view is nullable and is used only through ?., so a view missing from the layout is
     * skipped instead of crashing.
     */
    private inner class DressUpViewHolder : ViewHolder(R.layout.item_dressup) {
        private val borderView: View? = itemView.findViewById(R.id.fl_dressup_border)
        private val iconView: ImageView? = itemView.findViewById(R.id.iv_dressup_icon)
        private val vipNumberView: TextView? = itemView.findViewById(R.id.tv_dressup_vip_number)
        private val nameView: TextView? = itemView.findViewById(R.id.tv_dressup_name)
        private val priceRow: View? = itemView.findViewById(R.id.ll_dressup_price)
        private val priceView: TextView? = itemView.findViewById(R.id.tv_dressup_price)
        private val expireView: TextView? = itemView.findViewById(R.id.tv_dressup_expire)
        private val equippedTag: View? = itemView.findViewById(R.id.tv_dressup_equipped_tag)

        init {
            // The diamond icon is the same for every row, so it is set once here rather than in
            // bind.
            itemView.findViewById<ImageView>(R.id.iv_dressup_diamond)?.setImageResource(R.mipmap.icon_diamond)
        }

        override fun bind(position: Int) {
            val item = items[position]
            borderView?.isSelected = position == selectedPosition
            // On the number tab, the item name is shown as text in the number view and the cover
            // image is hidden. Glide still loads the cover into the hidden view.
            val vipNumber = category == DressUpListFragment.CATEGORY_TAB_VIP_NUM
            vipNumberView?.visibility = if (vipNumber) View.VISIBLE else View.GONE
            vipNumberView?.text = item.name
            iconView?.visibility = if (vipNumber) View.GONE else View.VISIBLE
            iconView?.let {
                Glide.with(it).load(item.coverUrl).placeholder(R.mipmap.launcher_ic).error(R.mipmap.launcher_ic).into(it)
            }
            nameView?.text = item.name
            // Any mode other than SHOP, which today is only BACKPACK, takes the expiry branch. The
            // price text is left stale there because its row is hidden.
            if (mode == DressUpMode.SHOP) {
                priceRow?.visibility = View.VISIBLE
                priceView?.text = item.price.toString()
                expireView?.visibility = View.GONE
            } else {
                priceRow?.visibility = View.GONE
                expireView?.visibility = View.VISIBLE
                // A null expireLabel becomes "", so a backpack item without one shows a blank
                // line.
                expireView?.text = item.expiry
            }
            // A null state counts as not equipped and hides the tag.
            equippedTag?.visibility = if (item.state == ItemState.EQUIPPED) View.VISIBLE else View.GONE
            // The position is captured when the row is bound. A row that moves without being bound
            // again reports its old position.
            itemView.setOnClickListener(AdapterClickListener(this@DressUpAdapter, item, position, 1))
        }
    }

    /** 列表加载的来源 */
    enum class DressUpMode { SHOP, BACKPACK }

    enum class ItemState { NOT_PURCHASED, PURCHASED_IDLE, EQUIPPED }

    /**
     * An item id of 0 or less stands for "nothing selected".
     */
    data class DressUpItem(
        val itemId: Long,
        val coverUrl: String? = null,
        val name: String,
        val price: Int = 0,
        val duration: Int = 0,
        val expireLabel: String? = null,
        val state: ItemState? = null,
    ) {
        val id: Long get() = itemId

        val expiry: String get() = expireLabel.orEmpty()
    }
}

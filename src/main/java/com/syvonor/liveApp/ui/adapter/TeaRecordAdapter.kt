/*
 * Lists carnival tea records, each row showing a time and an animal and a food, each with a name
 * and icon. bind copies the record at its position into views from lazyHolderView, skipping any
 * that are null.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import binding.lazyHolderView
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R

class TeaRecordAdapter(context: Context) :
    BaseListAdapter<CarnivalTeaRecordItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TeaRecordViewHolder()
    }

    inner class TeaRecordViewHolder : BaseViewHolder(R.layout.item_live_carnival_tea_record) {
        private val timeView by lazyHolderView<TextView>(this, R.id.tv_tea_time)
        private val animalIconView by lazyHolderView<ImageView>(this, R.id.iv_tea_animal)
        private val animalNameView by lazyHolderView<TextView>(this, R.id.tv_tea_animal_name)
        private val foodIconView by lazyHolderView<ImageView>(this, R.id.iv_tea_food)
        private val foodNameView by lazyHolderView<TextView>(this, R.id.tv_tea_food_name)

        override fun bind(position: Int) {
            val item = items[position]
            // Every space becomes a line break, so "x y" shows on two lines. Text without spaces
            // is unchanged.
            timeView?.text = item.timeText.replace(" ", "\n")
            animalNameView?.text = item.animalName
            foodNameView?.text = item.foodName
            animalIconView?.let {
                // Blank URLs become null, which Glide treats as a failed load, so the penguin
                // error drawable shows. The food icon below does the same with the launcher icon.
                Glide.with(it)
                    .load(item.animalIconUrl.takeIf { url -> url.isNotBlank() })
                    .placeholder(R.mipmap.icon_penguin)
                    .error(R.mipmap.icon_penguin)
                    .into(it)
            }
            foodIconView?.let {
                Glide.with(it)
                    .load(item.foodIconUrl.takeIf { url -> url.isNotBlank() })
                    .placeholder(R.mipmap.launcher_ic)
                    .error(R.mipmap.launcher_ic)
                    .into(it)
            }
        }
    }
}

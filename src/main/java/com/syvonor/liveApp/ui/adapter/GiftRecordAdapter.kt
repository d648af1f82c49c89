/*
 * Renders gift records as rows with the sender's avatar and name, a gift-and-count line, the send
 * time and the gift icon. bind reads the record at the given position and treats both images the
 * same way. A non-empty URL is loaded through Glide with the launcher icon as placeholder and
 * error image, while a null or empty one sets that icon directly.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.gift.GiftRecordsApi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 礼物记录适配器
 */
class GiftRecordAdapter(context: Context) : BaseListAdapter<GiftRecordsApi.RecordItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GiftRecordViewHolder()
    }

    inner class GiftRecordViewHolder : ViewHolder(R.layout.item_gift_record) {

        private val ivSenderAvatar: ImageView? = itemView.findViewById(R.id.iv_sender_avatar)
        private val tvSenderName: TextView? = itemView.findViewById(R.id.tv_sender_name)
        private val tvGiftDetail: TextView? = itemView.findViewById(R.id.tv_gift_detail)
        private val tvGiftTime: TextView? = itemView.findViewById(R.id.tv_gift_time)
        private val ivGiftIcon: ImageView? = itemView.findViewById(R.id.iv_gift_icon)

        override fun bind(position: Int) {
            val item = items[position]

            // 加载发送者头像
            ivSenderAvatar?.let {
                // orEmpty turns a null avatar into an empty string, so null and empty both take
                // the fallback branch.
                val avatar = item.getUserAvatar().orEmpty()
                if (avatar.isNotEmpty()) {
                    Glide.with(it.context).load(avatar).placeholder(R.mipmap.launcher_ic).error(R.mipmap.launcher_ic).into(it)
                } else {
                    it.setImageResource(R.mipmap.launcher_ic)
                }
            }

            // 设置发送者名称
            tvSenderName?.text = item.getUserName()

            // 设置礼物详情
            tvGiftDetail?.text = "赠送 ${item.getGiftName()} *${item.getGiftCount()}"

            // 格式化时间 (秒时间戳，SimpleDateFormat需要毫秒)
            tvGiftTime?.text = if (item.createdAt <= 0) {
                ""
            } else {
                // A new formatter is created on every bind, using the device's default locale and
                // time zone.
                val formatter = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault())
                // Multiplying by 1000 turns seconds into the milliseconds Date expects; for
                // example 1700000000 becomes 1700000000000. Zero or negative values never reach
                // this line and show as empty text.
                formatter.format(Date(item.createdAt * 1000))
            }

            // 加载礼物图标
            ivGiftIcon?.let {
                // The icon follows the same null-or-empty fallback as the avatar above.
                val icon = item.getGiftIcon().orEmpty()
                if (icon.isNotEmpty()) {
                    Glide.with(it.context).load(icon).placeholder(R.mipmap.launcher_ic).error(R.mipmap.launcher_ic).into(it)
                } else {
                    it.setImageResource(R.mipmap.launcher_ic)
                }
            }
        }
    }
}

/*
 * Renders the live room's public message list, choosing one of four row holders from each
 * message's kind and drawing welcome, gift and chat text with coloured spans. Every holder reads
 * the adapter's shared `items` list by position, and `updateChatMessages` replaces entries in that
 * same list and notifies only the rows that changed. Chat rows also build a prefix of rank, level
 * and `liang` icons, some loaded through Glide and one drawn into a fresh bitmap. Clicks pass
 * through `onItemClick`, which filters by kind. `ScrollHelper` and `ParentTouchListener` are
 * helpers for the hosting RecyclerView.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.live.RankIconLoader
import base.BaseListAdapter
import binding.lazyView
import imageloader.GlideRequestBuilder
import app.live.message.LivePublicMessage
import app.live.message.MessageKind
import base.RecyclerAdapter
import androidx.core.widget.TextViewCompat

/**
 * 公屏消息列表适配器
 * - SYSTEM: 系统通知
 * - USER_ENTER: 进入直播间欢迎
 * - GIFT: 送礼消息
 * - CHAT: 普通弹幕气泡
 * - CHAT_HIGHLIGHT: 高亮弹幕气泡
 */
class PublicScreenAdapter(
    context: Context,
) : BaseListAdapter<LivePublicMessage>(context), RecyclerAdapter.OnItemClickListener {

    /** 消息项点击回调（系统消息与礼物消息除外） */
    var itemClickListener: ((LivePublicMessage, View) -> Unit)? = null

    /**
     * The `when` has no `else`, so it must cover every MessageKind. Plain and highlighted chat
     * share TYPE_CHAT, and the holder picks the bubble background from the kind.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].kind) {
            MessageKind.SYSTEM -> TYPE_SYSTEM
            MessageKind.USER_ENTER -> TYPE_WELCOME
            MessageKind.GIFT -> TYPE_GIFT_WELCOME
            MessageKind.CHAT, MessageKind.CHAT_HIGHLIGHT -> TYPE_CHAT
        }
    }

    /**
     * `getItemViewType` only returns the four constants, so the `else` branch throws only if the
     * two mappings drift apart.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SYSTEM -> SystemViewHolder()
            TYPE_WELCOME -> WelcomeViewHolder()
            TYPE_GIFT_WELCOME -> GiftWelcomeViewHolder()
            TYPE_CHAT -> ChatViewHolder()
            else -> throw IllegalArgumentException("viewType=$viewType")
        }
    }

    /**
     * 实时更新该用户发言消息的关注状态
     */
    fun updateChatMessages(userId: String, following: Boolean, roomMember: Boolean, fansMember: Boolean) {
        // The id is trimmed, and a blank id returns before the list is touched. For example, " 42
        // " matches any chat message whose trimmed userId is "42".
        val targetId = (userId.trim()).takeIf { it.isNotBlank() } ?: return

        // 找到需要更新状态的消息
        for (index in 0 until items.size) {
            val it = items[index]
            if (
                (it.kind == MessageKind.CHAT || it.kind == MessageKind.CHAT_HIGHLIGHT)
                && it.userId.trim() == targetId
            ) {
                // 找到该 用户他发言的所有气泡
                val updatedMessage = it.copy(
                    isNoble = fansMember,
                    isFollowing = following,
                    isRoomMember = roomMember,
                )
                // The copy is compared with equals, so a row is replaced and rebound only when one
                // of the three flags really differs. Bubbles already in the target state are not
                // redrawn.
                if(it != updatedMessage) {
                    items[index] = updatedMessage
                    notifyItemChanged(index)
                }
            }
        }
    }

    override fun onItemClick(recyclerView: RecyclerView, itemView: View, position: Int) {
        val msg = items[position]
        // 系统消息与礼物消息不响应点击
        if (msg.kind == MessageKind.SYSTEM || msg.kind == MessageKind.GIFT) {
            return
        }
        // When no listener is set, the click is dropped without any effect.
        val listener = itemClickListener ?: return
        listener.invoke(msg, itemView)
    }

    /**
     * 系统通知
     */
    inner class SystemViewHolder : ViewHolder(R.layout.item_live_public_system) {
        /**
         * The view is nullable, so binding does nothing if the layout lacks this id.
         */
        private val tvSystem: TextView? by lazyView<TextView>(R.id.tv_public_system)

        override fun onBindView(position: Int) {
            tvSystem?.text = items[position].content
        }
    }

    /**
     * 进入直播间消息
     */
    inner class WelcomeViewHolder : ViewHolder(R.layout.item_live_public_welcome) {
        private val welcomeView: TextView? by lazyView<TextView>(R.id.tv_public_welcome)

        override fun onBindView(position: Int) {
            val message = items[position]
            val context = context
            val prefix = context.getString(R.string.live_public_welcome_prefix)
            val suffix = context.getString(R.string.live_public_welcome_suffix)
            val full = buildString {
                append(prefix)
                append(message.nickname)
                append(suffix)
            }
            val spannable = SpannableString(full)
            // The span covers exactly the nickname between prefix and suffix. For example, a
            // 2-character prefix and nickname "Amy" colour characters 2 to 5, and an empty
            // nickname gives a zero-length span.
            val nameStart = prefix.length
            val nameEnd = nameStart + message.nickname.length
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#50D2FE")),
                nameStart,
                nameEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            welcomeView?.text = spannable
        }
    }

    /**
     * 送礼消息
     */
    inner class GiftWelcomeViewHolder : ViewHolder(R.layout.item_live_public_welcome) {
        private val welcomeView: TextView? by lazyView<TextView>(R.id.tv_public_welcome)

        override fun onBindView(position: Int) {
            val message = items[position]
            val nickname = message.nickname
            val middleText = context.getString(R.string.live_public_gift_send_middle)
            // Blank receiver or gift text fall back to fixed wording, so the sentence never has
            // gaps.
            val receiverName = message.receiverNickname.ifBlank { "主播" }
            val rawTail = message.content.ifBlank { "礼物" }
            // A count below 1 is shown as 1. For example, 0 renders "x1" and 5 renders "x5".
            val safeCount = if (message.giftCount < 1) 1 else message.giftCount
            val tailResults = " $rawTail x$safeCount"
            val full = nickname + middleText + receiverName + tailResults
            val spannable = SpannableString(full)
            val nickEnd = nickname.length
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#50D2FE")),
                0,
                nickEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The receiver starts after the nickname and the middle text. For example, a nickname
            // of length 2 and middle text of length 3 put it at index 5.
            val receiverStart = nickEnd + middleText.length
            val receiverEnd = receiverStart + receiverName.length
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#50D2FE")),
                receiverStart,
                receiverEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            welcomeView?.text = spannable
        }
    }

    /**
     * 公屏消息
     */
    inner class ChatViewHolder : ViewHolder(R.layout.item_live_public_chat) {

        private val rootView: LinearLayout? by lazyView<LinearLayout>(R.id.layout_public_chat_root)
        private val prefixView: LinearLayout? by lazyView<LinearLayout>(R.id.ll_public_prefix)
        private val nobilityView: ImageView? by lazyView<ImageView>(R.id.iv_public_nobility)
        private val levelView: ImageView? by lazyView<ImageView>(R.id.iv_public_level)
        private val liangView: ImageView? by lazyView<ImageView>(R.id.iv_public_liang)
        private val contentView: TextView? by lazyView<TextView>(R.id.tv_public_content)

        override fun onBindView(position: Int) {
            val app = context
            val data = items[position]
            // Rows are recycled, so the message id is stored on the root, the text view and, when
            // loading, the level icon. This ties each view to the message it currently shows.
            rootView?.tag = data.id
            val dp8 = app.resources.getDimensionPixelSize(R.dimen.dp_8)
            val dp6 = app.resources.getDimensionPixelSize(R.dimen.dp_6)

            contentView?.run {
                val starColor = RankIconLoader.accentColor

                val prefixRow = prefixView
                val ivNobility = nobilityView
                val ivLevel = levelView
                val ivLiang = liangView
                val rowTag = data.id
                setTag(rowTag)

                val res = context.resources
                // iconSizePx is used as both minHeight and line height, so a single text line
                // matches the icon height.
                val iconSizePx = res.getDimensionPixelSize(R.dimen.dp_22)

                val prefixItemSize = res.getDimensionPixelSize(R.dimen.dp_32)
                includeFontPadding = false
                minHeight = iconSizePx
                TextViewCompat.setLineHeight(this, iconSizePx)
                if (ivNobility != null) {
                    val nobLevel = data.nobilityLevel
                    // 贵族等级图标，等级从 1 开始
                    val res = if (nobLevel !in 1..RankIconLoader.rankIcons.size) null else RankIconLoader.rankIcons[nobLevel - 1]
                    if (res == null) {
                        ivNobility.visibility = View.GONE
                        ivNobility.setImageDrawable(null)
                    } else {
                        ivNobility.visibility = View.VISIBLE
                        ivNobility.setImageResource(res)
                    }
                }
                if (ivLevel != null) {
                    var lvThumb = data.level_thumb.trim().takeIf { b -> b.isNotEmpty() }
                    // When the message carries no level image, the locally cached user's image is
                    // used only if the cached id, as a string, equals the trimmed sender id.
                    // Otherwise the result is empty and the icon is hidden.
                    if (lvThumb == null) {
                        // 消息未带等级图时，若是自己发言则使用本地缓存的等级图
                        val cached = UserInfoCache.loadUserInfo()
                        if (cached != null && cached.id.toString() == data.userId.trim()) {
                            lvThumb = cached.levelThumb?.trim()?.takeIf { b -> b.isNotEmpty() } ?: ""
                        } else
                            lvThumb = ""
                    }
                    (Glide.with(ivLevel.context) as GlideRequestBuilder).clear(ivLevel)
                    if (lvThumb.isNotEmpty()) {
                        ivLevel.visibility = View.VISIBLE
                        ivLevel.tag = rowTag
                        (Glide.with(context) as GlideRequestBuilder).load(lvThumb)
                            .override(prefixItemSize, iconSizePx).dontAnimate().into(ivLevel)
                    } else {
                        ivLevel.visibility = View.GONE
                        ivLevel.setImageDrawable(null)
                    }
                }

                if (ivLiang != null) {
                    // A non-empty number triggers a composite badge: a stretched background strip,
                    // a square icon on top of it, and the number drawn in white.
                    val lvThumb = data.liangNumber.trim()
                    if (lvThumb.isNotEmpty()) {
                        ivLiang.visibility = View.VISIBLE

                        val dp16 = res.getDimensionPixelSize(R.dimen.dp_16)
                        // 计算缩放因子
                        val scale = iconSizePx.toFloat() / res.getDimensionPixelSize(R.dimen.dp_38)

                        // 计算缩放后的尺寸
                        val singleImgWidth = (res.getDimensionPixelSize(R.dimen.dp_20) * scale).toInt()
                        val paddingLeft = (res.getDimensionPixelSize(R.dimen.dp_15) * scale).toInt()
                        val paddingRight = (res.getDimensionPixelSize(R.dimen.dp_4) * scale).toInt()
                        val dp65 = (res.getDimensionPixelSize(R.dimen.dp_65) * scale).toInt()

                        // Numbers of 7 or more characters get dp_10 extra width, 6 characters get
                        // dp_6, and shorter numbers get none.
                        val increasedWidth =
                            when {
                                lvThumb.length >= 7 -> res.getDimensionPixelSize(R.dimen.dp_10)
                                lvThumb.length >= 6 -> res.getDimensionPixelSize(R.dimen.dp_6)
                                else -> 0
                            }

                        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                            color = Color.WHITE
                            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, res.displayMetrics))
                        }

                        val textWidth = paint.measureText(lvThumb).toInt()

                        // 新的宽度
                        val newWidth = textWidth + paddingLeft + paddingRight + increasedWidth
                        // 确保新的宽度不小于最小宽度
                        val finalWidth = if (newWidth >= dp65) newWidth else dp65


                        val dp2 = res.getDimensionPixelSize(R.dimen.dp_2)
                        val sinleHWidth = res.getDimensionPixelSize(R.dimen.dp_10)

                        // The strip height is dp_16 minus dp_2, clamped to at least 1 so the
                        // scaled bitmap load never gets a zero size.
                        var singleImgWidth2 = dp16 - dp2
                        if (singleImgWidth2 < 1) singleImgWidth2 = 1

                        // The strip width is the badge width minus dp_10 plus dp_3, also clamped
                        // to 1.
                        var newWidth2 = finalWidth - sinleHWidth + res.getDimensionPixelSize(R.dimen.dp_3)
                        if (newWidth2 < 1) {
                            newWidth2 = 1
                        }

                        // The bitmap width is the strip's left offset plus the strip width, and
                        // its height is iconSizePx. A final guard keeps the width at least 1.
                        val finalWidth2 = singleImgWidth + newWidth2

                        val bitmap = Bitmap.createBitmap(
                            if (finalWidth2 < 1) 1 else finalWidth2,
                            iconSizePx,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmap)
                        // 底图垂直居中：(iconSizePx - singleImgWidth2)/2
                        val yAlign = (iconSizePx - singleImgWidth2) / 2f
                        // 底层 第一个图
                        canvas.drawBitmap(RankIconLoader.loadScaledBitmap(context, R.mipmap.icon_liang2, newWidth2, singleImgWidth2), singleImgWidth.toFloat(), yAlign, null)
                        // 第二个图（iconSizePx×iconSizePx）
                        val w2 = RankIconLoader.loadScaledBitmap(context, R.mipmap.icon_liang1, iconSizePx, iconSizePx)
                        val y2 = 0 / 2f
                        canvas.drawBitmap(w2, 0f, y2, null)
                        val fontMetrics = paint.fontMetrics
                        val textX = (singleImgWidth + paddingLeft).toFloat()
                        // Ascent is negative, so subtracting half of descent plus ascent from the
                        // strip's middle puts the glyphs' vertical centre on the strip's centre
                        // line, shifted down by yAlign.
                        val textY = (singleImgWidth2 / 2f) - (fontMetrics.descent + fontMetrics.ascent) / 2f + yAlign
                        canvas.drawText(lvThumb, textX, textY, paint)
                        ivLiang.setImageBitmap(bitmap)
                    } else {
                        ivLiang.visibility = View.GONE
                        ivLiang.setImageBitmap(null)
                    }
                }
                // A non-blank nickname is followed by a full-width colon, and both are coloured
                // with the accent colour. A blank nickname leaves only the content, with no span.
                val sp = SpannableStringBuilder()
                val nameDigits = data.nickname.trim()
                if (nameDigits.isNotEmpty()) {
                    val start = sp.length
                    sp.append("$nameDigits：")
                    sp.setSpan(
                        ForegroundColorSpan(starColor),
                        start,
                        sp.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                sp.append(data.content)
                text = sp

                // This reads the visibilities set just above, so it must stay after the three icon
                // blocks. The prefix row collapses when none of the icons is shown.
                val hasPrefix = (ivNobility?.visibility == View.VISIBLE) ||
                    (ivLevel?.visibility == View.VISIBLE) ||
                    (ivLiang?.visibility == View.VISIBLE)
                prefixRow?.visibility = if (hasPrefix) View.VISIBLE else View.GONE

                // Other kinds never reach this holder, so the empty branch only satisfies the
                // `when`.
                when (data.kind) {
                    MessageKind.CHAT -> {
                        this@ChatViewHolder.rootView?.setBackgroundResource(R.drawable.bg_live_public_bubble)
                    }

                    MessageKind.CHAT_HIGHLIGHT -> {
                        this@ChatViewHolder.rootView?.setBackgroundResource(R.drawable.bg_high_danmu)
                    }

                    else -> {}
                }
                // Padding is applied after the background, because setting a background drawable
                // that has its own padding replaces the view's padding.
                this@ChatViewHolder.rootView?.setPadding(dp8, dp6, dp8, dp6)
            }

        }
    }

    /**
     * 将 RecyclerView 滚动到列表底部
     */
    object ScrollHelper {
        /**
         * The method returns quietly for a null view or an adapter of another type. It posts the
         * scroll so it runs after pending layout, targeting the item count read at call time.
         */
        fun scrollToBottom(recyclerView: RecyclerView?) {
            val rv = recyclerView ?: return
            val itemCount = (rv.adapter as? PublicScreenAdapter)?.items?.size ?: return
            if (itemCount > 0) {
                rv.post { rv.scrollToPosition(itemCount - 1) }
            }
        }
    }

    /**
     * 按下时禁止父容器拦截触摸；滑动时仅在列表可竖向滚动时禁止；抬起/取消时恢复
     */
    class ParentTouchListener : RecyclerView.SimpleOnItemTouchListener() {
        /**
         * Each case walks every ancestor. Down blocks interception, move blocks it only while the
         * list can scroll either way, and up or cancel release it. Returning false leaves the
         * events to RecyclerView itself.
         */
        override fun onInterceptTouchEvent(view: RecyclerView, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    var p = view.parent
                    while (p != null) {
                        p.requestDisallowInterceptTouchEvent(true)
                        p = p.parent
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val canScroll = view.canScrollVertically(-1) || view.canScrollVertically(1)
                    var p = view.parent
                    while (p != null) {
                        p.requestDisallowInterceptTouchEvent(canScroll)
                        p = p.parent
                    }
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    var p = view.parent
                    while (p != null) {
                        p.requestDisallowInterceptTouchEvent(false)
                        p = p.parent
                    }
                }
            }
            return false
        }
    }

    /**
     * These are the row view-type ids, and they must stay distinct.
     */
    companion object {
        private const val TYPE_SYSTEM = 0
        private const val TYPE_WELCOME = 1
        private const val TYPE_CHAT = 2
        private const val TYPE_GIFT_WELCOME = 3
    }

}

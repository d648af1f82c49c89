/*
 * Binds the social square feed. Each row shows a post's author, follow and gender badges, location
 * and relative time, text with a clickable topic tag, a nine-image grid, and like and comment
 * counts. Follow and like taps go to AdapterClickListener and DramaActionClickListener with the
 * item and its bind-time position. Image taps open ImagePreviewActivity, and topic taps open
 * TopicHomeActivity. A follow change goes through applyFollow, which updates the tapped row, calls
 * updateFollowState for the author's other posts and posts a UserFollowStateEvent on the default
 * EventBus. The signed-in user is read from UserInfoCache on each bind, so follow and chat can be
 * hidden on the user's own posts.
 */
package com.syvonor.liveApp.ui.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.bumptech.glide.Glide
import com.syvonor.liveApp.R
import com.syvonor.liveApp.http.api.social.SocialDynamicsApi
import com.syvonor.liveApp.manager.UserFollowStateEvent
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.activity.common.ImagePreviewActivity
import com.syvonor.liveApp.ui.activity.drama.DramaActionClickListener
import com.syvonor.liveApp.ui.activity.square.RelativeTimeFormatter
import com.syvonor.liveApp.ui.activity.square.TopicHomeActivity
import com.syvonor.liveApp.widget.NineGridLayout
import com.makeramen.roundedimageview.RoundedImageView
import org.greenrobot.eventbus.EventBus
import imageloader.GlideRequestBuilder
import app.ui.action.ToastUtils
import binding.lazyView

class SquareFeedAdapter(context: Context) : BaseListAdapter<SocialDynamicsApi.DynamicItem>(context) {

    var autoRefresh: Boolean = false
    var onFollowClick: ((SocialDynamicsApi.DynamicItem, Int) -> Unit)? = null

    // Syncs the follow flag of every post by the given user.
    fun updateFollowState(userId: Int, followed: Boolean) {
        // Ids of zero or below return at once and leave every row untouched.
        if (userId <= 0) return
        data.forEachIndexed { index, item ->
            if (item.getUserId() == userId && item.isFollowed() != followed) {
                item.setFollowed(followed)
                notifyItemChanged(index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SquareFeedViewHolder()
    }

    inner class SquareFeedViewHolder : BaseListAdapter<SocialDynamicsApi.DynamicItem>.ViewHolder(R.layout.item_square_feed) {

        private val avatarView: RoundedImageView? by lazyView(this, R.id.iv_square_avatar)
        private val followView: RoundedImageView? by lazyView(this, R.id.iv_square_follow)
        private val genderView: ImageView? by lazyView(this, R.id.iv_gender)
        private val nameView: TextView? by lazyView(this, R.id.tv_square_name)
        private val metaView: TextView? by lazyView(this, R.id.tv_square_meta)
        private val contentView: TextView? by lazyView(this, R.id.tv_square_content)
        private val gridView: NineGridLayout? by lazyView(this, R.id.nineGridLayout)
        private val likeView: TextView? by lazyView(this, R.id.tv_square_like)
        private val commentView: TextView? by lazyView(this, R.id.tv_square_comment)
        private val chatButton: View? by lazyView(this, R.id.btn_square_chat)

        override fun bind(position: Int) {
            val item = data[position]
            // A null or whitespace-only avatar URL becomes empty and falls back to the launcher
            // icon, so a recycled row never keeps the previous author's picture.
            val avatarUrl = item.getAvatar()?.trim().orEmpty()
            if (avatarUrl.isNotEmpty()) {
                (Glide.with(avatarView!!.context) as GlideRequestBuilder)
                    .load(avatarUrl)
                    .placeholder(R.mipmap.launcher_ic)
                    .into(avatarView!!)
            } else {
                avatarView?.setImageResource(R.mipmap.launcher_ic)
            }

            // With no cached user the id is 0. The > 0 check then keeps isSelf false, even for a
            // post whose user id is also 0, so follow and chat stay visible.
            val currentUserId = UserInfoCache.loadUserInfo()?.id ?: 0
            val isSelf = currentUserId > 0 && currentUserId == item.getUserId()
            if (isSelf) {
                followView?.visibility = View.GONE
            } else {
                followView?.visibility = View.VISIBLE
                followView?.setImageResource(
                    if (item.isFollowed()) R.mipmap.icon_dynamic_followed
                    else R.mipmap.icon_dynamic_follow
                )
                // The listener is rebuilt on every bind with the item and its position at this
                // moment, so a recycled holder does not act on the post it showed before.
                followView?.setOnClickListener(
                    AdapterClickListener(
                        this,
                        item,
                        position,
                        3,
                    )
                )
            }
            // Gender 2 picks the female icon. Every other value, including 0, shows the male icon.
            genderView?.setImageResource(
                if (item.getGender() == 2) R.mipmap.icon_female else R.mipmap.icon_male,
            )
            nameView?.text = item.getNickname()
            // A null or empty location shows only the relative time. Otherwise the location and
            // the time are joined by one space, so location "Paris" gives "Paris " followed by the
            // formatted time.
            metaView?.text = if (TextUtils.isEmpty(item.getLocation())) {
                RelativeTimeFormatter.formatRelativeTime(context, item.getCreateTime())
            } else {
                "${item.getLocation()} ${RelativeTimeFormatter.formatRelativeTime(context, item.getCreateTime())}"
            }

            val rawContent = item.getContent().trim()
            val topicName = item.getTopicName().trim()
            val topicText = if (topicName.isNotEmpty()) {
                "#$topicName"
            } else {
                ""
            }
            // Worked cases with topic "fun": content "hi" gives "hi #fun", and content "hi #fun
            // there" stays as it is. Empty content gives "#fun". With an empty topic name the
            // trimmed content is shown unchanged.
            val displayText = if (rawContent.isEmpty()) {
                topicText
            } else if (topicText.isNotEmpty() && !rawContent.contains(topicText)) {
                "$rawContent $topicText"
            } else {
                rawContent
            }

            if (topicText.isNotEmpty() && displayText.contains(topicText)) {
                val spanText = SpannableString(displayText)
                val topicColor = ContextCompat.getColor(context, R.color.colorPrimary)
                val topicId = item.getTopicId()
                // span is a factory rather than a single span. Setting the same span object on a
                // Spannable a second time moves it, so each occurrence needs a fresh ClickableSpan
                // to stay clickable.
                val span = { object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // A topic id of zero or less shows a toast and opens nothing.
                        if (topicId <= 0L) {
                            ToastUtils.show("无效话题")
                            return
                        }
                        val intent = TopicHomeActivity.createIntent(
                            context,
                            topicName,
                            topicId.toLong(),
                            "",
                            ""
                        )
                        context.startActivity(intent)
                    }

                    /**
                     * ClickableSpan draws text underlined in the link colour by default. These
                     * lines drop the underline and use the primary colour instead.
                     */
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = topicColor
                    }
                } }
                // Colours every occurrence of the topic tag and makes it open the topic page.
                var start = 0
                // The search resumes at end, so matches never overlap. In "#a x #a" with topic
                // "#a" the spans cover 0..2 and 5..7, and each range gets a colour span and its
                // own click span.
                while (start < displayText.length) {
                    val index = displayText.indexOf(topicText, start)
                    if (index < 0) break
                    val end = index + topicText.length
                    spanText.setSpan(
                        ForegroundColorSpan(topicColor),
                        index,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    spanText.setSpan(span(), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    start = end
                }
                contentView?.text = spanText
                // LinkMovementMethod is what routes taps to a ClickableSpan. The else branch
                // clears it, so a recycled row without a topic does not keep link handling.
                contentView?.movementMethod = LinkMovementMethod.getInstance()
            } else {
                contentView?.text = displayText
                contentView?.movementMethod = null
            }

            // The grid listener is replaced on each bind, so image taps use this row's context.
            gridView?.listener = object : NineGridLayout.OnImageActionListener {
                override fun bindImage(obj: kotlin.Any?, imageView: RoundedImageView) {
                    // Entries that are not Strings start no image load.
                    val url = obj as? String ?: return
                    (Glide.with(imageView.context) as GlideRequestBuilder)
                        .load(url)
                        .error(R.mipmap.launcher_ic)
                        .into(imageView)
                }

                override fun onItemClick(index: Int, dataList: MutableList<kotlin.Any?>) {
                    // Non-string and blank entries are dropped, and the tapped index is clamped
                    // into the filtered list. With 3 URLs, index 5 opens the third image and a
                    // negative index opens the first.
                    val urls = dataList.filterIsInstance<String>()
                        .filter { it.isNotBlank() }
                    if (urls.isEmpty()) return
                    val targetIndex = index.coerceIn(0, urls.lastIndex)
                    ImagePreviewActivity.start(context, ArrayList(urls), targetIndex)
                }

                // Long presses on images do nothing.
                override fun onItemLongClick(dataList: MutableList<kotlin.Any?>) = Unit
            }
            gridView?.setImages(item.getImages())

            commentView?.text = item.getCommentCount().toString()
            likeView?.text = item.getLikeCount().toString()
            val likeIcon = if (item.isLikedByUser()) R.mipmap.ic_like_red
            else R.mipmap.icon_active_unlike

            // The like icon sits left of the count at its intrinsic size, and the other three
            // drawables are cleared.
            likeView?.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(likeView!!.context, likeIcon),
                null,
                null,
                null,
            )
            // Like taps go to DramaActionClickListener with this adapter, the item, its bind-time
            // position and the code 2.
            likeView?.setOnClickListener(
                DramaActionClickListener(
                    this@SquareFeedAdapter,
                    item,
                    position,
                    2,
                )
            )

            // The chat button is hidden on the user's own posts, using the same isSelf test as the
            // follow button.
            chatButton?.visibility = if (isSelf) View.GONE else View.VISIBLE
        }

        /**
         * Updates the item and this holder's icon at once, then updateFollowState refreshes the
         * author's other posts. The tapped item is skipped there because its flag already matches.
         * The posted event carries the author id and the new state to any EventBus subscriber.
         */
        fun applyFollow(item: SocialDynamicsApi.DynamicItem, followed: Boolean) {
            item.setFollowed(followed)
            followView?.setImageResource(
                if (followed) R.mipmap.icon_dynamic_followed
                else R.mipmap.icon_dynamic_follow,
            )
            updateFollowState(item.getUserId(), followed)
            EventBus.getDefault().post(UserFollowStateEvent(item.getUserId(), followed))
        }
    }
}

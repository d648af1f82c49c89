/*
 * Shows one social post, identified by the id in the launch intent, as a header above its comment
 * list, and lets the user like it, comment on it, delete or report it, and open a private chat
 * with its author. `initData` checks the id, builds the header, then starts the detail and comment
 * requests together. The detail response fills `feedItem`, which the like, menu and chat actions
 * read. Posting a comment sets `pendingScrollCommentsToTop` and reloads the whole list; the next
 * comment load, whether it succeeds or fails, clears that flag.
 */
package com.syvonor.liveApp.ui.activity.square

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.format.DateFormat
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.hjq.custom.widget.layout.WrapRecyclerView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.social.SocialDynamicCommentPostApi
import com.syvonor.liveApp.http.api.social.SocialDynamicCommentsApi
import com.syvonor.liveApp.http.api.social.SocialDynamicDeleteApi
import com.syvonor.liveApp.http.api.social.SocialDynamicDetailApi
import com.syvonor.liveApp.http.api.social.SocialDynamicLikeApi
import com.syvonor.liveApp.http.api.social.SocialDynamicsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.EnabledFlags
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.activity.common.ImagePreviewActivity
import com.syvonor.liveApp.ui.adapter.DynamicCommentAdapter
import com.syvonor.liveApp.ui.adapter.DynamicCommentItem
import com.syvonor.liveApp.ui.dialog.common.MenuDialog
import com.syvonor.liveApp.widget.NineGridLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import binding.lazyActivityView
import androidx.core.content.ContextCompat
import base.BaseDialog
import app.util2.AppUtils.Companion.hideKeyboard
import imageloader.GlideRequestBuilder
import app.ui2.OnItemClickListener
import app.live.request.HttpRequestBuilder
import app.live.request.HttpRequestImpl
import app.ui.action.ToastUtils

/**
 * 动态详情页。
 */
class DynamicDetailActivity : AppActivity() {

    /**
     * Static entry points that take the activity explicitly, plus the launch-intent builder whose
     * extra key `initData` reads back.
     */
    companion object {
        private const val EXTRA_DYNAMIC_ID = "extra_dynamic_id"

        /**
         * Forwards to `submitComment`, which returns silently when the input is blank.
         */
        @JvmStatic
        fun onSendClick(activity: DynamicDetailActivity, view: View) = activity.submitComment()

        /**
         * `showDynamicMoreMenu` returns without a menu until the detail request has filled
         * `feedItem`.
         */
        @JvmStatic
        fun onMoreClick(activity: DynamicDetailActivity, view: View) = activity.showDynamicMoreMenu()

        @JvmStatic
        fun onLikeClick(activity: DynamicDetailActivity, view: View) {
            // Taps before the detail response arrives do nothing, because `feedItem` is still
            // null.
            val item = activity.feedItem ?: return
            activity.requestDynamicLike(item)
        }

        @JvmStatic
        fun onChatClick(activity: DynamicDetailActivity, view: View) { with(activity) {
            // A missing `feedItem` and a missing user id both become 0, so both reach the "no user
            // info" toast.
            val targetUserId = feedItem?.getUserId() ?: 0
            if (targetUserId <= 0) {
                ToastUtils.show("无法获取用户信息")
                return
            }
            // 青少年模式下禁止私聊
            if (EnabledFlags.isEnabled()) {
                ToastUtils.show(getString(R.string.youth_mode_private_chat_blocked))
                return
            }
            // The author's id is passed as a string under "chatId", with "chatType" fixed at 1.
            startActivity(Intent(this, TUIC2CChatActivity::class.java).apply {
                putExtra("chatType", 1)
                putExtra("chatId", targetUserId.toString())
            })
        } }

        /**
         * A non-positive `dynamicId` is accepted here, but `initData` then shows a toast and
         * closes the page.
         */
        fun createIntent(context: Context, dynamicId: Int): Intent {
            return Intent(context, DynamicDetailActivity::class.java).apply {
                putExtra(EXTRA_DYNAMIC_ID, dynamicId)
            }
        }
    }

    /**
     * Holds the comment rows, with the post header added above them by `inflateHeader`.
     */
    val recyclerView: WrapRecyclerView by lazyActivityView(R.id.rv_dynamic_detail)
    private val btnSend: TextView by lazyActivityView(R.id.btnSend)
    private val etComment: EditText by lazyActivityView(R.id.etComment)

    /**
     * Stays 0 until `initData` reads the intent; every request method checks that it is positive
     * before sending.
     */
    private var dynamicId: Int = 0

    /**
     * Null until the detail request succeeds. A like updates this object in place, so later taps
     * read the new like state.
     */
    private var feedItem: SocialDynamicsApi.DynamicItem? = null

    /**
     * Created in `initView`. Each comment load replaces its whole data set rather than appending
     * to it.
     */
    var commentAdapter: DynamicCommentAdapter? = null

    /**
     * These header views are null until `inflateHeader` runs, and every later access uses `?.`, so
     * early calls skip them.
     */
    private var headerIvAvatar: RoundedImageView? = null
    private var ivGender: ImageView? = null
    private var headerTvName: TextView? = null
    private var headerTvMeta: TextView? = null
    private var headerTvContent: TextView? = null
    private var headerNineGrid: NineGridLayout? = null
    private var headerLikeView: TextView? = null
    private var headerCommentCountView: TextView? = null
    private var headerCommentTitleView: TextView? = null
    private var headerCommentEmptyView: View? = null
    private var headerMoreView: View? = null
    private var headerChatView: View? = null

    /**
     * Set by a successful comment post. The next comment load clears it on both success and
     * failure, so a stale scroll never fires.
     */
    var pendingScrollCommentsToTop = false

    /**
     * Link span for one topic occurrence. Tapping it opens `TopicHomeActivity` with the topic
     * name, the id widened to Long, and two empty strings.
     */
    class TopicClickSpan(
        private val activity: DynamicDetailActivity,
        private val topicName: String,
        private val topicId: Int
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // A topic without a positive id shows a toast instead of opening a page.
            if (topicId <= 0) {
                ToastUtils.show("无效话题")
                return
            }
            activity.startActivity(
                TopicHomeActivity.createIntent(activity, topicName, topicId.toLong(), "", "")
            )
        }

        /**
         * Replaces the default link look: no underline, and text drawn in the primary color.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = ContextCompat.getColor(activity, R.color.colorPrimary)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_dynamic_detail

    /**
     * Attaches the adapter before `initData` adds the header to the same list.
     */
    override fun initView() {
        commentAdapter = DynamicCommentAdapter(this)
        recyclerView.setAdapter(commentAdapter)
        // The send button and the header's more button share `DynamicDetailBottomClickListener`,
        // told apart by the codes 1 and 0.
        btnSend.setOnClickListener(DynamicDetailBottomClickListener(this, 1))
    }

    override fun createStatusBarConfig(): ImmersionBar {
        val config = super.createStatusBarConfig()
        config.keyboardEnable(true)
        config.keyboardMode(16)
        return config
    }

    override fun onRightClick(titleBar: TitleBar) {
    }

    override fun onTitleClick(titleBar: TitleBar) {
    }

    /**
     * The header must exist before the two requests start, because their callbacks write into the
     * header views. The detail and comment requests run with no order between them.
     */
    override fun initData() {
        dynamicId = intent.getIntExtra(EXTRA_DYNAMIC_ID, 0)
        if (dynamicId <= 0) {
            ToastUtils.show("参数错误")
            finish()
            return
        }
        inflateHeader()
        loadDynamicDetail()
        loadDynamicComments()
    }

    private fun inflateHeader() {
        // The header's child views are looked up once here and cached in the fields above.
        val header = recyclerView.a(R.layout.header_dynamic_detail)
        headerIvAvatar = header.findViewById(R.id.iv_square_avatar)
        ivGender = header.findViewById(R.id.iv_gender)
        headerTvName = header.findViewById(R.id.tv_square_name)
        headerTvMeta = header.findViewById(R.id.tv_square_meta)
        headerTvContent = header.findViewById(R.id.tv_square_content)
        headerNineGrid = header.findViewById(R.id.nineGridLayout)
        headerLikeView = header.findViewById(R.id.tv_square_like)
        headerCommentCountView = header.findViewById(R.id.tv_square_comment)
        headerCommentTitleView = header.findViewById(R.id.tvCommentTitle)
        headerCommentEmptyView = header.findViewById(R.id.layout_comment_empty)
        headerMoreView = header.findViewById(R.id.tv_square_more)
        headerChatView = header.findViewById(R.id.btn_square_chat)

        // The count view stays hidden, although later loads still set its text.
        headerCommentCountView?.visibility = View.GONE

        headerNineGrid?.listener = object : NineGridLayout.OnImageActionListener {
            // Only String entries load an image; for any other entry type the image view is left
            // as it was.
            override fun bindImage(item: Any?, imageView: RoundedImageView) {
                if (item is String) {
                    (Glide.with(imageView.context) as GlideRequestBuilder)
                        .load(item)
                        .placeholder(R.mipmap.launcher_ic)
                        .into(imageView)
                }
            }

            override fun onItemClick(index: Int, dataList: MutableList<*>) {
                // Drops non-String and blank entries, then clamps the index into the shorter list.
                // For example, 3 entries with one blank and a tap on index 2 give 2 URLs, and the
                // index is clamped to 1.
                val urls = dataList
                    .filterIsInstance<String>()
                    .filter { it.isNotBlank() }
                    .toMutableList()
                if (urls.isEmpty()) return
                ImagePreviewActivity.start(this@DynamicDetailActivity, urls, index.coerceIn(0, urls.lastIndex))
            }

            override fun onItemLongClick(dataList: MutableList<*>) {
            }
        }

        // The like and chat views share `DynamicDetailClickListener`, told apart by the codes 0
        // and 1.
        headerLikeView?.setOnClickListener(DynamicDetailClickListener(this, 0))
        headerMoreView?.setOnClickListener(DynamicDetailBottomClickListener(this, 0))
        headerChatView?.setOnClickListener(DynamicDetailClickListener(this, 1))
    }

    /**
     * The page cannot work without its post, so both a null payload and a failed request close the
     * activity.
     */
    private fun loadDynamicDetail() {
        val api = SocialDynamicDetailApi(dynamicId.toLong())
        val httpRequest = HttpRequestImpl(this, 1)
        httpRequest.setConfig(api)
        httpRequest.request(object : HttpCallbackProxy<HttpData<SocialDynamicsApi.DynamicItem>>(this@DynamicDetailActivity) {
            override fun onHttpSuccess(data: HttpData<SocialDynamicsApi.DynamicItem>) {
                val item = data.getData()
                if (item == null) {
                    ToastUtils.show("动态不存在")
                    finish()
                    return
                }
                feedItem = item
                // Sets the comment count from the detail. The comment load sets it too, so
                // whichever response arrives last decides the shown value.
                val count = item.getCommentCount()
                headerCommentTitleView?.text = "全部评论($count)"
                headerCommentCountView?.text = count.toString()
                bindHeader(item)
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                ToastUtils.show(throwable.message ?: "加载失败")
                finish()
            }
        })
    }

    private fun loadDynamicComments() {
        if (dynamicId <= 0) {
            commentAdapter?.setData(mutableListOf())
            updateCommentEmptyVisibility(true)
            return
        }
        // Requests only the first page, with the larger page size. No further pages are loaded on
        // this screen.
        val api = SocialDynamicCommentsApi(dynamicId).apply {
            resetPage()
            useLargePageSize()
        }
        val httpRequest = HttpRequestImpl(this, 1)
        httpRequest.setConfig(api)
        httpRequest.request(object : HttpCallbackProxy<HttpData<SocialDynamicCommentsApi.Bean>>(this@DynamicDetailActivity) {
            override fun onHttpSuccess(data: HttpData<SocialDynamicCommentsApi.Bean>) {
                applyCommentsBean(data.getData())
                if (pendingScrollCommentsToTop) {
                    pendingScrollCommentsToTop = false
                    // Posting the scroll lets it run after the new adapter data has been laid out.
                    recyclerView.post { recyclerView.scrollToPosition(0) }
                }
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                pendingScrollCommentsToTop = false
                ToastUtils.show(throwable.message ?: "评论加载失败")
                commentAdapter?.setData(mutableListOf())
                updateCommentEmptyVisibility(true)
            }
        })
    }

    /**
     * A null bean gives an empty list, a count of 0 and a visible empty view. The server total is
     * preferred over the list size, but a total of 0 with 3 returned items shows 3.
     */
    fun applyCommentsBean(bean: SocialDynamicCommentsApi.Bean?) {
        val comments = bean?.list.orEmpty().map { it.toDynamicCommentItem(this) }.toMutableList()
        commentAdapter?.setData(comments)
        val total = bean?.total ?: 0
        updateCommentHeaderCount(if (total > 0) total else comments.size)
        updateCommentEmptyVisibility(comments.isEmpty())
    }

    fun updateCommentEmptyVisibility(show: Boolean) {
        headerCommentEmptyView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun updateCommentHeaderCount(count: Int) {
        headerCommentTitleView?.text = "全部评论($count)"
        headerCommentCountView?.text = count.toString()
    }

    /**
     * Converts one API comment into an adapter row, turning its creation time into relative text.
     */
    private fun SocialDynamicCommentsApi.CommentItem.toDynamicCommentItem(context: Context): DynamicCommentItem {
        val raw = createdTime
        // 秒级时间戳转换为毫秒
        val ms = when {
            // Values above 1_000_000_000_000 are treated as milliseconds already. So 1_700_000_000
            // becomes 1_700_000_000_000, and that larger value passes through unchanged. Zero or
            // negative values produce empty time text.
            raw <= 0L -> 0L
            raw > 1_000_000_000_000L -> raw
            else -> raw * 1000L
        }
        val timeText = if (ms > 0L) formatCommentTime(context, ms) else ""
        return DynamicCommentItem(
            commentId = id,
            userId = userId,
            avatarUrl = avatarUrl,
            gender = userGender,
            name = nickname,
            time = timeText,
            content = content
        )
    }

    /**
     * A future timestamp is shown as a locale date. Past times use integer-division buckets: 90 s
     * gives "1分钟前", 7200 s gives "2小时前", and 604800 s or more gives a date.
     */
    private fun formatCommentTime(context: Context, timeMs: Long): String {
        val diff = System.currentTimeMillis() - timeMs
        if (diff < 0L) {
            return DateFormat.getDateFormat(context).format(timeMs)
        }
        val sec = diff / 1000
        return when {
            sec < 60 -> "刚刚"
            sec < 3600 -> "${sec / 60}分钟前"
            sec < 86400 -> "${sec / 3600}小时前"
            sec < 604800 -> "${sec / 86400}天前"
            else -> DateFormat.getDateFormat(context).format(timeMs)
        }
    }

    /**
     * Fills the header from the loaded post. It is called only from the detail success callback.
     */
    private fun bindHeader(item: SocialDynamicsApi.DynamicItem) {
        headerIvAvatar?.let {
            val avatar = item.getAvatar().orEmpty().trim()
            // A blank avatar URL shows the launcher icon directly, with no Glide request.
            if (avatar.isNotEmpty()) {
                (Glide.with(it.context) as GlideRequestBuilder)
                    .load(avatar)
                    .placeholder(R.mipmap.launcher_ic)
                    .error(R.mipmap.launcher_ic)
                    .into(it)
            } else {
                it.setImageResource(R.mipmap.launcher_ic)
            }
        }
        headerTvName?.text = item.getNickname()
        // Gender 2 shows the female icon, and every other value, including unknown ones, shows the
        // male icon.
        ivGender?.setImageResource(if (item.getGender() == 2) R.mipmap.icon_female else R.mipmap.icon_male)
        val location = item.getLocation()?.takeIf { it.isNotBlank() }
        val timeText = RelativeTimeFormatter.formatRelativeTime(this, item.getCreateTime())
        // Joins location and time with two spaces and skips blank parts; if both are blank the
        // meta text is empty.
        headerTvMeta?.text = listOf(location, timeText.takeIf { it.isNotBlank() }).filterNotNull().joinToString("  ")
        bindTopicContent(headerTvContent, item.getContent(), item.getTopicName(), item.getTopicId())
        headerNineGrid?.setImages(item.getImages())
        val loginUserId = UserInfoCache.loadUserInfo()?.id ?: 0
        // The chat button is hidden only on the viewer's own post. A logged-out viewer (id 0)
        // always sees it.
        headerChatView?.visibility = if (loginUserId > 0 && loginUserId == item.getUserId()) View.GONE else View.VISIBLE
        updateLikeView(headerLikeView, item.isLikedByUser(), item.getLikeCount().toString())
    }

    /**
     * Builds the post text with its topic tag. For example, content "hello" and topic " cats "
     * give "hello #cats", with "#cats" colored and clickable. Content that already contains
     * "#cats" is left as it is, and every occurrence of the tag is linked.
     */
    private fun bindTopicContent(
        contentTextView: TextView?,
        contentText: String?,
        topicName: String?,
        topicId: Int
    ) {
        val tv = contentTextView ?: return
        val base = contentText?.trim().orEmpty()
        val normalizedTopic = topicName?.trim().orEmpty()
        val topicPrefix = if (normalizedTopic.isNotEmpty()) "#$normalizedTopic" else ""
        val content = when {
            base.isEmpty() -> topicPrefix
            topicPrefix.isEmpty() -> base
            base.contains(topicPrefix) -> base
            else -> buildString {
                append(base)
                append(" ")
                append(topicPrefix)
            }
        }
        if (topicPrefix.isEmpty() || !content.contains(topicPrefix)) {
            // Clearing the movement method drops link handling that an earlier call may have
            // installed on this view.
            tv.text = content
            tv.movementMethod = null
            return
        }
        val spannable = SpannableString(content)
        // The span is a factory because one span object can be attached to only one range, so each
        // occurrence needs its own instance.
        val span = { TopicClickSpan(this, normalizedTopic, topicId) }
        val highlightColor = ContextCompat.getColor(this, R.color.colorPrimary)
        var searchIndex = 0
        while (searchIndex < content.length) {
            val index = content.indexOf(topicPrefix, searchIndex)
            if (index < 0) break
            val end = index + topicPrefix.length
            spannable.setSpan(ForegroundColorSpan(highlightColor), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(span(), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Resuming the search at the end of a match keeps matches from overlapping.
            searchIndex = end
        }
        tv.text = spannable
        tv.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the press background that link clicks would otherwise
        // draw.
        tv.highlightColor = Color.TRANSPARENT
    }

    /**
     * Only the icon depends on the like state; the text color is the same either way.
     */
    private fun updateLikeView(likeView: TextView?, isLiked: Boolean, count: String) {
        val tv = likeView ?: return
        tv.text = count
        val iconRes = if (isLiked) R.mipmap.ic_like_red else R.mipmap.icon_active_unlike
        tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(tv.context, iconRes), null, null, null)
        tv.setTextColor(ContextCompat.getColor(tv.context, R.color.font_text))
    }

    /**
     * Sends a like or an unlike depending on the post's current state. Local state changes only
     * after the server succeeds, so a failed request leaves the view unchanged.
     */
    private fun requestDynamicLike(item: SocialDynamicsApi.DynamicItem) {
        // Uses the post's own id rather than the activity's `dynamicId` field.
        val dynamicId = item.getId()
        if (dynamicId <= 0) {
            ToastUtils.show("无效动态")
            return
        }
        val isCancel = item.isLikedByUser()
        val api = SocialDynamicLikeApi().apply {
            setDynamicId(dynamicId)
            setCancel(isCancel)
        }
        val httpRequest = HttpRequestBuilder(this, 1)
        httpRequest.setConfig(api)
        httpRequest.request(object : HttpCallbackProxy<HttpData<Any?>>(this@DynamicDetailActivity) {
            override fun onHttpSuccess(data: HttpData<Any?>) {
                item.setLike(!isCancel)
                // The count never drops below 0: an unlike at a count of 0 keeps it at 0.
                item.setLikeCount((item.getLikeCount() + if (isCancel) -1 else 1).coerceAtLeast(0))
                updateLikeView(headerLikeView, item.isLikedByUser(), item.getLikeCount().toString())
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                ToastUtils.show(throwable.message ?: if (isCancel) "取消点赞失败" else "点赞失败")
            }
        })
    }

    /**
     * The menu has exactly one item: delete on the viewer's own post, report on anyone else's.
     * Ownership is computed once, when the menu is built.
     */
    private fun showDynamicMoreMenu() {
        val item = feedItem ?: return
        val currentUserId = UserInfoCache.loadUserInfo()?.id ?: 0
        val isMine = currentUserId > 0 && currentUserId == item.getUserId()
        val menuText = getString(if (isMine) R.string.drama_comment_delete else R.string.live_user_report)
        val builder = MenuDialog.Builder(this)
        builder.addItem(menuText)
        @Suppress("UNCHECKED_CAST")
        builder.listener = object : OnItemClickListener<String> {
            override fun onItemClick(dialog: BaseDialog, position: Int, data: String) {
                if (isMine) {
                    requestDynamicDelete()
                } else {
                    // Report currently shows only a toast and sends no request.
                    ToastUtils.show("举报提交入口即将接入")
                }
            }
        } as OnItemClickListener<Any>
        builder.show()
    }

    /**
     * A successful delete closes the page. Any failure leaves it open with a toast.
     */
    private fun requestDynamicDelete() {
        if (dynamicId <= 0) {
            ToastUtils.show("无效动态")
            return
        }
        val api = SocialDynamicDeleteApi().apply {
            setId(dynamicId)
        }
        val httpRequest = HttpRequestImpl(this, 0)
        httpRequest.setConfig(api)
        httpRequest.request(object : HttpCallbackProxy<HttpData<Any?>>(this@DynamicDetailActivity) {
            override fun onHttpSuccess(data: HttpData<Any?>) {
                // The HTTP layer can succeed while the server reports failure. A blank server
                // message falls back to the default text.
                if (!data.isSuccess) {
                    ToastUtils.show(data.msg.trim().ifEmpty { "删除失败" })
                    return
                }
                ToastUtils.show("删除成功")
                finish()
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                ToastUtils.show(throwable.message ?: "删除失败")
            }
        })
    }

    /**
     * Posts a top-level comment, because the parent id is reset. On success it clears the input,
     * hides the keyboard, then reloads the whole comment list and scrolls it to the top.
     */
    private fun submitComment() {
        val content = etComment.text?.toString()?.trim().orEmpty()
        if (content.isEmpty()) {
            return
        }
        if (dynamicId <= 0) {
            ToastUtils.show("无效动态")
            return
        }
        val api = SocialDynamicCommentPostApi().apply {
            setContent(content)
            setDynamicId(dynamicId)
            resetParentId()
        }
        val httpRequest = HttpRequestBuilder(this, 1)
        httpRequest.setConfig(api)
        httpRequest.request(object : HttpCallbackProxy<HttpData<Any?>>(this@DynamicDetailActivity) {
            override fun onHttpSuccess(data: HttpData<Any?>) {
                etComment.setText("")
                etComment.clearFocus()

                hideKeyboard(etComment, this)
                pendingScrollCommentsToTop = true
                // The list is reloaded from the server instead of inserting the new comment
                // locally, so both the count and the order come from the server.
                loadDynamicComments()
            }

            override fun onHttpFail(throwable: Throwable) {
                super.onHttpFail(throwable)
                ToastUtils.show(throwable.message ?: "发送失败")
            }
        })
    }
}

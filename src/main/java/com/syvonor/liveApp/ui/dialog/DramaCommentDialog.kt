/*
 * Shows a bottom sheet of short-drama comments with paging, posting and deleting. requestList
 * fetches a page from DramaCommentsApi and merges it into the shared comments list that
 * CommentAdapter renders, while currentPage, totalCount, loading and requestSeq track paging.
 * Scrolling near the end asks for the next page, and a successful post or delete reloads from page
 * 1 and calls onCountChanged with dramaId and a delta of 1L or -1L. episodeId and shortDramaId
 * must be set before create(), which posts its runnable only when shortDramaId is positive.
 */
package com.syvonor.liveApp.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseDialog
import base.BottomSheetDialog
import binding.lazyBindingView
import com.hjq.http.listener.HttpCallbackProxy
import com.syvonor.liveApp.R
import com.syvonor.liveApp.app.AppActivity
import com.syvonor.liveApp.http.api.shortdrama.DramaCommentDeleteApi
import com.syvonor.liveApp.http.api.shortdrama.DramaCommentPostApi
import com.syvonor.liveApp.http.api.shortdrama.DramaCommentsApi
import com.syvonor.liveApp.http.model.HttpData
import com.syvonor.liveApp.manager.UserInfoCache
import com.syvonor.liveApp.ui.activity.account.ClickDispatcher
import com.syvonor.liveApp.ui.activity.square.PublishDynamicDialogListener
import app.ui.action.ActionRunnable
import app.ui.action.ToastUtils
import imageloader.GlideRequestBuilder
import app.live.request.HttpRequestImpl
import app.util2.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DramaCommentDialog {

    class Builder(context: Context) : BaseDialog.BaseDialogBuilder<Builder>(context) {

        private val closeButton: View? by lazyBindingView(R.id.ivClose)
        private val commentRecycler: RecyclerView? by lazyBindingView(R.id.rvComments)
        private val emptyTextView: TextView? by lazyBindingView(R.id.tvEmpty)
        private val commentInput: EditText? by lazyBindingView(R.id.etComment)
        private val submitButton: TextView? by lazyBindingView(R.id.btnPublish)

        /**
         * Shared by the adapter, the paging code and requestDelete; pages are appended in the
         * order received, and the list is cleared by a successful reset load.
         */
        private val comments = ArrayList<DramaCommentsApi.CommentItem>()
        private val adapter = CommentAdapter()
        /**
         * Last page merged into the list; a non-reset load asks for currentPage + 1.
         */
        private var currentPage = 1
        private val pageSize = 20
        /**
         * Total reported by the last applied response; paging stops once comments.size reaches it.
         */
        private var totalCount = 0
        /**
         * Set when a request starts and cleared by the newest request's success or failure; while
         * true it blocks further non-reset loads.
         */
        private var loading = false
        /**
         * Incremented for each request; each callback compares its captured seq with this value,
         * so only the newest response is applied. For example, a reset started while page 3 is
         * loading causes the page 3 response to be ignored.
         */
        private var requestSeq = 0

        var episodeId: Long = 0L
        var shortDramaId: Long = 0L
        var dramaId: Int = 0
        /**
         * Called with dramaId and 1L after a successful post, or with -1L after a successful
         * delete.
         */
        var onCountChanged: (Any?, Any?) -> Any? = MultiLambda(
            0
        )

        /**
         * A single formatter using the year-month-day hour:minute pattern in the default locale,
         * reused for every row's time.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

        init {
            setContentView(R.layout.dialog_drama_comment)
            setCloseByEmptyTouch(true)
            setCancelableOnBack(true)
            setGravity(Gravity.BOTTOM)
            registerEventListener(DialogEventDispatcher(this, 0))

            closeButton?.setOnClickListener { dismiss() }

            commentRecycler?.layoutManager = LinearLayoutManager(context)
            commentRecycler?.adapter = adapter
            commentRecycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.getLayoutManager()
                    var linearManager: LinearLayoutManager? = null
                    if (layoutManager is LinearLayoutManager) {
                        linearManager = layoutManager
                    }
                    if (linearManager == null) {
                        return
                    }

                    val lastVisibleItemPos = linearManager.findLastVisibleItemPosition()
                    // Load the next page when scrolling down near the end of the list
                    if (dy > 0 && !this@Builder.comments.isEmpty() && !loading) {
                        // With 20 rows loaded and totalCount 45, the next page is requested once
                        // the last visible index reaches 18.
                        if (this@Builder.comments.size < totalCount &&
                            lastVisibleItemPos >= this@Builder.comments.size - 2
                        ) {
                            requestList(false)
                        }
                    }
                }
            })

            commentInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    val text = editable?.toString()?.trim()
                    // Submit is enabled only when the text is non-empty after trimming, so
                    // whitespace alone keeps it disabled.
                    submitButton?.isEnabled = !TextUtils.isEmpty(text)
                }
            })

            submitButton?.setOnClickListener(ClickDispatcher(this, 17))
        }

        override fun create(): BaseDialog {
            val dialog = super.create()
            // With only an episodeId set and shortDramaId at 0, nothing is posted here.
            if (shortDramaId > 0) {
                postDelayed(ActionRunnable(this, 18), 0L)
            }
            return dialog
        }

        override fun createDialog(theme: Int, context: Context): BaseDialog {
            // The theme argument is ignored; the sheet always uses the
            // LiveChatInputBottomSheetDialog style.
            return BottomSheetDialog(context, R.style.LiveChatInputBottomSheetDialog)
        }

        override fun getActivity(): AppActivity {
            // Throws IllegalStateException when the context does not resolve to an AppActivity;
            // the request methods and the row bind all call this.
            val activity = AppUtils.findActivity(context) as? AppActivity
            return activity ?: throw IllegalStateException("DramaCommentDialog requires AppActivity")
        }

        fun getInputView() = commentInput

        fun requestComments(reset: Boolean) = requestList(reset)

        fun requestList(reset: Boolean) {
            val activity = getActivity()
            // A reset load bypasses the loading guard and can start while a page load is running;
            // the seq check then drops the earlier response.
            if (loading && !reset) {
                return
            }
            loading = true
            val seq = ++requestSeq

            // With currentPage 2, a non-reset load asks for page 3; a reset always asks for page
            // 1.
            val targetPage = if (reset) 1 else currentPage + 1
            val api = DramaCommentsApi()
            api.setPage(targetPage)
            api.setPageSize(pageSize)
            if (episodeId > 0) {
                api.filterByEpisode(episodeId)
            } else {
                api.filterByDrama(shortDramaId)
            }

            val request = HttpRequestImpl(activity, 1)
            request.setConfig(api)
            request.send(object : HttpCallbackProxy<HttpData<DramaCommentsApi.Bean?>>(activity) {
                override fun onHttpSuccess(data: HttpData<DramaCommentsApi.Bean?>) {
                    // A stale response returns before touching loading, because the newer request
                    // set that flag and will clear it itself.
                    if (seq != requestSeq) {
                        return
                    }
                    loading = false
                    // A null body clears loading but leaves the list, page and empty view
                    // unchanged.
                    val bean = data.getData() ?: return
                    val list = bean.list
                    totalCount = bean.total
                    if (reset) {
                        this@Builder.comments.clear()
                        currentPage = 1
                    }
                    // An empty page keeps currentPage as it was, so the next scroll asks for the
                    // same page number again; after a reset that returns no rows, the list stays
                    // empty and currentPage is 1.
                    if (!list.isEmpty()) {
                        this@Builder.comments.addAll(list)
                        currentPage = targetPage
                    }
                    adapter.notifyDataSetChanged()
                    // 0 and 8 are View.VISIBLE and View.GONE, so the empty text shows only when no
                    // comments remain.
                    emptyTextView?.setVisibility(if (this@Builder.comments.isEmpty()) 0 else 8)
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (seq != requestSeq) {
                        return
                    }
                    loading = false
                    val msg = throwable.message
                    ToastUtils.showText(msg ?: "请求失败")
                }
            })
        }

        fun postComment() {
            val activity = getActivity()
            val api = DramaCommentPostApi()
            api.setDramaId(shortDramaId)
            api.setEpisodeId(episodeId)
            api.setContent(commentInput?.text?.toString()?.trim().orEmpty())
            val request = app.live.request.HttpRequestBuilder(activity, 1)
            request.setConfig(api)
            request.send(postCommentCallback(activity))
        }

        // Callback for a published comment: clears the input, reloads the list and reports one more comment
        fun postCommentCallback(activity: AppActivity): HttpCallbackProxy<HttpData<Any?>> {
            return object : HttpCallbackProxy<HttpData<Any?>>(activity) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    val msg = throwable.message
                    ToastUtils.showText(msg ?: "发表失败")
                }

                override fun onHttpSuccess(data: HttpData<Any?>) {
                    commentInput?.setText("")
                    submitButton?.isEnabled = false
                    // This reload takes the newest seq, so its response is applied even if an
                    // older page load is still running.
                    requestList(true)
                    onCountChanged.invoke(dramaId, 1L)
                }
            }
        }

        inner class CommentAdapter : RecyclerView.Adapter<CommentViewHolder>() {

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): CommentViewHolder {
                val view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_drama_comment, parent, false)
                return CommentViewHolder(view)
            }

            override fun onBindViewHolder(
                holder: CommentViewHolder,
                position: Int
            ) {
                val targetComponent: View = holder.tvDelete
                val targetAvatarView: ImageView = holder.ivAvatar
                val item: DramaCommentsApi.CommentItem = comments.get(position)

                getActivity()

                holder.tvNickname.setText(item.nickname)
                holder.tvContent.setText(item.content)
                holder.tvTime.setText(formatTime(item.createdAt))

                val currentUser = UserInfoCache.loadUserInfo()
                // A row is the user's own when the cached user's id, widened to Long, equals
                // item.userId; with no cached user, no row is treated as owned, and only owned
                // rows show the delete view.
                val isOwner = currentUser != null && currentUser.id.toLong() == item.userId
                targetComponent.setVisibility(if (isOwner) 0 else 8)
                val avatar = item.avatar
                if (!avatar.isNullOrBlank()) {
                    (com.bumptech.glide.Glide.with(targetAvatarView) as GlideRequestBuilder)
                        .load(avatar)
                        .circleCrop()
                        .into(targetAvatarView)
                } else {
                    targetAvatarView.setImageResource(R.drawable.avatar_placeholder_ic)
                }

                // Both listeners are set on every bind because holders are reused, and each
                // listener captures this row's item and holder; the long-click listener also
                // receives isOwner.
                targetComponent.setOnClickListener(
                    DispatchClickListener(
                        this@Builder,
                        item,
                        holder,
                        0
                    )
                )
                holder.itemView.setOnLongClickListener(
                    CommentLongClickListener(
                        isOwner,
                        this@Builder,
                        item,
                        holder
                    )
                )
            }

            override fun getItemCount(): Int {
                return comments.size
            }

            // Values up to 10 digits are seconds and get converted to milliseconds
            fun formatTime(value: Long): String {
                // Zero or negative values, and any formatting exception, produce an empty string.
                if (value <= 0) {
                    return ""
                }
                return try {
                    // 1700000000 is at most 9999999999, so it becomes 1700000000000 ms; a 13-digit
                    // value is used unchanged.
                    val millis = if (value > 9999999999L) value else (value * 1000L)
                    dateFormat.format(Date(millis))
                } catch (e: Exception) {
                    ""
                }
            }
        }

        companion object {
            @JvmStatic
            fun requestDelete(
                builder: Builder,
                commentId: Long,
                adapterPosition: Int
            ) {
                // getActivity runs before the id check, so a missing AppActivity throws even for
                // an invalid id; ids of 0 or less send no request.
                val activity = builder.getActivity()
                if (commentId <= 0) {
                    return
                }
                val request = HttpRequestImpl(activity, 0)
                request.setConfig(DramaCommentDeleteApi(commentId))
                request.send(object :
                    HttpCallbackProxy<HttpData<Any?>>(activity) {
                    override fun onHttpSuccess(data: HttpData<Any?>) {
                        // An in-range position is removed locally at once. In both cases the list
                        // is reloaded from page 1.
                        if (adapterPosition in 0..<builder.comments.size) {
                            builder.comments.removeAt(adapterPosition)
                            builder.adapter.notifyDataSetChanged()
                            builder.requestList(true)
                        } else {
                            builder.requestList(true)
                        }
                        // This is computed right after the local removal, before the reload
                        // returns; the reload's success sets it again.
                        builder.emptyTextView?.setVisibility(if (builder.comments.isEmpty()) 0 else 8)
                        // Reported with -1L whether or not the row was found locally.
                        builder.onCountChanged.invoke(builder.dramaId, -1L)
                        ToastUtils.showText("已删除")
                    }

                    override fun onHttpFail(throwable: Throwable) {
                        super.onHttpFail(throwable)
                        val msg = throwable.message
                        ToastUtils.showText(msg ?: "删除失败")
                    }
                })
            }

            @JvmStatic
            fun showDeleteConfirm(
                builder: Builder,
                commentId: Long,
                listener: () -> Any?
            ) {
                if (commentId <= 0) {
                    return
                }
                val activity = builder.getActivity()

                // Cancel has no listener, so it only closes the alert; the confirm button passes
                // the given listener to PublishDynamicDialogListener.
                val dialog = AlertDialog.Builder(activity)
                    .setMessage(R.string.drama_comment_delete_confirm)
                    .setNegativeButton(R.string.common_cancel, null)
                    .setPositiveButton(R.string.common_confirm, PublishDynamicDialogListener(listener, 1))
                dialog.create().show()
            }
        }
    }
}

package com.syvonor.liveApp.ui.dialog

import com.syvonor.liveApp.http.api.shortdrama.DramaCommentsApi

/**
 * A no-argument lambda (kind 0): deletes the comment p1 shown by holder p2 through builder p0.
 */
class CallableAction(
    private val p0: Any?,
    private val p1: Any?,
    private val p2: Any?,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            else -> {
                val activity = p0 as DramaCommentDialog.Builder
                val comment = p1 as DramaCommentsApi.CommentItem
                val vh = p2 as CommentViewHolder
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) once the holder is no
                // longer bound.
                DramaCommentDialog.Builder.requestDelete(activity, comment.id, vh.bindingAdapterPosition)
                Unit
            }
        }
    }
}

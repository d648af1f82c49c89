/*
 * Long-press handler on a drama comment row. When the comment may be deleted, it asks the builder
 * to show a delete confirmation, with a CallableAction (action 0) built from the same builder,
 * comment and holder. Otherwise it ignores the press.
 */
package com.syvonor.liveApp.ui.dialog;

import android.view.View;

import com.syvonor.liveApp.http.api.shortdrama.DramaCommentsApi;

public final class CommentLongClickListener implements View.OnLongClickListener {
    /**
     * Fixed at construction, so a change in permission needs a new listener.
     */
    public final boolean deletable;

    public final DramaCommentDialog.Builder builder;

    public final DramaCommentsApi.CommentItem comment;

    public final CommentViewHolder holder;

    public CommentLongClickListener(boolean deletable, DramaCommentDialog.Builder dramaCommentDialog$Builder, DramaCommentsApi.CommentItem commentItem, CommentViewHolder commentViewHolder) {
        this.deletable = deletable;
        this.builder = dramaCommentDialog$Builder;
        this.comment = commentItem;
        this.holder = commentViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        long commentId;
        if (this.deletable) {
            commentId = this.comment.getId();
            DramaCommentDialog.Builder.showDeleteConfirm(this.builder, commentId, new CallableAction(this.builder, this.comment, this.holder, 0));
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
        // Returning false leaves the long press unconsumed, and the view's normal handling
        // continues.
        return false;
    }
}

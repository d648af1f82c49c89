/*
 * Kotlin no-argument callback that deletes one drama comment once the user confirms. It holds the
 * comment dialog builder, the comment and its row holder. When invoked, it passes the comment id
 * and the row's current adapter position to DramaCommentDialog.Builder.requestDelete.
 */
package com.syvonor.liveApp.ui.dialog;

import com.syvonor.liveApp.http.api.shortdrama.DramaCommentsApi;

import kotlin.Unit;

public final class CommentDeleteCallback implements kotlin.jvm.functions.Function0 {

    public final DramaCommentDialog.Builder builder;

    public final DramaCommentsApi.CommentItem comment;

    public final CommentViewHolder holder;

    public CommentDeleteCallback(DramaCommentDialog.Builder dramaCommentDialog$Builder, DramaCommentsApi.CommentItem commentItem, CommentViewHolder commentViewHolder) {
        this.builder = dramaCommentDialog$Builder;
        this.comment = commentItem;
        this.holder = commentViewHolder;
    }

    @Override
    public final Object invoke() {
        // The position is read when the callback runs, not when it is built. Rows that moved in
        // the meantime are therefore still addressed correctly.
        long commentId = this.comment.getId();
        int bindingAdapterPosition = this.holder.getBindingAdapterPosition();
        DramaCommentDialog.Builder.requestDelete(this.builder, commentId, bindingAdapterPosition);
        // Function0 must return a value, and Unit.INSTANCE is the Kotlin void result.
        return Unit.INSTANCE;
    }
}

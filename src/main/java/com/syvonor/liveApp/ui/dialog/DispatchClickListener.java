/*
 * Single click listener reused for three unrelated targets, chosen by action. The meaning of
 * first, second and third depends on action, and a wrong combination fails with
 * ClassCastException. Action 0 asks for confirmation to delete a comment and wires in
 * CommentDeleteCallback. Action 1 applies a playback quality in DramaDetailDialog and notifies its
 * control listener. Any other action forwards the popup item click to the group chat fragment.
 */
package com.syvonor.liveApp.ui.dialog;

import android.view.View;
import android.widget.PopupWindow;

import com.syvonor.liveApp.http.api.shortdrama.DramaCommentsApi;
import com.syvonor.liveApp.ui.activity.ActivityCallbackDispatcher;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatFragment;

public final class DispatchClickListener implements View.OnClickListener {

    public final int action;

    /**
     * The owner: the comment builder, the detail dialog or the chat fragment.
     */
    public final Object first;

    /**
     * The comment, the quality string or the popup.
     */
    public final Object second;

    /**
     * The row holder, the option view or the item text.
     */
    public final Object third;

    public DispatchClickListener(Object first, Object second, Object third, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                DramaCommentDialog.Builder commentBuilder = (DramaCommentDialog.Builder) this.first;
                DramaCommentsApi.CommentItem comment = (DramaCommentsApi.CommentItem) this.second;
                CommentViewHolder holder = (CommentViewHolder) this.third;
                DramaCommentDialog.Builder.showDeleteConfirm(commentBuilder, comment.getId(), new CommentDeleteCallback(commentBuilder, comment, holder));
                return;
            case 1:
                DramaDetailDialog detailDialog = (DramaDetailDialog) this.first;
                String quality = (String) this.second;
                View text = (View) this.third;
                // The stored quality is set before highlighting, so the highlight and any listener
                // see the new value.
                detailDialog.setQuality(quality);
                DramaDetailDialog.highlightQuality(detailDialog, text, quality);
                ActivityCallbackDispatcher activityCallbackDispatcher = detailDialog.getControlListener();
                // The control listener is optional. Without it the selection only changes the
                // dialog itself.
                if (activityCallbackDispatcher != null) {
                    activityCallbackDispatcher.invoke(quality);
                    return;
                }
                return;
            default:
                ((TUIGroupChatFragment) this.first).onPopupItemClick((PopupWindow) this.second, (String) this.third, it);
                return;
        }
    }
}

/*
 * Editor-action listener that routes a text field's IME action to one of four targets chosen by
 * kind: the guild center, two search screens, or the live chat input dialog. The boolean it
 * returns tells the platform whether the action was consumed.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.view.KeyEvent;
import android.widget.TextView;

import com.syvonor.liveApp.ui.activity.drama.SearchActivity;
import com.syvonor.liveApp.ui.activity.drama.SearchDramaActivity;
import com.syvonor.liveApp.ui.dialog.live.LiveChatInputDialog;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {

    public final int kind;
    public final Object target;

    public EditorActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (kind) {
            case 0:
                // The guild center decides its own return value, and this listener passes it back
                // unchanged.
                return GuildCenterActivity.onEditorAction((GuildCenterActivity) target, view, actionId, event);
            case 1:
                return ((SearchActivity) target).onSearchEditorAction(view, actionId, event);
            case 2:
                return ((SearchDramaActivity) target).onSearchEditorAction(view, actionId, event);
            default:
                LiveChatInputDialog inputDialog = (LiveChatInputDialog) target;
                boolean handled = false;
                // Only actionId 4 submits the chat text and reports the event as consumed. Any
                // other action returns false, which leaves the default handling in place.
                if (actionId == 4) {
                    inputDialog.submitInput();
                    handled = true;
                }
                return handled;
        }
    }
}

/*
 * Shared editor-action listener for the search fields of three screens. It stores an AppActivity
 * and casts it by index to the screen whose onSearchEditorAction decides the result.
 */
package com.syvonor.liveApp.ui.activity.account;

import android.view.KeyEvent;
import android.widget.TextView;

import com.syvonor.liveApp.app.AppActivity;
import com.syvonor.liveApp.ui.activity.group.GroupImMuteListActivity;
import com.syvonor.liveApp.ui.activity.group.GroupMemberListActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final AppActivity activity;



    public final int index;



    public EditorActionListener(AppActivity appActivity, int i) {

        this.index = i;

        this.activity = appActivity;

    }



    @Override

    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

        // The screen's boolean is returned unchanged and tells the TextView whether the action was
        // consumed. The activity must match the index (0 AnchorDataActivity, 1 the mute list, any
        // other the member list) or the cast throws.
        switch (this.index) {

            case 0:

                return ((AnchorDataActivity) this.activity).onSearchEditorAction(textView, i, keyEvent);

            case 1:

                return ((GroupImMuteListActivity) this.activity).onSearchEditorAction(textView, i, keyEvent);

            default:

                return ((GroupMemberListActivity) this.activity).onSearchEditorAction(textView, i, keyEvent);

        }

    }

}

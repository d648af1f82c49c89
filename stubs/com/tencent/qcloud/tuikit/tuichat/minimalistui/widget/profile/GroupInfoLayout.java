// Stand-in for Tencent TUIKit (not served): the minimalist-UI group info page.
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class GroupInfoLayout extends LinearLayout {
    public GroupInfoLayout(Context context) {
        super(context);
    }

    /** A page result for the group info page; the stand-in page opens no pages. */
    public void onActivityResult(Object result) {
    }

    /** A tap on an item of the group info page; the stand-in page has no items. */
    public static void onViewClick(View view) {
    }
}

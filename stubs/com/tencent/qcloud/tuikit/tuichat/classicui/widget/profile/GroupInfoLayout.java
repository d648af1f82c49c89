// Stand-in for Tencent TUIKit (not served): the classic-UI group info page.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class GroupInfoLayout extends LinearLayout {
    public GroupInfoLayout(Context context) {
        super(context);
    }

    /** A tap on an item of the group info page; the stand-in page has no items. */
    public static void onViewClick(View view) {
    }
}

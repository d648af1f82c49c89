// Stand-in for Tencent TUIKit (not served): the minimalist-UI friend profile.
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.profile;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class FriendProfileLayout extends LinearLayout {
    public FriendProfileLayout(Context context) {
        super(context);
    }

    /** The text typed into the profile's input card; the stand-in profile keeps no remarks. */
    public static void onInputConfirmed(FriendProfileLayout layout, String text) {
    }

    /** A tap on an item of the profile; the stand-in profile has no items. */
    public static void onViewClick(View view) {
    }
}

// Stand-in for Tencent TUIKit (not served): the classic-UI group chat page.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.view.View;
import android.widget.PopupWindow;

public class TUIGroupChatFragment extends TUIBaseChatFragment {
    /** A tap on an item of the group chat page; the stand-in page has no items. */
    public void onItemClick(String id, int position, View view) {
    }

    /** A choice in the group chat page's pop-up: the pop-up closes. */
    public void onPopupItemClick(PopupWindow popup, String id, View view) {
        popup.dismiss();
    }
}

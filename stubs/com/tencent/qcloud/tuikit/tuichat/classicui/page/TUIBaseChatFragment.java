// Stand-in for Tencent TUIKit (not served): the classic-UI chat page.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import androidx.fragment.app.Fragment;

public class TUIBaseChatFragment extends Fragment {
    /** An event for the chat page; the stand-in page shows no messages. */
    public void onChatEvent(Object event) {
    }
}

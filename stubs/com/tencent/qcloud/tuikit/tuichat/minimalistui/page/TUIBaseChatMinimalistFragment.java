// Stand-in for Tencent TUIKit (not served): the minimalist-UI chat page.
package com.tencent.qcloud.tuikit.tuichat.minimalistui.page;

import androidx.fragment.app.Fragment;

public class TUIBaseChatMinimalistFragment extends Fragment {
    /** An event for the chat page; the stand-in page shows no messages. */
    public void onChatEvent(Object event) {
    }
}

// Stand-in for Tencent TUIKit (not served): the chat page's presenter. The stand-in page shows
// no messages, so what it is handed is dropped.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.util.List;

public class ChatPresenter {
    public void onMessageListLoaded(List<?> messages) {
    }

    public void onMessageSent(TUIMessageBean message, boolean success) {
    }

    public void onNewMessage(TUIMessageBean message) {
    }
}

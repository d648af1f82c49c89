// Stand-in for Tencent TUIKit (not served): opens the chat page of a conversation.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.util;

import android.content.Context;
import android.content.Intent;

import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

public class TUIConversationUtils {
    public static void startChatActivity(ConversationInfo info) {
        Context context = TUIConfig.getAppContext();
        Intent intent = new Intent(context, info.isGroup() ? TUIGroupChatActivity.class : TUIC2CChatActivity.class);
        intent.putExtra("chatType", info.isGroup() ? 2 : 1);
        intent.putExtra("chatId", info.getId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

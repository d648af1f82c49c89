// Stand-in for Tencent TUIKit (not served): classic-UI chat settings.
package com.tencent.qcloud.tuikit.tuichat.config.classicui;

import com.tencent.qcloud.tuikit.tuichat.interfaces.ChatEventListener;

/**
 * The setters store values that are never read, so unlike TUIKit, font sizes and the listener
 * change nothing.
 */
public class TUIChatConfigClassic {
    private static int sendTextMessageFontSize;
    private static int receiveTextMessageFontSize;
    private static ChatEventListener chatEventListener;

    public static void setSendTextMessageFontSize(int size) {
        sendTextMessageFontSize = size;
    }

    public static void setReceiveTextMessageFontSize(int size) {
        receiveTextMessageFontSize = size;
    }

    public static void setChatEventListener(ChatEventListener listener) {
        chatEventListener = listener;
    }
}

// Stand-in for Tencent TUIKit (not served): classic-UI conversation list settings.
package com.tencent.qcloud.tuikit.tuiconversation.config.classicui;

public class TUIConversationConfigClassic {
    private static int avatarCornerRadius;

    public static void setAvatarCornerRadius(int radius) {
        avatarCornerRadius = radius;
    }
}

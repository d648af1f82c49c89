// Stand-in for Tencent TUIKit (not served): the one-to-one chat page, opened with the
// extras "chatType" and "chatId". The stand-in page is empty.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Activity;

public class TUIC2CChatActivity extends Activity {
}

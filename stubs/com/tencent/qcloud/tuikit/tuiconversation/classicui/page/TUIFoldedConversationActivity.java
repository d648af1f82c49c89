// Stand-in for Tencent TUIKit (not served): the page of folded conversations. The stand-in
// page is empty.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import android.app.Activity;

public class TUIFoldedConversationActivity extends Activity {
}

// Stand-in for Tencent TUIKit (not served): the minimalist-UI reply sheet.
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.message;

import androidx.fragment.app.DialogFragment;

public class ChatReplyDialogFragment extends DialogFragment {
}

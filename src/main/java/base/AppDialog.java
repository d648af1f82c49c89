package base;

import android.content.Context;

import androidx.annotation.StyleRes;

/** The bottom-sheet dialog the live-room dialogs are shown in. */
public class AppDialog extends BottomSheetDialog {

    public AppDialog(Context context) {
        super(context);
    }

    public AppDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
}

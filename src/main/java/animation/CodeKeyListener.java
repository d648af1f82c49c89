package animation;

import android.view.KeyEvent;
import android.view.View;

import com.syvonor.liveApp.widget.VerificationCodeView;

/**
 * Backspace clears the box before the focused one and moves the focus back to it.
 */
public final class CodeKeyListener implements View.OnKeyListener {
    private final VerificationCodeView view;

    public CodeKeyListener(VerificationCodeView view) {
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN || view.focusIndex <= 0) {
            return false;
        }
        view.focusIndex--;
        view.codeViews[view.focusIndex].setText("");
        view.refreshState();
        return true;
    }
}

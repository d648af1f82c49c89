package animation;

import android.text.Editable;
import android.text.TextWatcher;

import com.syvonor.liveApp.widget.VerificationCodeView;

/**
 * Moves what is typed into the transparent input into the focused code box, then focuses the next
 * box.
 */
public final class CodeTextWatcher implements TextWatcher {
    private final VerificationCodeView view;

    public CodeTextWatcher(VerificationCodeView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            return;
        }
        if (view.focusIndex < view.codeCount) {
            view.codeViews[view.focusIndex].setText(s.toString());
            view.focusIndex++;
        }
        s.clear();
        view.refreshState();
    }
}

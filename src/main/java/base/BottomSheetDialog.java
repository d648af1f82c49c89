/*
 * Puts a dialog's content inside a sheet on a CoordinatorLayout, with a BottomSheetBehavior on the
 * sheet and a full-size touch view behind it. The dialog window fills the screen, so any touch
 * outside the sheet lands on that view and cancels the dialog. Dragging the sheet to hidden also
 * cancels it. setCancelable turns both of these on or off together, and onStart brings a hidden
 * sheet back to collapsed so a shown dialog always has its sheet in view.
 */
package base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A {@link BaseDialog} whose content sits in a bottom sheet: it can be dragged down to close,
 * and a touch above it cancels it.
 */
public class BottomSheetDialog extends BaseDialog {

    public final BottomSheetBehavior<FrameLayout> behavior;
    private final CoordinatorLayout container;
    private final FrameLayout sheet;
    private boolean cancelable = true;

    public BottomSheetDialog(Context context) {
        this(context, 0);
    }

    public BottomSheetDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        container = new CoordinatorLayout(getContext());
        View touchOutside = new View(getContext());
        // isShowing stops a touch on a closing dialog from cancelling it a second time.
        touchOutside.setOnClickListener(v -> {
            if (cancelable && isShowing()) cancel();
        });
        container.addView(touchOutside, new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sheet = new FrameLayout(getContext());
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        behavior = new BottomSheetBehavior<>();
        behavior.setHideable(true);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the hidden state cancels; the sheet's other states keep the dialog open.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) cancel();
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
        });
        params.setBehavior(behavior);
        container.addView(sheet, params);
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    @Override
    public void setContentView(View view) {
        // Clearing first means a new content view replaces the old one rather than stacking under
        // it.
        sheet.removeAllViews();
        sheet.addView(view);
        // The dialog's content is the container, with the caller's view inside the sheet.
        super.setContentView(container);
        Window window = getWindow();
        if (window != null) {
            // A full-screen window lets the touch view cover the whole area outside the sheet.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
        // A dialog that cannot be cancelled also cannot be dragged to hidden.
        behavior.setHideable(flag);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Set again on start, since the window layout may have been reset by the time the
            // dialog shows.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            // A sheet dragged to hidden stays hidden; on reopening, it comes back collapsed.
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}

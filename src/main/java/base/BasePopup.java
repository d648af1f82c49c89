/*
 * Dims the activity behind a popup by lowering its window's alpha once the popup is showing, and
 * sets it back to 1 when the popup is dismissed. The host activity is found by unwrapping the
 * context's ContextWrapper chain. The nested Builder stores settings, makes the popup on create,
 * and passes any later setting change straight to the popup it made.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/** A popup window that dims the activity behind it while it is showing. */
public class BasePopup extends PopupWindow implements PopupWindow.OnDismissListener {

    private final Context context;
    private float dimAmount;

    public BasePopup(Context context) {
        super(context);
        this.context = context;
        // The popup window's own background is transparent, so only the content view is seen.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup listens for its own dismissal so it can undo the dim.
        setOnDismissListener(this);
    }

    /** How dark the activity behind the popup gets, from 0 (not at all) to 1. */
    public void setBackgroundDimAmount(float amount) {
        // Values are clamped to 0..1: 0.3 gives window alpha 0.7, and 1.5 becomes 1, giving alpha
        // 0. While the popup is showing, the new value takes effect at once.
        dimAmount = Math.max(0f, Math.min(1f, amount));
        if (isShowing()) applyDim(1f - dimAmount);
    }

    /**
     * Sets the alpha of the activity's window, not the popup's; if the context leads to no
     * activity, nothing is dimmed.
     */
    private void applyDim(float alpha) {
        Activity activity = findActivity(context);
        if (activity == null) return;
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // With a dim amount of 0, the activity window's alpha is left as it is.
        if (dimAmount > 0) applyDim(1f - dimAmount);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (dimAmount > 0) applyDim(1f - dimAmount);
    }

    @Override
    public void onDismiss() {
        // Puts the activity window back to full opacity, only when a dim was set.
        if (dimAmount > 0) applyDim(1f);
    }

    /**
     * Follows base contexts until an Activity is found: a ContextThemeWrapper around an Activity
     * yields that Activity, while a context that is not a wrapper yields null.
     */
    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) return (Activity) context;
            if (!(context instanceof ContextWrapper)) return null;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Collects a popup's settings; they reach the window when it is made, or at once after. */
    public static class Builder<B extends Builder<?>> {

        private final Context context;
        private BasePopup popupWindow;
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 leaves the PopupWindow's default animation style in place.
         */
        private int animStyle = -1;
        private float dimAmount;
        private boolean outsideTouchable;
        private int gravity;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() { return context; }
        public BasePopup getPopupWindow() { return popupWindow; }
        public View getContentView() { return contentView; }
        /**
         * Each setter stores its value and, once the popup exists, applies it; size and
         * touchability also call update() so a showing popup reflects them.
         */
        public void setContentView(View view) { contentView = view; if (isCreated()) popupWindow.setContentView(view); }
        public int getWidth() { return width; }
        public void setWidth(int width) { this.width = width; if (isCreated()) { popupWindow.setWidth(width); popupWindow.update(); } }
        public int getHeight() { return height; }
        public void setHeight(int height) { this.height = height; if (isCreated()) { popupWindow.setHeight(height); popupWindow.update(); } }
        public int getAnimStyle() { return animStyle; }
        public void setAnimStyle(int animStyle) { this.animStyle = animStyle; }
        public float getDimAmount() { return dimAmount; }
        public void setDimAmount(float dimAmount) { this.dimAmount = dimAmount; if (isCreated()) popupWindow.setBackgroundDimAmount(dimAmount); }
        public boolean isOutsideTouchable() { return outsideTouchable; }
        public void setOutsideTouchable(boolean touchable) { outsideTouchable = touchable; if (isCreated()) { popupWindow.setOutsideTouchable(touchable); popupWindow.update(); } }

        public boolean isCreated() {
            return popupWindow != null;
        }

        /** Where the popup shows relative to its anchor. */
        public void setGravity(int gravity) {
            // Routed through onGravityChanged so a subclass can react to it. Gravity is read on
            // each showAsDropDown call, so a change applies to the next show.
            onGravityChanged(gravity);
        }

        public void onGravityChanged(int gravity) {
            this.gravity = gravity;
        }

        public BasePopup create() {
            // A content view is required before the popup can be made.
            if (contentView == null) throw new IllegalArgumentException("are you ok?");
            // Every call makes a new popup and replaces the one the builder pushes changes to.
            popupWindow = new BasePopup(context);
            popupWindow.setContentView(contentView);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            if (animStyle != -1) popupWindow.setAnimationStyle(animStyle);
            popupWindow.setBackgroundDimAmount(dimAmount);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(outsideTouchable);
            return popupWindow;
        }

        public void showAsDropDown(View anchor) {
            // Makes the popup on first show only, then reuses it.
            if (!isCreated()) create();
            popupWindow.showAsDropDown(anchor, 0, 0, gravity);
        }
    }
}

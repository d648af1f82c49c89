/*
 * An AppCompatDialog that acts as its own show, cancel and dismiss listener and passes each event
 * on to lists of Listener objects, each called through the method of that event. Its Builder holds
 * the content view, size, gravity, animation, dim and cancel settings and the listener lists until
 * create() makes the dialog, copies them over, sets the window attributes, then runs create
 * listeners and onBuild. Builder setters called after creation also push their value onto the live
 * dialog. show() creates the dialog on first use and does nothing while the host activity is
 * finishing or destroyed.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import action.AnimAction;
import util.ClickListenerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's dialog: a window without title and with a transparent background that shows the
 * content view its {@link Builder} set, and tells its listeners when it is created, shown,
 * cancelled and dismissed.
 */
public class BaseDialog extends AppCompatDialog implements DialogInterface.OnShowListener,
        DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    /**
     * Event codes shared by dispatch and Builder.register. dispatch sends any code other than 0, 1
     * or 2 to onDismiss.
     */
    static final int EVENT_CREATE = 0;
    static final int EVENT_SHOW = 1;
    static final int EVENT_CANCEL = 2;
    static final int EVENT_DISMISS = 3;

    /**
     * Create listeners have no list here: the Builder calls them once, inside create().
     */
    private final List<Listener> showListeners = new ArrayList<>();
    private final List<Listener> cancelListeners = new ArrayList<>();
    private final List<Listener> dismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // The title feature is requested in the constructor because Android only accepts window
        // features before content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The framework setters are called with this dialog itself. A later call to
        // setOnShowListener, setOnCancelListener or setOnDismissListener on this dialog replaces
        // it, and the lists below stop getting that event; add listeners through the add methods.
        super.setOnShowListener(this);
        super.setOnCancelListener(this);
        super.setOnDismissListener(this);
    }

    /**
     * Duplicates are not checked, so a listener added twice is called twice per event.
     */
    public void addOnShowListener(Listener listener) {
        showListeners.add(listener);
    }

    public void addOnCancelListener(Listener listener) {
        cancelListeners.add(listener);
    }

    public void addOnDismissListener(Listener listener) {
        dismissListeners.add(listener);
    }

    /** Key events reach the listener with this dialog. */
    public void setOnKeyListener(OnKeyListener listener) {
        // The wrapper hands the listener this BaseDialog instead of the framework's
        // DialogInterface and drops keyCode, which stays readable through event.getKeyCode(). A
        // null listener clears key handling.
        super.setOnKeyListener(listener == null ? null : (d, keyCode, event) -> listener.onKey(this, event));
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The loop walks a copy, so a listener that adds listeners during dispatch causes no
        // ConcurrentModificationException; the new ones are first called on the next event.
        for (Listener l : new ArrayList<>(showListeners)) dispatch(l, this, EVENT_SHOW);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        for (Listener l : new ArrayList<>(cancelListeners)) dispatch(l, this, EVENT_CANCEL);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        for (Listener l : new ArrayList<>(dismissListeners)) dispatch(l, this, EVENT_DISMISS);
    }

    /**
     * The event picks the method, and the listener type decides where it goes. For example, an
     * OnDismissListener added to the show list gets onShow, whose default forwards to onDismiss,
     * so it runs on show.
     */
    static void dispatch(Listener l, BaseDialog d, int event) {
        switch (event) {
            case EVENT_CREATE: l.onCreate(d); break;
            case EVENT_SHOW: l.onShow(d); break;
            case EVENT_CANCEL: l.onCancel(d); break;
            default: l.onDismiss(d); break;
        }
    }

    /**
     * What every dialog listener is. A listener registered for an event is called through the
     * method of that event; the one-method listeners below answer every event with their method.
     */
    public interface Listener {
        /**
         * All four defaults do nothing, so a plain Listener only reacts to the methods it
         * overrides.
         */
        default void onCreate(BaseDialog dialog) {}
        default void onShow(BaseDialog dialog) {}
        default void onCancel(BaseDialog dialog) {}
        default void onDismiss(BaseDialog dialog) {}
    }

    /**
     * Each event reaches onShow, whichever list the listener was added to.
     */
    public interface OnShowListener extends Listener {
        @Override void onShow(BaseDialog dialog);
        @Override default void onCreate(BaseDialog dialog) { onShow(dialog); }
        @Override default void onCancel(BaseDialog dialog) { onShow(dialog); }
        @Override default void onDismiss(BaseDialog dialog) { onShow(dialog); }
    }

    public interface OnDismissListener extends Listener {
        @Override void onDismiss(BaseDialog dialog);
        @Override default void onCreate(BaseDialog dialog) { onDismiss(dialog); }
        @Override default void onShow(BaseDialog dialog) { onDismiss(dialog); }
        @Override default void onCancel(BaseDialog dialog) { onDismiss(dialog); }
    }

    /**
     * Adds nothing to OnDismissListener; it is handled exactly like one.
     */
    public interface DismissListener extends OnDismissListener {
    }

    public interface OnCancelListener extends Listener {
        @Override void onCancel(BaseDialog dialog);
        @Override default void onCreate(BaseDialog dialog) { onCancel(dialog); }
        @Override default void onShow(BaseDialog dialog) { onCancel(dialog); }
        @Override default void onDismiss(BaseDialog dialog) { onCancel(dialog); }
    }

    public interface OnCreateListener extends Listener {
        @Override void onCreate(BaseDialog dialog);
        @Override default void onShow(BaseDialog dialog) { onCreate(dialog); }
        @Override default void onCancel(BaseDialog dialog) { onCreate(dialog); }
        @Override default void onDismiss(BaseDialog dialog) { onCreate(dialog); }
    }

    /** Shown and dismissed through its own methods; created through {@link #onLiveDialog}. */
    public interface LiveDialogListener extends Listener {
        /**
         * onShow and onDismiss keep the empty defaults unless overridden, and a cancel is answered
         * with onDismiss.
         */
        default void onLiveDialog(BaseDialog dialog) {}
        @Override default void onCreate(BaseDialog dialog) { onLiveDialog(dialog); }
        @Override default void onCancel(BaseDialog dialog) { onDismiss(dialog); }
    }

    /**
     * Like the one-method listeners above, every event ends in onAction.
     */
    public interface DialogCallback extends Listener {
        void onAction(BaseDialog dialog);
        @Override default void onCreate(BaseDialog dialog) { onAction(dialog); }
        @Override default void onShow(BaseDialog dialog) { onAction(dialog); }
        @Override default void onCancel(BaseDialog dialog) { onAction(dialog); }
        @Override default void onDismiss(BaseDialog dialog) { onAction(dialog); }
    }

    public interface RequestListener extends Listener {
        void onRequest(BaseDialog dialog);
        @Override default void onCreate(BaseDialog dialog) { onRequest(dialog); }
        @Override default void onShow(BaseDialog dialog) { onRequest(dialog); }
        @Override default void onCancel(BaseDialog dialog) { onRequest(dialog); }
        @Override default void onDismiss(BaseDialog dialog) { onRequest(dialog); }
    }

    public interface RetryListener extends Listener {
        void onRetry(BaseDialog dialog);
        @Override default void onCreate(BaseDialog dialog) { onRetry(dialog); }
        @Override default void onShow(BaseDialog dialog) { onRetry(dialog); }
        @Override default void onCancel(BaseDialog dialog) { onRetry(dialog); }
        @Override default void onDismiss(BaseDialog dialog) { onRetry(dialog); }
    }

    /**
     * Takes a view as well as the dialog; the Builder shown here never calls it.
     */
    public interface ViewListener {
        void onView(BaseDialog dialog, View view);
    }

    public interface OnKeyListener {
        boolean onKey(BaseDialog dialog, KeyEvent event);
    }

    /** The window settings a dialog is shown with. */
    public static class Config {
        public int windowAnimations;
    }

    /**
     * Builds a {@link BaseDialog}: the content view is inflated when it is set, so a subclass can
     * look its views up right away; the window settings are applied when the dialog is created.
     */
    public static class Builder<B extends Builder<?>> implements ClickListenerHelper {

        /**
         * One main-thread handler is shared by all builders. postDelayed tags its messages with
         * the builder, so a dismissal can remove only that builder's delayed posts.
         */
        private static final Handler HANDLER = new Handler(Looper.getMainLooper());

        public final Context context;
        /**
         * Null when the context chain holds no Activity; show and dismiss then skip their activity
         * checks.
         */
        private final Activity activity;
        protected BaseDialog mDialog;
        protected OnKeyListener mOnKeyListener;
        private View contentView;
        /**
         * ANIM_DEFAULT means no animation is set here; create() may still pick ANIM_BOTTOM for
         * bottom gravity.
         */
        private int animStyle = AnimAction.ANIM_DEFAULT;
        private int gravity = Gravity.NO_GRAVITY;
        /**
         * WRAP_CONTENT doubles as "not set yet": setContentView replaces it with the content
         * root's layout width or height.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean backgroundDimEnabled = true;
        private boolean autoDismiss = true;
        private final List<Listener> createListeners = new ArrayList<>();
        private final List<Listener> showListeners = new ArrayList<>();
        private final List<Listener> cancelListeners = new ArrayList<>();
        private final List<Listener> dismissListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
            this.activity = findActivity(context);
        }

        /**
         * Unwraps ContextWrapper layers until an Activity is found, returning null on a
         * non-wrapper context or a null base context.
         */
        private static Activity findActivity(Context context) {
            while (context != null) {
                if (context instanceof Activity) return (Activity) context;
                if (!(context instanceof ContextWrapper)) return null;
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }

        /**
         * Unchecked cast: chaining only returns the right type when a subclass declares B as
         * itself.
         */
        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public Context getContext() {
            return context;
        }

        public Activity getActivity() {
            return activity;
        }

        public Resources getResources() {
            return context.getResources();
        }

        public String getString(@StringRes int id) {
            return context.getString(id);
        }

        public String getString(@StringRes int id, Object... formatArgs) {
            return context.getString(id, formatArgs);
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        public View getContentView() {
            return contentView;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflating against a throwaway FrameLayout with attach false keeps the root's layout
            // attributes as FrameLayout.LayoutParams, which setContentView(View) then reads for
            // size and gravity.
            return setContentView(LayoutInflater.from(context).inflate(id, new FrameLayout(context), false));
        }

        /**
         * Layout values fill only settings still at their defaults. For example, a root with
         * match_parent width and bottom layout_gravity, set before any setWidth or setGravity,
         * gives width MATCH_PARENT and gravity BOTTOM; a root without gravity gives CENTER. A null
         * view clears the content, and create() then throws.
         */
        public B setContentView(View view) {
            contentView = view;
            if (view != null) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null && width == ViewGroup.LayoutParams.WRAP_CONTENT) width = params.width;
                if (params != null && height == ViewGroup.LayoutParams.WRAP_CONTENT) height = params.height;
                if (gravity == Gravity.NO_GRAVITY && params instanceof FrameLayout.LayoutParams) {
                    int g = ((FrameLayout.LayoutParams) params).gravity;
                    if (g != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) gravity = g;
                }
                if (gravity == Gravity.NO_GRAVITY) gravity = Gravity.CENTER;
            }
            // After creation the view is swapped on the live dialog, but size and gravity taken
            // from it are not pushed to the window.
            if (mDialog != null) mDialog.setContentView(view);
            return self();
        }

        public B setLayoutRes(@LayoutRes int id) { return setContentView(id); }
        public B setLayout(@LayoutRes int id) { return setContentView(id); }
        public B setContentLayout(@LayoutRes int id) { return setContentView(id); }

        public B setAnimStyle(@StyleRes int id) {
            animStyle = id;
            // ANIM_DEFAULT is stored but not applied to a live window, so an animation already set
            // there stays.
            if (mDialog != null && mDialog.getWindow() != null && id != AnimAction.ANIM_DEFAULT) {
                mDialog.getWindow().setWindowAnimations(id);
            }
            return self();
        }

        public B setAnimation(@StyleRes int id) { return setAnimStyle(id); }
        public B setAnimationStyle(@StyleRes int id) { return setAnimStyle(id); }
        public B setStyle(@StyleRes int id) { return setAnimStyle(id); }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            if (mDialog != null && mDialog.getWindow() != null) mDialog.getWindow().setGravity(gravity);
            return self();
        }

        public B gravity(int gravity) { return setGravity(gravity); }

        /** Shows the dialog at the bottom when true. */
        public B fromBottom(boolean bottom) {
            // false leaves the current gravity unchanged instead of resetting it.
            return bottom ? setGravity(Gravity.BOTTOM) : self();
        }

        public B setWidth(int width) {
            this.width = width;
            applySize();
            return self();
        }

        public B width(int width) { return setWidth(width); }

        /** Fills the screen's width when true. */
        public B fullWidth(boolean full) {
            return full ? setWidth(ViewGroup.LayoutParams.MATCH_PARENT) : self();
        }

        public B setHeight(int height) {
            this.height = height;
            applySize();
            return self();
        }

        public B height(int height) { return setHeight(height); }

        /**
         * Before creation nothing happens here; create() applies the stored width and height.
         */
        private void applySize() {
            if (mDialog != null && mDialog.getWindow() != null) {
                WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
                params.width = width;
                params.height = height;
                mDialog.getWindow().setAttributes(params);
            }
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            backgroundDimEnabled = enabled;
            if (mDialog != null && mDialog.getWindow() != null) {
                if (enabled) mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                else mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            return self();
        }

        public B disableBackgroundDim() { return setBackgroundDimEnabled(false); }

        /**
         * Stored for create() and applied at once to a live dialog; setDraggable also lands here.
         */
        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            if (mDialog != null) mDialog.setCancelable(cancelable);
            return self();
        }

        public B setCancelableOnBack(boolean cancelable) { return setCancelable(cancelable); }

        /** A sheet that cannot be cancelled cannot be dragged away either. */
        public B setDraggable(boolean draggable) { return setCancelable(draggable); }

        public B setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            if (mDialog != null) mDialog.setCanceledOnTouchOutside(cancel);
            return self();
        }

        public B setCloseByEmptyTouch(boolean cancel) { return setCanceledOnTouchOutside(cancel); }
        public B setClickOutsideDismiss(boolean cancel) { return setCanceledOnTouchOutside(cancel); }

        /** Whether {@link #autoDismiss()} closes the dialog. */
        public B setAutoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return self();
        }

        public boolean getAutoDismiss() {
            return autoDismiss;
        }

        /**
         * Lets click handlers close the dialog without checking the flag themselves.
         */
        public void autoDismiss() {
            if (autoDismiss) dismiss();
        }

        /**
         * Every listener is kept in the builder's list so each later create() passes it to the new
         * dialog. When a dialog already exists it is also added there, except create listeners,
         * which only fire on the next create().
         */
        private B register(List<Listener> builderList, Listener listener, int event) {
            builderList.add(listener);
            if (mDialog != null) {
                if (event == EVENT_SHOW) mDialog.addOnShowListener(listener);
                else if (event == EVENT_CANCEL) mDialog.addOnCancelListener(listener);
                else if (event == EVENT_DISMISS) mDialog.addOnDismissListener(listener);
            }
            return self();
        }

        public B addOnCreateListener(Listener listener) { return register(createListeners, listener, EVENT_CREATE); }
        public B addOnShowListener(Listener listener) { return register(showListeners, listener, EVENT_SHOW); }
        public B addListener(Listener listener) { return addOnShowListener(listener); }
        public B registerEventListener(Listener listener) { return addOnShowListener(listener); }
        public B setOnCancelListener(Listener listener) { return register(cancelListeners, listener, EVENT_CANCEL); }
        public B addOnDismissListener(OnDismissListener listener) { return register(dismissListeners, listener, EVENT_DISMISS); }
        public B addOnDismissListener(Listener listener) { return register(dismissListeners, listener, EVENT_DISMISS); }
        public B setOnDismissListener(OnDismissListener listener) { return addOnDismissListener(listener); }
        public B setOnDismissListener(Listener listener) { return addOnDismissListener(listener); }
        public B setDismissListener(Listener listener) { return addOnDismissListener(listener); }
        public B addDismissListener(Listener listener) { return addOnDismissListener(listener); }

        public B setOnKeyListener(OnKeyListener listener) {
            mOnKeyListener = listener;
            if (mDialog != null) mDialog.setOnKeyListener(listener);
            return self();
        }

        /** Makes the dialog; subclasses make other kinds. */
        public BaseDialog createDialog(int themeId, Context context) {
            return new BaseDialog(context, themeId);
        }

        /**
         * Each call makes a new dialog; a showing one is dismissed first, and without a content
         * view this throws.
         */
        public BaseDialog create() {
            if (contentView == null) {
                throw new IllegalArgumentException("are you ok?");
            }
            if (isShowing()) dismiss();
            // Covers an explicit setGravity(NO_GRAVITY), which setContentView's fallback does not
            // undo.
            if (gravity == Gravity.NO_GRAVITY) gravity = Gravity.CENTER;
            mDialog = createDialog(0, context);
            mDialog.setContentView(contentView);
            mDialog.setCancelable(cancelable);
            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // Builder listeners are added before the builder's own hooks below, so user listeners
            // run first on show and dismiss.
            for (Listener l : showListeners) mDialog.addOnShowListener(l);
            for (Listener l : cancelListeners) mDialog.addOnCancelListener(l);
            for (Listener l : dismissListeners) mDialog.addOnDismissListener(l);
            mDialog.addOnShowListener(new OnShowListener() {
                @Override
                public void onShow(BaseDialog dialog) {
                    Builder.this.onShow();
                }
            });
            mDialog.addOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(BaseDialog dialog) {
                    // The dismiss callback can arrive after a newer create() replaced mDialog; the
                    // identity check keeps an old dialog's dismissal from removing posts queued
                    // for the new one.
                    if (dialog == mDialog) HANDLER.removeCallbacksAndMessages(Builder.this);
                    Builder.this.onDismiss();
                }
            });
            if (mOnKeyListener != null) mDialog.setOnKeyListener(mOnKeyListener);
            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                params.height = height;
                params.gravity = gravity;
                int anim = animStyle;
                // Only the vertical bits are compared. For example, BOTTOM | CENTER_HORIZONTAL is
                // 0x51, masked with 0x70 gives 0x50, which is BOTTOM, so the default animation
                // becomes ANIM_BOTTOM.
                if (anim == AnimAction.ANIM_DEFAULT && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
                    anim = AnimAction.ANIM_BOTTOM;
                }
                if (anim != AnimAction.ANIM_DEFAULT) params.windowAnimations = anim;
                window.setAttributes(params);
                if (backgroundDimEnabled) window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                else window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            // Create listeners run once per create(), after the window is set up and before
            // onBuild, while the dialog is not yet showing.
            for (Listener l : createListeners) dispatch(l, mDialog, EVENT_CREATE);
            onBuild();
            return mDialog;
        }

        public boolean isCreated() {
            return mDialog != null;
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        public void show() {
            // A finishing or destroyed activity makes this return before creating anything.
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return;
            if (!isCreated()) create();
            // An already showing dialog is left alone, so show listeners and refreshContent do not
            // fire again.
            if (isShowing()) return;
            mDialog.show();
        }

        public void dismiss() {
            // Only a destroyed activity blocks dismissal; a finishing one still dismisses.
            if (activity != null && activity.isDestroyed()) return;
            if (mDialog != null) mDialog.dismiss();
        }

        /** Called once the dialog is made. */
        public void onBuild() {}
        /** Called when the dialog is shown; refreshes what it shows. */
        public void onShow() {
            // Runs after the user's show listeners; a subclass overriding onShow must call super
            // to keep this refresh.
            refreshContent();
        }
        /** Called when the dialog is dismissed. */
        public void onDismiss() {}

        public void refresh() {}
        public void refreshTexts() {}
        public void refreshData() {}
        public void refreshContent() {}
        public void loadData() {}

        @SuppressWarnings("unchecked")
        @Override
        public <V extends View> V findViewById(int id) {
            // Throws until a content view is set, so lookups belong after setContentView.
            if (contentView == null) throw new IllegalStateException("are you ok?");
            return (V) contentView.findViewById(id);
        }

        public boolean post(Runnable runnable) {
            // Untagged, so unlike postDelayed these runnables are not removed when the dialog is
            // dismissed.
            return HANDLER.post(runnable);
        }

        public boolean postDelayed(Runnable runnable, long delayMillis) {
            // A negative delay is clamped to zero, and the builder is the token that dismissal
            // removes by.
            return HANDLER.postAtTime(runnable, this, SystemClock.uptimeMillis() + Math.max(0, delayMillis));
        }

        /** Listens for clicks on these views. */
        @Override
        public void setOnClickListener(View... views) {
            // Null views are skipped; each click goes to onClick, which does nothing unless a
            // subclass overrides it.
            for (View view : views) {
                if (view != null) view.setOnClickListener(this);
            }
        }

        public void setOnClickListener(int... ids) {
            for (int id : ids) {
                // Ids not found in the content view, or any id before a content view is set, are
                // skipped without error.
                View view = contentView == null ? null : contentView.findViewById(id);
                if (view != null) view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(@NonNull View view) {}
    }

    /** The builder dialogs of this app extend. */
    public static class BaseDialogBuilder<B extends BaseDialogBuilder<?>> extends Builder<B> {
        public BaseDialogBuilder(Context context) {
            super(context);
        }
    }
}

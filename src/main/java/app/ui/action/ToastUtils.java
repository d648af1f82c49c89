package app.ui.action;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

/** Shows short toasts from any thread once {@link #init} has been given the application. */
public final class ToastUtils {

    /** The application context toasts are made with; null until {@link #init}. */
    public static Context context;

    /** Whether the app is a debug build; worked out on first use. */
    public static Boolean debugMode;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {}

    public static void init(Application application) {
        context = application;
    }

    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) return;
        if (context == null) throw new IllegalStateException("Toaster has not been initialized");
        Runnable task = () -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else HANDLER.post(task);
    }

    public static void show(@StringRes int id) {
        if (context == null) throw new IllegalStateException("Toaster has not been initialized");
        show(context.getString(id));
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    public static void showToast(CharSequence text) { show(text); }
    public static void showToast(@StringRes int id) { show(id); }
    public static void showText(CharSequence text) { show(text); }
    public static void showMessage(CharSequence text) { show(text); }
    public static void showResource(@StringRes int id) { show(id); }
    public static void showRes(@StringRes int id) { show(id); }
}

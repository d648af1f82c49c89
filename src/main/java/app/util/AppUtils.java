/*
 * Holds static helpers that build strings, log tagged messages and report UI errors, each a thin
 * wrapper over one or two library calls. An instance also serves as a Gson ObjectConstructor,
 * creating an empty collection chosen by collectionType. It is also a window-insets listener that
 * forwards to LoginActivity. collectionType is fixed at construction, and only construct reads it.
 */
package app.util;

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import com.syvonor.liveApp.ui.activity.account.LoginActivity;
import com.tencent.liteav.base.util.LiteavLog;
import com.tencent.open.utils.Util;
import com.tencent.qcloud.tuikit.timcommon.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.commonsdk.debug.UMLogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

public final class AppUtils implements ObjectConstructor, OnApplyWindowInsetsListener {
    /**
     * Selects the collection that construct returns: 12 to 15 pick specific types, and any other
     * value gives a TreeSet.
     */
    public final int collectionType;

    public AppUtils(int collectionType) {
        this.collectionType = collectionType;
    }

    /**
     * Encodes text via Util.getBytesUTF8 and then Base64 with the given flags. buffer receives the whole
     * content of builder, including anything already in it, not just the new encoding.
     */
    public static void appendBase64(String text, int flags, StringBuilder builder, StringBuffer buffer) {
        builder.append(Base64.encodeToString(Util.getBytesUTF8(text), flags));
        buffer.append(builder.toString());
    }

    public static void logErrorWithException(String message, Exception e, String tag) {
        Log.e(tag, message + e);
    }

    /**
     * The code goes between prefix and middle, so ("a", "b", "c", 5) logs "a5bc".
     */
    public static void logChatError(String prefix, String middle, String suffix, int code, String tag) {
        TUIChatLog.e(tag, prefix + code + middle + suffix);
    }

    public static void logLiteavError(String message, String tag, Throwable e) {
        // String.valueOf turns a null Throwable into "null" instead of throwing.
        LiteavLog.e(tag, message.concat(String.valueOf(e)));
    }

    public static void logLiteavFlag(String message, String tag, boolean flag) {
        LiteavLog.i(tag, message.concat(String.valueOf(flag)));
    }

    /**
     * Example: (1, 2, "v", ".") returns "v1.2".
     */
    public static String concatNumbers(int first, int second, String prefix, String separator) { return prefix + first + separator + second; }

    /**
     * The returned string is the builder's whole content, so earlier text stays in front: a
     * builder holding "n=" with (3, 4, "x") returns "n=3x4".
     */
    public static String appendNumbers(int first, int second, String separator, StringBuilder builder) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        return builder.toString();
    }

    public static String concat(String first, String second) { return first + second; }

    /**
     * Duplicates collapse, so the set grows by anywhere from zero to four entries.
     */
    public static void addToSet(HashSet set, String first, String second, String third, String fourth) {
        set.add(first); set.add(second); set.add(third); set.add(fourth);
    }
    /**
     * A relative path is resolved against the process's working directory.
     */
    public static boolean fileExists(String path) { return new File(path).exists(); }

    public static String appendIntAndChar(StringBuilder builder, int value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    public static TUIKitDialog setDialogTitleAndWidth(Context context, int titleRes, TUIKitDialog dialog, float width) {
        return dialog.setTitle(context.getString(titleRes)).setDialogWidth(width);
    }

    public static String appendBooleanAndChar(StringBuilder builder, boolean value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Maps a value from one scale to another: (10, 2, 0.5, 1) gives (10 - 2) * 0.5 + 1 = 5.
     */
    public static float scaleAndOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    public static String appendStr(String first, String second) {
        return first + second;
    }


    /**
     * Concatenation uses Class.toString, so String.class with prefix "t:" gives "t:class
     * java.lang.String".
     */
    public static String concatClass(Class clazz, String prefix) {
        return prefix + clazz;
    }

    public static void logErrorWithCode(int code, String message, String tag) {
        Log.e(tag, message + code);
    }

    /**
     * A new UiError is built on each call and passed straight to the listener's onError.
     */
    public static void notifyUiError(int code, String message, String detail, IUiListener listener) {
        listener.onError(new UiError(code, message, detail));
    }

    public static String appendException(Exception e, StringBuilder builder) {
        builder.append(e.toString());
        return builder.toString();
    }

    public static String appendLogUrl(String url, StringBuilder builder) {
        builder.append(UMLogUtils.makeUrl(url));
        return builder.toString();
    }

    // 按类型创建默认的集合实例
    @Override
    public Object construct() {
        // TreeMap, ConcurrentSkipListMap and TreeSet use natural ordering, so their keys or
        // elements must be mutually Comparable when they are later inserted.
        switch (collectionType) {
            case 12:
                return new LinkedTreeMap<>();
            case 13:
                return new TreeMap<>();
            case 14:
                return new ConcurrentSkipListMap<>();
            case 15:
                return new ArrayList<>();
            // Any unlisted value, including 0 or a negative, falls through to a TreeSet rather
            // than failing.
            default:
                return new TreeSet<>();
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // The result is whatever LoginActivity.applyWindowInsets returns for this view.
        return LoginActivity.applyWindowInsets(view, windowInsets);
    }
}

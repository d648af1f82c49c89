package app.util;

// Members of AppUtils that only library-internal code reaches; they use obfuscated internals of
// datastore's shaded protobuf (k_2) and AndroidX Fragment (m_2) and cannot compile against their
// public API (see README).

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.datastore.preferences.protobuf.k_2;
import androidx.fragment.app.m_2;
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

final class AppUtilsLibraryBranches {
    /**
     * Adds k_2.m(value) to the three extra sizes. The sum is an int, so a very large total wraps
     * to a negative number.
     */
    public static int addToComputedSize(int value, int first, int second, int third) { return k_2.m(value) + first + second + third; }
    public static String concatAround(String prefix, m_2 value, String suffix) {
        return prefix + value + suffix;
    }
}

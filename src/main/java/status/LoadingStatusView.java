/*
 * Default methods that drive a StatusLayout to show loading, empty, error or no state over a page.
 * Each method fetches the layout through acquireStatusLayout on every call and returns without
 * effect when it is null. showEmpty and showError go through showLayout, which shows the layout
 * and sets its icon, hint and retry listener together. showLoading sets an animation instead, and
 * showComplete hides the layout.
 */
package status;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.drawable.Drawable;

import androidx.annotation.RawRes;

import com.syvonor.liveApp.widget.StatusLayout;

/** A page that covers its content with a loading, empty or error state. */
public interface LoadingStatusView {

    StatusLayout acquireStatusLayout();

    default void showComplete() {
        StatusLayout layout = acquireStatusLayout();
        if (layout == null || !layout.isShow()) return;
        layout.hide();
    }

    default void showEmpty() {
        showLayout(null, "暂无数据", null);
    }

    /** Tells a lost connection apart from a failed request. */
    default void showError(StatusLayout.OnRetryListener listener) {
        StatusLayout layout = acquireStatusLayout();
        if (layout == null) return;
        ConnectivityManager manager = (ConnectivityManager) layout.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager counts as having no active network, so the no-connection hint
        // is shown.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            showLayout(null, "网络连接失败，请点击重试", listener);
            return;
        }
        showLayout(null, "请求失败，请点击重试", listener);
    }

    default void showLoading(@RawRes int id) {
        StatusLayout layout = acquireStatusLayout();
        if (layout == null) return;
        layout.show();
        layout.setAnimResource(id);
        // The hint and listener are cleared so an earlier error's text and retry action do not
        // carry over into loading.
        layout.setHint("");
        layout.setOnRetryListener(null);
    }

    default void showLayout(Drawable drawable, CharSequence hint, StatusLayout.OnRetryListener listener) {
        StatusLayout layout = acquireStatusLayout();
        if (layout == null) return;
        layout.show();
        layout.setIcon(drawable);
        layout.setHint(hint);
        layout.setOnRetryListener(listener);
    }
}

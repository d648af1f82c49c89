/*
 * Gives every screen a shared base: it lays out the page, wires the title bar and status bar, and
 * shows a wait dialog while requests run. During initLayout it binds the title bar, which is found
 * by searching the content view and then cached. It also applies the status-bar settings, which
 * are created on first use. The wait dialog is reference-counted: each showLoadingDialog raises
 * loadingCount and each hideLoadingDialog lowers it, so overlapping requests share one dialog.
 * onHttpStart and onHttpEnd drive that pair for requests. onDestroy closes the dialog and drops
 * main-handler posts tokened with this activity.
 */
package com.syvonor.liveApp.app;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.http.listener.OnHttpListener;

import app.net.http.HttpApi;
import app.ui.action.ToastUtils;
import util.DelayedPoster;

/**
 * The base of the app's screens: lays out the page, binds its title bar, sets up the status bar
 * and shows a wait dialog while a request made for it runs.
 */
public abstract class AppActivity extends BaseActivity
        implements OnTitleBarListener, OnHttpListener<Object>, View.OnClickListener, DelayedPoster {

    /**
     * Filled on the first acquireTitleBar call; if the layout has no TitleBar it stays null and
     * the search runs again on every call.
     */
    private TitleBar titleBar;
    private ImmersionBar statusBarConfig;
    private LoadingDialog loadingDialog;
    /**
     * Number of showLoadingDialog calls not yet matched by hideLoadingDialog; it never drops below
     * zero.
     */
    private int loadingCount;

    /** Shows a result text from a background task. */
    public static void handleResultText(AppActivity activity, String text) {
        // Skips the toast once the activity is finishing or destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        ToastUtils.show(text);
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        if (acquireTitleBar() != null) {
            // Routes the bar's button clicks to this activity, so onLeftClick goes back.
            acquireTitleBar().setOnTitleBarListener(this);
        }
        if (isStatusBarEnabled()) {
            // The first call builds the config through createStatusBarConfig, so a subclass's
            // isStatusBarDarkFont must be ready before initLayout runs.
            getStatusBarConfig().init();
            if (acquireTitleBar() != null) {
                ImmersionBar.setTitleBar(this, acquireTitleBar());
            }
            View bottomView = getImmersionBottomView();
            if (bottomView != null && ImmersionBar.hasNavigationBar(this)) {
                // Adds the navigation bar height to the view's existing bottom padding; for
                // example, 16 px of padding and a 48 px bar give 64 px.
                bottomView.setPadding(bottomView.getPaddingLeft(), bottomView.getPaddingTop(), bottomView.getPaddingRight(),
                        bottomView.getPaddingBottom() + ImmersionBar.getNavigationBarHeight(this));
            }
        }
    }

    /** The first title bar in the layout, if it has one. */
    public TitleBar acquireTitleBar() {
        if (titleBar == null) {
            titleBar = findTitleBar(getContentView());
        }
        return titleBar;
    }

    /**
     * Depth-first in child order: a nested group is searched fully before its later siblings, and
     * the first TitleBar met wins. The root group itself is never tested.
     */
    private static TitleBar findTitleBar(ViewGroup group) {
        if (group == null) return null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TitleBar) return (TitleBar) view;
            if (view instanceof ViewGroup) {
                TitleBar bar = findTitleBar((ViewGroup) view);
                if (bar != null) return bar;
            }
        }
        return null;
    }

    public boolean isStatusBarEnabled() {
        return true;
    }

    public boolean isStatusBarDarkFont() {
        return true;
    }

    /** The view padded to stay clear of the navigation bar, if any. */
    public View getImmersionBottomView() {
        return null;
    }

    public ImmersionBar getStatusBarConfig() {
        if (statusBarConfig == null) {
            statusBarConfig = createStatusBarConfig();
        }
        return statusBarConfig;
    }

    public ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this)
                .statusBarDarkFont(isStatusBarDarkFont())
                .autoDarkModeEnable(true, 0.2f);
    }

    @Override
    public void setTitle(@StringRes int id) {
        // Resolves the resource and goes through setTitle(CharSequence), so both the window title
        // and the title bar change.
        setTitle(getString(id));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Keeps the title bar's text in step with the window title when the layout has a bar.
        if (acquireTitleBar() != null) acquireTitleBar().setTitle(title);
    }

    public void setRightTitle(@StringRes int id) {
        if (acquireTitleBar() != null) acquireTitleBar().setRightTitle(id);
    }

    public void setLeftIcon(Drawable drawable) {
        if (acquireTitleBar() != null) acquireTitleBar().setLeftIcon(drawable);
    }

    public void setRightIcon(Drawable drawable) {
        if (acquireTitleBar() != null) acquireTitleBar().setRightIcon(drawable);
    }

    /** The left button goes back. */
    @Override
    public void onLeftClick(TitleBar titleBar) {
        onBackPressed();
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public void showLoadingBDialog() {
        // Same as showLoadingDialog with no message.
        showLoadingDialog();
    }

    /** Shows the wait dialog; each call needs its own {@link #hideLoadingDialog}. */
    public void showLoadingDialog(String message) {
        // A call made while finishing is ignored and not counted; hideLoadingDialog returns early
        // under the same condition.
        if (isFinishing() || isDestroyed()) return;
        loadingCount++;
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        // The latest call's message replaces the earlier one; null or empty hides the text line.
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (isFinishing() || isDestroyed()) return;
        // Two requests started give a count of 2. The first end leaves it at 1 and the dialog
        // stays up; the second end reaches 0 and dismisses it. Extra hides are clamped at zero.
        if (loadingCount > 0) loadingCount--;
        if (loadingCount == 0 && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onHttpStart(HttpApi api) {
        showLoadingDialog();
    }

    @Override
    public void onHttpSuccess(Object result) {
    }

    @Override
    public void onHttpFail(Throwable throwable) {
        // A failed request shows its throwable's message as a toast.
        toast(throwable.getMessage());
    }

    @Override
    public void onHttpEnd(HttpApi api) {
        hideLoadingDialog();
    }

    /** Sends the clicks on these views to {@link #onClick}; null entries are skipped. */
    public void setOnClickListener(View... views) {
        for (View view : views) {
            if (view != null) view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog whatever count remains, since hideLoadingDialog no longer acts once
        // the activity is finishing.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        loadingDialog = null;
        // Removes pending main-handler callbacks and messages whose token is this activity.
        DelayedPoster.MainHandlerHolder.getMainHandler().removeCallbacksAndMessages(this);
        super.onDestroy();
    }
}

/*
 * Gives fragments a shared base. It keeps a typed reference to the host activity from onAttach to
 * onDetach and inflates the layout from getLayoutId. It runs initView then initData on the first
 * onResume after each view creation. The loaded flag is reset in onCreateView, so a re-created
 * view gets initialised again. Request callbacks are forwarded to the host activity, whose counted
 * wait dialog therefore covers fragment requests as well.
 */
package com.syvonor.liveApp.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hjq.http.listener.OnHttpListener;

import app.net.http.HttpApi;
import util.DelayedPoster;

/**
 * The base of the app's fragments: inflates the layout, runs initView and initData when the
 * fragment is first resumed, and leaves request feedback to its activity.
 */
public abstract class AppFragment<A extends AppActivity> extends Fragment
        implements OnHttpListener<Object>, View.OnClickListener, DelayedPoster {

    private A activity;
    private View rootView;
    /**
     * True once initView and initData have run for the current view.
     */
    private boolean loaded;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast is erased to AppActivity, so a host that is not an AppActivity fails here. A
        // host of the wrong subclass only fails where the caller uses the result as A.
        activity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        loaded = false;
        // With an id of 0 or less nothing is inflated and rootView is still null, so the fragment
        // has no view.
        if (getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs in onResume so the view exists; initView comes before initData so data can be bound
        // to ready views.
        if (!loaded) {
            loaded = true;
            initView();
            initData();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public A getAttachActivity() {
        return activity;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        // Returns null before onCreateView or after onDestroyView; the unchecked cast fails at the
        // caller's assignment if the view type is wrong.
        return rootView == null ? null : (V) rootView.findViewById(id);
    }

    /** Sends the clicks on these views to {@link #onClick}; null entries are skipped. */
    public void setOnClickListener(View... views) {
        for (View view : views) {
            if (view != null) view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(@NonNull View view) {
    }

    @Override
    public void onHttpStart(HttpApi api) {
        // Forwarded only while attached; callbacks arriving after onDetach are dropped.
        if (activity != null) activity.onHttpStart(api);
    }

    @Override
    public void onHttpSuccess(Object result) {
        if (activity != null) activity.onHttpSuccess(result);
    }

    @Override
    public void onHttpFail(Throwable throwable) {
        if (activity != null) activity.onHttpFail(throwable);
    }

    @Override
    public void onHttpEnd(HttpApi api) {
        if (activity != null) activity.onHttpEnd(api);
    }

    @Override
    public void onDestroy() {
        // Removes pending main-handler posts whose token is this fragment.
        DelayedPoster.MainHandlerHolder.getMainHandler().removeCallbacksAndMessages(this);
        super.onDestroy();
    }
}

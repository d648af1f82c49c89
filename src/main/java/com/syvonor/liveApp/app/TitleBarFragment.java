/*
 * Gives a fragment its own title bar. Once the view exists, it looks for the first TitleBar, wires
 * its clicks to this fragment and lets ImmersionBar offset it below the status bar. If there is no
 * bar, none of this happens.
 */
package com.syvonor.liveApp.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/** A fragment with its own title bar, kept below the status bar. */
public abstract class TitleBarFragment<A extends AppActivity> extends AppFragment<A> implements OnTitleBarListener {

    private TitleBar titleBar;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view is inflated, since the search needs the view tree.
        titleBar = findTitleBar(view);
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
            ImmersionBar.setTitleBar(this, titleBar);
        }
    }

    private static TitleBar findTitleBar(View view) {
        // Unlike the activity's search, this one tests the root view itself first, then descends
        // depth-first in child order.
        if (view instanceof TitleBar) return (TitleBar) view;
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            TitleBar bar = findTitleBar(group.getChildAt(i));
            if (bar != null) return bar;
        }
        return null;
    }
}

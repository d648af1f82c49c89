// Stands in for the AndroidProject base library's (com.hjq.base) BaseActivity, which no
// reachable registry serves: sets the layout, runs initView and initData, and hands activity
// results to the callback they were asked with (b_2 is that callback under the name the callers
// use). Called members only.
package com.hjq.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public abstract class BaseActivity extends AppCompatActivity {

    private SparseArray<b_2> activityCallbacks;

    /** The store of pending result callbacks, made when first needed. */
    public static SparseArray<b_2> createLazyValue() {
        return new SparseArray<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
    }

    protected void initActivity() {
        initLayout();
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected void initLayout() {
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    /** The root of the layout set with setContentView. */
    public ViewGroup getContentView() {
        return findViewById(android.R.id.content);
    }

    public void startActivityForResult(Intent intent, b_2 callback) {
        if (activityCallbacks == null) activityCallbacks = createLazyValue();
        int requestCode = new Random().nextInt((int) Math.pow(2, 16));
        activityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        b_2 callback;
        if (activityCallbacks != null && (callback = activityCallbacks.get(requestCode)) != null) {
            callback.a(resultCode, data);
            activityCallbacks.remove(requestCode);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Told the result of an activity started for it. */
    public interface b_2 {
        void a(int resultCode, Intent data);
    }
}

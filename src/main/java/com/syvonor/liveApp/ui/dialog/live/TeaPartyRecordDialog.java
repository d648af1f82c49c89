package com.syvonor.liveApp.ui.dialog.live;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonor.liveApp.R$id;
import com.syvonor.liveApp.R$layout;
import com.syvonor.liveApp.ui.activity.account.ClickDispatcher;
import com.syvonor.liveApp.ui.adapter.TeaRecordAdapter;

import action.AnimAction;
import base.BaseDialog;
import binding.ViewLazyKt;
import kotlin.Lazy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Bottom dialog listing tea party records. It shows an empty-state view in place of the list when
 * there are none.
 */
public final class TeaPartyRecordDialog extends BaseDialog.Builder<TeaPartyRecordDialog> {
    public final Object closeButton;
    public final TeaRecordAdapter adapter;
    public Object records;
    public final Object recordList;
    public final Object emptyView;

    public TeaPartyRecordDialog(Context context) {
        super(context);
        this.recordList = ViewLazyKt.lazyBindingView(this, R$id.rv_tea_records);
        this.emptyView = ViewLazyKt.lazyBindingView(this, R$id.layout_tea_empty);
        this.closeButton = ViewLazyKt.lazyBindingView(this, R$id.btn_tea_record_close);
        this.adapter = new TeaRecordAdapter(context);
        // Starts empty, so a refresh before data arrives shows the empty view. records must hold a
        // List, because refreshContent casts it to one.
        this.records = kotlin.collections.EmptyList.INSTANCE;
        setGravity(80);
        setWidth(-1);
        setHeight(-2);
        setAnimation(AnimAction.ANIM_BOTTOM);
        setLayoutRes(R$layout.dialog_live_carnival_tea_record);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        RecyclerView list = (RecyclerView) ((Lazy) recordList).getValue();
        if (list != null) {
            // The layout manager is set before the adapter, both on the same lazily bound list.
            list.setLayoutManager(new LinearLayoutManager(context));
        }

        RecyclerView recordList = (RecyclerView) ((Lazy) this.recordList).getValue();
        if (recordList != null) {
            recordList.setAdapter(adapter);
        }

        View close = (View) ((Lazy) closeButton).getValue();
        if (close != null) {
            close.setOnClickListener(new ClickDispatcher(this, 22));
        }
    }

    @Override
    public final void refreshContent() {
        View list;
        // Empty records only swap visibility. The adapter keeps whatever data it was last given.
        if (((List) records).isEmpty()) {
            list = (RecyclerView) ((Lazy) recordList).getValue();
            if (list != null) {
                list.setVisibility(View.GONE);
            }

            list = (View) ((Lazy) emptyView).getValue();
            if (list != null) {
                list.setVisibility(View.VISIBLE);
            }

        } else {
            list = (RecyclerView) ((Lazy) recordList).getValue();
            if (list != null) {
                list.setVisibility(View.VISIBLE);
            }

            list = (View) ((Lazy) emptyView).getValue();
            if (list != null) {
                list.setVisibility(View.GONE);
            }

            ArrayList localRecords = new ArrayList((Collection) records);
            adapter.setData(localRecords);
        }

        // Called last, after visibility and adapter data are in place.
        super.refreshContent();
    }
}

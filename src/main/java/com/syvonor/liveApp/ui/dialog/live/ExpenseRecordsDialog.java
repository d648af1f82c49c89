/*
 * Bottom-sheet dialog listing consumption records in a vertical RecyclerView, with an empty-state
 * layout swapped in when there are no records. Views are resolved through lazies; the constructor
 * sets window layout, the list and the close button. show() picks which of the list or empty
 * layout is visible from the current records and hands the adapter a copy. The choice is made only
 * at show time, so callers fill records before calling show().
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonor.liveApp.R;
import com.syvonor.liveApp.http.api.game.TeaPartyConsumptionRecordsApi;
import com.syvonor.liveApp.ui.activity.account.ClickDispatcher;
import com.syvonor.liveApp.ui.adapter.ExpenseRecordAdapter;
import action.AnimAction;
import base.BaseDialog;
import binding.ViewLazyKt;
import kotlin.Lazy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ExpenseRecordsDialog extends BaseDialog.BaseDialogBuilder<ExpenseRecordsDialog> {

    /**
     * Each view field holds a Lazy that finds the view by id on first getValue; the fields are
     * typed Object and cast where used.
     */
    public final Object recordsList = ViewLazyKt.lazyBindingView(this, R.id.rv_expense_records);
    public final Object emptyLayout = ViewLazyKt.lazyBindingView(this, R.id.layout_expense_empty);
    public final Object closeButton = ViewLazyKt.lazyBindingView(this, R.id.btn_expense_record_close);

    public final ExpenseRecordAdapter adapter;

    /**
     * Mutable; replace or fill before show, which reads it once per call.
     */
    public List<TeaPartyConsumptionRecordsApi.Record> records;

    public ExpenseRecordsDialog(Context context) {
        super(context);
        this.adapter = new ExpenseRecordAdapter(context);
        this.records = new ArrayList<>();
        // Gravity 80 is Gravity.BOTTOM, width -1 is MATCH_PARENT and height -2 WRAP_CONTENT, so
        // the sheet spans the screen width at its content height.
        setGravity(80);
        setWidth(-1);
        setHeight(-2);
        setAnimStyle(AnimAction.ANIM_BOTTOM);
        setContentView(R.layout.dialog_live_carnival_expense_record);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        RecyclerView recyclerView = (RecyclerView) ((Lazy) recordsList).getValue();
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        RecyclerView recyclerView2 = (RecyclerView) ((Lazy) recordsList).getValue();
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(adapter);
        }
        View view = (View) ((Lazy) closeButton).getValue();
        if (view != null) {
            // The close tap goes through the shared ClickDispatcher with code 21.
            view.setOnClickListener(new ClickDispatcher(this, 21));
        }
    }

    @Override
    public final void show() {
        // An empty list hides the RecyclerView and shows the empty layout; the adapter is not
        // touched in that case.
        if (this.records.isEmpty()) {
            View view = (RecyclerView) ((Lazy) recordsList).getValue();
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            View view2 = (View) ((Lazy) emptyLayout).getValue();
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }
        } else {
            View view3 = (RecyclerView) ((Lazy) recordsList).getValue();
            if (view3 != null) {
                view3.setVisibility(View.VISIBLE);
            }
            View view4 = (View) ((Lazy) emptyLayout).getValue();
            if (view4 != null) {
                view4.setVisibility(View.GONE);
            }
            // The adapter receives a fresh ArrayList copy rather than the records list itself.
            ArrayList list = new ArrayList((Collection) this.records);
            this.adapter.setData(list);
        }
        // Visibility and data are set before super.show so the dialog appears in its final state.
        super.show();
    }
}

package com.syvonor.liveApp.ui.dialog.live;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.syvonor.liveApp.R$string;
import com.syvonor.liveApp.ui.dialog.common.SelectDialog;

import app.data.MultiTypeHolder;
import kotlin.Lazy;
import app.ui.action.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Click handler for the PK start dialog. Type 0 runs the ID search, and any other type opens the
 * duration picker.
 */
public final class StartPkClickListener implements View.OnClickListener {
    public final int type;
    public final StartPkDialog dialog;

    public StartPkClickListener(StartPkDialog startPkDialog, int type) {
        this.type = type;
        this.dialog = startPkDialog;
    }

    @Override
    public final void onClick(View view) {
        Editable text;
        String input;
        switch (this.type) {
            case 0:
                EditText searchInput = (EditText) ((Lazy) this.dialog.searchIdInput).getValue();
                String keyword;
                // A missing view, text or string all end in an empty keyword, which shows the
                // search hint instead of a result.
                if (searchInput != null && (text = searchInput.getText()) != null && (input = text.toString()) != null) {
                    keyword = kotlin.text.StringsKt.trim((CharSequence) input).toString();
                } else {
                    keyword = null;
                }
                if (keyword == null) {
                    keyword = "";
                }
                if (keyword.length() == 0) {
                    ToastUtils.show(R$string.live_pk_search_hint);
                    return;
                } else {
                    ToastUtils.show("搜索 ID: ".concat(keyword));
                    return;
                }
            default:
                // The options are 3, 5 and 10 minutes, kept in seconds (180, 300, 600). Labels and
                // picker positions follow this order.
                List durations = kotlin.collections.CollectionsKt.listOf(new PkDuration[]{new PkDuration("3分钟", 180), new PkDuration("5分钟", 300), new PkDuration("10分钟", 600)});
                Iterable<PkDuration> iterable = (Iterable) durations;
                ArrayList labels = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (PkDuration pkDuration : iterable) {
                    labels.add(pkDuration.label);
                }
                ArrayList items = new ArrayList(labels);
                // position of the option with the same length as the current duration
                Iterator iterator = durations.iterator();
                int durationIndex = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        durationIndex = -1;
                        break;
                    }
                    if (((PkDuration) iterator.next()).seconds == this.dialog.durationInfo.seconds) {
                        break;
                    }
                    durationIndex++;
                }
                // A duration not in the list, e.g. 240 seconds, gives -1 and falls back to
                // position 1, the 5-minute option.
                Integer selectedPosition = durationIndex;
                if (durationIndex < 0) {
                    selectedPosition = null;
                }
                int selectedIndex = selectedPosition != null ? selectedPosition.intValue() : 1;
                SelectDialog.Builder selectDialog = new SelectDialog.Builder(this.dialog.context);
                selectDialog.setSingleSelect();
                selectDialog.setList(items);
                selectDialog.setSelect(selectedIndex);
                // The listener gets the same list the labels were built from, so picker position i
                // is entry i of this list.
                selectDialog.listener = new MultiTypeHolder(2, this.dialog, durations);
                selectDialog.show();
                return;
        }
    }
}

/*
 * Opens a single-choice picker from the PK setup dialog: type 0 chooses between personal and team
 * mode, and any other type chooses the duration. Each picker is preselected from the dialog's
 * current value and given its own selection listener along with the dialog.
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.view.View;

import com.syvonor.liveApp.ui.dialog.common.SelectDialog;

import app.data.MultiTypeHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PkEntryClickListener implements View.OnClickListener {
    public final int type;
    public final PkEntryDialogBuilder dialog;

    public PkEntryClickListener(PkEntryDialogBuilder pkEntryDialogBuilder, int type) {
        this.type = type;
        this.dialog = pkEntryDialogBuilder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PkEntryDialogBuilder pkEntryDialogBuilder = this.dialog;
                // Mode can't be changed once a PK has started; in that case the click is ignored.
                if (!pkEntryDialogBuilder.pkStarted) {
                    PkDialogStyle personal = PkDialogStyle.PERSONAL;
                    List items = kotlin.collections.CollectionsKt.arrayListOf(new Object[]{personal.getLabel(), PkDialogStyle.TEAM.getLabel()});
                    SelectDialog.Builder selectDialog = new SelectDialog.Builder(pkEntryDialogBuilder.context);
                    selectDialog.setSingleSelect();
                    selectDialog.setList(items);
                    // Position 0 is PERSONAL and 1 is TEAM, matching the order of the items above.
                    selectDialog.setSelect(pkEntryDialogBuilder.mode == personal ? 0 : 1);
                    selectDialog.listener = new SelectionClickListener(pkEntryDialogBuilder, 1);
                    selectDialog.show();
                    return;
                }
                return;
            default:
                // The options are fixed at 3, 5 and 10 minutes, stored as 180, 300 and 600
                // seconds.
                List durations = kotlin.collections.CollectionsKt.listOf(new PkDuration[]{new PkDuration("3分钟", 180), new PkDuration("5分钟", 300), new PkDuration("10分钟", 600)});
                Iterable<PkDuration> iterable = (Iterable) durations;
                ArrayList labels = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (PkDuration pkDuration : iterable) {
                    labels.add(pkDuration.label);
                }
                ArrayList durationItems = new ArrayList(labels);
                // position of the option with the same length as the current duration
                Iterator iterator = durations.iterator();
                int durationIndex = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        durationIndex = -1;
                        break;
                    }
                    // Matching is by seconds, not by label, so a duration of 300 s selects index 1
                    // whatever its label text.
                    if (((PkDuration) iterator.next()).seconds == this.dialog.duration.seconds) {
                        break;
                    }
                    durationIndex++;
                }
                Integer selectedPosition = durationIndex;
                if (durationIndex < 0) {
                    selectedPosition = null;
                }
                // When nothing matches, index 1 (the 5-minute option) is used; e.g. 600 s gives 2,
                // but 240 s gives -1, then null, then 1.
                int selectedIndex = selectedPosition != null ? selectedPosition.intValue() : 1;
                SelectDialog.Builder durationDialog = new SelectDialog.Builder(this.dialog.context);
                durationDialog.setSingleSelect();
                durationDialog.setList(durationItems);
                durationDialog.setSelect(selectedIndex);
                // The listener is handed the same durations list whose labels fill the picker, so
                // positions line up between the two.
                durationDialog.listener = new MultiTypeHolder(6, this.dialog, durations);
                durationDialog.show();
                return;
        }
    }
}

package com.syvonor.liveApp.ui.dialog.live;

import base.BaseDialog;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Protected constructor on a final class: only this package can create it, and it passes a null
 * context up.
 */
public final class RefreshDialogBuilder extends BaseDialog.Builder<RefreshDialogBuilder> implements OnRefreshLoadMoreListener {
    protected RefreshDialogBuilder() {
        super(null);
    }
}

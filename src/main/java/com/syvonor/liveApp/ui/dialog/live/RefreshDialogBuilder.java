package com.syvonor.liveApp.ui.dialog.live;

import base.BaseDialog;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Abstract, with a protected constructor: only a subclass can create it, and it passes a null
 * context up.
 */
public abstract class RefreshDialogBuilder extends BaseDialog.Builder<RefreshDialogBuilder> implements OnRefreshLoadMoreListener {
    protected RefreshDialogBuilder() {
        super(null);
    }
}

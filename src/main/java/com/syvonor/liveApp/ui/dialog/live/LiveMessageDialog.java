/*
 * Bottom sheet with two message tabs, private messages and system messages, shown as ViewPager
 * pages under a MagicIndicator tab strip. The constructor wires the close and clear-unread
 * buttons, then the pager's page-change listener and adapter, then a CommonNavigator set on the
 * indicator. Finally it binds the indicator to the pager so the tab highlight follows page
 * scrolls. The navigator adapter is given the pager, so the navigator is built only after the
 * pager is resolved.
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.syvonor.liveApp.R;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public final class LiveMessageDialog extends base.AppDialog.BaseDialogBuilder<LiveMessageDialog> {

    public ConversationPanel adapter;
    public LiveSystemMessagePage page;
    public final Object tabIndicator;
    public final Object pager;
    public final Object closeButton;
    public final Object clearUnreadButton;
    /**
     * The two tab titles, created on the first getValue().
     */
    public final kotlin.Lazy<java.util.List<String>> lazyTabs;

    public LiveMessageDialog(Context context) {
        super(context);
        this.tabIndicator = binding.ViewLazyKt.lazyBindingView(this, R.id.mi_message_tab);
        this.pager = binding.ViewLazyKt.lazyBindingView(this, R.id.vp_message);
        this.closeButton = binding.ViewLazyKt.lazyBindingView(this, R.id.iv_close);
        this.clearUnreadButton = binding.ViewLazyKt.lazyBindingView(this, R.id.btn_clear_unread);
        this.lazyTabs = kotlin.LazyKt.lazy(() -> java.util.Arrays.asList("私信", "系统消息"));
        setGravity(80);
        setWidth(-1);
        setHeight(-2);
        setAnimation(action.AnimAction.ANIM_BOTTOM);
        setLayout(R.layout.dialog_live_message);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        ImageView imageView = (ImageView) ((kotlin.Lazy) closeButton).getValue();
        if (imageView != null) {
            imageView.setOnClickListener(new DialogClickListener3(this, 9));
        }
        View view = (View) ((kotlin.Lazy) clearUnreadButton).getValue();
        if (view != null) {
            view.setOnClickListener(new DialogClickListener2(this, 4));
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewPager pagerView = getPager();
        if (pagerView != null) {
            pagerView.addOnPageChangeListener(new MessagePageChangeListener(this));
        }
        ViewPager pagerView2 = getPager();
        if (pagerView2 != null) {
            pagerView2.setAdapter(new LiveMessagePagerAdapter(this, inflater));
        }
        // The navigator is set up only when the pager exists, because its adapter is built with
        // the pager.
        ViewPager pagerView3 = getPager();
        if (pagerView3 != null) {
            CommonNavigator navigator = new CommonNavigator(context);
            navigator.h = true;
            navigator.d(new LiveTabNavigatorAdapter(this, pagerView3, context));
            MagicIndicator indicator = (MagicIndicator) ((kotlin.Lazy) tabIndicator).getValue();
            if (indicator != null) {
                indicator.setNavigator(navigator);
            }
            // bind forwards the pager's scroll and selection events to the indicator, so the
            // highlighted tab follows swipes.
            ViewPagerHelper.bind((MagicIndicator) ((kotlin.Lazy) tabIndicator).getValue(), getPager());
        }
        View view2 = getPager();
        if (view2 != null) {
            // Color 0 is fully transparent, which lets the sheet background show through the
            // pages.
            view2.setBackgroundColor(0);
        }
        // The show and cancel listeners are set separately, and each gets its own handler.
        addOnShowListener(new MessageDismissListener(this, 7));
        setOnCancelListener(new com.syvonor.liveApp.ui.activity.account.MultiCallbackRelay(this, 4));
    }

    /**
     * Resolves the lazily bound pager view; callers null-check the result before using it.
     */
    public final ViewPager getPager() {
        return (ViewPager) ((kotlin.Lazy) pager).getValue();
    }
}

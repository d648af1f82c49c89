/*
 * Builds a bottom sheet reporting a failed carnival feed, showing the animal named in text
 * together with a matching icon. The confirm button only dismisses the sheet. Callers set text
 * before show(), which trims it, fills in or hides the name line, picks the icon and then displays
 * the dialog.
 */
package com.syvonor.liveApp.ui.dialog.live;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvonor.liveApp.R;

public final class CarnivalFeedFailDialog extends base.AppDialog.BaseDialogBuilder<CarnivalFeedFailDialog> {

    /**
     * Animal name read by show(); null is treated the same as a blank name.
     */
    public String text;
    public final Object animalIcon;
    public final Object animalName;
    public final Object confirmButton;

    public CarnivalFeedFailDialog(Context context) {
        super(context);
        this.animalIcon = binding.ViewLazyKt.lazyBindingView(this, R.id.iv_carnival_feed_fail_animal);
        this.animalName = binding.ViewLazyKt.lazyBindingView(this, R.id.tv_carnival_feed_fail_animal_name);
        this.confirmButton = binding.ViewLazyKt.lazyBindingView(this, R.id.btn_carnival_feed_fail_confirm);
        // 80 is Gravity.BOTTOM, and the -1 and -2 below are MATCH_PARENT width and WRAP_CONTENT
        // height, so the sheet spans the screen width at the bottom.
        setGravity(80);
        setWidth(-1);
        setHeight(-2);
        setAnimation(action.AnimAction.ANIM_BOTTOM);
        setLayout(R.layout.dialog_live_carnival_feed_fail);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The confirm control is looked up as an ImageView; if the layout lacks it, the sheet can
        // still be closed by cancel or an outside touch.
        ImageView imageView = (ImageView) ((kotlin.Lazy) confirmButton).getValue();
        if (imageView != null) {
            imageView.setOnClickListener(v -> dismiss());
        }
    }

    @Override
    public final void show() {
        CharSequence animalText = this.text;
        String trimmed = null;
        if (animalText != null && (trimmed = animalText.toString()) != null) {
            trimmed = kotlin.text.StringsKt.trim(trimmed).toString();
        }
        String safeName = trimmed == null ? "" : trimmed;
        
        // A blank or whitespace-only name hides the name line (8 is GONE) rather than showing the
        // format with an empty name; otherwise the line is set to VISIBLE (0), since visibility is
        // set both ways on each show.
        if (safeName.length() > 0) {
            TextView textView = (TextView) ((kotlin.Lazy) animalName).getValue();
            if (textView != null) {
                textView.setText(getString(R.string.live_carnival_feed_fail_animal_fmt, safeName));
            }
            TextView textView2 = (TextView) ((kotlin.Lazy) animalName).getValue();
            if (textView2 != null) {
                textView2.setVisibility(0);
            }
        } else {
            TextView textView3 = (TextView) ((kotlin.Lazy) animalName).getValue();
            if (textView3 != null) {
                textView3.setVisibility(8);
            }
        }
        
        // Pick the animal icon from the name, falling back to the penguin
        int iconRes = kotlin.text.StringsKt.contains(safeName, "企鹅", false) ? R.mipmap.icon_penguin :
                kotlin.text.StringsKt.contains(safeName, "狗", false) ? R.mipmap.icon_dog :
                kotlin.text.StringsKt.contains(safeName, "兔", false) ? R.mipmap.icon_rabbit :
                (kotlin.text.StringsKt.contains(safeName, "鼠", false) || kotlin.text.StringsKt.contains(safeName, "仓鼠", false)) ? R.mipmap.icon_mouse :
                kotlin.text.StringsKt.contains(safeName, "考拉", false) ? R.mipmap.icon_koala :
                kotlin.text.StringsKt.contains(safeName, "长颈鹿", false) ? R.mipmap.icon_giraffe :
                kotlin.text.StringsKt.contains(safeName, "鹿", false) ? R.mipmap.icon_deer :
                kotlin.text.StringsKt.contains(safeName, "河马", false) ? R.mipmap.icon_hippopotamus :
                R.mipmap.icon_penguin;
        
        ImageView imgView = (ImageView) ((kotlin.Lazy) animalIcon).getValue();
        if (imgView != null) {
            imgView.setImageResource(iconRes);
        }
        super.show();
    }
}

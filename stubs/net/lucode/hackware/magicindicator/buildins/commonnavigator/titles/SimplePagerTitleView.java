// Stands in for MagicIndicator's SimplePagerTitleView, which no reachable registry serves: a tab
// title drawn in selectedColor while its page is selected and in normalColor otherwise. Called
// members only; b and c are the selected and normal colours under the names callers use.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class SimplePagerTitleView extends AppCompatTextView {

    public int b;
    public int c;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public int getSelectedColor() {
        return b;
    }

    public void setSelectedColor(int color) {
        b = color;
    }

    public int getNormalColor() {
        return c;
    }

    public void setNormalColor(int color) {
        c = color;
    }

    public void onSelected(int index, int totalCount) {
        setTextColor(b);
    }

    public void onDeselected(int index, int totalCount) {
        setTextColor(c);
    }
}

package app.compare;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;

import kotlin.jvm.functions.Function1;

import java.util.Comparator;

/**
 * ChainComparator 是一个组合比较器，实现了 compare() 方法。
 *
 * type 用于选择比较逻辑：
 *
 * 0. 链式比较：
 *    - 依次使用选择器数组取值比较，返回第一个不为零的结果。
 *
 * 其他. 按钮比较：
 *    - 依次比较按钮的状态字段、按下状态以及在按钮组中的位置。
 */
public final class ChainComparator implements Comparator {
    /**
     * Type 0 requires target to be a Function1[]. Every other type requires a
     * MaterialButtonGroup, or the casts throw ClassCastException.
     */
    public final int type;
    public final Object target;

    public ChainComparator(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /*
     * 比较两个对象，根据 type 的不同，选择不同的比较逻辑
     */
    @Override
    public final int compare(Object first, Object second) {
        switch (type) {
            case 0:
                // 链式比较：根据传入的多个选择器进行比较
                return compareByChainGroup((Function1[]) target, first, second);

            default: {
                // 按钮比较：状态字段、按下状态、在组中的位置
                ViewGroup group = (MaterialButtonGroup) target;
                MaterialButton button = (MaterialButton) first;
                MaterialButton otherButton = (MaterialButton) second;
                // false sorts before true. So unchecked buttons come first, then unpressed
                // before pressed, then by position in the group. A button outside the group has
                // index -1 and sorts first.
                int result = Boolean.valueOf(button.isChecked()).compareTo(Boolean.valueOf(otherButton.isChecked()));
                if (result == 0) {
                    result = Boolean.valueOf(button.isPressed()).compareTo(Boolean.valueOf(otherButton.isPressed()));
                    if (result == 0) {
                        result = Integer.compare(group.indexOfChild(button), group.indexOfChild(otherButton));
                    }
                }
                return result;
            }
        }
    }

    /**
     * 使用链式的多个选择器逐个进行比较，直到找到一个不为零的比较结果。
     *
     * @param selectors 选择器数组
     * @param first     第一个对象
     * @param second    第二个对象
     * @return 最终的比较结果
     */
    private static int compareByChainGroup(Function1[] selectors, Object first, Object second) {
        // With an empty selector array every pair compares equal.
        for (Function1 selector : selectors) {
            // 使用选择器获取字段值并进行比较
            int i = ComparableUtils.compareNullSafe((Comparable) selector.invoke(first), (Comparable) selector.invoke(second));
            if (i != 0) {
                return i;  // 如果当前比较有差异，返回结果
            }
        }
        return 0;  // 如果所有选择器比较结果都为零，返回 0（表示两个对象相等）
    }
}

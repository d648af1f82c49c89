/*
 * Compares two Comparables null-first: the same reference gives 0, a lone null sorts first, and
 * otherwise compareTo decides.
 */
package app.compare;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ComparableUtils {
    public static <T extends Comparable<?>> int compareNullSafe(T a, T b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return ((Comparable)a).compareTo((Comparable)b);
    }
}

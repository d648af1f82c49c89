// Stands in for the Android support library's FragmentManager, which no reachable registry serves; the
// refresh library asks a support activity's manager for its fragments.
package android.support.v4.app;

import java.util.Collections;
import java.util.List;

public class FragmentManager {

    public List<Fragment> getFragments() {
        return Collections.emptyList();
    }
}

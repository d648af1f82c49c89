package base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** A ViewPager adapter over fragments added with their titles; only the current page is resumed. */
public class DressUpPagerAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private final List<F> fragments = new ArrayList<>();
    private final List<CharSequence> titles = new ArrayList<>();

    public DressUpPagerAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public DressUpPagerAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    public DressUpPagerAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(F fragment, CharSequence title) {
        fragments.add(fragment);
        titles.add(title);
        notifyDataSetChanged();
    }

    public void addPage(F fragment, CharSequence title) {
        addFragment(fragment, title);
    }

    public List<F> getFragments() {
        return fragments;
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return fragments.get(position);
    }

    /** Each page is known by its own fragment, so the pages of a new adapter are not taken for old ones. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

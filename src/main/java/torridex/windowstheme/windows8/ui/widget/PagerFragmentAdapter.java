/*
 * Supplies a ViewPager with pages from an internal list that addFragment fills, so a page's
 * position is the order in which its fragment was added. getItem and getCount both read that list,
 * and getItem with a position past its end throws IndexOutOfBoundsException.
 */
package torridex.windowstheme.windows8.ui.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are the fragments added, in order; getItem returns the instance that was added.
 */
public class PagerFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();

    public PagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        mFragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}

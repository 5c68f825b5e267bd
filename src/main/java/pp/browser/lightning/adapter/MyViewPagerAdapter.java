/*
 * Supplies fragments to a ViewPager from a SparseArray looked up by position, using the position
 * as each item id.
 */
package pp.browser.lightning.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import pp.browser.lightning.common.view.BaseFragment;

public class MyViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Replaced in the constructor; keys should run from 0 to size minus 1, since getCount is the
     * size and a missing key makes getItem return null.
     */
    public SparseArray<BaseFragment> fragments = new SparseArray<>();

    public MyViewPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return (Fragment) super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter uses this id to find a fragment it already created, so each
        // position reuses its own fragment.
        return 0L + position;
    }

}

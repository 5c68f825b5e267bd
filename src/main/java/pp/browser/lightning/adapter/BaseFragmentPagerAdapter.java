/*
 * Feeds a fixed list of fragments to a view pager and keys each fragment by its hash code. The
 * constructor builds two identical maps from that hash to the fragment's position. getItemPosition
 * compares the two maps to decide whether the pager keeps a fragment or drops it.
 */
package pp.browser.lightning.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import pp.browser.lightning.common.view.BaseFragment;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

	public List<BaseFragment> fragments;
	public SparseArray<String> positionsById;
	public SparseArray<String> positionsByIdCopy;

	public BaseFragmentPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments) {
		super(fragmentManager);
		this.fragments = fragments;
		positionsById = new SparseArray<String>();
		positionsByIdCopy = new SparseArray<String>();
		this.fragments = fragments;
		positionsById.clear();
		for (int positon=0; positon<fragments.size(); positon++) {
			// getItemId widens the hash code to a long, so intValue here gives back the same hash
			// that getItemPosition looks up.
			positionsById.put(Long.valueOf(getItemId(positon)).intValue(), String.valueOf(positon));
		}
		positionsByIdCopy.clear();
		for (int positon=0; positon<fragments.size(); positon++) {
			positionsByIdCopy.put(Long.valueOf(getItemId(positon)).intValue(), String.valueOf(positon));
		}
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return fragments.get(position).hashCode();
	}

	@Override
	public int getItemPosition(Object object) {
		int hash = object.hashCode();
		String position = positionsByIdCopy.get(hash);
		// A fragment whose hash is missing from the copy gets POSITION_NONE, so the pager removes
		// it.
		if(position == null){
			return POSITION_NONE;
		}
		for (int index = 0, i = positionsById.size(); index < i; index++) {
			int key = positionsById.keyAt(index);
			if (key == hash) {
				// For example, if the copy maps hash h to "2" but positionsById maps h to "1", the
				// fragment is reported as moved.
				if (!position.equals(positionsById.get(key))) {
					return POSITION_NONE;
				}
				else{
					break;
				}
			}
		}
		return POSITION_UNCHANGED;
	}

}

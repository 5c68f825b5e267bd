package pp.browser.lightning.view.reading.txt;

import pp.browser.lightning.adapter.TxtListAdapter;
import pp.browser.lightning.common.view.BaseFragment;

/**
 * Item callback of TxtListFragment's adapter. The adapter opens the detail page from this$0's
 * context.
 */
public class TxtListFragment$TxtListFragmentListener implements TxtListAdapter.TxtItemCallback {

    public final BaseFragment this$0;

    public TxtListFragment$TxtListFragmentListener(BaseFragment fragment) {
        this.this$0 = fragment;
    }
}

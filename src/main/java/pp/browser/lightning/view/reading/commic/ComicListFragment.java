/*
 * A list screen built on RecyclerFragment that does no data setup of its own and reports the same
 * layout resource id as the audio list fragment.
 */
package pp.browser.lightning.view.reading.commic;

import android.os.Bundle;

import app.browser.lightning.IPresenter;
import pp.browser.lightning.common.view.RecyclerFragment;

public class ComicListFragment extends RecyclerFragment {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 2131558541;
    }
}

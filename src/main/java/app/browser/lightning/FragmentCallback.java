/*
 * Takes the folder list built by DownDataLoadTask and applies it to the completed-downloads
 * fragment: stores it, hands it to the adapter, and shows either the content or the empty view.
 */
package app.browser.lightning;

import android.view.View;

import java.util.List;

import pp.browser.lightning.data.bean.MyDownData;
import pp.browser.lightning.view.download.DownloadListM3U8CompleteFragment;

public final class FragmentCallback {

    public final DownloadListM3U8CompleteFragment fragment;

    public FragmentCallback(DownloadListM3U8CompleteFragment fragment) {
        this.fragment = fragment;
    }

    public final void onLoaded(List<MyDownData> list) {
        // The fragment keeps the same list object that the adapter is given next.
        fragment.dataList = list;
        fragment.adapter.setData(list, false);
        // An empty result hides the list and shows the empty view.
        fragment.llytContent.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        fragment.llytEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}

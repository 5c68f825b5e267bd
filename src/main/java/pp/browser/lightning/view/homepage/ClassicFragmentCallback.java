/*
 * Adapter callback for HomeClassicAdapter that keeps a reference to the ClassicFragment that
 * created it.
 */
package pp.browser.lightning.view.homepage;

import pp.browser.lightning.adapter.HomeClassicAdapter;

public class ClassicFragmentCallback implements HomeClassicAdapter.AdapterCallback {

    public final ClassicFragment fragment;

    public ClassicFragmentCallback(ClassicFragment fragment) {
        this.fragment = fragment;
    }

}

/*
 * Looks up the activity's named private directory when called, so the lookup can run on whichever
 * executor invokes it.
 */
package app.browser.lightning;

import java.util.concurrent.Callable;

import pp.browser.lightning.widget.browser.LightningView;

public final class DirectoryCallable<V> implements Callable {

    public final LightningView lightningView;
    public final String directoryName;

    @Override
    public Object call() {
        // Context.getDir creates the directory if it is absent; mode 0 is MODE_PRIVATE.
        return lightningView.getActivity().getDir(directoryName, 0);
    }

    public DirectoryCallable(LightningView lightningview, String s) {

        lightningView = lightningview;
        directoryName = s;
    }
}

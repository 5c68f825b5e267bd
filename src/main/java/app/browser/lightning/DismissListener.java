/*
 * Dismiss listener for the torrent dialog: it keeps a reference to that dialog, but dismissing
 * runs no code.
 */
package app.browser.lightning;

import android.content.DialogInterface;

import pp.browser.lightning.widget.dialog.DialogXunleiTorrent;

public final class DismissListener implements DialogInterface.OnDismissListener {

    public final DialogXunleiTorrent dialog;

    public DismissListener(DialogXunleiTorrent dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface d) {
    }
}

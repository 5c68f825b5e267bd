/*
 * Calls release on the held DialogDlna whenever the dialog this listener is attached to is
 * dismissed.
 */
package app.browser.lightning;

import android.content.DialogInterface;

import pp.browser.lightning.widget.dialog.DialogDlna;

public class DlnaDismissListener implements DialogInterface.OnDismissListener {
    public final DialogDlna dlna;

    public DlnaDismissListener(DialogDlna dlna) {
        this.dlna = dlna;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dlna.release();
    }
}

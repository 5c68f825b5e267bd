/*
 * Click listener that first releases the DialogDlna it holds and then dismisses that object's
 * dialog, but only if the dialog exists and is showing. The release runs even when nothing is
 * shown.
 */
package app.browser.lightning;

import android.view.View;

import pp.browser.lightning.widget.dialog.DialogDlna;

public class DlnaDialogDismissListener implements View.OnClickListener {
    public final DialogDlna dlnaDialog;

    public DlnaDialogDismissListener(DialogDlna dialog) {
        dlnaDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // 关闭对话框
        dlnaDialog.release();
        if(dlnaDialog.dialog != null && dlnaDialog.dialog.isShowing()) {
            dlnaDialog.dialog.dismiss();
        }
    }
}

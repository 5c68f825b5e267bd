/*
 * Handles an error for ReadingActivity: it shows a message built from two of the activity's string
 * resources, then closes any visible progress dialog.
 */
package app.browser.lightning;

import android.app.ProgressDialog;

import pp.browser.lightning.view.reading_old.ReadingActivity;

public final class ReadingErrorHandler implements Consumer2 {

    public final ReadingActivity activity;

    public ReadingErrorHandler(ReadingActivity readingActivity) {
        this.activity = readingActivity;
    }

    @Override
    public final void accept(Object obj) {
        ReadingActivity readingActivity = this.activity;
        Throwable th = (Throwable) obj;
        int i = ReadingActivity.mode;
        readingActivity.showMessage(readingActivity.getString(2131886557), readingActivity.getString(2131886361));
        ProgressDialog progressDialog = readingActivity.progressDialog;
        // The dialog is dismissed only when it exists and is showing, and the field is then nulled
        // so later checks see no dialog; a hidden dialog stays in place.
        if (progressDialog != null && progressDialog.isShowing()) {
            readingActivity.progressDialog.dismiss();
            readingActivity.progressDialog = null;
        }
    }
}

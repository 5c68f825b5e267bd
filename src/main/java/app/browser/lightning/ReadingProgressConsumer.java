/*
 * Consumer for a ReadingActivity progress event. It shows the event's title and message, or two
 * string resources when either is empty, then dismisses and clears the activity's progress dialog.
 */
package app.browser.lightning;

import android.app.ProgressDialog;

import pp.browser.lightning.view.reading_old.ReadingActivity;

public final class ReadingProgressConsumer implements Consumer2 {
    public final ReadingActivity activity;

    public ReadingProgressConsumer(ReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        ReadingActivity.ProgressEvent event = (ReadingActivity.ProgressEvent) value;
        // Both fields must be non-empty; if only one is blank, both fall back to the resources.
        if (!event.title.isEmpty() && !event.message.isEmpty()) {
            activity.showMessage(event.title, event.message);
        } else {
            activity.showMessage(activity.getString(2131886557), activity.getString(2131886361));
        }
        // The field is nulled only when a showing dialog was dismissed; a dialog that is not
        // showing stays assigned.
        ProgressDialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }
}

/*
 * Dialog confirm callback that, on confirmation, asks the host's activity to start the stored
 * intent and prints any exception instead of letting it propagate.
 */
package app.browser.lightning;

import android.content.Intent;

import pp.browser.lightning.widget.dialog.BaseAlertDialog;

public class ActivityStartAction implements BaseAlertDialog.OnConfirmListener {
    public final ActivityHost activity;
    public final Intent intent;

    public ActivityStartAction(ActivityHost activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onConfirm() {
        try {
            // A request code of -1 means no result comes back to the host activity.
            activity.activity.startActivityIfNeeded(intent, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

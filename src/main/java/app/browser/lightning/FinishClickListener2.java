/*
 * Click listener that finishes the ExFilePickerActivity it was built with, whichever view it is
 * attached to.
 */
package app.browser.lightning;

import android.view.View;

import ru.bartwell.exfilepicker.ui.activity.ExFilePickerActivity;

public class FinishClickListener2 implements View.OnClickListener {
    public final ExFilePickerActivity activity;

    public FinishClickListener2(ExFilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

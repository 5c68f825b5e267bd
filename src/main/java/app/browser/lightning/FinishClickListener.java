/*
 * Click listener that finishes the file picker activity passed to its constructor, no matter which
 * view was clicked.
 */
package app.browser.lightning;

import android.view.View;

import ru.bartwell.exfilepicker.ui.activity.ExFilePickerActivity;

public class FinishClickListener implements View.OnClickListener {
	public final ExFilePickerActivity activity;

	public FinishClickListener(ExFilePickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

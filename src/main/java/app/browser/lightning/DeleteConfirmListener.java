/*
 * Runs when a delete dialog is confirmed. It removes the stored path, recursively through
 * FileUtils for a directory or as a single regular file otherwise, and then calls activity.O000
 * with the activity's Wwwwwwwwwwww field.
 */
package app.browser.lightning;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

import ru.bartwell.exfilepicker.ui.activity.ExFilePickerActivity;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
	
	public final ExFilePickerActivity activity;
	
	public final boolean isDirectory;
	
	public final String path;
	
	public DeleteConfirmListener(ExFilePickerActivity activity, boolean isDirectory, String path) {
		this.activity = activity;
		this.isDirectory = isDirectory;
		this.path = path;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			if (isDirectory) FileUtils.deleteRecursively(path);
			else {
				// Errors in the single-file branch are printed and swallowed, so O000 still runs.
				// A throw from deleteRecursively or O000 goes to the outer catch, which shows a
				// short toast instead.
				try {
					File file = new File(path);
					if (file.isFile() && file.exists()) {
						file.delete();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			activity.O000(activity.Wwwwwwwwwwww);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
		}
	}
}

/*
 * Handles a click on a picker activity by running one step on the activity's Wwwwwwwwwwww File,
 * but only while the activity's Wwwwwwwwwwwwww is the DIRECTORIES choice type. On Android 11 (API
 * R) and later it first shows a warning dialog and runs the step only from the dialog's positive
 * button. Earlier versions run the step at once. The step calls O000000 with Wwwwwwwwwwww and "/"
 * when O0000 accepts it, and otherwise with its parent File and its name.
 */
package app.browser.lightning;

import android.content.DialogInterface;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ru.bartwell.exfilepicker.ExFilePicker;
import ru.bartwell.exfilepicker.ui.activity.ExFilePickerActivity;

public class DirectoryHintClickListener implements View.OnClickListener {
    public final ExFilePickerActivity activity;

    public DirectoryHintClickListener(ExFilePickerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any other choice type makes the click do nothing.
        if (activity.Wwwwwwwwwwwwww == ExFilePicker.ChoiceType.DIRECTORIES) {
            // Android 11 及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // 弹窗提示
                AlertDialog builder = new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("Android 11 及以上系统请注意目录权限问题，若出现问题请点击页面下方的【 还原默认目录 】")
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (activity.O0000(activity.Wwwwwwwwwwww)) {
                                    activity.O000000(activity.Wwwwwwwwwwww, "/");
                                } else {
                                    // This is the same branch as the pre-Android 11 path, repeated
                                    // inside the button callback so it runs only after the warning
                                    // is acknowledged.
                                    activity.O000000(
                                            activity.Wwwwwwwwwwww.getParentFile(),
                                            activity.Wwwwwwwwwwww.getName()
                                    );
                                }
                            }
                        })
                        .create();
                // Touching outside closes the dialog without reaching the positive button, so the
                // step is skipped in that case.
                builder.setCanceledOnTouchOutside(true);
                builder.show();
            } else {
                if (activity.O0000(activity.Wwwwwwwwwwww)) {
                    activity.O000000(activity.Wwwwwwwwwwww, "/");
                } else {
                    activity.O000000(
                            activity.Wwwwwwwwwwww.getParentFile(),
                            activity.Wwwwwwwwwwww.getName()
                    );
                }
            }
        }
    }
}

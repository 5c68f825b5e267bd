/*
 * Builds and shows a confirmation dialog for deleting one download task, and reports the user's
 * choice to a DeleteDialogCallback. The constructor inflates the layout and looks up every view
 * once. show() then fills in the text, the checkbox and the button listeners, and displays the
 * dialog. The caller sets the public listener field. Cancel, back press and outside touch all end
 * in onCancel, while the confirm button passes onConfirm the checkbox state.
 */
package pp.browser.lightning.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.R;

public class DeleteTaskDialog implements View.OnClickListener {
    /**
     * Set by the caller after construction. While it is null the cancel and confirm buttons do
     * nothing. This class never calls dismiss, so closing the dialog after a button press is left
     * to the callback.
     */
    public DeleteDialogCallback listener;
    public Dialog dialog;
    public View contentView;
    public TextView messageTextView;
    public TextView sizeTextView;
    public TextView okButton;
    public TextView cancelButton;
    public LayoutInflater inflater;
    public LinearLayout deleteFileLayout;
    public CheckBox deleteFileCheckBox;
    public FrameLayout nightModeBg;

    /**
     * Chooses the branch in show(): true shows the delete-file row and false hides it.
     */
    public boolean completed = false;
    public String title = "";
    /**
     * Appended unchanged after the size label inside the HTML built in show().
     */
    public String size = "";

    public DeleteTaskDialog(Context context, boolean finished, String size) {

        this.size = size;

        this.completed = finished;
        inflater = LayoutInflater.from(context);
        dialog = new Dialog(context, R.style.UpdateDialog);
        // Back press and outside touch go through onCancel, the same callback as the cancel
        // button.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            }
        });
        this.title = title;

        // Inflated with a null parent, so the XML root's layout params are not applied here; the
        // view is attached later by setContentView in show().
        contentView = inflater.inflate(R.layout.download_delete_task_dialog, null);
        messageTextView = (TextView) contentView.findViewById(R.id.message_tv);
        sizeTextView = (TextView) contentView.findViewById(R.id.size_tv);
        cancelButton = (TextView) contentView.findViewById(R.id.cancel_tv);
        okButton = (TextView) contentView.findViewById(R.id.confirm_tv);
        deleteFileLayout = (LinearLayout) contentView.findViewById(R.id.delete_file_l);
        deleteFileCheckBox = (CheckBox) contentView.findViewById(R.id.delete_file_cb);
        nightModeBg = (FrameLayout) contentView.findViewById(R.id.flyt_bg);

        // With the feature off, the overlay is removed from layout entirely rather than left in
        // place.
        if (AppPreferences.isFeatureEnabled("night_mode")) {
            nightModeBg.setBackgroundResource(R.drawable.night_mode_bg);
        } else {
            nightModeBg.setVisibility(View.GONE);
        }
        // Tapping anywhere on the row toggles the checkbox, so the whole row acts as its touch
        // area.
        deleteFileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFileCheckBox.setChecked(!deleteFileCheckBox.isChecked());
            }
        });
    }

    public DeleteTaskDialog show() {
        // This guard stops a second show() on an open dialog from running the setup again. The
        // method returns this either way, so calls can be chained.
        if (!dialog.isShowing()) {
            dialog.setCanceledOnTouchOutside(true);
            if (completed) {
                // The checkbox is reset to checked on every show, so an earlier uncheck is not
                // kept.
                deleteFileCheckBox.setChecked(true);
                deleteFileLayout.setVisibility(View.VISIBLE);
                messageTextView.setText(Html.fromHtml("<font color=\"#0a0a0a\">" + "确认删除" + "</font><font color=\"#0090eb\">" + 1 + "</font><font color=\"#0a0a0a\">个完成任务？</font>"));
            } else {
                // The box is checked even though the row is hidden, so confirming an unfinished
                // task always reports deleteFile as true.
                deleteFileCheckBox.setChecked(true);
                deleteFileLayout.setVisibility(View.GONE);
                messageTextView.setText(Html.fromHtml("<font color=\"#0a0a0a\">" + "确认删除" + "</font><font color=\"#0090eb\">" + 1 + "</font><font color=\"#0a0a0a\">个下载任务？</font>"));

            }
            sizeTextView.setText(Html.fromHtml(new StringBuilder().append("<font color=\"#0a0a0a\">" + "占用空间:" + "</font><font color=\"#0090eb\">").append(this.size).append("</font>").toString()));

            cancelButton.setText("取消");
            cancelButton.setOnClickListener(this);
            okButton.setText("确定");
            okButton.setOnClickListener(this);

            // The same contentView instance is set again on each show.
            dialog.setContentView(contentView);
            dialog.show();
        }
        return this;
    }


    @Override
    public void onClick(View v) {
        // Only the two buttons register this listener in show(), so they are the only views that
        // reach this switch.
        switch (v.getId()) {

            case R.id.cancel_tv:
                if (listener != null) {
                    listener.onCancel(dialog);
                }
                break;
            case R.id.confirm_tv:
                if (listener != null) {
                    // The checkbox is read at click time, so toggles made after show() are
                    // included.
                    listener.onConfirm(dialog, deleteFileCheckBox.isChecked());
                }
                break;
            default:
                break;
        }
    }


    /**
     * Both methods receive the underlying Dialog so the implementer can dismiss it.
     */
    public interface DeleteDialogCallback {

        void onCancel(Dialog dialog);

        void onConfirm(Dialog dialog, boolean deleteFile);
    }
}

/*
 * Shows a modal loading message in a translucent dialog built from one inflated layout. The
 * constructor inflates the view once and keeps it, and showMessage attaches that same view each
 * time it opens the dialog. The dialog's visible state is the only thing isShowing and dismiss
 * look at.
 */
package app.browser.lightning;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingDialog {
    public Dialog           dialog;
    public LayoutInflater   inflater;
    public View             rootView;
    public TextView         messageView;
    public FrameLayout      frameLayout;
    
    public LoadingDialog(Activity activity) {
        inflater = LayoutInflater.from(activity);
        dialog = new Dialog(activity, R.style.translucent_Dialog);
        // Inflated with no parent because the dialog becomes its parent when showMessage sets it
        // as content.
        rootView = inflater.inflate(R.layout.loading_dialog, null);
        messageView = (TextView) rootView.findViewById(R.id.message_body_text_view);
        frameLayout = (FrameLayout) rootView.findViewById(R.id.loadingProgressContainer);
        // With night mode the progress container gets a night background; otherwise the container
        // is hidden entirely.
        if (AppPreferences.isFeatureEnabled("night_mode")) {
            frameLayout.setBackgroundResource(R.drawable.bg_loading_progress_night);
        } else {
            frameLayout.setVisibility(View.GONE);
        }
        
        // The cancel listener is empty, so cancelling with the back key just closes the dialog.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }
    
    /**
     * 显示等待消息框。
     *
     * @param message - 消息内容，如果是空字符串则消息文字显示 R.layout.loading_dialog 中的默认值。
     */
    public LoadingDialog showMessage(String message) {
        // Calls made while the dialog is visible do nothing, so the text of an open dialog is not
        // replaced.
        if (!dialog.isShowing()) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(rootView);
            // A null or empty message keeps whatever text the view already has, which is the last
            // message set, not the layout default.
            if (!TextUtils.isEmpty(message)) {
                messageView.setText(message);
            }
            dialog.show();
        }
        // Returning this allows chaining, e.g. new LoadingDialog(activity).showMessage("Loading").
        return this;
    }
    
    /**
     * 判断消息框是否正在显示。
     *
     * @return - true：正在显示；false：没有显示。
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
    
    /**
     * 关闭消息框。
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

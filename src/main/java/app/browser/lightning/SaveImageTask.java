package app.browser.lightning;

import android.app.Activity;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.king.zxing.util.CodeUtils;

import java.io.File;

import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

/**
 * Fetches an image to a file and reads a QR code from it. The delegate's loading dialog shows
 * meanwhile; a result is offered for opening or copying.
 */
public class SaveImageTask implements Runnable {

    /**
     * Implemented by ActivityDelegate, which carries the loading dialog, the activity and the
     * browser controller.
     */
    public interface Callback {
    }

    public final Activity activity;
    public final String url;
    public final ActivityDelegate delegate;

    public SaveImageTask(Activity activity, String url, ActivityDelegate delegate) {
        this.activity = activity;
        this.url = url;
        this.delegate = delegate;
    }

    public void execute() {
        delegate.config.showMessage("正在识别");
        new Thread(this).start();
    }

    @Override
    public void run() {
        String result = null;
        try {
            File file = Glide.with(activity.getApplicationContext()).downloadOnly().load(url).submit().get();
            result = CodeUtils.parseCode(file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String code = result;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delegate.config.dismiss();
                // An image that could not be fetched or holds no code gives the same toast.
                if (TextUtils.isEmpty(code)) {
                    new ToastHelper("未识别到二维码").toast.show();
                    return;
                }
                new BaseAlertDialog(activity)
                        .setTitle(code)
                        .setPositiveButton("复制", new BaseAlertDialog.OnOkListener() {
                            @Override
                            public void onOk() {
                                AppUtils.copyToClipboard(code);
                            }
                        })
                        .setNegativeButton("打开", new UrlLoadAction(delegate, false, code))
                        .show();
            }
        });
    }
}

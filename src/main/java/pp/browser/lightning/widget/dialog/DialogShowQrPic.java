/*
 * Builds a title-less dialog that shows a QR bitmap above its URL text. The constructor inflates
 * the layout, binds the annotated view fields and fills them, but it never shows the dialog.
 */
package pp.browser.lightning.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.R;

public class DialogShowQrPic {
    public Context hostContext;
    public View contentView;
    public Dialog dialog;

    @BindView(R.id.tv_url)
    public TextView tvUrl;
    @BindView(R.id.iv_qr)
    public ImageView ivQr;
    @BindView(R.id.flyt_bg)
    public FrameLayout flytBg;

    public DialogShowQrPic(Context context, String url, Bitmap qrBtimap) {
        hostContext = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_show_qr, null);
        // This must run before the fields below are used, because it fills tvUrl, ivQr and flytBg
        // from contentView.
        ButterKnife.bind(this, contentView);

        dialog = new Dialog(context, R.style.Theme_Light_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);

        // In night mode, flytBg is tinted with the night window color; otherwise it is hidden
        // entirely.
        if (AppPreferences.isFeatureEnabled("night_mode")) {
            flytBg.setBackgroundColor(ContextCompat.getColor(context, R.color.night_windowBg));
        } else  {
            flytBg.setVisibility(View.GONE);
        }

        ivQr.setImageBitmap(qrBtimap);
        tvUrl.setText(url);
    }
}

/*
 * Copies DialogDlna's seven view fields out of a source view by id and sets them back to null on
 * unbind. Each lookup uses findRequiredViewAsType, which fails, naming the field in its message,
 * if the id is missing or the view has the wrong type. The constructor is marked @UiThread, and
 * unbind works once per binding.
 */
package pp.browser.lightning.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class DialogDlna_ViewBinding implements Unbinder {
  public DialogDlna target;

  @UiThread
  public DialogDlna_ViewBinding(DialogDlna target, View source) {
    this.target = target;

    target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flyt_banner, "field 'flytBanner'", FrameLayout.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    target.llytPcPlay = Utils.findRequiredViewAsType(source, R.id.llyt_pc_play, "field 'llytPcPlay'", LinearLayout.class);
    target.tvIp = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'tvIp'", TextView.class);
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogClose = Utils.findRequiredViewAsType(source, R.id.tv_dialog_close, "field 'tvDialogClose'", TextView.class);
    target.flytBg = Utils.findRequiredViewAsType(source, R.id.flyt_bg, "field 'flytBg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogDlna target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // dialog.
    this.target = null;

    target.flytBanner = null;
    target.rvProgress = null;
    target.llytPcPlay = null;
    target.tvIp = null;
    target.tvDialogTitle = null;
    target.tvDialogClose = null;
    target.flytBg = null;
  }
}

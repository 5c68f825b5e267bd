/*
 * Connects FolderListActivity to its layout: it finds the back button, list, banner frame, title
 * and OK button in the source view and stores them in the activity's fields. The back and OK
 * buttons are also set to call the activity's onViewClicked. unbind clears both the fields and
 * these listeners.
 */
package pp.browser.lightning.view.bookmark;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class FolderListActivity_ViewBinding implements Unbinder {
  public FolderListActivity target;

  public View ivBackView;

  public View tvBarOkView;

  @UiThread
  public FolderListActivity_ViewBinding(final FolderListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are kept as separate steps so the plain view can be stored for
    // unbind to remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops taps that come right after another one, so a quick double
    // tap on OK does not run the move twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flyt_banner, "field 'flytBanner'", FrameLayout.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bar_ok, "field 'tvBarOk' and method 'onViewClicked'");
    target.tvBarOk = Utils.castView(view, R.id.tv_bar_ok, "field 'tvBarOk'", TextView.class);
    tvBarOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvList = null;
    target.flytBanner = null;
    target.tvBarTitle = null;
    target.tvBarOk = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBarOkView.setOnClickListener(null);
    tvBarOkView = null;
  }
}

/*
 * Connects an IMGGridActivity to its layout: it sets the back icon, title and grid fields and
 * sends clicks on the back icon and the export button to onViewClicked. The clickable views are
 * kept here so unbind can remove their listeners after clearing the activity's fields.
 */
package pp.browser.lightning.view.images;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class IMGGridActivity_ViewBinding implements Unbinder {
  public IMGGridActivity target;

  public View backButtonView;

  public View exportButtonView;

  @UiThread
  public IMGGridActivity_ViewBinding(final IMGGridActivity activity, View source) {
    this.target = activity;

    View view;
    // Uses the looked-up view both as the ivBack field and as the source of back clicks.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    activity.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // The export button has no field in the activity. It is looked up only so its click can be
    // routed, and that is why the view is stored here.
    view = Utils.findRequiredView(source, R.id.fab_export, "method 'onViewClicked'");
    exportButtonView = view;
    // Debouncing drops repeat taps that arrive before the first is handled, so a fast double tap
    // asks for permission only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IMGGridActivity target = this.target;
    // Unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBarTitle = null;
    target.rvContent = null;

    // Removes both listeners, since each anonymous listener holds the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    exportButtonView.setOnClickListener(null);
    exportButtonView = null;
  }
}

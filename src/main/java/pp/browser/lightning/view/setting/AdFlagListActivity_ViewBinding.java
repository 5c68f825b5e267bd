/*
 * Connects AdFlagListActivity's bar, list and background views to its fields and routes taps on
 * the back icon and the bar button to onViewClicked. The constructor looks each view up in the
 * source layout and fails at once if one is missing or of the wrong type. unbind reverses this by
 * nulling the fields and removing both click listeners, and it may run only once.
 */
package pp.browser.lightning.view.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class AdFlagListActivity_ViewBinding implements Unbinder {
  public AdFlagListActivity target;

  /**
   * Kept so unbind can detach the back icon's click listener.
   */
  public View view2131362244;

  /**
   * Kept so unbind can detach the bar button's click listener.
   */
  public View view2131362924;

  @UiThread
  public AdFlagListActivity_ViewBinding(final AdFlagListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method when the layout
    // lacks the id; castView then checks the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131362244 = view;
    // DebouncingOnClickListener drops rapid repeat taps and forwards the clicked view, whose id
    // onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tvBarTitle, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBarOk, "field 'tvBarOk' and method 'onViewClicked'");
    target.tvBarOk = Utils.castView(view, R.id.tvBarOk, "field 'tvBarOk'", TextView.class);
    view2131362924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.llytRvBg = Utils.findRequiredViewAsType(source, R.id.llytRvBg, "field 'llytRvBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdFlagListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBarTitle = null;
    target.tvBarOk = null;
    target.rvList = null;
    target.llytRvBg = null;

    view2131362244.setOnClickListener(null);
    view2131362244 = null;
    view2131362924.setOnClickListener(null);
    view2131362924 = null;
  }
}

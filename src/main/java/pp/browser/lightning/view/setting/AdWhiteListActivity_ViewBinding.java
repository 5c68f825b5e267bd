/*
 * Connects AdWhiteListActivity's bar, list and background views to its fields and routes back-icon
 * taps to onViewClicked; the bar button is bound as a plain field with no click listener. unbind
 * nulls every field and detaches the back-icon listener, and throws if called a second time.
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

public class AdWhiteListActivity_ViewBinding implements Unbinder {
  public AdWhiteListActivity target;

  /**
   * Held only so unbind can remove the back icon's click listener.
   */
  public View view2131362244;

  @UiThread
  public AdWhiteListActivity_ViewBinding(final AdWhiteListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131362244 = view;
    // The debouncing listener ignores a rapid second tap, so finish is not triggered twice from
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tvBarTitle, "field 'tvBarTitle'", TextView.class);
    // The bar button gets no click handler here, because AdWhiteListActivity's @OnClick names only
    // the back icon.
    target.tvBarOk = Utils.findRequiredViewAsType(source, R.id.tvBarOk, "field 'tvBarOk'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.llytRvBg = Utils.findRequiredViewAsType(source, R.id.llytRvBg, "field 'llytRvBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdWhiteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBarTitle = null;
    target.tvBarOk = null;
    target.rvList = null;
    target.llytRvBg = null;

    view2131362244.setOnClickListener(null);
    view2131362244 = null;
  }
}

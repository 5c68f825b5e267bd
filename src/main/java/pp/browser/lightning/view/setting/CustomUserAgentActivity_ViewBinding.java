/*
 * Assigns the activity's title-bar views, list and list background to its fields, and routes
 * clicks on the back and add buttons to its onViewClicked. unbind undoes all of this. The two
 * clickable views are also kept in their own fields, so unbind can still detach their listeners
 * after the activity's fields have been nulled.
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

public class CustomUserAgentActivity_ViewBinding implements Unbinder {
  public CustomUserAgentActivity target;

  public View viewIvBack;

  public View viewTvBarOk;

  @UiThread
  public CustomUserAgentActivity_ViewBinding(final CustomUserAgentActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps so the same view can be stored on the activity and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores a click that arrives immediately after another one, so a
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tvBarTitle, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBarOk, "field 'tvBarOk' and method 'onViewClicked'");
    target.tvBarOk = Utils.castView(view, R.id.tvBarOk, "field 'tvBarOk'", TextView.class);
    viewTvBarOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.llytRvBg = Utils.findRequiredViewAsType(source, R.id.llytRvBg, "field 'llytRvBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomUserAgentActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBarTitle = null;
    target.tvBarOk = null;
    target.rvList = null;
    target.llytRvBg = null;

    // Clearing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvBarOk.setOnClickListener(null);
    viewTvBarOk = null;
  }
}

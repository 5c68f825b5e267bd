/*
 * Connects the back and confirm views, the title, the list and its background from source to
 * CustomAdRulesActivity's fields, and routes clicks on the two clickable views to the activity's
 * onViewClicked. The constructor fails if any view is missing or has the wrong type, and keeps
 * both clickable views so unbind can detach their listeners after clearing the target's fields.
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

public class CustomAdRulesActivity_ViewBinding implements Unbinder {
  public CustomAdRulesActivity target;

  /**
   * Kept apart from target.ivBack, which unbind clears first, so the listener can still be removed
   * afterwards.
   */
  public View ivBackView;

  public View tvBarOkView;

  @UiThread
  public CustomAdRulesActivity_ViewBinding(final CustomAdRulesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no iv_back, and the exception names this
    // description, so the bound layout must contain that id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tvBarTitle, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bar_ok, "field 'tvBarOk' and method 'onViewClicked'");
    target.tvBarOk = Utils.castView(view, R.id.tv_bar_ok, "field 'tvBarOk'", TextView.class);
    tvBarOkView = view;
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
    CustomAdRulesActivity target = this.target;
    // A second unbind is refused with an exception rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBarTitle = null;
    target.tvBarOk = null;
    target.rvList = null;
    target.llytRvBg = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBarOkView.setOnClickListener(null);
    tvBarOkView = null;
  }
}

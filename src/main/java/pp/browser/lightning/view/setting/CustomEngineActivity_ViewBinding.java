/*
 * Looks up CustomEngineActivity's back and add views, title, list and list background in source,
 * stores them in its fields, and sends clicks on the two buttons to onViewClicked. unbind reverses
 * this: it clears the fields, then detaches the two listeners kept in ivBackView and tvBarOkView.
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

public class CustomEngineActivity_ViewBinding implements Unbinder {
  public CustomEngineActivity target;

  public View ivBackView;

  public View tvBarOkView;

  @UiThread
  public CustomEngineActivity_ViewBinding(final CustomEngineActivity target, View source) {
    this.target = target;

    View view;
    // This description goes into the exception thrown when the id is missing, naming both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the first,
    // so a quick double tap does not call finish or launch the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tvBarTitle, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBarOk, "field 'tvBarOk' and method 'onViewClicked'");
    target.tvBarOk = Utils.castView(view, R.id.tvBarOk, "field 'tvBarOk'", TextView.class);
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
    CustomEngineActivity target = this.target;
    // Throws on a second call, since target is already null.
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

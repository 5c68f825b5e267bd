/*
 * Binds the views of a ModernFragment's inflated layout. The constructor finds the search logo,
 * search bar, content list and QR view in the source view and stores the first three in the
 * fragment's fields. Clicks on the three clickable views go to the fragment's onViewClicked
 * through debouncing listeners. Those views are kept here so unbind can detach their listeners;
 * unbind may run only once, since it leaves target null.
 */
package pp.browser.lightning.view.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class ModernFragment_ViewBinding implements Unbinder {
  public ModernFragment target;

  public View ivSearchLogoView;

  public View rlytSearchView;

  public View clickView;

  @UiThread
  public ModernFragment_ViewBinding(final ModernFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted description, if the id is missing from the
    // layout, so a layout lacking any of these ids fails at construction.
    view = Utils.findRequiredView(source, R.id.ivSearchLogo, "field 'ivSearchLogo' and method 'onViewClicked'");
    target.ivSearchLogo = Utils.castView(view, R.id.ivSearchLogo, "field 'ivSearchLogo'", ImageView.class);
    ivSearchLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlytSearch, "field 'rlytSearch' and method 'onViewClicked'");
    target.rlytSearch = Utils.castView(view, R.id.rlytSearch, "field 'rlytSearch'", RelativeLayout.class);
    rlytSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    // The QR view is bound only for clicks; no fragment field receives it, so only clickView holds
    // it.
    view = Utils.findRequiredView(source, R.id.ivQr, "method 'onViewClicked'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModernFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchLogo = null;
    target.rlytSearch = null;
    target.rvContent = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // target.
    ivSearchLogoView.setOnClickListener(null);
    ivSearchLogoView = null;
    rlytSearchView.setOnClickListener(null);
    rlytSearchView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}

/*
 * Binds EditBookmarkActivity's annotated fields to views found in the layout and routes clicks on
 * four of those views to onViewClicked, under ButterKnife's Unbinder contract. The constructor
 * looks up each required view, casts it where the field has a narrower type, and keeps the
 * clickable views so unbind can detach their listeners. unbind clears every bound field and
 * listener, and it can run only once.
 */
package pp.browser.lightning.view.bookmark;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class EditBookmarkActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  public EditBookmarkActivity target;

  /**
   * Clickable views kept so their listeners can be removed on unbind; the cancel view has no
   * matching field on the activity.
   */
  public View tvOkView;
  public View tvFolderView;
  public View homeMarkView;
  public View cancelView;

  @UiThread
  public EditBookmarkActivity_ViewBinding(EditBookmarkActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, which
    // keeps a quick double tap from saving twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_folder, "field 'tvFolder' and method 'onViewClicked'");
    target.tvFolder = Utils.castView(view, R.id.tv_folder, "field 'tvFolder'", TextView.class);
    tvFolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flyt_banner, "field 'flytBanner'", FrameLayout.class);
    target.llytFolder = Utils.findRequiredViewAsType(source, R.id.llyt_folder, "field 'llytFolder'", LinearLayout.class);
    target.viewLineTitle = Utils.findRequiredView(source, R.id.view_line_title, "field 'viewLineTitle'");
    target.viewLineUrl = Utils.findRequiredView(source, R.id.view_line_url, "field 'viewLineUrl'");
    view = Utils.findRequiredView(source, R.id.llyt_home_mark, "field 'llytHomeMark' and method 'onViewClicked'");
    target.llytHomeMark = Utils.castView(view, R.id.llyt_home_mark, "field 'llytHomeMark'", LinearLayout.class);
    homeMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up only for its click and never stored on the activity.
    view = Utils.findRequiredView(source, 2131362244, "method 'onViewClicked'");
    cancelView = view;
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
    EditBookmarkActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.tvName = null;
    target.etTitle = null;
    target.etUrl = null;
    target.tvFolder = null;
    target.flytBanner = null;
    target.llytFolder = null;
    target.viewLineTitle = null;
    target.viewLineUrl = null;
    target.llytHomeMark = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listener classes.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvFolderView.setOnClickListener(null);
    tvFolderView = null;
    homeMarkView.setOnClickListener(null);
    homeMarkView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

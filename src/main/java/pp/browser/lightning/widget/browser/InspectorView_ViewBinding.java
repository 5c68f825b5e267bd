/*
 * Looks up the child views of an InspectorView inside a given root view and stores them in the
 * InspectorView's fields. It also attaches click handlers that all forward to the same
 * onViewClicked method. The constructor does the whole binding in one pass, and every lookup there
 * is required, so a missing view or a view of the wrong type makes it throw. The binding keeps its
 * own references to each view that gets a click listener. That lets unbind detach those listeners
 * later, after it has emptied the target's fields, and unbind may be called only once per
 * instance.
 */
package pp.browser.lightning.widget.browser;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.king.zxing.R;

import pp.browser.lightning.widget.codeView.CodeWebView;

/**
 * Each instance binds exactly one target, and the views it holds all come from the source view
 * passed to its constructor.
 */
public class InspectorView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a non-null value means the bindings are still
   * live. A second unbind call relies on this null to detect the misuse.
   */
  public InspectorView target;

  /**
   * Holds the same view as target.tvSelect. Keeping it here lets unbind still remove the click
   * listener after the target's field has been cleared. The other fields ending in View follow the
   * same pattern.
   */
  public View tvSelectView;

  public View tvParentView;

  public View tvNewlineView;

  public View tvCodingView;

  public View ivCloseView;

  public View ivFullscreenView;

  public View tvNewline2View;

  public View tvParent2View;

  public View tvPreviewView;

  public View tvUndoView;

  public View ivClose2View;

  public View tvBlockView;

  /**
   * The nine clickView fields hold views that have a click handler but no matching field on the
   * target. These references are the only way unbind can reach those views to detach their
   * listeners.
   */
  public View clickView1;

  public View clickView2;

  public View clickView3;

  public View clickView4;

  public View clickView5;

  public View clickView6;

  public View clickView7;

  public View clickView8;

  public View clickView9;

  /**
   * Must run on the UI thread, since it attaches listeners to views. If any lookup throws partway
   * through, the target fields assigned before that point stay filled in, and no binding object is
   * returned to unbind them.
   */
  @UiThread
  public InspectorView_ViewBinding(final InspectorView target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the id is not present under source. The description string
    // is used only to make that error message readable.
    view = Utils.findRequiredView(source, 2131363054, "field 'tvSelect' and method 'onViewClicked'");
    // Fails with an exception if the found view is not a TextView. This way a layout mismatch
    // shows up here rather than later as a ClassCastException at first use.
    target.tvSelect = Utils.castView(view, 2131363054, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // re-enabled. As a result, a fast double tap reaches onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through unchanged, so a single onViewClicked method on the
        // target serves every button bound in this constructor.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363019, "field 'tvParent' and method 'onViewClicked'");
    target.tvParent = Utils.castView(view, 2131363019, "field 'tvParent'", TextView.class);
    tvParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363010, "field 'tvNewline' and method 'onViewClicked'");
    target.tvNewline = Utils.castView(view, 2131363010, "field 'tvNewline'", TextView.class);
    tvNewlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362943, "field 'tvCoding' and method 'onViewClicked'");
    target.tvCoding = Utils.castView(view, 2131362943, "field 'tvCoding'", TextView.class);
    tvCodingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362255, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, 2131362255, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362278, "field 'ivFullscreen' and method 'onViewClicked'");
    target.ivFullscreen = Utils.castView(view, 2131362278, "field 'ivFullscreen'", ImageView.class);
    ivFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Combines the required lookup and the type check in one call. It attaches no listener, so
    // views bound this way need no extra reference for unbind.
    target.codeView = Utils.findRequiredViewAsType(source, 2131361965, "field 'codeView'", CodeWebView.class);
    target.inspectorLayout = Utils.findRequiredViewAsType(source, 2131362228, "field 'inspectorLayout'", LinearLayout.class);
    target.rlytInspector = Utils.findRequiredViewAsType(source, 2131362652, "field 'rlytInspector'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131363011, "field 'tvNewline2' and method 'onViewClicked'");
    target.tvNewline2 = Utils.castView(view, 2131363011, "field 'tvNewline2'", TextView.class);
    tvNewline2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363020, "field 'tvParent2' and method 'onViewClicked'");
    target.tvParent2 = Utils.castView(view, 2131363020, "field 'tvParent2'", TextView.class);
    tvParent2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363029, "field 'tvPreview' and method 'onViewClicked'");
    target.tvPreview = Utils.castView(view, 2131363029, "field 'tvPreview'", TextView.class);
    tvPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363085, "field 'tvUndo' and method 'onViewClicked'");
    target.tvUndo = Utils.castView(view, 2131363085, "field 'tvUndo'", TextView.class);
    tvUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362256, "field 'ivClose2' and method 'onViewClicked'");
    target.ivClose2 = Utils.castView(view, 2131362256, "field 'ivClose2'", ImageView.class);
    ivClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362926, "field 'tvBlock' and method 'onViewClicked'");
    target.tvBlock = Utils.castView(view, 2131362926, "field 'tvBlock'", TextView.class);
    tvBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here to keyboardPopPlaceholder, the bindings only fill fields on the target. None of
    // these views gets a click handler.
    target.rlytAdFlag = Utils.findRequiredViewAsType(source, 2131362639, "field 'rlytAdFlag'", RelativeLayout.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", LinearLayout.class);
    target.searchQuery = Utils.findRequiredViewAsType(source, 2131362716, "field 'searchQuery'", EditText.class);
    target.tvSearchCount = Utils.findRequiredViewAsType(source, 2131363052, "field 'tvSearchCount'", TextView.class);
    target.llytFind = Utils.findRequiredViewAsType(source, 2131362416, "field 'llytFind'", LinearLayout.class);
    target.tvRule = Utils.findRequiredViewAsType(source, 2131363042, "field 'tvRule'", TextView.class);
    target.etClass = Utils.findRequiredViewAsType(source, 2131362040, "field 'etClass'", EditText.class);
    target.etClassName = Utils.findRequiredViewAsType(source, 2131362041, "field 'etClassName'", EditText.class);
    target.tvClassNum = Utils.findRequiredViewAsType(source, 2131362937, "field 'tvClassNum'", TextView.class);
    target.rlytRechecking = Utils.findRequiredViewAsType(source, 2131362663, "field 'rlytRechecking'", LinearLayout.class);
    // Bound as a plain View without a cast, so any view type at this id is accepted.
    target.keyboardPopPlaceholder = Utils.findRequiredView(source, 2131362344, "field 'keyboardPopPlaceholder'");
    // The ids from here to the end of the constructor are bound for clicks only. The description
    // string names just the method because the target has no field for these views.
    view = Utils.findRequiredView(source, 2131363079, "method 'onViewClicked'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363037, "method 'onViewClicked'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362950, "method 'onViewClicked'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131361934, "method 'onViewClicked'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131361935, "method 'onViewClicked'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131361930, "method 'onViewClicked'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131361932, "method 'onViewClicked'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131361931, "method 'onViewClicked'");
    clickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131361933, "method 'onViewClicked'");
    clickView9 = view;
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
    // Copied to a local so that the clearing below can still reach the target after the field
    // itself is set to null.
    InspectorView target = this.target;
    // Guards against a second call. Because target is nulled right after, calling unbind again
    // always lands here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other work, so the binding is marked cleared even if a later step throws.
    this.target = null;

    // Emptying the target's view fields keeps the InspectorView from holding views past this
    // point. Any later use of these fields by the target will throw NullPointerException.
    target.tvSelect = null;
    target.tvParent = null;
    target.tvNewline = null;
    target.tvCoding = null;
    target.ivClose = null;
    target.ivFullscreen = null;
    target.codeView = null;
    target.inspectorLayout = null;
    target.rlytInspector = null;
    target.tvNewline2 = null;
    target.tvParent2 = null;
    target.tvPreview = null;
    target.tvUndo = null;
    target.ivClose2 = null;
    target.tvBlock = null;
    target.rlytAdFlag = null;
    target.searchBar = null;
    target.searchQuery = null;
    target.tvSearchCount = null;
    target.llytFind = null;
    target.tvRule = null;
    target.etClass = null;
    target.etClassName = null;
    target.tvClassNum = null;
    target.rlytRechecking = null;
    target.keyboardPopPlaceholder = null;

    // Each anonymous listener captured target when it was created. Removing it lets the view drop
    // that reference, and clicks arriving after unbind no longer reach onViewClicked.
    tvSelectView.setOnClickListener(null);
    // This line assumes the constructor finished, because every listener field is dereferenced
    // without a null check.
    tvSelectView = null;
    tvParentView.setOnClickListener(null);
    tvParentView = null;
    tvNewlineView.setOnClickListener(null);
    tvNewlineView = null;
    tvCodingView.setOnClickListener(null);
    tvCodingView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivFullscreenView.setOnClickListener(null);
    ivFullscreenView = null;
    tvNewline2View.setOnClickListener(null);
    tvNewline2View = null;
    tvParent2View.setOnClickListener(null);
    tvParent2View = null;
    tvPreviewView.setOnClickListener(null);
    tvPreviewView = null;
    tvUndoView.setOnClickListener(null);
    tvUndoView = null;
    ivClose2View.setOnClickListener(null);
    ivClose2View = null;
    tvBlockView.setOnClickListener(null);
    tvBlockView = null;
    // The click-only views are detached the same way. Without these fields they would keep
    // forwarding clicks to the old target.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
    clickView8.setOnClickListener(null);
    clickView8 = null;
    clickView9.setOnClickListener(null);
    // After this line the binding holds no views and no target. The instance cannot be reused, and
    // any further unbind call fails at the check above.
    clickView9 = null;
  }
}

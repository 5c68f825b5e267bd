/*
 * Connects a ConfActivity to its inflated layout. The constructor looks up fourteen views by id in
 * the source view and stores each in a field of the activity. Ten of them send their clicks to the
 * one target.onViewClicked(View) method, which must tell them apart by the clicked view. Each
 * clickable view is also kept in a field of this class, so that unbind() can later detach its
 * listener. Build it once on the UI thread after the layout exists; unbind() undoes the work and
 * may run only once.
 */
package pp.browser.lightning.view.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class ConfActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets this to null, and that is how a second unbind() call is
   * caught.
   */
  public ConfActivity target;

  /**
   * Each view… field keeps the clickable View itself, apart from the typed field set on the
   * target. unbind() nulls the target's fields first and still needs these references to remove
   * the listeners.
   */
  public View viewIvBack;

  public View viewBtnConfUrl1;

  public View viewBtnConfUrl2;

  public View viewBtnConfUrl3;

  public View viewBtnConfUrl4;

  public View viewBtnConfUrl5;

  public View viewBtnConfUrl6;

  public View viewBtnLocalConf;

  public View viewBtnCustomConfUrl;

  public View viewTvNotice;

  @UiThread
  public ConfActivity_ViewBinding(final ConfActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps: find them as a plain View, then cast. The same View object
    // then gets the listener and is saved for unbind().
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores a click that comes too soon after an earlier one, so a
    // fast double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a listener use the one-step typed lookup. No reference to them is kept here,
    // since there is nothing to detach later.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvConfStatus = Utils.findRequiredViewAsType(source, R.id.tv_conf_status, "field 'tvConfStatus'", TextView.class);
    // The six URL buttons, the local and custom buttons, the back view and the notice all share
    // the same handler. onViewClicked has to branch on v's id to tell them apart.
    view = Utils.findRequiredView(source, R.id.btn_conf_url1, "field 'btnConfUrl1' and method 'onViewClicked'");
    target.btnConfUrl1 = Utils.castView(view, R.id.btn_conf_url1, "field 'btnConfUrl1'", Button.class);
    viewBtnConfUrl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_conf_url2, "field 'btnConfUrl2' and method 'onViewClicked'");
    target.btnConfUrl2 = Utils.castView(view, R.id.btn_conf_url2, "field 'btnConfUrl2'", Button.class);
    viewBtnConfUrl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_conf_url3, "field 'btnConfUrl3' and method 'onViewClicked'");
    target.btnConfUrl3 = Utils.castView(view, R.id.btn_conf_url3, "field 'btnConfUrl3'", Button.class);
    viewBtnConfUrl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_conf_url4, "field 'btnConfUrl4' and method 'onViewClicked'");
    target.btnConfUrl4 = Utils.castView(view, R.id.btn_conf_url4, "field 'btnConfUrl4'", Button.class);
    viewBtnConfUrl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_conf_url5, "field 'btnConfUrl5' and method 'onViewClicked'");
    target.btnConfUrl5 = Utils.castView(view, R.id.btn_conf_url5, "field 'btnConfUrl5'", Button.class);
    viewBtnConfUrl5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_conf_url6, "field 'btnConfUrl6' and method 'onViewClicked'");
    target.btnConfUrl6 = Utils.castView(view, R.id.btn_conf_url6, "field 'btnConfUrl6'", Button.class);
    viewBtnConfUrl6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_local_conf, "field 'btnLocalConf' and method 'onViewClicked'");
    target.btnLocalConf = Utils.castView(view, R.id.btn_local_conf, "field 'btnLocalConf'", Button.class);
    viewBtnLocalConf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCustomConfUrl = Utils.findRequiredViewAsType(source, R.id.et_custom_conf_url, "field 'etCustomConfUrl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_custom_conf_url, "field 'btnCustomConfUrl' and method 'onViewClicked'");
    target.btnCustomConfUrl = Utils.castView(view, R.id.btn_custom_conf_url, "field 'btnCustomConfUrl'", Button.class);
    viewBtnCustomConfUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flyt_banner, "field 'flytBanner'", FrameLayout.class);
    // The notice is a TextView but is wired like the buttons, so onViewClicked must handle its id
    // too.
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    viewTvNotice = view;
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
    ConfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the null check above and
    // never touches the released views.
    this.target = null;

    target.ivBack = null;
    target.tvBarTitle = null;
    target.tvConfStatus = null;
    target.btnConfUrl1 = null;
    target.btnConfUrl2 = null;
    target.btnConfUrl3 = null;
    target.btnConfUrl4 = null;
    target.btnConfUrl5 = null;
    target.btnConfUrl6 = null;
    target.btnLocalConf = null;
    target.etCustomConfUrl = null;
    target.btnCustomConfUrl = null;
    target.flytBanner = null;
    target.tvNotice = null;

    // Listeners are removed from the saved views, not from the target's fields, which were nulled
    // just above. Dropping each anonymous listener also drops its captured reference to the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnConfUrl1.setOnClickListener(null);
    viewBtnConfUrl1 = null;
    viewBtnConfUrl2.setOnClickListener(null);
    viewBtnConfUrl2 = null;
    viewBtnConfUrl3.setOnClickListener(null);
    viewBtnConfUrl3 = null;
    viewBtnConfUrl4.setOnClickListener(null);
    viewBtnConfUrl4 = null;
    viewBtnConfUrl5.setOnClickListener(null);
    viewBtnConfUrl5 = null;
    viewBtnConfUrl6.setOnClickListener(null);
    viewBtnConfUrl6 = null;
    viewBtnLocalConf.setOnClickListener(null);
    viewBtnLocalConf = null;
    viewBtnCustomConfUrl.setOnClickListener(null);
    viewBtnCustomConfUrl = null;
    viewTvNotice.setOnClickListener(null);
    viewTvNotice = null;
  }
}

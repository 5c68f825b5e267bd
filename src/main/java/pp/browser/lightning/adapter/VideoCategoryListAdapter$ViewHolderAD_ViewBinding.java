/*
 * Looks up the ad row holder's card, bottom text and image views by id in the row's root view and
 * stores them in the holder. unbind clears those fields again. The constructor fills the fields,
 * and unbind may run only once.
 */
package pp.browser.lightning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class VideoCategoryListAdapter$ViewHolderAD_ViewBinding implements Unbinder {
  public VideoCategoryListAdapter.ViewHolderAD target;

  @UiThread
  public VideoCategoryListAdapter$ViewHolderAD_ViewBinding(VideoCategoryListAdapter.ViewHolderAD target,
      View source) {
    this.target = target;

    target.cardAD = Utils.findRequiredViewAsType(source, R.id.cardAD, "field 'cardAD'", CardView.class);
    target.tvBottomTxt = Utils.findRequiredViewAsType(source, R.id.tvBottomTxt, "field 'tvBottomTxt'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCategoryListAdapter.ViewHolderAD target = this.target;
    // target is nulled before the fields, so a second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardAD = null;
    target.tvBottomTxt = null;
    target.imageView = null;
  }
}

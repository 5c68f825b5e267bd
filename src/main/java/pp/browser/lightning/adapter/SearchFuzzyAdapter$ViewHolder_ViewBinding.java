/*
 * Binds the only title TextView of a search-hit row holder, looking it up by id and failing if it
 * is absent. unbind nulls that field, and a second call throws because the first one cleared the
 * target.
 */
package pp.browser.lightning.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class SearchFuzzyAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SearchFuzzyAdapter.ViewHolder target;

  @UiThread
  public SearchFuzzyAdapter$ViewHolder_ViewBinding(SearchFuzzyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFuzzyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}

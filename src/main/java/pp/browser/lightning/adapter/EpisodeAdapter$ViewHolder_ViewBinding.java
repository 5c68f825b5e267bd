/*
 * Finds the episode text view in an episode row and stores it on its holder; unbind clears it
 * along with the holder reference.
 */
package pp.browser.lightning.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class EpisodeAdapter$ViewHolder_ViewBinding implements Unbinder {

  public EpisodeAdapter.ViewHolder target;

  @UiThread
  public EpisodeAdapter$ViewHolder_ViewBinding(EpisodeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both episode layouts are bound through this class, so each must contain this view or binding
    // fails.
    target.tvEpisode = Utils.findRequiredViewAsType(source, R.id.tv_episode, "field 'tvEpisode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpisodeAdapter.ViewHolder target = this.target;
    // Nulling target first makes a repeated unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEpisode = null;
  }
}

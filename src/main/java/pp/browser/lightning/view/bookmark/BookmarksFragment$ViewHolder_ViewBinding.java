/*
 * Binds the seven view fields of a bookmark row holder to child views of the row, and clears them
 * again on unbind. ButterKnife.bind(holder, view) finds this class by its name and runs the
 * constructor.
 */
package pp.browser.lightning.view.bookmark;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BookmarksFragment$ViewHolder_ViewBinding
  implements Unbinder
{
  /**
   * Non-null from construction until the first unbind. unbind uses it both to reach the holder and
   * to detect a second call.
   */
  public BookmarksFragment.ViewHolder target;
  
  @UiThread
  public BookmarksFragment$ViewHolder_ViewBinding(BookmarksFragment.ViewHolder holder, View view)
  {
    target = holder;
    // Each lookup is required: findRequiredViewAsType throws an IllegalStateException, using the
    // quoted field name in its message, when the id is missing from the row or the view has
    // another type. A layout that drops one of these views therefore fails at bind time.
    holder.txtTitle = Utils.findRequiredViewAsType(view, 2131362852, "field 'txtTitle'", TextView.class);
    holder.txtUrl = Utils.findRequiredViewAsType(view, 2131362853, "field 'txtUrl'", TextView.class);
    holder.favicon = Utils.findRequiredViewAsType(view, 2131362143, "field 'favicon'", ImageView.class);
    holder.ivFolderArrow = Utils.findRequiredViewAsType(view, 2131362277, "field 'ivFolderArrow'", ImageView.class);
    holder.ivEdit = Utils.findRequiredViewAsType(view, 2131362285, "field 'ivEdit'", ImageView.class);
    holder.ivMove = Utils.findRequiredViewAsType(view, 2131362286, "field 'ivMove'", ImageView.class);
    holder.ivSelect = Utils.findRequiredViewAsType(view, 2131362287, "field 'ivSelect'", ImageView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    // Fields are nulled only on the first call. A second call finds target already null and throws
    // below.
    BookmarksFragment.ViewHolder holder = target;
    if (holder != null)
    {
      target = null;
      holder.txtTitle = null;
      holder.txtUrl = null;
      holder.favicon = null;
      holder.ivFolderArrow = null;
      holder.ivEdit = null;
      holder.ivMove = null;
      holder.ivSelect = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}

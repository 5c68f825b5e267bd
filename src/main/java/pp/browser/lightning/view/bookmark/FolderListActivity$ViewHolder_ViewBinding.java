/*
 * Finds the six views of one folder row inside the given row view and stores them in the row
 * holder's fields, then clears them again in unbind. The constructor must run before the holder's
 * fields are read, and unbind can succeed only once.
 */
package pp.browser.lightning.view.bookmark;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.just.agentweb.R;

public class FolderListActivity$ViewHolder_ViewBinding implements Unbinder {
  public FolderListActivity.ViewHolder target;

  @UiThread
  public FolderListActivity$ViewHolder_ViewBinding(FolderListActivity.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.llytParent = Utils.findRequiredViewAsType(source, R.id.llyt_parent, "field 'llytParent'", LinearLayout.class);
    target.llytChild = Utils.findRequiredViewAsType(source, R.id.llyt_child, "field 'llytChild'", LinearLayout.class);
    target.tvRootFolder = Utils.findRequiredViewAsType(source, R.id.tv_root_folder, "field 'tvRootFolder'", TextView.class);
    target.tvChildFolder = Utils.findRequiredViewAsType(source, R.id.tv_child_folder, "field 'tvChildFolder'", TextView.class);
    target.ivRootFolder = Utils.findRequiredViewAsType(source, R.id.iv_root_folder, "field 'ivRootFolder'", ImageView.class);
    target.ivChildFolder = Utils.findRequiredViewAsType(source, R.id.iv_child_folder, "field 'ivChildFolder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderListActivity.ViewHolder target = this.target;
    // A second call sees target already null and throws, so the fields are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llytParent = null;
    target.llytChild = null;
    target.tvRootFolder = null;
    target.tvChildFolder = null;
    target.ivRootFolder = null;
    target.ivChildFolder = null;
  }
}

/*
 * Wires the four child views of a tab cell into a TabsAdapter.ViewHolder and later releases them.
 * The constructor fills the holder's fields by resource id, and unbind drops both the holder
 * reference and every field.
 */
package pp.browser.lightning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class TabsAdapter$ViewHolder_ViewBinding implements Unbinder {
	public TabsAdapter.ViewHolder target;

	@UiThread
	public TabsAdapter$ViewHolder_ViewBinding(TabsAdapter.ViewHolder target, View source) {
		this.target = target;
		// findRequiredViewAsType throws if the id is absent from source or the view has another
		// type, and the quoted field name goes into that error.
		target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
		target.favicon = Utils.findRequiredViewAsType(source, R.id.favicon, "field 'favicon'", ImageView.class);
		target.exitButton = Utils.findRequiredViewAsType(source, R.id.exit_button, "field 'exitButton'", ImageView.class);
		target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
	}

	@CallSuper
	public void unbind() {
		TabsAdapter.ViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			// Clearing target first is what makes any later unbind call on this binding hit the
			// exception above.
			this.target = null;
			target.txtTitle = null;
			target.favicon = null;
			target.exitButton = null;
			target.layout = null;
		}
	}
}

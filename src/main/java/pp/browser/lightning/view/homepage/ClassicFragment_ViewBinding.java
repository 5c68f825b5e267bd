/*
 * Butter Knife binding that assigns the fragment's rv_content RecyclerView to rvContent when
 * constructed and sets it back to null on unbind. Because target is cleared after the first
 * unbind, any later unbind throws.
 */
package pp.browser.lightning.view.homepage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.browser.lightning.R;

public class ClassicFragment_ViewBinding implements Unbinder {
    public ClassicFragment target;

    @UiThread
    public ClassicFragment_ViewBinding(ClassicFragment target, View source) {
        this.target = target;

        // The string names the field in the error that Butter Knife raises if the view is missing
        // or is not a RecyclerView.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
    }
}

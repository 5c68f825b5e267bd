/*
 * Attaches the three child views of a script list row to a JavaScriptActivity.ViewHolder and
 * detaches them again on unbind. The constructor looks each view up by id and stops with an error
 * if one is missing or has the wrong type, and unbind may run only once per binding.
 */
package pp.browser.lightning.view.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.just.agentweb.R;
import com.kyleduo.switchbutton.SwitchButton;

public class JavaScriptActivity$ViewHolder_ViewBinding
        implements Unbinder
{
    /**
     * Set in the constructor and set to null in unbind, so this reference tells whether the
     * bindings are still live.
     */
    public JavaScriptActivity.ViewHolder viewHolder;

    @UiThread
    public JavaScriptActivity$ViewHolder_ViewBinding(JavaScriptActivity.ViewHolder holder, View view) {
        viewHolder = holder;
        holder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_js_name, "field 'tvName'", TextView.class);
        holder.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_js_desc, "field 'tvDesc'", TextView.class);
        holder.switchEnable = Utils.findRequiredViewAsType(view, R.id.switch_js_enable, "field 'switchEnable'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JavaScriptActivity.ViewHolder holder = viewHolder;
        // check
        if (holder == null) {
            // Only a second unbind call reaches this line, because the first call has already set
            // viewHolder to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // clear
        viewHolder = null;
        holder.tvName = null;
        holder.tvDesc = null;
        holder.switchEnable = null;
    }
}

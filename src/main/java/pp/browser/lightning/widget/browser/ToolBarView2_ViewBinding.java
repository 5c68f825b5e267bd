/*
 * Binds a ToolBarView2 to its layout. The constructor sets three LinearLayout fields on target and
 * hooks two more views, found under source, to target.onViewClicked; unbind undoes this.
 * Construction comes first, and unbind works once per instance, since a second call finds target
 * null and throws.
 */
package pp.browser.lightning.widget.browser;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ToolBarView2_ViewBinding implements Unbinder {
    public ToolBarView2 target;

    public View view2131362968;

    public View view2131362969;

    @UiThread
    public ToolBarView2_ViewBinding(final ToolBarView2 target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field if the id is absent under
        // source or the view is not a LinearLayout, so the layout must contain all three.
        target.llytTool = Utils.findRequiredViewAsType(source, 2131362487, "field 'llytTool'",
                LinearLayout.class);
        target.llytLeft = Utils.findRequiredViewAsType(source, 2131362427, "field 'llytLeft'",
                LinearLayout.class);
        target.llytRight = Utils.findRequiredViewAsType(source, 2131362460, "field 'llytRight'",
                LinearLayout.class);
        view = Utils.findRequiredView(source, 2131362968, "method 'onViewClicked'");
        view2131362968 = view;
        // The anonymous listener captures target, so the view keeps target reachable until unbind
        // detaches the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, 2131362969, "method 'onViewClicked'");
        view2131362969 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ToolBarView2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llytTool = null;
        target.llytLeft = null;
        target.llytRight = null;

        // Listeners are removed because each one holds target; the view2131... fields exist only
        // so this step can reach those views.
        view2131362968.setOnClickListener(null);
        view2131362968 = null;
        view2131362969.setOnClickListener(null);
        view2131362969 = null;
    }
}

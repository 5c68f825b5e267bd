/*
 * Binds a ToolBarView to its layout. The constructor sets eight view fields on target and hooks
 * sixteen views, found under source, to the single target.onViewClicked, which tells them apart by
 * the View it receives. One of those views, viewToolBg, is both a field and a click source; the
 * other fifteen are kept only in view2131... fields. unbind nulls the target fields, then detaches
 * each listener and drops its view, and it may run only once per instance.
 */
package pp.browser.lightning.widget.browser;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * One instance per bound ToolBarView; it holds every view it hooked so the hooks can be undone
 * later.
 */
public class ToolBarView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null doubles as the sign that the bindings were
     * already cleared.
     */
    public ToolBarView target;

    /**
     * Kept only so unbind can detach this view's listener; the same holds for each view2131...
     * field below.
     */
    public View view2131363149;

    public View view2131362428;

    public View view2131362423;

    public View view2131362453;

    public View view2131362472;

    public View view2131362367;

    public View view2131362452;

    public View view2131362446;

    public View view2131362371;

    public View view2131362473;

    public View view2131362425;

    public View view2131362501;

    public View view2131362392;

    public View view2131362467;

    public View view2131362468;

    public View view2131362489;

    @UiThread
    public ToolBarView_ViewBinding(final ToolBarView target, View source) {
        // target is stored before any lookup; if a lookup below throws, the constructor fails and
        // the caller gets no Unbinder.
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing under source or the view has another type; the quoted text serves only that
        // message.
        target.llytTool = Utils.findRequiredViewAsType(source, 2131362487, "field 'llytTool'",
                LinearLayout.class);
        // This view is both the field viewToolBg and a click source, so it is stored twice and
        // gets a listener; it stays a plain View, so no cast is needed.
        view = Utils.findRequiredView(source, 2131363149,
                "field 'viewToolBg' and method 'onViewClicked'");
        target.viewToolBg = view;
        view2131363149 = view;
        // Each DebouncingOnClickListener forwards to target.onViewClicked after ButterKnife's
        // debounce check, so a rapid repeat tap can be dropped; the listener also captures target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The three icon and label pairs are bound as fields only and get no listener here.
        target.ivConsole = Utils.findRequiredViewAsType(source, 2131362257, "field 'ivConsole'",
                ImageView.class);
        target.tvConsole = Utils.findRequiredViewAsType(source, 2131362947, "field 'tvConsole'",
                TextView.class);
        target.ivInspector = Utils.findRequiredViewAsType(source, 2131362284, "field 'ivInspector'",
                ImageView.class);
        target.tvInspector = Utils.findRequiredViewAsType(source, 2131362993, "field 'tvInspector'",
                TextView.class);
        target.ivAdFlag = Utils.findRequiredViewAsType(source, 2131362239, "field 'ivAdFlag'",
                ImageView.class);
        target.tvAdFlag = Utils.findRequiredViewAsType(source, 2131362916, "field 'tvAdFlag'",
                TextView.class);
        // From here each block finds a view by id, stores it in its own field and hooks it to the
        // same handler. findRequiredView checks only that the view exists, because
        // setOnClickListener needs a plain View. A new click source needs a field, a block like
        // this and a matching pair of lines in unbind; otherwise its listener outlives the
        // binding.
        view = Utils.findRequiredView(source, 2131362428, "method 'onViewClicked'");
        view2131362428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, 2131362423, "method 'onViewClicked'");
        view2131362423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, 2131362453, "method 'onViewClicked'");
        view2131362453 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, 2131362472, "method 'onViewClicked'");
        view2131362472 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, 2131362367, "method 'onViewClicked'");
        view2131362367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, 2131362452, "method 'onViewClicked'");
        view2131362452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, 2131362446, "method 'onViewClicked'");
        view2131362446 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, 2131362371, "method 'onViewClicked'");
        view2131362371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, 2131362473, "method 'onViewClicked'");
        view2131362473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, 2131362425, "method 'onViewClicked'");
        view2131362425 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, 2131362501, "method 'onViewClicked'");
        view2131362501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, 2131362392, "method 'onViewClicked'");
        view2131362392 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, 2131362467, "method 'onViewClicked'");
        view2131362467 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, 2131362468, "method 'onViewClicked'");
        view2131362468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Last of the fifteen listener-only views; the order of the blocks matters only for which
        // missing id is reported first.
        view = Utils.findRequiredView(source, 2131362489, "method 'onViewClicked'");
        view2131362489 = view;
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
        // Copying target to a local lets this.target be cleared before the work, so a second
        // unbind throws instead of repeating it.
        ToolBarView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields inside ToolBarView finds null, so the view must not
        // touch them once unbound.
        target.llytTool = null;
        target.viewToolBg = null;
        target.ivConsole = null;
        target.tvConsole = null;
        target.ivInspector = null;
        target.tvInspector = null;
        target.ivAdFlag = null;
        target.tvAdFlag = null;

        // Each listener holds target, so detaching it cuts the view's path to target; the field is
        // then nulled. This list must match the constructor's sixteen listeners one for one.
        view2131363149.setOnClickListener(null);
        view2131363149 = null;
        view2131362428.setOnClickListener(null);
        view2131362428 = null;
        view2131362423.setOnClickListener(null);
        view2131362423 = null;
        view2131362453.setOnClickListener(null);
        view2131362453 = null;
        view2131362472.setOnClickListener(null);
        view2131362472 = null;
        view2131362367.setOnClickListener(null);
        view2131362367 = null;
        view2131362452.setOnClickListener(null);
        view2131362452 = null;
        view2131362446.setOnClickListener(null);
        view2131362446 = null;
        view2131362371.setOnClickListener(null);
        view2131362371 = null;
        view2131362473.setOnClickListener(null);
        view2131362473 = null;
        view2131362425.setOnClickListener(null);
        view2131362425 = null;
        view2131362501.setOnClickListener(null);
        view2131362501 = null;
        view2131362392.setOnClickListener(null);
        view2131362392 = null;
        view2131362467.setOnClickListener(null);
        view2131362467 = null;
        view2131362468.setOnClickListener(null);
        view2131362468 = null;
        view2131362489.setOnClickListener(null);
        view2131362489 = null;
    }
}

/*
 * Connects EditJsActivity's views and clicks. The constructor looks up each required view in
 * source, assigns it to the activity's field, and routes the clicks of six buttons to
 * onViewClicked. It keeps its own references to those six views so unbind can detach their
 * listeners. tv_save, back_button and tv_insert have no activity field and are held only here.
 * unbind may run once; a second call throws.
 */
package pp.browser.lightning.view.web;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.just.agentweb.R;

import pp.browser.lightning.widget.codeView2.EditCode;

public class EditJsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a repeated call.
     */
    public EditJsActivity target;

    public View copyView;

    public View cutView;

    public View fullScreenView;

    public View saveView;

    public View backView;

    public View insertView;

    @UiThread
    public EditJsActivity_ViewBinding(final EditJsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type; the description string names the field in that error.
        target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", EditCode.class);
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        copyView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on save does not
        // start two update tasks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cut, "field 'tvCut' and method 'onViewClicked'");
        target.tvCut = Utils.castView(view, R.id.tv_cut, "field 'tvCut'", TextView.class);
        cutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etJsName = Utils.findRequiredViewAsType(source, R.id.et_js_name, "field 'etJsName'", EditText.class);
        target.etJsInclude = Utils.findRequiredViewAsType(source, R.id.et_js_include, "field 'etJsInclude'", EditText.class);
        target.rlytTopName = Utils.findRequiredViewAsType(source, R.id.rlyt_top_name, "field 'rlytTopName'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_full_screen, "field 'tvFullScreen' and method 'onViewClicked'");
        target.tvFullScreen = Utils.castView(view, R.id.tv_full_screen, "field 'tvFullScreen'", TextView.class);
        fullScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Save is bound only as a click target, so no activity field is set; saveView is the only
        // reference kept.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_insert is bound like save: no activity field, only the listener and the held view.
        view = Utils.findRequiredView(source, R.id.tv_insert, "method 'onViewClicked'");
        insertView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditJsActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the already-nulled
        // view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any later call fails the guard above even if the remaining steps are
        // interrupted.
        this.target = null;

        target.editCode = null;
        target.tvCopy = null;
        target.tvCut = null;
        target.etJsName = null;
        target.etJsInclude = null;
        target.rlytTopName = null;
        target.tvFullScreen = null;

        // Removing each listener stops the views from reaching the activity through the anonymous
        // listeners after unbind.
        copyView.setOnClickListener(null);
        copyView = null;
        cutView.setOnClickListener(null);
        cutView = null;
        fullScreenView.setOnClickListener(null);
        fullScreenView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        backView.setOnClickListener(null);
        backView = null;
        insertView.setOnClickListener(null);
        insertView = null;
    }
}

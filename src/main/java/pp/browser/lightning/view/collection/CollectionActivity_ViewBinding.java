/*
 * Connects CollectionActivity's view fields and click handler to the views found under a given
 * root. The constructor looks up each required view by id, casts it and stores it in the target.
 * For ivBack and footerHome it sets a debouncing click listener that forwards to onViewClicked,
 * and keeps both views so unbind can detach them. unbind clears the target's fields and those
 * listeners, and any call after the first throws.
 */
package pp.browser.lightning.view.collection;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.just.agentweb.R;

import pp.browser.lightning.widget.NoScrollViewPager;

public class CollectionActivity_ViewBinding implements Unbinder
{
    public CollectionActivity target;

    public View ivBackView;
    public View footerHomeView;

    @UiThread
    public CollectionActivity_ViewBinding(final CollectionActivity target, View source)
    {
        this.target = target;

        View view;
        // This fails if the id is absent from the layout; the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener suppresses rapid repeated clicks before forwarding to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flytBanner, "field 'flytBanner'", FrameLayout.class);
        // footerHome has no field on the activity; only its click handler is bound, and the view
        // is held here for unbind.
        view = Utils.findRequiredView(source, R.id.footerHome, "method 'onViewClicked'");
        footerHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        CollectionActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.flytBanner = null;

        // Removing the listeners stops these views from holding references back to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        footerHomeView.setOnClickListener(null);
        footerHomeView = null;
    }
}

/*
 * Connects CaptureActivity's views to its fields and click handler, and undoes that on unbind. The
 * constructor looks up the flash, close and gallery views inside the given root and stores the
 * flash view in the activity's ivFlash field. Clicks on all three are routed to onViewClicked
 * through debouncing listeners.
 */
package pp.browser.lightning.view.capture;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.browser.lightning.R2;

public class CaptureActivity_ViewBinding implements Unbinder
{
    public CaptureActivity target;

    public View ivFlashView;

    public View ibCloseView;

    public View ibGalleryView;


    @UiThread
    public CaptureActivity_ViewBinding(final CaptureActivity target, View view)
    {
        this.target = target;

        // findRequiredView fails when the id is absent, and the description string names the field
        // and method that needed the view.
        View view1 = Utils.findRequiredView(view, R2.id.ivFlash, "field 'ivFlash' and method 'onViewClicked'");
        target.ivFlash = Utils.castView(view1, R2.id.ivFlash, "field 'ivFlash'", ImageView.class);
        // Each view is also kept here so unbind can detach its listener.
        ivFlashView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        view1 = Utils.findRequiredView(view, R2.id.ibClose, "method 'onViewClicked'");
        ibCloseView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        view1 = Utils.findRequiredView(view, R2.id.ibGallery, "method 'onViewClicked'");
        ibGalleryView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
    }


    @CallSuper
    @Override
    public void unbind()
    {
        CaptureActivity target = this.target;
        // A second unbind finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the activity field and the listeners drops references that would otherwise keep
        // the activity reachable from the views.
        target.ivFlash = null;

        ivFlashView.setOnClickListener(null);
        ivFlashView = null;
        ibCloseView.setOnClickListener(null);
        ibCloseView = null;
        ibGalleryView.setOnClickListener(null);
        ibGalleryView = null;
    }
}

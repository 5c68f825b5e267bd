/*
 * A full-screen overlay layout for a speed-dial button. It starts hidden, and its background
 * colour and clickability are read from XML attributes. Any listener passed in is always stored,
 * but it is attached to the view only while clickableOverlay is true. Toggling clickability later
 * re-applies the stored listener or detaches it, so the caller does not need to set it again.
 */
package pp.browser.lightning.widget.floatbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import app.browser.lightning.R;

public class SpeedDialOverlayLayout extends RelativeLayout {

    public boolean clickableOverlay;

    @Nullable
    public OnClickListener clickListener;

    public SpeedDialOverlayLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SpeedDialOverlayLayout(@NonNull Context context, @Nullable AttributeSet attrs,
        @AttrRes int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Both constructors call this, so the colour, elevation and hidden state are set however the
     * view is inflated.
     */
    public final void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray typed = context.getTheme()
            .obtainStyledAttributes(attrs, R.styleable.SpeedDialOverlayLayout, 0, 0);
        // The theme colour resource is the default when the attribute is absent.
        int color =
            ResourcesCompat.getColor(getResources(), R.color.ressei, context.getTheme());
        try {
            // Indexes 0 and 1 follow the attribute order declared in the SpeedDialOverlayLayout
            // styleable. If that order changes, these reads pick up the wrong values.
            color = typed.getColor(0, color);
            clickableOverlay =
                typed.getBoolean(1, true);
        } catch (Exception e) {
        } finally {
            typed.recycle();
        }
        setElevation(getResources().getDimension(R.dimen.only_event_elevation));
        setBackgroundColor(color);
        setVisibility(GONE);
        getResources().getInteger(android.R.integer.config_longAnimTime);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        clickListener = l;
        // The view receives null while the overlay is not clickable, but the listener is kept in
        // clickListener for a later toggle.
        super.setOnClickListener(clickableOverlay ? l : null);
    }

    public void setClickableOverlay(boolean clickableOverlay) {
        this.clickableOverlay = clickableOverlay;
        // Calling setOnClickListener again re-attaches or detaches the stored listener to match
        // the new flag.
        setOnClickListener(clickListener);
    }

    public void setAnimationDuration(int duration) {
    }

}

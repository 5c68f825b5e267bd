/*
 * Holds one object of any of five types in a single final field, and reports player buffering
 * progress to an activity target by hiding or showing its loading layout and updating its progress
 * text.
 */
package app.browser.lightning;

import androidx.camera.core.impl.DeferrableSurface;

import com.veltato.APlayerAndroid;
import com.google.android.exoplayer2.Format;
import com.test.aplayer.APlayerActivity;

import okhttp3.EventListener;

/**
 * Wraps a single target object and serves whichever callback interface matches its type.
 */
public final class TargetAdapter implements APlayerAndroid.OnBufferListener {
    public final Object target;

    public TargetAdapter(DeferrableSurface target) {
        this.target = target;
    }

    public TargetAdapter(Format target) {
        this.target = target;
    }

    public TargetAdapter(APlayerActivity target) {
        this.target = target;
    }

    public TargetAdapter(EventListener target) {
        this.target = target;
    }

    public TargetAdapter(String target) {
        this.target = target;
    }

    @Override
    public void onBuffer(int percent) {
        // Only works when built with the APlayerActivity constructor; any other target makes this
        // cast throw ClassCastException.
        APlayerActivity activity = (APlayerActivity) target;
        // 4 is View.INVISIBLE and 0 is View.VISIBLE, so 100 hides the layout while 37 keeps it
        // shown.
        int visibility = percent == 100 ? 4 : 0;
        activity.loadingLayout.setVisibility(visibility);
        String text = "\u7f13\u51b2: " + percent + "%";
        activity.loadingText.setText(text);
    }
}

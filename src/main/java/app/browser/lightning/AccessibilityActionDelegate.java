/*
 * Gives a view's accessibility node a click action whose label comes from a string resource, so
 * accessibility services can present that label for the click. The action is built once in the
 * constructor and added each time the host's node info is initialized.
 */
package app.browser.lightning;

import android.content.Context;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * An {@link AccessibilityDelegateCompat} adding a click action with a custom label
 * to an {@link android.view.View}.
 */
public class AccessibilityActionDelegate extends AccessibilityDelegateCompat
{
    public final AccessibilityNodeInfoCompat.AccessibilityActionCompat action;

    /**
     * The label text is resolved once here, and the context is not stored.
     */
    public AccessibilityActionDelegate(Context context, int labelResId)
    {
        action = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK,
                context.getString(labelResId));
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host,
                                                  AccessibilityNodeInfoCompat info)
    {
        // Calling super first keeps the default node info, then the labelled click action is added
        // on top of it.
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(action);
    }
}

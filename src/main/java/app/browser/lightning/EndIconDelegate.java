/*
 * Base for behaviours attached to a TextInputLayout's end icon. The constructor captures the
 * layout, its context and its end icon view, and subclasses put their own logic in setUp.
 */
package app.browser.lightning;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconDelegate {

    public TextInputLayout inputLayout;

    public Context context;
    public CheckableImageButton endIconView;

    public EndIconDelegate(@NonNull TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
        this.context = inputLayout.getContext();
        this.endIconView = inputLayout.getEndIconView();
    }

    public abstract void setUp();

    /**
     * Does nothing by default; subclasses override it to react when editing starts or stops.
     */
    public void setEditing(boolean isEditing) {

    }

    /**
     * Accepts any icon type unless a subclass overrides it.
     */
    public boolean canHandleIconType(int endIconType) {
        return true;
    }
}

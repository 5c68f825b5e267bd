/*
 * A FrameLayout that keeps a checked flag and merges the checked state into its drawable state, so
 * state-based drawables can react to it. Its first child is exposed as the tag view.
 */
package app.browser.lightning;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class TagCheckableLayout extends FrameLayout implements Checkable {

    public boolean checked;
    public static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};

    public TagCheckableLayout(Context context) {
        super(context);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot so that CHECK_STATE fits when it is merged.
        int[] drawState = super.onCreateDrawableState(extraSpace + 1);
        if (this.checked) {
            mergeDrawableStates(drawState, CHECK_STATE);
        }
        return drawState;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshes the drawable state only when the value actually changes.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }


    public View getTagView() {
        return getChildAt(0);
    }

}

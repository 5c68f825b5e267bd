package pp.browser.lightning.widget.selectionLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container that holds the player screen's info, operations and episodes below the
 * player.
 */
public class SelectionLayout extends LinearLayout {

    public SelectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}

package app.browser.lightning;

import com.binioter.guideview.Component;

/**
 * A view shown on a guide's mask, next to the highlighted target.
 */
public interface ViewItem extends Component {
    int getViewHeight();

    int getPriority();
}

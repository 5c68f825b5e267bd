/*
 * An Element2 that also exposes a list of bound expression nodes.
 */
package app.browser.lightning;

import java.util.List;

public interface BoundedTrack extends Element2 {
    List<? extends ExpressionNode> getBounds();
}

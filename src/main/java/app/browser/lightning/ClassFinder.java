/*
 * Maps the find controller's steps onto the inspector's code view: next is findNext(true),
 * previous is findNext(false), and clear is clearMatches.
 */
package app.browser.lightning;

import pp.browser.lightning.widget.browser.InspectorView;

/**
 * Steps through the inspector's attribute (class) search in its code view.
 */
public final class ClassFinder implements FindController {
    public final InspectorView inspectorView;

    public ClassFinder(InspectorView view) {
        inspectorView = view;
    }

    @Override
    public void findNext() {
        inspectorView.codeView.findNext(true);
    }

    @Override
    public void findPrevious() {
        inspectorView.codeView.findNext(false);
    }

    @Override
    public void clear() {
        inspectorView.codeView.clearMatches();
    }
}

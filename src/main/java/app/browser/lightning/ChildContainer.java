/*
 * Tree node that keeps an ordered, lazily created list of child components and looks them up by
 * position, by class, or by leaf symbol type. Children are only added, through addChild, which
 * appends and returns the child so a caller can attach and keep using it in one step. The lookup
 * methods all read the same list and return null or an empty list rather than failing when nothing
 * matches. The enter and exit hooks do nothing here.
 */
package app.browser.lightning;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChildContainer extends TreeNode {
    public LexToken startToken;
    public LexToken stopToken;
    public List<Component> childList;

    @Override
    public Component getChildAt(int Index) {
        int i = Index;
        // Out-of-range or negative indexes, and a node with no children yet, give null instead of
        // an exception.
        return (this.childList == null || i < 0 || i >= this.childList.size()) ? null : this.childList.get(i);
    }

    @Override
    public int getChildCount() {
        return this.childList != null ? this.childList.size() : 0;
    }

    public ChildContainer() {
    }

    public ChildContainer(ChildContainer Parent, int Index) {
        super(Parent, Index);
    }

    // Returns the index-th child that is an instance of the given type, or null.
    public <T extends ChildContainer> T getChild(Class<? extends T> type, int index) {
        List<Component> list = this.childList;
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        // Starting at -1 makes the first match count 0. With children [A, leaf, C] where A and C
        // match, index 1 returns C. An index at or past the whole list size returns null before
        // scanning.
        int count = -1;
        for (Component child : list) {
            if (type.isInstance(child)) {
                count++;
                if (count == index) {
                    return type.cast(child);
                }
            }
        }
        return null;
    }

    // Returns the index-th leaf child whose symbol has the given type, or null.
    public LeafNode getLeafNode(int symbolType, int index) {
        List<Component> list = this.childList;
        if (list != null && index >= 0 && index < list.size()) {
            int count = -1;
            for (Component child : list) {
                if (child instanceof LeafNode) {
                    LeafNode leaf = (LeafNode) child;
                    // ++count runs only when the symbol type matches, so index counts matching
                    // leaves only.
                    if (leaf.getSymbol().getType() == symbolType && ++count == index) {
                        return leaf;
                    }
                }
            }
        }
        return null;
    }

    public <T extends ChildContainer> List<T> getChildren(Class<? extends T> type) {
        List<Component> list = this.childList;
        if (list == null) {
            return Collections.emptyList();
        }
        // The result list is created only on the first match; otherwise callers get an immutable
        // empty list they must not add to.
        List<T> result = null;
        for (Component child : list) {
            if (type.isInstance(child)) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(type.cast(child));
            }
        }
        if (result == null) {
            return Collections.emptyList();
        }
        return result;
    }

    // No-op by default; subclasses may override.
    public void enterNode(TreeListener listener) {
    }

    // No-op by default; subclasses may override.
    public void exitNode(TreeListener listener) {
    }

    public <T extends Component> T addChild(T child) {
        // A node with no children holds no list, which is why the readers check for null.
        if (this.childList == null) {
            this.childList = new ArrayList<>();
        }
        this.childList.add(child);
        return child;
    }
}

// Stand-in for the listener of DocumentAdapter (see there): told before a replacement, after it,
// and after the whole text was set.
package org.eclipse.jface.text;

public interface TextChangeListener {

    void textChanging(TextChangingEvent event);

    void textChanged();

    void textSet();
}

// Stand-in for the document adapter that CodeView edits through: no served jar has it (the served
// org.eclipse.text has the Document below, and jface's own adapters are tied to SWT). The text is
// kept in a jface Document; each replacement is announced to the listeners before
// (textChanging) and after (textChanged) it is made, and setText announces textSet.
package org.eclipse.jface.text;

import java.util.ArrayList;
import java.util.List;

public class DocumentAdapter {

    private final Document document = new Document();
    private final List<TextChangeListener> listeners = new ArrayList<>();

    public void addTextChangeListener(TextChangeListener listener) {
        listeners.add(listener);
    }

    public IDocument getDocument() {
        return document;
    }

    public String getText() {
        return document.get();
    }

    public void setText(String text) {
        document.set(text);
        for (TextChangeListener listener : listeners) {
            listener.textSet();
        }
    }

    public int getCharCount() {
        return document.getLength();
    }

    public int getLineCount() {
        return document.getNumberOfLines();
    }

    /** The line's text without its delimiter. */
    public String getLine(int line) {
        try {
            IRegion region = document.getLineInformation(line);
            return document.get(region.getOffset(), region.getLength());
        } catch (BadLocationException e) {
            throw new IndexOutOfBoundsException(e.getMessage());
        }
    }

    public int getOffsetAtLine(int line) {
        try {
            return document.getLineOffset(line);
        } catch (BadLocationException e) {
            throw new IndexOutOfBoundsException(e.getMessage());
        }
    }

    public int getLineAtOffset(int offset) {
        try {
            return document.getLineOfOffset(offset);
        } catch (BadLocationException e) {
            throw new IndexOutOfBoundsException(e.getMessage());
        }
    }

    public String getTextRange(int start, int length) {
        try {
            return document.get(start, length);
        } catch (BadLocationException e) {
            throw new IndexOutOfBoundsException(e.getMessage());
        }
    }

    public void replaceTextRange(int start, int length, String text) {
        TextChangingEvent event = new TextChangingEvent();
        event.start = start;
        event.replaceCharCount = length;
        event.newCharCount = text.length();
        for (TextChangeListener listener : listeners) {
            listener.textChanging(event);
        }
        try {
            document.replace(start, length, text);
        } catch (BadLocationException e) {
            throw new IndexOutOfBoundsException(e.getMessage());
        }
        for (TextChangeListener listener : listeners) {
            listener.textChanged();
        }
    }
}

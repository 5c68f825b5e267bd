// Stand-in for the event DocumentAdapter (see there) sends before a replacement: newCharCount
// characters are about to replace replaceCharCount characters at offset start.
package org.eclipse.jface.text;

public class TextChangingEvent {

    public int start;
    public int replaceCharCount;
    public int newCharCount;
}

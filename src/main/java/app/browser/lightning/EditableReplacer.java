/*
 * Keeps an editable buffer and a fixed range, and splices text arriving through the callback over
 * that range.
 */
package app.browser.lightning;

import android.text.Editable;
import android.text.TextUtils;

public final class EditableReplacer implements AppUtils.TextReplaceCallback {

    public final Editable editable;
    public final int start;
    public final int end;

    public EditableReplacer(Editable editable, int start, int end) {
        this.editable = editable;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void onTextReady(String replacement) {
        // Null or empty results leave the text untouched; for example, start 2, end 5 and "X" on
        // "abcdefg" gives "abXfg".
        if (!TextUtils.isEmpty(replacement))
            editable.replace(start, end, replacement);
    }
}

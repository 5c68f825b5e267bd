/*
 * Makes the code view editable: key presses and input-method calls edit the shared document
 * through the current selection region, and caret moves go through setCaretOffset, which either
 * extends the selection while shift is held or places a fresh caret. The nested input connection
 * is created once and cached; while an input method runs a batch edit, scheduleUpdate is
 * suppressed and one update is requested when the batch ends. A blinker posted on the view's
 * message queue keeps the caret solid for a second after it moves, then toggles it, and pauses
 * while the window lacks focus.
 */
package pp.browser.lightning.widget.codeView2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import org.eclipse.jface.text.IRegion;

public class EditCode extends CodeView {

    public CursorBlinker cursorBlinker;
    /**
     * Created lazily by onCreateInputConnection and reused; while it is still null, scheduleUpdate
     * is never suppressed.
     */
    public EditInputConnection inputConnection;
    /**
     * Set by shift key down and cleared by shift key up or by the input method's
     * clearMetaKeyStates; while true, setCaretOffset extends the selection instead of moving a
     * bare caret.
     */
    public boolean shiftPressed;

    public EditCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        cursorBlinker = new CursorBlinker();
    }

    @Override
    public void init(Context context) {
        super.init(context);
        shiftPressed = false;
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    @Override
    public void tapAt(float x, float y) {
        super.tapAt(x, y);
    }

    @Override
    public boolean performLongClick() {
        boolean handled = super.performLongClick();
        // Focus is requested before showSoftInput because the input method manager shows the
        // keyboard for the focused view.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        imm.showSoftInput(this, 0);
        return handled;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The pending blink is dropped, so one loop runs at most. While paused, run() returns
        // without reposting; regaining focus calls run() to start the loop again.
        removeCallbacks(cursorBlinker);
        cursorBlinker.paused = !hasWindowFocus;
        cursorBlinker.run();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        scrollToCaret(caretHandle);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setCaretOffset(int offset) {
        if (shiftPressed) {
            // With shift held the selection is extended instead of just moving the caret.
            Caret next = makeCaret(offset);
            caretHandle.copyFrom(next);
            selectionHandles.setEndCaretFrom(next);
            scrollToCaret(next);
        } else {
            // Resetting the timestamp and visibility keeps the caret drawn steadily, since
            // CursorBlinker leaves it visible until 1000 ms have passed since this time; the shift
            // path does not reset it.
            caretHandle.time = System.currentTimeMillis();
            caretHandle.visible = true;
            setCaretAt(makeCaret(offset));
        }
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        if (inputConnection == null) {
            inputConnection = new EditInputConnection(this);
        }
        return inputConnection;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // pos and ch are reused by the delete branch as the start and the length of the range to
        // remove.
        int pos = 0;
        // Any key that yields a character replaces the selection, or inserts at the caret when the
        // selection is empty, before the key code is looked at. toChars gives two chars for a
        // supplementary code point. A dead key's accent (the sign bit set) is no character.
        int ch = event.getUnicodeChar();
        if (ch > 0) {
            String chars = new String(Character.toChars(ch));
            IRegion selection = getSelectionRegion();
            document.replaceTextRange(selection.getOffset(), selection.getLength(), chars);
        } else
            switch (keyCode) {
                // Deletes the selection if any; otherwise removes one step back from the caret,
                // where a surrogate pair or a \r\n counts as one step. For example with text
                // "ab\r\nc" and the caret at 4, the two chars before it are "\r\n", so pos 2 and
                // length 2 remove both.
                case KeyEvent.KEYCODE_DEL: {
                    IRegion selection = getSelectionRegion();
                    if (selection.getLength() > 0) {
                        pos = selection.getOffset();
                        ch = selection.getLength();
                    } else if (caretHandle.offset == 0) {
                        return true;
                    } else if (caretHandle.offset == 1) {
                        pos = 0;
                        ch = 1;
                    } else {
                        String chs = document.getTextRange(caretHandle.offset - 2,
                                2);
                        if ((Character.isLowSurrogate(chs.charAt(1))
                                && Character.isHighSurrogate(chs.charAt(0)))
                                || chs.equals("\r\n")) {
                            pos = caretHandle.offset - 2;
                            ch = 2;
                        } else {
                            pos = caretHandle.offset - 1;
                            ch = 1;
                        }
                    }
                    document.replaceTextRange(pos, ch, "");
                    break;
                }
                case KeyEvent.KEYCODE_SHIFT_LEFT:
                case KeyEvent.KEYCODE_SHIFT_RIGHT:
                    shiftPressed = true;
                    break;
                // Moves to the same column on the line above, clamped to that line's length;
                // column is written back afterwards so the wanted column survives a short line.
                // For example column 10 over a 4-char line lands at its end, and a later move onto
                // a long line uses column 10 again.
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (caretHandle.line != 0) {
                        int line = caretHandle.line - 1;
                        int col = caretHandle.column;
                        int mx = document.getOffsetAtLine(line);
                        mx += Math.min(col, document.getLine(line).length());
                        setCaretOffset(mx);
                        caretHandle.column = col;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // The last line index is getLineCount() - 1, so the caret only moves when a
                    // line follows.
                    if (caretHandle.line + 1 != document.getLineCount()) {
                        int line = caretHandle.line + 1;
                        int col = caretHandle.column;
                        int mx = document.getOffsetAtLine(line);
                        mx += Math.min(col, document.getLine(line).length());
                        setCaretOffset(mx);
                        caretHandle.column = col;
                    }
                    break;
                // Steps back over a surrogate pair or \r\n as one unit, the same way delete does;
                // through setCaretOffset this extends the selection when shift is held.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (caretHandle.offset != 0) {
                        if (caretHandle.offset == 1) pos = 0;
                        else {
                            String chs = document.getTextRange(caretHandle.offset - 2,
                                    2);
                            if ((Character.isLowSurrogate(chs.charAt(1))
                                    && Character.isHighSurrogate(chs.charAt(0)))
                                    || chs.equals("\r\n")) pos = caretHandle.offset - 2;
                            else pos = caretHandle.offset - 1;
                        }
                        setCaretOffset(pos);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (caretHandle.offset != document.getCharCount()) {
                        // With one char left before the end, the two-char lookahead would read
                        // past the document, so the caret just moves by one.
                        if (caretHandle.offset + 1 == document.getCharCount())
                            pos = caretHandle.offset + 1;
                        else {
                            String chs = document.getTextRange(caretHandle.offset, 2);
                            if ((Character.isHighSurrogate(chs.charAt(0))
                                    && Character.isLowSurrogate(chs.charAt(1)))
                                    || chs.equals("\r\n")) pos = caretHandle.offset + 2;
                            else pos = caretHandle.offset + 1;
                        }
                        setCaretOffset(pos);
                    }
                    break;
                case KeyEvent.KEYCODE_HOME:
                    setCaretOffset(0);
                    break;
                case KeyEvent.KEYCODE_ENDCALL:
                    setCaretOffset(document.getLineCount());
                    break;
                default:
                    return super.onKeyDown(keyCode, event);
            }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_SHIFT_LEFT:
            case KeyEvent.KEYCODE_SHIFT_RIGHT:
                shiftPressed = false;
                break;
            default:
                return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    /**
     * Created with fullEditor true; commitText writes into editor.document instead of calling the
     * base implementation.
     */
    public static class EditInputConnection extends BaseInputConnection {

        public EditCode editor;
        /**
         * A single flag, not a depth count: the first endBatchEdit clears it.
         */
        public boolean batchEditing = false;

        public EditInputConnection(EditCode targetView) {
            super(targetView, true);
            editor = targetView;
        }

        @Override
        public boolean beginBatchEdit() {
            batchEditing = true;
            return super.beginBatchEdit();
        }

        @Override
        public boolean endBatchEdit() {
            batchEditing = false;
            // The flag is cleared before scheduleUpdate, otherwise EditCode's override would
            // return early and the batch's edits would not be redrawn.
            editor.scheduleUpdate();
            return super.endBatchEdit();
        }

        @Override
        public boolean clearMetaKeyStates(int states) {
            // Only the shift bit is acted on; other meta states are ignored and the call still
            // reports success.
            if ((states & KeyEvent.META_SHIFT_ON) > 0) editor.shiftPressed = false;
            return true;
        }

        @Override
        public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
            // Reports a fixed four-char text instead of the document, with selection 1..2 when the
            // editor has a selection and a collapsed 1..1 otherwise, so the input method learns
            // only whether something is selected.
            ExtractedText text = new ExtractedText();
            text.text = "text";
            text.selectionStart = 1;
            text.selectionEnd = editor.getSelectionRegion().getLength() > 0 ? 2 : 1;
            return text;
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            // As with a typed character in onKeyDown, the text replaces the selection, or is
            // inserted at the caret when nothing is selected.
            String chars = text.toString();
            IRegion selection = editor.getSelectionRegion();
            editor.document.replaceTextRange(selection.getOffset(), selection.getLength(),
                    chars);
            return true;
        }

        @Override
        public boolean performContextMenuAction(int id) {
            // Cut relies on copy() returning the copied region, which is then removed; ids other
            // than cut, copy and paste do nothing and are still reported as handled.
            CodeView editor = this.editor;
            switch (id) {
                case android.R.id.cut: {
                    IRegion selectionRegion = editor.copy();
                    editor.document.replaceTextRange(selectionRegion.getOffset(), selectionRegion.getLength(), "");
                    break;
                }
                case android.R.id.copy:
                    this.editor.copy();
                    break;
                case android.R.id.paste:
                    this.editor.paste();
                    break;
            }
            return true;
        }
    }

    @Override
    public void scheduleUpdate() {
        // While an input-method batch is open, redraw requests are dropped; endBatchEdit clears
        // the flag and asks once.
        if (inputConnection != null && inputConnection.batchEditing) return;
        super.scheduleUpdate();
    }

    /**
     * Inner class so it can reach caretHandle, invalidate and postDelayed of the enclosing view;
     * each run reposts itself, and onWindowFocusChanged removes any pending run before calling run
     * so that only one loop exists.
     */
    public class CursorBlinker implements Runnable {

        public boolean paused;

        CursorBlinker() {
            paused = false;
        }

        @Override
        public void run() {
            if (paused) return;

            long delay = 0;
            long duration = System.currentTimeMillis() - caretHandle.time;

            // Within a second of the last caret move the caret stays visible and the next run is
            // timed for the end of that second, e.g. 300 ms after a move the delay is 700; after
            // that it toggles every 500 ms.
            if (duration < 1000) {
                delay = 1000 - duration;
                caretHandle.visible = true;
            } else {
                delay = 500;
                caretHandle.visible = !caretHandle.visible;
            }

            invalidate();
            postDelayed(this, delay);
        }
    }
}

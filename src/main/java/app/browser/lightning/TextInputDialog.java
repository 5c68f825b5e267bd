/*
 * Shows a text-entry AlertDialog with a title, an inflated layout holding an edit field, a cancel
 * button and a configurable positive button. Both constructors call initDialog first, so the
 * builder exists before the positive button is attached. setText prefills the field. Pressing the
 * positive button passes the field and its current text to the listener, if one is set.
 */
package app.browser.lightning;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Shows text input dialog.
 */
public class TextInputDialog implements DialogInterface.OnClickListener {
    public View view;
    public AlertDialog.Builder builder;
    public AppCompatEditText editText;

    @Nullable
    public OnSubmitListener listener;

    public TextInputDialog(@NonNull Context context) {
        initDialog(context);
        builder.setPositiveButton(android.R.string.ok, this);
    }

    public TextInputDialog(@NonNull Context context, String positiveString) {
        initDialog(context);
        builder.setPositiveButton(positiveString, this);
    }

    public TextInputDialog setText(String text) {
        // Null or empty text leaves the field as it is. Otherwise the cursor is placed after the
        // last character.
        if (editText != null && !TextUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
        return this;
    }

    public final void initDialog(Context context) {
        builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.title_insert_heading);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_text_input, null);
        builder.setView(view);
        // A null listener means cancel just dismisses the dialog without calling onClick.
        builder.setNegativeButton(android.R.string.cancel, null);
        editText = view.findViewById(R.id.heading_text);
    }

    @Override
    public void onClick(DialogInterface dialog, int value) {
        // Only the positive button is wired to this handler. With no listener set, the click does
        // nothing beyond closing the dialog.
        if (listener != null && editText != null) {
            listener.onSubmit(editText, editText.getText().toString());
        }
    }

    public interface OnSubmitListener {
         void onSubmit(AppCompatEditText editText, @NonNull String text);
    }
}

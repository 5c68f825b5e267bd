/*
 * When an animation ends, copies one field of the held text field into a member's checked state,
 * then starts another of its members.
 */
package app.browser.lightning;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.textfield.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

public class TextFieldAnimationListener extends AnimatorListenerAdapter {
    public final Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww textField;

    public TextFieldAnimationListener(Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww textField) {
        this.textField = textField;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The checked state is set before the start call, so the started member sees the updated
        // value.
        this.textField.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_3.setChecked(this.textField.Wwwwwwwwwwwwwwwwwwwwwwwww);
        this.textField.Wwwwwwwwwwwwwwwwwww.start();
    }
}

/*
 * An accessibility command that, when performed, passes its stored state to a method on the given
 * bottom-sheet behavior and reports the action as handled.
 */
package app.browser.lightning;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetStateCommand implements AccessibilityViewCommand {
    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetStateCommand(BottomSheetBehavior behavior, int state) {
       this.behavior = behavior;
       this.state = state;
    }

    @Override
    public boolean perform(@NonNull View view, @Nullable CommandArguments arguments) {
       // The view and arguments are ignored; returning true tells the accessibility framework the
       // action succeeded.
       behavior.Wwwwwwwwwwwwwwwwwwwwwww(state);
       return true;
    }
}

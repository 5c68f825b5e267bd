/*
 * Resets pooled objects by clearing them; any object that is not a List fails the cast.
 */
package app.browser.lightning;

import androidx.annotation.NonNull;

import java.util.List;

public class ListClearAction implements ObjectPool.Resetter {
    @Override
    public void accept(@NonNull Object list) {
        ((List)list).clear();
    }
}

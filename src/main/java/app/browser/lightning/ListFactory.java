/*
 * Supplies a new empty ArrayList each time an object pool asks for one.
 */
package app.browser.lightning;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class ListFactory implements ObjectPool.Factory {

    @Override
    @NonNull
    public Object create() {
        return new ArrayList<>();
    }
}

// Stand-in for LitePal: an async job whose result goes to a SaveCallback.
package org.litepal.crud.async;

import java.util.function.Supplier;

import org.litepal.crud.callback.SaveCallback;

public class SaveExecutor extends AsyncExecutor<Boolean> {
    public SaveExecutor(Supplier<Boolean> job) {
        super(job);
    }

    public void listen(SaveCallback callback) {
        start(callback == null ? null : callback::onFinish);
    }
}

// Stand-in for LitePal: an async query for one row, whose result goes to a FindCallback.
package org.litepal.crud.async;

import java.util.function.Supplier;

import org.litepal.crud.callback.FindCallback;

public class FindExecutor<T> extends AsyncExecutor<T> {
    public FindExecutor(Supplier<T> job) {
        super(job);
    }

    public void listen(FindCallback<T> callback) {
        start(callback == null ? null : callback::onFinish);
    }
}

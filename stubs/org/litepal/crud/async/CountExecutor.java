// Stand-in for LitePal: an async job whose result goes to a CountCallback.
package org.litepal.crud.async;

import java.util.function.Supplier;

import org.litepal.crud.callback.CountCallback;

public class CountExecutor extends AsyncExecutor<Integer> {
    public CountExecutor(Supplier<Integer> job) {
        super(job);
    }

    public void listen(CountCallback callback) {
        start(callback == null ? null : callback::onFinish);
    }
}

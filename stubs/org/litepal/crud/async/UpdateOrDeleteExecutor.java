// Stand-in for LitePal: an async job whose result goes to a UpdateOrDeleteCallback.
package org.litepal.crud.async;

import java.util.function.Supplier;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class UpdateOrDeleteExecutor extends AsyncExecutor<Integer> {
    public UpdateOrDeleteExecutor(Supplier<Integer> job) {
        super(job);
    }

    public void listen(UpdateOrDeleteCallback callback) {
        start(callback == null ? null : callback::onFinish);
    }
}

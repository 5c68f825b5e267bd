// Stand-in for LitePal: an async query for rows, whose result goes to a FindMultiCallback.
package org.litepal.crud.async;

import java.util.List;
import java.util.function.Supplier;

import org.litepal.crud.callback.FindMultiCallback;

public class FindMultiExecutor<T> extends AsyncExecutor<List<T>> {
    public FindMultiExecutor(Supplier<List<T>> job) {
        super(job);
    }

    public void listen(FindMultiCallback<T> callback) {
        start(callback == null ? null : callback::onFinish);
    }
}

// Stand-in for LitePal: the first row of an async query (null when none), delivered on the main thread.
package org.litepal.crud.callback;

public interface FindCallback<T> {
    void onFinish(T t);
}

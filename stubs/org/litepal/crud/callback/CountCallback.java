// Stand-in for LitePal: result of an async count, delivered on the main thread.
package org.litepal.crud.callback;

public interface CountCallback {
    void onFinish(int count);
}

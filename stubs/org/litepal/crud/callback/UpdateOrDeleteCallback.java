// Stand-in for LitePal: rows affected by an async update or delete, delivered on the main thread.
package org.litepal.crud.callback;

public interface UpdateOrDeleteCallback {
    void onFinish(int rowsAffected);
}

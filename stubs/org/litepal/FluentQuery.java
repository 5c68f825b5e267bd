// Stand-in for LitePal: a query built from where/order/limit/offset, run synchronously or async.
package org.litepal;

import java.util.List;

import org.litepal.crud.Store;
import org.litepal.crud.async.CountExecutor;
import org.litepal.crud.async.FindExecutor;
import org.litepal.crud.async.FindMultiExecutor;

public class FluentQuery {
    String[] conditions;
    private String order;
    private int limit = -1;
    private int offset;

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Store.find(modelClass, conditions, order, limit, offset);
    }

    public <T> FindMultiExecutor<T> findAsync(Class<T> modelClass) {
        return new FindMultiExecutor<>(() -> find(modelClass));
    }

    /**
     * Always asks Store for one row, whatever limit was set, whereas LitePal keeps a limit of 0,
     * which finds no row.
     */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = Store.find(modelClass, conditions, order, 1, offset);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public <T> FindExecutor<T> findFirstAsync(Class<T> modelClass) {
        return new FindExecutor<>(() -> findFirst(modelClass));
    }

    public int count(Class<?> modelClass) {
        return Store.count(modelClass, conditions);
    }

    public CountExecutor countAsync(Class<?> modelClass) {
        return new CountExecutor(() -> count(modelClass));
    }
}

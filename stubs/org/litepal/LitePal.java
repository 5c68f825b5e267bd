// Stand-in for LitePal: the static entry points the app calls, over android.database.sqlite (see crud.Store).
// Conditions are a given SQL clause followed by its values: ("url = ? and isFolder = ?", url, "1").
package org.litepal;

import android.content.ContentValues;
import android.content.Context;

import java.util.Collection;
import java.util.List;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.Store;
import org.litepal.crud.async.CountExecutor;
import org.litepal.crud.async.FindExecutor;
import org.litepal.crud.async.FindMultiExecutor;
import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

public class LitePal {

    /**
     * Here this also closes any database left open by an earlier call and forgets the tables
     * already set up, so the next query reopens the file; LitePal's own initialize only keeps the
     * context.
     */
    public static void initialize(Context context) {
        Store.init(context);
    }

    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.conditions = conditions;
        return query;
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static CountExecutor countAsync(Class<?> modelClass) {
        return new FluentQuery().countAsync(modelClass);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static <T> FindMultiExecutor<T> findAllAsync(Class<T> modelClass) {
        return new FluentQuery().findAsync(modelClass);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return new FluentQuery().findFirst(modelClass);
    }

    public static <T> FindExecutor<T> findFirstAsync(Class<T> modelClass) {
        return new FluentQuery().findFirstAsync(modelClass);
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return Store.update(modelClass, values, conditions);
    }

    public static UpdateOrDeleteExecutor updateAllAsync(Class<?> modelClass, ContentValues values, String... conditions) {
        return new UpdateOrDeleteExecutor(() -> updateAll(modelClass, values, conditions));
    }

    /** The form with the condition's values in an array of their own. */
    public static UpdateOrDeleteExecutor updateAllAsync(Class<?> modelClass, ContentValues values, String where, String[] args) {
        String[] conditions = new String[args.length + 1];
        conditions[0] = where;
        System.arraycopy(args, 0, conditions, 1, args.length);
        return updateAllAsync(modelClass, values, conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Store.delete(modelClass, conditions);
    }

    public static UpdateOrDeleteExecutor deleteAllAsync(Class<?> modelClass, String... conditions) {
        return new UpdateOrDeleteExecutor(() -> deleteAll(modelClass, conditions));
    }

    public static <T extends LitePalSupport> boolean saveAll(Collection<T> models) {
        return Store.saveAll(models);
    }

    public static <T extends LitePalSupport> SaveExecutor saveAllAsync(Collection<T> models) {
        return new SaveExecutor(() -> saveAll(models));
    }

    /** The models count as not saved, so that saving them inserts new rows. */
    public static <T extends LitePalSupport> void markAsDeleted(Collection<T> models) {
        for (T model : models) {
            model.clearSavedState();
        }
    }
}

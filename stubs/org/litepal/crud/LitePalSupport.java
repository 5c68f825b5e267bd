// Stand-in for LitePal: the base of the stored models; the rows themselves are kept by Store.
package org.litepal.crud;

import org.litepal.crud.async.SaveExecutor;

public class LitePalSupport {
    /** The row id, 0 while the model is not saved. */
    long baseObjId;

    public boolean save() {
        return Store.save(this);
    }

    public SaveExecutor saveAsync() {
        return new SaveExecutor(this::save);
    }

    /** Overwrites the rows that match the conditions ("name = ? and ...", values), or inserts a new one. */
    public SaveExecutor saveOrUpdateAsync(String... conditions) {
        return new SaveExecutor(() -> Store.saveOrUpdate(this, conditions));
    }

    /** The next save inserts a new row. */
    public void clearSavedState() {
        baseObjId = 0;
    }
}

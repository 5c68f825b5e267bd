/*
 * Receives the result of a LitePal row count and stores the block-word JSON in SPData. A nonzero
 * count updates that column in every existing row asynchronously; otherwise one new row is saved
 * asynchronously.
 */
package app.browser.lightning;

import android.content.ContentValues;

import org.litepal.LitePal;
import org.litepal.crud.callback.CountCallback;

import pp.browser.lightning.data.database.SPData;

public class BlockWordSaver implements CountCallback{

    public final String json;

    public BlockWordSaver(String json)
    {
        this.json = json;
    }

    @Override
    public void onFinish(int count) {
        if (count != 0) {
            ContentValues values = new ContentValues();
            values.put("blockWordJson", json);
            LitePal.updateAllAsync(SPData.class, values).listen(null);
        }
        else {
            SPData data = new SPData();
            data.setBlockWordJson(json);
            data.saveAsync().listen(null);
        }
    }
}

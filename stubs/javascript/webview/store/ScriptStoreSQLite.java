// Stand-in for ScriptStoreSQLite (javascript.webview.store): keeps user scripts (without their
// @resource data), the sources of their @require lines and their stored values in SQLite, and
// caches the enabled scripts to find those whose patterns match a page URL. A change through any
// store of the app makes every store read its cache again.
package javascript.webview.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import app.browser.lightning.PreferenceStore;
import app.browser.lightning.ScriptKey;
import app.browser.lightning.ScriptRequire;
import app.browser.lightning.UserScript;

public class ScriptStoreSQLite implements PreferenceStore {
    /** Null while the store is closed. */
    public ScriptDbHelper dbHelper;
    private final Context context;
    private UserScript[] cache;
    /** Counts the changes made through all stores; the cache is read again after one. */
    private static final AtomicInteger changes = new AtomicInteger();
    private int cachedAt;

    public ScriptStoreSQLite(Context context) {
        this.context = context;
    }

    public void open() {
        if (dbHelper == null) {
            dbHelper = new ScriptDbHelper(context);
            dbHelper.db = dbHelper.getWritableDatabase();
        }
    }

    public void close() {
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
        cache = null;
    }

    /** Stores the script, replacing the one with the same name and namespace. */
    public void save(UserScript script) {
        dbHelper.writeScript(script);
        invalidateCache();
    }

    /** The same as save: the row with the script's name and namespace is replaced. */
    public void updateScript(UserScript script) {
        save(script);
    }

    /** Removes the script and its @require rows. */
    public void delete(ScriptKey key) {
        String[] args = {key.name, key.nameSpace};
        dbHelper.db.delete("script", "name = ? AND namespace = ?", args);
        dbHelper.db.delete("require", "name = ? AND namespace = ?", args);
        invalidateCache();
    }

    /** The cache is read again from the database when next needed. */
    public void invalidateCache() {
        changes.incrementAndGet();
        cache = null;
    }

    /** Called after a change made through dbHelper. */
    public void refreshCache() {
        changes.incrementAndGet();
        readCache();
    }

    private void readCache() {
        cachedAt = changes.get();
        cache = dbHelper == null ? null : dbHelper.readScripts("enabled = 1", null);
    }

    /** The enabled scripts that run on this URL; none while the store is closed. */
    @Override
    public UserScript[] get(String url) {
        if (cache == null || cachedAt != changes.get()) {
            readCache();
        }
        List<UserScript> found = new ArrayList<>();
        if (cache != null) {
            for (UserScript script : cache) {
                if (!matchesAny(script.excludes, url)
                        && (script.includes == null && script.matches == null
                        || matchesAny(script.includes, url) || matchesAny(script.matches, url))) {
                    found.add(script);
                }
            }
        }
        return found.toArray(new UserScript[0]);
    }

    /**
     * A pattern between slashes is a regular expression found anywhere in the URL; otherwise it
     * must match the whole URL, with * standing for any text.
     */
    private static boolean matchesAny(String[] patterns, String url) {
        if (patterns != null) {
            for (String pattern : patterns) {
                boolean hit = pattern.length() > 2 && pattern.startsWith("/") && pattern.endsWith("/")
                        ? Pattern.compile(pattern.substring(1, pattern.length() - 1)).matcher(url).find()
                        : Pattern.compile("\\Q" + pattern.replace("*", "\\E.*\\Q") + "\\E").matcher(url).matches();
                if (hit) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public UserScript lookup(ScriptKey scriptKey) {
        UserScript[] scripts = dbHelper.readScripts("name = ? AND namespace = ?",
                new String[]{scriptKey.name, scriptKey.nameSpace});
        return scripts.length == 0 ? null : scripts[0];
    }

    /** Nothing calls it, and nothing is kept by it. */
    @Override
    public void register(ScriptKey scriptKey, String str) {
    }

    @Override
    public String[] listKeys(ScriptKey scriptKey) {
        Cursor cursor = dbHelper.db.query("value", new String[]{"value_name"}, "name = ? AND namespace = ?",
                new String[]{scriptKey.name, scriptKey.nameSpace}, null, null, null);
        String[] keys = new String[cursor.getCount()];
        for (int i = 0; cursor.moveToNext(); i++) {
            keys[i] = cursor.getString(0);
        }
        cursor.close();
        return keys;
    }

    /** A null value removes the stored one. */
    @Override
    public void store(ScriptKey scriptKey, String name, String value) {
        String[] args = {scriptKey.name, scriptKey.nameSpace, name};
        dbHelper.db.delete("value", "name = ? AND namespace = ? AND value_name = ?", args);
        if (value != null) {
            ContentValues values = new ContentValues();
            values.put("name", scriptKey.name);
            values.put("namespace", scriptKey.nameSpace);
            values.put("value_name", name);
            values.put("value_data", value);
            dbHelper.db.insert("value", null, values);
        }
    }

    @Override
    public String fetch(ScriptKey scriptKey, String name) {
        Cursor cursor = dbHelper.db.query("value", new String[]{"value_data"},
                "name = ? AND namespace = ? AND value_name = ?",
                new String[]{scriptKey.name, scriptKey.nameSpace, name}, null, null, null);
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }

    /** Opens the database and switches scripts on and off. */
    public static class DbHelper extends SQLiteOpenHelper {
        public SQLiteDatabase db;

        DbHelper(Context context) {
            super(context, "user_scripts.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE script (name TEXT NOT NULL, namespace TEXT NOT NULL, description TEXT,"
                    + " downloadurl TEXT, updateurl TEXT, installurl TEXT, icon TEXT, runat TEXT, unwrap INTEGER,"
                    + " version TEXT, source TEXT, excludes TEXT, includes TEXT, matches TEXT,"
                    + " enabled INTEGER NOT NULL DEFAULT 1, PRIMARY KEY (name, namespace))");
            db.execSQL("CREATE TABLE require (name TEXT NOT NULL, namespace TEXT NOT NULL, url TEXT, content TEXT)");
            db.execSQL("CREATE TABLE value (name TEXT NOT NULL, namespace TEXT NOT NULL, value_name TEXT NOT NULL,"
                    + " value_data TEXT, PRIMARY KEY (name, namespace, value_name))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        public void updateEnabled(ScriptKey key, boolean enabled) {
            ContentValues values = new ContentValues();
            values.put("enabled", enabled);
            db.update("script", values, "name = ? AND namespace = ?", new String[]{key.name, key.nameSpace});
        }
    }

    /** Writes and reads whole scripts: the script row and its @require rows. */
    public static class ScriptDbHelper extends DbHelper {
        ScriptDbHelper(Context context) {
            super(context);
        }

        /** A script that was switched off stays off when it is replaced. */
        void writeScript(UserScript script) {
            String[] key = {script.name, script.nameSpace};
            db.beginTransaction();
            try {
                Cursor cursor = db.query("script", new String[]{"enabled"}, "name = ? AND namespace = ?",
                        key, null, null, null);
                boolean enabled = !cursor.moveToFirst() || cursor.getInt(0) != 0;
                cursor.close();
                db.delete("script", "name = ? AND namespace = ?", key);
                db.delete("require", "name = ? AND namespace = ?", key);
                ContentValues values = new ContentValues();
                values.put("name", script.name);
                values.put("namespace", script.nameSpace);
                values.put("description", script.description);
                values.put("downloadurl", script.downloadUrl);
                values.put("updateurl", script.updateUrl);
                values.put("installurl", script.installUrl);
                values.put("icon", script.icon);
                values.put("runat", script.runAt);
                values.put("unwrap", script.unwrap);
                values.put("version", script.version);
                values.put("source", script.source);
                values.put("excludes", join(script.excludes));
                values.put("includes", join(script.includes));
                values.put("matches", join(script.matches));
                values.put("enabled", enabled);
                db.insert("script", null, values);
                if (script.requires != null) {
                    for (ScriptRequire require : script.requires) {
                        ContentValues row = new ContentValues();
                        row.put("name", script.name);
                        row.put("namespace", script.nameSpace);
                        row.put("url", require.url);
                        row.put("content", require.content);
                        db.insert("require", null, row);
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        UserScript[] readScripts(String selection, String[] args) {
            List<UserScript> scripts = new ArrayList<>();
            Cursor cursor = db.query("script", new String[]{"name", "namespace", "excludes", "includes", "matches",
                    "description", "downloadurl", "updateurl", "installurl", "icon", "runat", "unwrap", "version",
                    "source"}, selection, args, null, null, null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(0), namespace = cursor.getString(1);
                scripts.add(new UserScript(name, namespace, split(cursor.getString(2)), split(cursor.getString(3)),
                        split(cursor.getString(4)), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                        cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getInt(11) != 0,
                        cursor.getString(12), readRequires(name, namespace), null, cursor.getString(13)));
            }
            cursor.close();
            return scripts.toArray(new UserScript[0]);
        }

        private ScriptRequire[] readRequires(String name, String namespace) {
            Cursor cursor = db.query("require", new String[]{"url", "content"}, "name = ? AND namespace = ?",
                    new String[]{name, namespace}, null, null, "rowid");
            ScriptRequire[] requires = new ScriptRequire[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) {
                requires[i] = new ScriptRequire(cursor.getString(0), cursor.getString(1));
            }
            cursor.close();
            return requires.length == 0 ? null : requires;
        }

        /** Patterns hold no line breaks, so one per line. */
        private static String join(String[] patterns) {
            return patterns == null ? null : TextUtils.join("\n", patterns);
        }

        private static String[] split(String patterns) {
            return patterns == null ? null : patterns.split("\n");
        }
    }
}

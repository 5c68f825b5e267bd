/*
 * Background task that installs, replaces or refreshes user scripts and reports the outcome in a
 * JsUpdateParcel. The eight-argument constructor sets explicitUpdate, so the given source is
 * parsed and stored, first deleting any stored script with the same name and namespace. The
 * ScriptData constructor downloads that script's latest text and only reports it back. With no
 * script and no explicit update, every stored script with an update or download URL is refetched,
 * and changed versions are saved. Listener.onPre runs before the background work and onFinish gets
 * the parcel after it.
 */
package app.browser.lightning;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javascript.webview.store.ScriptStoreSQLite;

import org.litepal.LitePal;

import pp.browser.lightning.data.bean.JsUpdateParcel;
import pp.browser.lightning.data.database.ScriptData;

public class ScriptUpdateTask extends AsyncTask implements AdapterCallback {
    public Context context;
    public Listener listener;
    public ScriptData script;
    public String name = "";
    public String namespace = "";
    public String scriptSource = "";
    public String scriptPath = "";
    /**
     * Include patterns joined by "@@"; doInBackground splits them into the set handed to the
     * parser.
     */
    public String include = "";
    public String scriptUrl = "";
    /**
     * Set only by the eight-argument constructor; it selects the install-or-replace branch in
     * doInBackground.
     */
    public boolean explicitUpdate;

    public ScriptUpdateTask(Context context, ScriptData script, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.script = script;
    }

    public ScriptUpdateTask(Context context, String name, String namespace, String scriptSource, String scriptPath, String scriptUrl, String include, Listener listener) {
        this.context = context;
        this.name = name;
        this.namespace = namespace;
        this.scriptSource = scriptSource;
        this.scriptPath = scriptPath;
        this.include = include;
        this.scriptUrl = scriptUrl;
        this.listener = listener;
        this.explicitUpdate = true;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onPre();
        }
    }

    @Override
    public Object doInBackground(Object[] voids) {
        Set<String> includeSet = null;
        // Null or empty include becomes "" and leaves includeSet null; otherwise "a@@b@@a" becomes
        // the set {a, b}.
        if (TextUtils.isEmpty(include)) {
            include = "";
        } else {
            String[] includes = include.split("@@");
            includeSet = new HashSet<>();
            for (String s : includes) {
                includeSet.add(s);

            }
        }

        JsUpdateParcel parcel = new JsUpdateParcel();

        // Needs both source text and URL; without either, the parcel returns with no fields set.
        if (explicitUpdate) {
            if (!TextUtils.isEmpty(scriptSource) && !TextUtils.isEmpty(scriptUrl)) {
                UserScript script = UserScript.parseWithName(scriptSource, includeSet, scriptUrl, scriptPath);
                if (script != null) {

                    ScriptStoreSQLite scriptStoreSQLite = new ScriptStoreSQLite(context);
                    scriptStoreSQLite.open();

                    // With a name, the earlier row for this name and namespace is deleted before
                    // saving, so the new script takes its place; the cache is invalidated because
                    // rows changed under it.
                    if (!TextUtils.isEmpty(name)) {
                        ScriptStoreSQLite.ScriptDbHelper dbHelper = scriptStoreSQLite.dbHelper;
                        if (dbHelper != null) {
                            dbHelper.db.beginTransaction();
                            try {
                                // The delete is committed only once setTransactionSuccessful runs;
                                // endTransaction in finally closes the transaction even if delete
                                // throws.
                                dbHelper.db.delete("script", "name = ? AND namespace = ?",
                                        new String[]{name, namespace});
                                dbHelper.db.setTransactionSuccessful();
                            } finally {
                                dbHelper.db.endTransaction();
                            }
                            scriptStoreSQLite.invalidateCache();
                        }
                        BrowserDataStore.deleteScript(name, namespace, null);
                    }
                    // The script is written to both the SQLite store and BrowserDataStore, and the
                    // store is closed only after both writes.
                    scriptStoreSQLite.save(script);
                    BrowserDataStore.saveScript(script, include, new NoOpSaveCallback(this));
                    scriptStoreSQLite.close();
                    parcel.setUpdateSuccess(true);
                }
            }
        } else {
            // Prefers the script's update URL and falls back to its download URL; with neither,
            // nothing is fetched.
            if (script != null) {
                String url = script.getUpdateUrl();
                if (TextUtils.isEmpty(url)) {
                    url = script.getDownloadUrl();
                }
                if (!TextUtils.isEmpty(url)) {
                    String scriptContent = HttpUtils.fetchText(url);
                    if (!TextUtils.isEmpty(scriptContent)) {
                        // Nothing is stored on this branch; the parsed script returns in the
                        // parcel.
                        UserScript s = UserScript.parse(scriptContent, url);
                        if (s != null) {
                            parcel.setUpdateSuccess(true);
                            parcel.setUpdateSuccessCount(1);
                            parcel.setScript(s);
                            // include is still "" here, because this constructor never sets it.
                            parcel.setInclude(include);
                            try {
                                // Any version difference, in either direction, asks for a dialog,
                                // and a comparison that throws is treated the same way.
                                if (UrlUtils.compareVersion(s.version, script.getVersion()) != 0) {
                                    parcel.setDialogNotice(true);
                                } else {
                                    parcel.setDialogNotice(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                parcel.setDialogNotice(true);
                            }

                        }
                    }
                }
            } else {
                // A row whose fetched version compares equal is skipped; any other parsed script
                // is saved with that row's include patterns and counted, even when the comparison
                // throws.
                List<ScriptData> scriptData = LitePal.findAll(ScriptData.class);

                if (scriptData != null && scriptData.size() > 0) {
                    ScriptStoreSQLite scriptStoreSQLite = new ScriptStoreSQLite(context);
                    scriptStoreSQLite.open();
                    int success_count = 0;
                    for (int i = 0; i < scriptData.size(); i++) {

                        String url = scriptData.get(i).getUpdateUrl();
                        if (TextUtils.isEmpty(url)) {
                            url = scriptData.get(i).getDownloadUrl();
                        }
                        if (!TextUtils.isEmpty(url)) {
                            String scriptContent = HttpUtils.fetchText(url);
                            if (!TextUtils.isEmpty(scriptContent)) {
                                UserScript s = UserScript.parse(scriptContent, url);
                                if (s != null) {
                                    try {
                                        if (UrlUtils.compareVersion(s.version, scriptData.get(i).getVersion()) == 0) {
                                            continue;
                                        }
                                        scriptStoreSQLite.save(s);
                                        BrowserDataStore.saveScript(s, scriptData.get(i).getInclude(), null);
                                        success_count++;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        scriptStoreSQLite.save(s);
                                        BrowserDataStore.saveScript(s, scriptData.get(i).getInclude(), null);
                                        success_count++;
                                    }
                                }
                            }
                        }
                    }
                    scriptStoreSQLite.close();
                    // Only the count is reported on this branch; with no stored rows the parcel
                    // keeps its defaults.
                    parcel.setUpdateSuccessCount(success_count);
                }
            }
        }
        return parcel;
    }

    @Override
    public void onPostExecute(Object o) {
        // The object is the parcel that doInBackground returns.
        JsUpdateParcel s = (JsUpdateParcel) o;
        super.onPostExecute(s);
        if (listener != null) {
            listener.onFinish(s);
        }
    }


    /**
     * AsyncTask calls onPreExecute and onPostExecute on the main thread, so both callbacks run
     * there.
     */
    public interface Listener {
        void onPre();

        void onFinish(JsUpdateParcel scriptData);
    }
}

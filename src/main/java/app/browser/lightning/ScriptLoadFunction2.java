/*
 * A mapper that holds a tab, an activity, a flag and a script store. For each UrlLoader passed to
 * apply, it calls tab.loadScript with them and returns the result.
 */
package app.browser.lightning;

import android.app.Activity;

import javascript.webview.store.ScriptStoreSQLite;

import kotlin.jvm.internal.Intrinsics;

public final class ScriptLoadFunction2<T, R> implements Mapper2 {

    public final Tab tab;
    public final Activity activity;
    public final boolean flag;
    public final ScriptStoreSQLite store;

    public ScriptLoadFunction2(Tab tab, Activity activity, boolean flag, ScriptStoreSQLite store) {
        this.tab = tab;
        this.activity = activity;
        this.flag = flag;
        this.store = store;
    }

    @Override
    public Object apply(Object obj) {
        UrlLoader urlLoader = (UrlLoader) obj;
        // A non-UrlLoader argument fails the cast first with ClassCastException; a null one throws
        // here.
        Intrinsics.checkNotNullParameter(urlLoader, "it");
        return this.tab.loadScript(this.activity, urlLoader, this.flag, this.store);
    }
}

// Stand-in for WebViewClientGm (javascript.webview.run): the WebViewClient of a WebViewGm. As a page
// loads it runs the stored user scripts whose patterns match its URL, those marked document-start
// when it starts and the rest when it has finished.
package javascript.webview.run;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import app.browser.lightning.PreferenceStore;
import app.browser.lightning.ScriptRequire;
import app.browser.lightning.UserScript;

public class WebViewClientGm extends WebViewClient {
    public PreferenceStore scriptStore;
    /** The name of the WebView's script bridge, and the secret a script passes to use it. */
    public final String jsBridgeName;
    public final String secret;

    public WebViewClientGm(PreferenceStore scriptStore, String jsBridgeName, String secret) {
        this.scriptStore = scriptStore;
        this.jsBridgeName = jsBridgeName;
        this.secret = secret;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        runScripts(view, url, true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        runScripts(view, url, false);
    }

    private void runScripts(WebView view, String url, boolean atStart) {
        if (scriptStore == null || url == null) {
            return;
        }
        for (UserScript script : scriptStore.get(url)) {
            if ("document-start".equals(script.runAt) == atStart) {
                view.evaluateJavascript(wrap(script), null);
            }
        }
    }

    /**
     * The script, after its @require sources, inside a function that gives it GM_getValue,
     * GM_setValue and GM_listValues on its own stored values. An @unwrap script runs as it is.
     */
    private String wrap(UserScript script) {
        StringBuilder code = new StringBuilder();
        if (script.requires != null) {
            for (ScriptRequire require : script.requires) {
                code.append(require.content).append('\n');
            }
        }
        code.append(script.source);
        if (script.unwrap) {
            return code.toString();
        }
        String args = JSONObject.quote(secret) + ", " + JSONObject.quote(script.name) + ", "
                + JSONObject.quote(script.nameSpace);
        return "(function() {\n"
                + "var GM_bridge = window." + jsBridgeName + ";\n"
                + "function GM_getValue(key, def) { var v = GM_bridge.getValue(" + args + ", key);"
                + " return v == null ? def : JSON.parse(v); }\n"
                + "function GM_setValue(key, value) { GM_bridge.setValue(" + args + ", key, JSON.stringify(value)); }\n"
                + "function GM_listValues() { return JSON.parse(GM_bridge.listValues(" + args + ")); }\n"
                + code + "\n})();";
    }
}

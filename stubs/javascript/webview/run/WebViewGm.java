// Stand-in for WebViewGm (javascript.webview.run): a WebView whose WebViewClientGm runs the matching
// user scripts of its script store on each page, with a bridge that keeps the scripts' values in
// that store.
package javascript.webview.run;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;

import java.util.Arrays;
import java.util.UUID;

import app.browser.lightning.PreferenceStore;
import app.browser.lightning.ScriptKey;

public class WebViewGm extends WebView {
    private PreferenceStore scriptStore;
    private WebViewClientGm webViewClient;

    public WebViewGm(Context context) {
        super(context);
        init();
    }

    public WebViewGm(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebViewGm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        String jsBridgeName = "gm" + UUID.randomUUID().toString().replace("-", "");
        String secret = UUID.randomUUID().toString();
        setWebViewClient(new WebViewClientGm(null, jsBridgeName, secret));
        addJavascriptInterface(new Bridge(secret), jsBridgeName);
    }

    public PreferenceStore getScriptStore() {
        return scriptStore;
    }

    public void setScriptStore(PreferenceStore scriptStore) {
        this.scriptStore = scriptStore;
        webViewClient.scriptStore = scriptStore;
    }

    /** A client that is not a WebViewClientGm is set, and runs no scripts. */
    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
        if (client instanceof WebViewClientGm) {
            webViewClient = (WebViewClientGm) client;
        }
    }

    @Override
    public WebViewClientGm getWebViewClient() {
        return webViewClient;
    }

    /** Called by the scripts' GM_ functions; a call without the secret does nothing. */
    class Bridge {
        final String secret;

        Bridge(String secret) {
            this.secret = secret;
        }

        @JavascriptInterface
        public String getValue(String secret, String name, String namespace, String key) {
            return this.secret.equals(secret) && scriptStore != null
                    ? scriptStore.fetch(new ScriptKey(name, namespace), key) : null;
        }

        @JavascriptInterface
        public void setValue(String secret, String name, String namespace, String key, String value) {
            if (this.secret.equals(secret) && scriptStore != null) {
                scriptStore.store(new ScriptKey(name, namespace), key, value);
            }
        }

        @JavascriptInterface
        public String listValues(String secret, String name, String namespace) {
            return this.secret.equals(secret) && scriptStore != null
                    ? new JSONArray(Arrays.asList(scriptStore.listKeys(new ScriptKey(name, namespace)))).toString()
                    : "[]";
        }
    }
}

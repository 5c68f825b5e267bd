/*
 * Receives a value through Android's ValueCallback, treats it as a String, and hands it to the
 * listener under the stored result key. When the whole string is wrapped in double quotes, they
 * are removed first; anything else, including null or empty text, is passed on unchanged.
 */
package app.browser.lightning;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pp.browser.lightning.widget.browser.CustomWebView;

public final class EvalResultCallback implements ValueCallback{
    public final CustomWebView webView;

    public final CustomWebView.TextResultCallback listener;

    public final String resultKey;

    @Override
    public final void onReceiveValue(Object o) {
        CustomWebView webview = this.webView;
        CustomWebView.TextResultCallback listener = this.listener;
        String resultKey = this.resultKey;
        // A non-String value makes this cast throw ClassCastException; null passes through to the
        // listener.
        String result01 = (String)o;
        Objects.requireNonNull(webview);
        // Strip the surrounding quotes from a JSON string result
        if (!TextUtils.isEmpty(result01)) {
            Matcher matcher = Pattern.compile("^\"(.*)\"$").matcher(result01);
            if (matcher.find()) result01 = matcher.group(1);
        }
        listener.onTextResult(resultKey, result01);
    }

    public EvalResultCallback(CustomWebView webview, CustomWebView.TextResultCallback listener, String resultKey) {
        this.webView = webview;
        this.listener = listener;
        this.resultKey = resultKey;
    }
}

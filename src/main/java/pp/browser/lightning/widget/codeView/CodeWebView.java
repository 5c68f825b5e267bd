package pp.browser.lightning.widget.codeView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import pp.browser.lightning.widget.browser.CustomWebView;

/**
 * Shows source text as plain text in a WebView page, so that the WebView's find and selection
 * work on it.
 */
public class CodeWebView extends CustomWebView {

    public CodeWebView(Context context) {
        super(context);
    }

    public CodeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CodeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * wrap breaks long lines at the view's width; otherwise lines scroll sideways. The text is
     * escaped, so markup shows as written.
     */
    public void showSource(String source, boolean wrap, String tag, boolean parseHtml) {
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>"
                + "<style>pre{font-size:13px;white-space:" + (wrap ? "pre-wrap;word-break:break-all" : "pre") + ";}</style>"
                + "</head><body><pre>" + TextUtils.htmlEncode(source == null ? "" : source) + "</pre></body></html>";
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}

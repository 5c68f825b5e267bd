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

    /**
     * Shows code in a monospaced block; wrapLines breaks long lines, otherwise the block scrolls
     * sideways. language, when given, becomes the block's class; lineNumbers puts a number before
     * each line.
     */
    public void loadCode(String code, boolean wrapLines, String language, boolean lineNumbers) {
        String text = code == null ? "" : code;
        if (lineNumbers) {
            String[] lines = text.split("\n", -1);
            StringBuilder numbered = new StringBuilder();
            for (int i = 0; i < lines.length; i++) {
                numbered.append(i + 1).append("  ").append(lines[i]).append('\n');
            }
            text = numbered.toString();
        }
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>"
                + "<body style=\"margin:8px\"><pre" + (TextUtils.isEmpty(language) ? "" : " class=\"" + TextUtils.htmlEncode(language) + "\"")
                + " style=\"font-family:monospace;font-size:13px;white-space:" + (wrapLines ? "pre-wrap;word-break:break-all" : "pre")
                + "\">" + TextUtils.htmlEncode(text) + "</pre></body></html>";
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}

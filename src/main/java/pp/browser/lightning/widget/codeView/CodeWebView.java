package pp.browser.lightning.widget.codeView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import pp.browser.lightning.widget.browser.CustomWebView;

/**
 * WebView that shows source text as plain, escaped code.
 */
public class CodeWebView extends CustomWebView {

    public CodeWebView(Context context) {
        super(context);
    }

    public CodeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

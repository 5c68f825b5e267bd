/*
 * Flattens an HTML element's visible text into a StringBuilder by walking its child nodes
 * recursively and skipping every node that isHiddenNode flags by its class or inline style. Text
 * nodes are appended unchanged. A space is inserted before a block child or a br element so that
 * text from neighbouring blocks doesn't run together.
 */
package pp.browser.lightning.view.reading_old;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public class OutputFormatter {

    public static final List<String> inlineTags = Arrays.asList("strong", "b", "i");
    public Pattern hiddenPattern = Pattern.compile("display:none|visibility:hidden");
    public String blockSelector = "p, ol";
    public final int maxTextLength = 50;
    public final int minTextLength = 30;
    public final List<String> inlineTagList;

    public OutputFormatter() {
        inlineTagList = inlineTags;
    }

    public final void appendNodeText(@NonNull Element e, @NonNull StringBuilder sb, final int depth) {
        for (Node node : e.childNodes()) {
            if (isHiddenNode(node))
                continue;

            if (node instanceof TextNode) {
                TextNode tn = (TextNode) node;
                sb.append(tn.text());
            } else if (node instanceof Element) {
                Element childElement = (Element) node;
                // Because && binds tighter than ||, a block child gets a space only when the text
                // so far is non-empty and doesn't end in whitespace, while a br always gets one;
                // for example, a followed by <p>b</p> gives a b.
                if (sb.length() > 0 && childElement.isBlock() && (sb.length() == 0 ? true : !Character.isWhitespace(sb.charAt(sb.length() - 1))) ||
                        childElement.tagName().equals("br")) {
                    sb.append(' ');
                }

                // depth is only passed down, growing by one per level, and does not change the
                // output.
                appendNodeText(childElement, sb, depth + 1);
            }
        }
    }

    public final boolean isHiddenNode(@NonNull Node node) {
        // Any class containing caption in any letter case hides the node, and the continue in
        // appendNodeText skips its whole subtree.
        if (node.attr("class") != null && node.attr("class").toLowerCase().contains("caption")) {
            return true;
        }
        String style = node.attr("style");
        String clazz = node.attr("class");
        // The pattern is tested against both style and class, so a class value containing
        // display:none also hides the node.
        return hiddenPattern.matcher(style).find() || hiddenPattern.matcher(clazz).find();
    }

}

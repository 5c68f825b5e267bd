package app.browser.lightning;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Blocks page requests by the filter lists in the filter directories (Adblock Plus syntax: "||host^"
 * rules block a host and its subdomains, other rules block urls that contain them; comments,
 * exceptions and element-hiding rules are skipped). Without directories nothing is blocked.
 */
public final class AdBlocker {
    public final Set<String> hosts = new HashSet<>();
    public final List<String> patterns = new ArrayList<>();

    public AdBlocker(File filtersDir, File customDir) {
        load(filtersDir);
        load(customDir);
    }

    private void load(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    addRule(line.trim());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void addRule(String rule) {
        if (rule.isEmpty() || rule.startsWith("!") || rule.startsWith("[") || rule.startsWith("@@") || rule.contains("#")) {
            return;
        }
        int options = rule.indexOf('$');
        if (options >= 0) {
            rule = rule.substring(0, options);
        }
        if (rule.startsWith("||")) {
            String host = rule.substring(2);
            int end = host.indexOf('^');
            if (end >= 0 && end == host.length() - 1) {
                hosts.add(host.substring(0, end).toLowerCase());
                return;
            }
            rule = host.replace("^", "");
        }
        rule = rule.replace("*", "").replace("|", "");
        if (rule.length() >= 4) {
            patterns.add(rule);
        }
    }

    public boolean isAd(String url) {
        String host = Uri.parse(url).getHost();
        if (host != null) {
            host = host.toLowerCase();
            for (String h = host; h != null; h = h.contains(".") ? h.substring(h.indexOf('.') + 1) : null) {
                if (hosts.contains(h)) {
                    return true;
                }
            }
        }
        for (String pattern : patterns) {
            if (url.contains(pattern)) {
                return true;
            }
        }
        return false;
    }

    /** A request of the page at pageUrl: blocked by the same rules as isAd. */
    public boolean shouldBlock(Uri url, String pageUrl) {
        return isAd(url.toString());
    }
}

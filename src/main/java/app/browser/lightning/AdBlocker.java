package app.browser.lightning;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Blocks page requests by the filter lists in the filter directories (Adblock Plus syntax: "||host^"
 * rules block a host and its subdomains, other rules block urls that contain them; comments and
 * exceptions are skipped). Element-hiding rules ("##selector", "a.com,~b.a.com##selector") and
 * their exceptions ("a.com#@#selector") give the selectors hidden on a site's pages. Without
 * directories nothing is blocked or hidden.
 */
public final class AdBlocker {
    public final Set<String> hosts = new HashSet<>();
    public final List<String> patterns = new ArrayList<>();
    /** Element-hiding rules: the domain list before "##" (empty for every site) and the selector. */
    public final List<String[]> hidingRules = new ArrayList<>();
    /** For each excepted selector, the domain lists of its "#@#" rules. */
    public final Map<String, List<String>> hidingExceptions = new HashMap<>();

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
        if (rule.isEmpty() || rule.startsWith("!") || rule.startsWith("[") || rule.startsWith("@@")) {
            return;
        }
        int hiding = rule.indexOf("##");
        int exception = rule.indexOf("#@#");
        // A selector with braces would end the style rule it is put in.
        if ((hiding > -1 || exception > -1) && !rule.contains("{") && !rule.contains("}")) {
            // "a.com#@##id" is an exception for the selector "#id".
            if (exception > -1 && (hiding == -1 || exception < hiding)) {
                String selector = rule.substring(exception + 3);
                if (!hidingExceptions.containsKey(selector)) {
                    hidingExceptions.put(selector, new ArrayList<>());
                }
                hidingExceptions.get(selector).add(rule.substring(0, exception).toLowerCase());
            } else {
                hidingRules.add(new String[]{rule.substring(0, hiding).toLowerCase(), rule.substring(hiding + 2)});
            }
            return;
        }
        if (rule.contains("#")) {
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

    /** The selectors of the element-hiding rules that take in the host and are not excepted there. */
    public List<String> hidingSelectors(String host) {
        host = host.toLowerCase();
        List<String> selectors = new ArrayList<>();
        for (String[] rule : hidingRules) {
            if (appliesTo(rule[0], host) && !isExcepted(rule[1], host)) {
                selectors.add(rule[1]);
            }
        }
        return selectors;
    }

    private boolean isExcepted(String selector, String host) {
        List<String> domainLists = hidingExceptions.get(selector);
        if (domainLists != null) {
            for (String domains : domainLists) {
                if (appliesTo(domains, host)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A domain list takes in a host that is one of its domains or under one, unless a "~" domain
     * takes it out; a list of "~" domains alone, or an empty one, takes in every other host.
     */
    private static boolean appliesTo(String domains, String host) {
        boolean included = false;
        boolean excludesOnly = true;
        for (String domain : domains.split(",")) {
            boolean excluded = domain.startsWith("~");
            if (excluded) {
                domain = domain.substring(1);
            }
            boolean matches = !domain.isEmpty() && (host.equals(domain) || host.endsWith("." + domain));
            if (excluded && matches) {
                return false;
            }
            if (!excluded && !domain.isEmpty()) {
                excludesOnly = false;
                included |= matches;
            }
        }
        return included || excludesOnly;
    }

    /** A request of the page at pageUrl: blocked by the same rules as isAd. */
    public boolean shouldBlock(Uri url, String pageUrl) {
        return isAd(url.toString());
    }
}

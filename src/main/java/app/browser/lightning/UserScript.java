/*
 * Parses a user script's metadata header into a UserScript, which holds its URLs, run timing,
 * required scripts and embedded resources along with the source. parseWithName first derives a
 * default name and namespace from the download URL. It then skips lines until a "//
 * ==UserScript==" or block-comment header opens and reads "@key value" lines until that header
 * closes. Each @require and @resource entry is fetched over the network during parsing, so the
 * call blocks, and any failed fetch makes the whole parse return null. parse calls parseWithName
 * with an empty name and no extra includes.
 */
package app.browser.lightning;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserScript extends ScriptBase {
  public String description;
  public String downloadUrl;
  public String updateUrl;
  public String installUrl;
  public String icon;
  public String runAt;
  public boolean unwrap;
  public String version;
  public ScriptRequire[] requires;
  public DataUri[] resources;
  public String source;

  public UserScript(String name, String namespace, String[] excludes, String[] includes,
                    String[] matches, String description, String downloadUrl, String updateUrl,
                    String installUrl, String icon, String runAt, boolean unwrap,
                    String version, ScriptRequire requires[],
                    DataUri resources[], String source) {
    // Name, namespace and the three pattern arrays go to ScriptBase; any array may be null when
    // the header listed nothing.
    super(name, namespace, excludes, includes, matches);
    this.description = description;
    this.downloadUrl = downloadUrl;
    this.updateUrl = updateUrl;
    this.installUrl = installUrl;
    this.icon = icon;
    this.runAt = runAt;
    this.unwrap = unwrap;
    this.version = version;
    this.requires = requires;
    this.resources = resources;
    this.source = source;
  }

  public static UserScript parseWithName(String name, Set<String> extraIncludes, String source, String url) {
    String downloadUrl = url;
    String updateUrl;
    String namespace;
    String scriptName;
    if (url != null) {
      // Defaults: script name from the file name, namespace from the host
      int nameStart = url.lastIndexOf("/") + 1;
      if (nameStart == 0 || nameStart == url.length())
        scriptName = null;
      else
        scriptName = url.substring(nameStart).replace(".user.js", "");
      int schemeEnd = url.indexOf("://");
      if (schemeEnd != -1) {
        int hostStart = 3 + schemeEnd;
        int hostEnd = url.indexOf("/", hostStart);
        if (hostEnd != -1)
          namespace = url.substring(hostStart, hostEnd);
        else
          namespace = null;
      } else {
        namespace = null;
      }
      // Defaults to the download URL; an @updateURL line may replace it.
      updateUrl = downloadUrl;
    } else {
      downloadUrl = null;
      updateUrl = null;
      namespace = null;
      scriptName = null;
    }
    HashSet excludes = new HashSet();
    HashSet includes = new HashSet();
    HashSet matches = new HashSet();
    // LinkedHashSet keeps @require entries in header order; the sets also drop repeated exclude,
    // include and match strings.
    HashSet requires = new LinkedHashSet();
    HashSet resources = new HashSet();
    Scanner scanner = new Scanner(source);
    boolean inHeader = false;
    boolean blockComment = false;
    boolean headerClosed = false;
    String description = null;
    String installUrl = null;
    String icon = null;
    String runAt = null;
    boolean unwrap = false;
    String version = null;
    while (true) {
      if (!scanner.hasNextLine())
        break;
      String line = scanner.nextLine();
      if (!inHeader) {
        if (line.startsWith("// ==UserScript==")) {
          inHeader = true;
          continue;
        }
        if (line.startsWith("//==========via-plugin") || line.startsWith("/*")) {
          inHeader = true;
          blockComment = true;
        }
        continue;
      }
      String trimmed = line.trim();
      // The loop stops at the first closing marker, so lines after the header are never examined.
      if (trimmed.startsWith("// ==/UserScript==") || blockComment && trimmed.startsWith("*/")) {
        headerClosed = true;
        break;
      }
      // "// @name Foo" gives key name and value Foo, and a bare "// @unwrap" leaves the value
      // null; in block mode "* @name: Foo" works with the colon optional.
      Matcher matcher = Pattern.compile(blockComment ? "\\* @([^:]+):?\\s+(.*)" : "// @(\\S+)(?:\\s+(.*))?")
              .matcher(trimmed);
      if (matcher.matches()) {
        String key = matcher.group(1);
        String value = matcher.group(2);
        // An empty value counts as absent, so value-taking keys are skipped.
        if (value != null && value.equals(""))
          value = null;
        if (value != null) {
          if (key.equals("name")) {
            // A non-empty name argument overrides every @name line; this branch falls through to
            // the unwrap check instead of continuing.
            if (!TextUtils.isEmpty(name))
              scriptName = name;
            else
              scriptName = value;
          } else {
            if (key.equals("namespace")) {
              namespace = value;
              continue;
            }
            if (key.equals("description")) {
              description = value;
              continue;
            }
            if (key.equals("downloadURL")) {
              downloadUrl = value;
              continue;
            }
            if (key.equals("updateURL")) {
              updateUrl = value;
              continue;
            }
            if (key.equals("installURL")) {
              installUrl = value;
              continue;
            }
            if (key.equals("icon")) {
              icon = value;
              continue;
            }
            if (key.equals("run-at")) {
              // Other run-at values are ignored, leaving runAt as an earlier line set it, or null.
              if (value.equals("document-start") || value.equals("document-end"))
                runAt = value;
              continue;
            }
            if (key.equals("version")) {
              version = value;
              continue;
            }
            if (key.equals("require")) {
              String content = Downloader.downloadString(value);
              ScriptRequire scriptRequire;
              if (content == null)
                scriptRequire = null;
              else
                scriptRequire = new ScriptRequire(value, content);
              // The required script is fetched synchronously, and a null download aborts the whole
              // parse.
              if (scriptRequire == null)
                return null;
              requires.add(scriptRequire);
              continue;
            }
            if (key.equals("resource")) {
              Matcher resourceMatcher = Pattern.compile("(\\S+)\\s+(.*)").matcher(value);
              if (!resourceMatcher.matches())
                return null;
              String resourceName = resourceMatcher.group(1);
              String resourceUrl = resourceMatcher.group(2);
              byte data[] = null;
              try {
                HttpURLConnection connection = (HttpURLConnection) new URL(resourceUrl).openConnection();
                try {
                int responseCode = connection.getResponseCode();
                // A non-200 response leaves data null, which fails the parse below.
                if (responseCode != 200) {
                  connection.getResponseCode();
                  connection.disconnect();
                } else {
                  InputStream inputStream = connection.getInputStream();
                  try {
                  ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                  byte buffer[] = new byte[4096];
                  // Copies the body in 4096-byte chunks until read returns -1.
                  do {
                    int read = inputStream.read(buffer);
                    if (read == -1)
                      break;
                    outputStream.write(buffer, 0, read);
                  } while (true);
                  data = outputStream.toByteArray();
                  } finally {
                  inputStream.close();
                  }
                }
                } finally {
                  connection.disconnect();
                }
              } catch (IOException ioException) {
                ioException.getMessage();
                // A network error also leaves data null and so fails the parse.
                data = null;
              }
              DataUri resource = data != null ? new DataUri(resourceName, resourceUrl, data) : null;
              if (resource == null)
                return null;
              resources.add(resource);
              continue;
            }
            if (key.equals("exclude")) {
              excludes.add(value);
              continue;
            }
            if (key.equals("include")) {
              includes.add(value);
              continue;
            }
            if (key.equals("match")) {
              matches.add(value);
              continue;
            }
          }
        }
        // Reached for a valueless key, after @name, or for an unrecognized key, so @unwrap sets
        // the flag with or without a value.
        if (key.equals("unwrap"))
          unwrap = true;
      }
    }
    // A header that opened but never closed rejects the script; a source with no header at all
    // passes this check.
    if (inHeader && !headerClosed)
      return null;
    // If either name or namespace is missing, the name argument replaces both, so name "Tools"
    // gives name and namespace "Tools".
    if (scriptName == null || namespace == null) {
      if (TextUtils.isEmpty(name))
        return null;
      scriptName = name;
      namespace = scriptName;
    }
    Object requireArray;
    // Empty sets become null rather than zero-length arrays; the same holds for each array below.
    if (requires.size() > 0) {
      ScriptRequire requireTemplate[] = new ScriptRequire[requires.size()];
      requireArray = (ScriptRequire[]) requires.toArray(requireTemplate);
    } else {
      requireArray = null;
    }
    Object resourceArray;
    if (resources.size() > 0) {
      DataUri resourceTemplate[] = new DataUri[resources.size()];
      resourceArray = (DataUri[]) resources.toArray(resourceTemplate);
    } else {
      resourceArray = null;
    }
    Object excludeArray;
    if (excludes.size() > 0) {
      String excludeTemplate[] = new String[excludes.size()];
      excludeArray = (String[]) excludes.toArray(excludeTemplate);
    } else {
      excludeArray = null;
    }
    // Extra includes are merged after the header, so strings already listed by @include collapse
    // into one entry.
    if (extraIncludes != null)
      includes.addAll(extraIncludes);
    Object includeArray;
    if (includes.size() > 0) {
      String includeTemplate[] = new String[includes.size()];
      includeArray = (String[]) includes.toArray(includeTemplate);
    } else {
      includeArray = null;
    }
    Object matchArray;
    if (matches.size() > 0) {
      String matchTemplate[] = new String[matches.size()];
      matchArray = (String[]) matches.toArray(matchTemplate);
    } else {
      matchArray = null;
    }
    return new UserScript(scriptName, namespace, ((String[]) (excludeArray)), ((String[]) (includeArray)),
            ((String[]) (matchArray)), description, downloadUrl, updateUrl, installUrl, icon, runAt, unwrap,
            version, ((ScriptRequire[]) (requireArray)), ((DataUri[]) (resourceArray)), source);
  }

  @Override
  public String toString() {
    // The description prints as "null" when the header gave none.
    return (new StringBuilder()).append(super.toString())
            .append(": ")
            .append(description)
            .toString();
  }

  /**
   * With an empty name, the header or URL alone must provide both name and namespace, or the
   * result is null.
   */
  public static UserScript parse(String source, String url) {
    return parseWithName("", (Set) null, source, url);
  }
}

package app.browser.lightning;

/**
 * A script named by @require, with the source downloaded from its URL.
 */
public class ScriptRequire {
  public String url;
  public String content;

  public ScriptRequire(String url, String content) {
    this.url = url;
    this.content = content;
  }
}

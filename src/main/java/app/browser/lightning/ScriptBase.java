package app.browser.lightning;

/**
 * A user script's key and the URL patterns it runs on. Any of the arrays may be null.
 */
public class ScriptBase extends ScriptKey {
  public String[] excludes;
  public String[] includes;
  public String[] matches;

  public ScriptBase(String name, String nameSpace, String[] excludes, String[] includes, String[] matches) {
    super(name, nameSpace);
    this.excludes = excludes;
    this.includes = includes;
    this.matches = matches;
  }
}

package app.browser.lightning;

/**
 * Names one user script: its name within its namespace.
 */
public class ScriptKey {
  public String name;
  public String nameSpace;

  public ScriptKey(String name, String nameSpace) {
    this.name = name;
    this.nameSpace = nameSpace;
  }
}

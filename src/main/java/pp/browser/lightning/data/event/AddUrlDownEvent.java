package pp.browser.lightning.data.event;

/**
 * Posted by AddUrlDownActivity with the address the user typed.
 */
public class AddUrlDownEvent {

  private String sourceUrl;

  public AddUrlDownEvent(String sourceUrl) {
    this.sourceUrl = sourceUrl;
  }

  public String getSourceUrl() {
    return sourceUrl;
  }
}

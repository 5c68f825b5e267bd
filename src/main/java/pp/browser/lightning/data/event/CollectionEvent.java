package pp.browser.lightning.data.event;

import app.browser.lightning.FloatingLogoStub;

/**
 * Posted after a collection changes; type names which one ("video", "gallery"), and receivers
 * reload only their own.
 */
public class CollectionEvent extends FloatingLogoStub {

  private String type;

  public CollectionEvent(String type) {
    this.type = type;
  }

  public String getType() {
    return type;
  }
}

package pp.browser.lightning.data.event;

import app.browser.lightning.FloatingLogoStub;

/**
 * Carries the text of a scanned QR code to the screen that asked for it.
 */
public class QrCodeEvent extends FloatingLogoStub {

  private String url;

  public QrCodeEvent(String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }
}

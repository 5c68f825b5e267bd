/*
 * Wraps one boolean success flag, given at construction and changeable through its setter; it
 * holds no other result data.
 */
package pp.browser.lightning.data.event;

import app.browser.lightning.FloatingLogoStub;

public class GetedVersionEvent extends FloatingLogoStub {

  private boolean confGetSuccess;

  public GetedVersionEvent(boolean confGetSuccess) {
    this.confGetSuccess = confGetSuccess;
  }

  public boolean isConfGetSuccess() {
    return confGetSuccess;
  }

  public void setConfGetSuccess(boolean confGetSuccess) {
    this.confGetSuccess = confGetSuccess;
  }
}

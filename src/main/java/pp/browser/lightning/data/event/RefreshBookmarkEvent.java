/*
 * Wraps one boolean edit-mode flag, given at construction and changeable through its setter; it
 * has no other state.
 */
package pp.browser.lightning.data.event;

import app.browser.lightning.FloatingLogoStub;

public class RefreshBookmarkEvent extends FloatingLogoStub {
  
  private boolean showEditMode;

  public RefreshBookmarkEvent(boolean showEditMode) {
    this.showEditMode = showEditMode;
  }

  public boolean isShowEditMode() {
    return showEditMode;
  }

  public void setShowEditMode(boolean showEditMode) {
    this.showEditMode = showEditMode;
  }
}

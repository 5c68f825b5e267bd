package pp.browser.lightning.data.event;

import app.browser.lightning.FloatingLogoStub;

/**
 * Carries no data; tells the search screen that some results were blocked.
 */
public class NotifyBlockEvent extends FloatingLogoStub {

}

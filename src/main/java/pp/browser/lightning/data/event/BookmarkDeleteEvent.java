/*
 * Carries no fields; only its type, a FloatingLogoStub subclass, tells receivers apart.
 */
package pp.browser.lightning.data.event;

import app.browser.lightning.FloatingLogoStub;

public class BookmarkDeleteEvent extends FloatingLogoStub {

}

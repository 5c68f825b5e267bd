/*
 * An interface with no methods, implemented only to tag a type.
 */
package app.browser.lightning;

public interface Marker
{

}

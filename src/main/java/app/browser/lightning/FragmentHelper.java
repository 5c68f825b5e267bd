package app.browser.lightning;

/**
 * Type of the helper field a home page fragment holds; it has no members.
 */
public class FragmentHelper {
}

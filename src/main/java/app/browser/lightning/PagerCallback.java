package app.browser.lightning;

/**
 * Third argument of DownloadM3u8Fragment.TabPagerAdapter; the adapter does not keep it.
 */
public interface PagerCallback {
}

package pp.browser.lightning.data.database.downloads;

/**
 * Where the browser keeps its downloads.
 */
public interface DownloadsRepository {
}

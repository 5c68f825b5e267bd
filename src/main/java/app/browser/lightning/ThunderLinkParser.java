package app.browser.lightning;

import android.webkit.URLUtil;

import com.cyvolio.downloadlib.XLLoader;
import com.cyvolio.downloadlib.parameter.GetFileName;
import com.cyvolio.downloadlib.parameter.ThunderUrlInfo;
import com.cyvolio.downloadlib.parameter.TorrentInfo;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Parse Thunder Link
 */
public class ThunderLinkParser {
    //单例模式
    public static volatile ThunderLinkParser INSTANCE;

    public synchronized TorrentInfo parseTorrent(String Url) {
        // Returned even when nothing fills it, so a null loader or a null Url yields this empty
        // TorrentInfo.
        TorrentInfo torrent_info=new TorrentInfo();

        XLDownloadManager downmgr = XLDownloadManager.getInstance();
        // beginCall and endCall bracket the use of the loader.
        downmgr.beginCall();
        XLLoader loader=downmgr.loader;

        if(null!=loader && null!=Url) {
            loader.getTorrentInfo(Url, torrent_info);
        }

        downmgr.endCall();

        return torrent_info;
    }

    public synchronized void stopAndRelease(final long taskId) {
        XLDownloadManager.getInstance().stopTask(taskId);
        XLDownloadManager.getInstance().releaseTask(taskId);
    }

    public synchronized String resolveFileName(String url) {
        ThunderUrlInfo tui=new ThunderUrlInfo() ;
        XLDownloadManager downmgr = XLDownloadManager.getInstance();

        // url must be non-null. A link with any other scheme skips parsing and leaves tui
        // unparsed.
        if (url.startsWith("thunder://")) {
            XLLoader loader=downmgr.loader;
            if(null!=loader) {
                loader.parserThunderUrl(url, tui);
            }
        }
        GetFileName gf=new GetFileName();
        // the name is taken from the address the thunder:// link wraps; the listener trims it, so
        // it is never null
        gf.mFileName = tui.mUrl == null ? "" : URLUtil.guessFileName(tui.mUrl, null, null);
        return gf.getFileName();
    }

    public ThunderLinkParser() {
        new AtomicInteger(0);
    }

    /**
     * Get Instance
     */
    public static ThunderLinkParser getInstance() {
        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to callers that skip the lock.
        if (INSTANCE == null) {
            synchronized (ThunderLinkParser.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ThunderLinkParser();
                }
            }
        }
        return INSTANCE;
    }
}

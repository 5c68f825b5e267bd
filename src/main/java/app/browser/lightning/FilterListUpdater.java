/*
 * Downloads ad-blocking filter lists, one thread per URL, and reports through a callback once the
 * started downloads have ended. The constructor collects the preset URLs enabled in preferences,
 * then queries stored rules asynchronously; AdRulesCallback launches the threads when that query
 * returns. Each thread copies its list into a temporary file and moves it under a name derived
 * from the URL, and all threads share completedCount under the updater's monitor.
 */
package app.browser.lightning;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import pp.browser.lightning.data.database.AdRulesData;
import pp.browser.lightning.utils.SKUtils;

public class FilterListUpdater {
    public List<String> urls = new ArrayList<>();
    public File tempDir;
    public File cacheDir;
    public OnFinishCallback callback;
    /**
     * Counts downloads that have ended, whether they succeeded or failed; compared against
     * urls.size() to detect the last one.
     */
    public int completedCount;

    public FilterListUpdater(File cacheDir, File tempDir, OnFinishCallback callback) {
        this.cacheDir = cacheDir;
        this.tempDir = tempDir;
        this.callback = callback;
        urls.clear();
        if (AppPreferences.isFeatureEnabled("ad_rule1")){
            urls.add("https://easylist-downloads.adblockplus.org/easylistchina.txt");
        }
        if (AppPreferences.isFeatureEnabled("ad_rule2")){
            urls.add("https://filters.adtidy.org/extension/ublock/filters/220.txt");
        }
        if (AppPreferences.isFeatureEnabled("ad_rule3")){
            urls.add("https://raw.fastgit.org/damengzhu/banad/main/jiekouAD.txt");
        }

        AdRulesCallback adRulesCallback=new AdRulesCallback(this);
        // Downloads start only from the query result, so nothing is fetched until LitePal delivers
        // the stored rows.
        LitePal.findAllAsync(AdRulesData.class).listen(adRulesCallback);
    }

    public class DownloadThread extends Thread {
        public String url;
        public File tempFile;
        public File cacheDir;

        public DownloadThread(String url, File cacheDir, File tempFile) {
            this.url = url;
            this.tempFile = tempFile;
            this.cacheDir = cacheDir;
        }

        /**
         * Returns true after the copy and rename, false on an IOException; in both cases the
         * finally block counts the download as ended.
         */
        public final boolean download(String url, File tempFile) {
            HttpURLConnection conn = null;
            InputStream in = null;
            BufferedReader bin = null;
            BufferedWriter bout = null;
            tempFile.getAbsolutePath();
            try {
                URL rUrl = new URL(url);

                conn = (HttpURLConnection) rUrl.openConnection();
                in = conn.getInputStream();
                bout = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tempFile), "UTF-8"));
                bin = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line = bin.readLine();

                // A single empty line is skipped; two in a row end the copy.
                while (!TextUtils.isEmpty(line)) {
                    bout.write(line);
                    bout.write("\n");
                    line = bin.readLine();
                    if (TextUtils.isEmpty(line)) {
                        line = bin.readLine();
                    }
                }
                // The final name is toFileName(url) in this thread's cacheDir, which is the temp
                // name without its ".tmp" suffix when the caller built it as AdRulesCallback does.
                File localFile = new File(cacheDir, SKUtils.toFileName(url));
                tempFile.renameTo(localFile);
                bout.flush();
                bout.close();
                bin.close();
                return true;
            } catch (IOException ioe) {
                // Error, don't touch existing file
                return false;
            } finally {
                if (bout != null) {
                    try { bout.close(); } catch (IOException ignored) { }
                }
                if (in != null) {
                    try { in.close(); } catch (IOException ignored) { }
                }
                if (conn != null) {
                    conn.disconnect();
                }
                boolean finished;
                synchronized (FilterListUpdater.this) {
                    // Pre-increment inside the lock gives each thread a distinct count, and only
                    // the thread whose increment makes it equal urls.size() fires the callback;
                    // e.g. with three URLs, the third to end, successful or not.
                    finished = ++completedCount == urls.size();
                }
                if (finished) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                }
            }
        }

        @Override
        public void run() {
            super.run();
            try {
                // Unchecked exceptions from download are printed here, and since its finally block
                // has already run they still count as ended.
                download(url, tempFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called with no arguments once the downloads have ended, on the thread that ended last, or on
     * the thread running AdRulesCallback when there are no URLs.
     */
    public interface OnFinishCallback {
        void onFinish();
    }
}

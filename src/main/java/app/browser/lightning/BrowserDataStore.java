/*
 * Wraps LitePal queries for the browser's stored records (scripts, home marks, bookmarks,
 * galleries, video history and play positions, web-source entries, site ad flags, search history
 * and reading-mode data) behind static helpers keyed by url, link, code, domain or name. Most
 * helpers run asynchronously and pass LitePal's count, find, save or update/delete result to the
 * caller's callback, while findWebSite and findAllWebReading query on the calling thread. Several
 * writes take two steps: a count first decides between insert and update, or rejects a duplicate,
 * and the replace helpers delete by code before saving again. The reading-mode helpers also keep
 * BrowserApp.webReadingDataList in step with the table.
 */
package app.browser.lightning;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.CountCallback;
import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import pp.browser.lightning.data.database.BookmarkData;
import pp.browser.lightning.data.database.DownPlayHistoryData;
import pp.browser.lightning.data.database.GalleryData;
import pp.browser.lightning.data.database.HomeMarkData;
import pp.browser.lightning.data.database.SPData;
import pp.browser.lightning.data.database.ScriptData;
import pp.browser.lightning.data.database.VideoCollectData;
import pp.browser.lightning.data.database.VideoHistoryData;
import pp.browser.lightning.data.database.VideoPlayPosData;
import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.data.database.WebSiteData;
import pp.browser.lightning.data.database.WebSourceGalleryData;
import pp.browser.lightning.data.database.WebSourceTxtData;
import pp.browser.lightning.data.database.WebSourceVideoData;

public class BrowserDataStore implements AdapterCallback {

    /**
     * First stage of adding a home mark, registered as the listener for the count of rows that
     * already hold the new mark's url; it owns the unsaved record and the caller's callback until
     * the second stage finishes.
     */
    public static class HomeMarkInserter implements CountCallback{
        private final HomeMarkData data;
        private final HomeMarkCallback callback;

        public HomeMarkInserter(HomeMarkData data, HomeMarkCallback callback) {
            this.data = data;
            this.callback = callback;
        }

        @Override
        public void onFinish(int count) {
            // A count of zero means the url is new, so a second count over all home marks follows
            // to number the record; any other count reports onResult(false, null) and nothing is
            // saved.
            if (count <= 0){
                SerialNumberCallback serialNumberCallback = new SerialNumberCallback(this);
                LitePal.countAsync(HomeMarkData.class).listen(serialNumberCallback);
            }else if (callback != null){
                callback.onResult(false, null);
            }
        }

        private class SerialNumberCallback implements CountCallback{
            private final HomeMarkInserter inserter;

            public SerialNumberCallback(HomeMarkInserter inserter) {
                this.inserter = inserter;
            }

            @Override
            public void onFinish(int count) {
                // The serial number is the total row count taken before this insert, so with 4
                // marks stored the new one gets 4; save() here is LitePal's synchronous save, run
                // inside the count callback.
                inserter.data.setSerialNumber(count);
                inserter.data.save();
                if (inserter.callback != null){
                    inserter.callback.onResult(true, inserter.data);
                }
            }
        }
    }

    /**
     * success is false with null data when the url is already marked, and true with the saved
     * record otherwise.
     */
    public interface HomeMarkCallback{
        void onResult(boolean success, HomeMarkData data);
    }

    /**
     * saveOrUpdateAsync updates the rows matching this name and nameSpace pair if any exist and
     * inserts a new row otherwise, so a script is keyed by that pair.
     */
    public static void saveScript(@NonNull UserScript script, @NonNull String sourceData
            , @Nullable SaveCallback callback){
        new ScriptData().setScript(script, sourceData)
                .saveOrUpdateAsync("name = ? and nameSpace = ?",
                script.name, script.nameSpace)
                .listen(callback);
    }

    /**
     * Removes every row with this name and nameSpace pair; the callback receives the number of
     * rows deleted.
     */
    public static void deleteScript(@NonNull String name, @NonNull String nameSpace
            , @Nullable UpdateOrDeleteCallback callback){
        LitePal.deleteAllAsync(ScriptData.class, "name = ? and nameSpace = ?", name, nameSpace)
                .listen(callback);
    }

    /**
     * Only the enable column is written, on every row matching the record's name and nameSpace;
     * the passed ScriptData object is left as it is and no result is reported.
     */
    public static void setScriptEnabled(@NonNull ScriptData data, boolean enabled){
        ContentValues values = new ContentValues();
        values.put("enable", enabled);
        LitePal.updateAllAsync(ScriptData.class, values, "name = ? and nameSpace = ?"
                , data.getName(), data.getNameSpace()).listen(null);
    }

    public static void deleteHomeMark(@NonNull String url, @Nullable UpdateOrDeleteCallback callback){
        LitePal.deleteAllAsync(HomeMarkData.class, "url = ?", url).listen(callback);
    }

    /**
     * The title doubles as icon text and the color is random; the url count that follows hands
     * control to HomeMarkInserter, so a url already present is rejected.
     */
    public static void addHomeMark(@NonNull String title, @NonNull String url, HomeMarkCallback callback){
        HomeMarkData data = new HomeMarkData();
        data.setTitle(title);
        data.setUrl(url);
        data.setIconColor(AppUtils.randomColor());
        data.setIconTxt(Strings.concat("", title));
        data.setIconUrl("");
        HomeMarkInserter inserter = new HomeMarkInserter(data, callback);
        LitePal.where("url = ?", url).countAsync(HomeMarkData.class).listen(inserter);
    }

    public static void addBookmark(@NonNull String title, @NonNull String url,
                                   @Nullable SaveCallback callback){
        BookmarkData bookmark = new BookmarkData();
        bookmark.setTitle(title);
        bookmark.setUrl(url);
        // New bookmarks start with serial number 0 and are ordered by the current time in
        // milliseconds.
        bookmark.setSerialNumber(0);
        bookmark.setSortTime(System.currentTimeMillis());
        BrowserDataStore.countBookmarkUrl(url, new CountCallback() {
            @Override
            public void onFinish(int count) {
                // Zero rows with this url means the bookmark is new; any match skips all writes
                // and reports false below.
                if (count <= 0) {
                    // 判断文件夹
                    if (!TextUtils.isEmpty(bookmark.getFolder())) {
                        // 先判断文件夹是否存在
                        BrowserDataStore.countFolderBookmark(bookmark.getFolder(), new CountCallback() {
                            @Override
                            public void onFinish(int count) {
                                BookmarkData bookmarkData = bookmark;
                                // With a folder name set and no folder row of that title, the
                                // bookmark is saved synchronously and a new folder row named after
                                // it becomes the record saved asynchronously, so the callback
                                // reports the folder's save; otherwise it reports the bookmark's
                                // own save.
                                if (count <= 0) {
                                    // 新建文件夹
                                    bookmark.save();
                                    bookmarkData = new BookmarkData();
                                    bookmarkData.setTitle(bookmark.getFolder());
                                    bookmarkData.setFolder(true);
                                }
                                bookmarkData.saveAsync().listen(callback);
                            }
                        });
                    } else {
                        bookmark.saveAsync().listen(callback);
                    }
                } else if (callback != null) {
                    callback.onFinish(false);
                }
            }
        });
    }

    /**
     * Deletes in two steps: folder rows with this title first, then, synchronously inside that
     * callback, the ordinary bookmarks whose folder equals the title. Booleans are matched as "1"
     * and "0" as LitePal stores them.
     */
    public static void deleteBookmarkFolder(@NonNull String title
            , @Nullable UpdateOrDeleteCallback callback){
        LitePal.deleteAllAsync(BookmarkData.class,
                "title = ?  and isFolder = ?", title, "1").listen(
                new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {
                        // Remove the bookmarks that were inside the deleted folder
                        int folderRows = LitePal.deleteAll(BookmarkData.class,
                                "folder = ?  and isFolder = ?", title, "0");
                        if (callback != null){
                            // The caller gets the combined total, e.g. 1 folder row plus 3
                            // bookmarks gives 4.
                            callback.onFinish(rowsAffected + folderRows);
                        }
                    }
                }
        );
    }

    public static void deleteBookmark(@NonNull String url, @Nullable UpdateOrDeleteCallback callback){
        // Deletes every bookmark row with this url, folders and ordinary entries alike.
        LitePal.deleteAllAsync(BookmarkData.class, "url = ?", url).listen(callback);
    }

    public static void deleteVideoCollect(@NonNull String url){
        LitePal.deleteAllAsync(VideoCollectData.class, "url = ?", url).listen(null);
    }

    /**
     * A null or empty adFlag clears the flag and stores "[]" as the rule; any other value sets the
     * flag and stores the value itself. Every WebSiteData row with this domain is updated.
     */
    public static void updateAdFlag(@NonNull String domain, @NonNull String adFlag){
        ContentValues values = new ContentValues();
        values.put("adFlag", !TextUtils.isEmpty(adFlag));
        values.put("adFlagRule", TextUtils.isEmpty(adFlag) ? "[]" : adFlag);
        LitePal.updateAllAsync(WebSiteData.class, values, "domain = ?", domain).listen(null);
    }

    public static void deleteGallery(@NonNull String link, @Nullable UpdateOrDeleteCallback callback){
        LitePal.deleteAllAsync(GalleryData.class, "link = ?", link).listen(callback);
    }

    /**
     * Writes both offline columns and the cover on every gallery row with this link; a null
     * coverUrl is put into the values as null.
     */
    public static void updateGallery(@NonNull String link, @Nullable String coverUrl,
                              @NonNull String offlineNameFolder, @NonNull String offlineNameListJson
            , @Nullable UpdateOrDeleteCallback callback){
        ContentValues values = new ContentValues();
        values.put("offlineNameFolder", offlineNameFolder);
        values.put("offlineNameListJson", offlineNameListJson);
        values.put("coverUrl", coverUrl);
        LitePal.updateAllAsync(GalleryData.class, values, "link = ?", link).listen(callback);
    }

    /**
     * Upsert keyed by dirName: a count of zero inserts a new record stamped with the current time,
     * otherwise the title and timestamp of the existing rows are overwritten.
     */
    public static void recordDownPlayHistory(@NonNull String dirName, @NonNull String title){
        final String finalDirName = dirName;
        LitePal.where("dirName = ?", dirName).countAsync(DownPlayHistoryData.class)
                .listen(new CountCallback() {
                    @Override
                    public void onFinish(int count) {
                        if (count <= 0){
                            DownPlayHistoryData data = new DownPlayHistoryData(dirName, title
                                    , System.currentTimeMillis());
                            data.saveAsync().listen(null);
                        }else{
                            ContentValues values = new ContentValues();
                            values.put("title", title);
                            values.put("timestamp", System.currentTimeMillis());
                            LitePal.updateAllAsync(DownPlayHistoryData.class, values
                                    , "dirName = ?", finalDirName).listen(null);
                        }
                    }
                });
    }

    /**
     * Replaces every stored row with this code by data. After the async delete, clearSavedState
     * makes LitePal treat the object as unsaved, so saveAsync inserts a fresh row instead of
     * updating an old id. data is returned at once, before the save ends; null data returns null
     * and touches nothing.
     */
    @Nullable
    public static WebSourceVideoData replaceWebSourceVideo(WebSourceVideoData data, @Nullable SaveCallback callback){
        if (data != null){
            final WebSourceVideoData finalData = data;
            LitePal.deleteAllAsync(WebSourceVideoData.class, "code = ?", data.getCode())
                    .listen(new UpdateOrDeleteCallback() {
                        @Override
                        public void onFinish(int rowsAffected) {
                            finalData.clearSavedState();
                            finalData.saveAsync().listen(callback);
                        }
                    });
        }
        return data;
    }

    /**
     * Same delete-then-insert by code as replaceWebSourceVideo, for gallery sources.
     */
    @Nullable
    public static WebSourceGalleryData replaceWebSourceGallery(WebSourceGalleryData data, @Nullable SaveCallback callback){
        if (data != null){
            final WebSourceGalleryData finalData = data;
            LitePal.deleteAllAsync(WebSourceGalleryData.class, "code = ?", data.getCode())
                    .listen(new UpdateOrDeleteCallback() {
                        @Override
                        public void onFinish(int rowsAffected) {
                            finalData.clearSavedState();
                            finalData.saveAsync().listen(callback);
                        }
                    });
        }
        return data;
    }

    /**
     * SPData is handled as a single-row table: an empty table gets a new row, otherwise
     * searchHistory is written to every row, since the update has no condition.
     */
    public static void saveSearchHistory(@NonNull String searchHistory){
        LitePal.countAsync(SPData.class).listen(new CountCallback() {
            @Override
            public void onFinish(int count) {
                if (count == 0){
                    SPData data = new SPData();
                    data.setSearchHistory(searchHistory);
                    data.saveAsync().listen(null);
                }else{
                    ContentValues values = new ContentValues();
                    values.put("searchHistory", searchHistory);
                    LitePal.updateAllAsync(SPData.class, values).listen(null);
                }
            }
        });
    }

    /**
     * Only updates existing rows for detailUrl; if none exists nothing is inserted, so callers can
     * use countVideoHistory first to decide.
     */
    public static void updateVideoHistory(@NonNull String detailUrl, @NonNull String lastEpisode,
                                   @NonNull String episodeUrl, long timestamp){
        ContentValues values = ValuesBuilder.of("lastEpisode", lastEpisode);
        values.put("timestamp", timestamp);
        values.put("episodeUrl", episodeUrl);

        LitePal.updateAllAsync(VideoHistoryData.class, values, "detailUrl = ?", detailUrl)
                .listen(null);
    }

    /**
     * Like updateVideoHistory, this only touches rows already stored for episodeUrl and never
     * inserts one.
     */
    public static void updateVideoPlayPos(@NonNull String episodeUrl, @NonNull String videoSrc,
                                   long quitTime){
        ContentValues values = new ContentValues();
        values.put("quitTime", quitTime);
        values.put("videoSrc", videoSrc);

        LitePal.updateAllAsync(VideoPlayPosData.class, values, "episodeUrl = ?", episodeUrl)
                .listen(null);
    }

    /**
     * Writes both the table and the in-memory BrowserApp.webReadingDataList so they agree. watched
     * is always written, while an empty or null url or title leaves that field unchanged in both
     * places.
     */
    public static void updateReadingMode(@NonNull String id, boolean watched,
                                  String url, String title){
        ContentValues values = new ContentValues();
        values.put("readingModeWatched", watched);
        if (!TextUtils.isEmpty(url)){
            values.put("webUrl", url);
        }
        if (!TextUtils.isEmpty(title)){
            values.put("webTitle", title);
        }
        LitePal.updateAllAsync(WebReadingData.class, values, "code = ? ", id).listen(null);
        // Only the first cached entry with a matching code is changed, since the loop stops there.
        for (WebReadingData data : BrowserApp.webReadingDataList) {
            if (data.getCode().equals(id)) {
                data.setReadingModeWatched(watched);
                if (!TextUtils.isEmpty(url)){
                    data.setWebUrl(url);
                }
                if (!TextUtils.isEmpty(title)){
                    data.setWebTitle(title);
                }
                break;
            }
        }
    }

    /**
     * Replaces the whole WebReadingData table with list, keeping per-entry reading state from the
     * old rows. An empty list does nothing and the callback is never called.
     */
    public static void syncWebReading(@NonNull List<WebReadingData> list,
                               @Nullable SaveCallback callback){
        if (!list.isEmpty()){
            LitePal.findAllAsync(WebReadingData.class).listen(new FindMultiCallback<WebReadingData>() {
                @Override
                public void onFinish(List<WebReadingData> allList) {
                    // The stored rows are read first and the table is then wiped synchronously, so
                    // the old state survives only in allList for the merge below.
                    LitePal.deleteAll(WebReadingData.class);
                    if (allList != null && !allList.isEmpty()){
                        List<WebReadingData> newList = new ArrayList<>();
                        for (WebReadingData data : list){
                            // clearSavedState makes each incoming object insert as a new row,
                            // since the table was just emptied.
                            data.clearSavedState();
                            // Carry over the reading state of the stored entry with the same code
                            for (WebReadingData frontData : allList) {
                                if (frontData.getCode().equals(data.getCode())) {
                                    data.setGoReadingMode(frontData.isGoReadingMode());
                                    data.setReadingModeWatched(frontData.isReadingModeWatched());
                                    data.setWebTitle(frontData.getWebTitle());
                                    data.setWebUrl(frontData.getWebUrl());
                                    // The notified flag is cleared only when the incoming version
                                    // is newer: stored 2 and incoming 3 gives false, stored 3 and
                                    // incoming 3 gives true. Entries with no stored match keep
                                    // their own flags.
                                    if (frontData.getVersion() < data.getVersion()) {
                                        data.setReadingModeUpdateNotified(false);
                                    } else {
                                        data.setReadingModeUpdateNotified(true);
                                    }
                                    break;
                                }
                            }
                            newList.add(data);
                        }
                        if (newList.isEmpty()){
                            return;
                        }
                        // The in-memory list is swapped before the async save, so it reflects the
                        // merge even while the save is still running.
                        BrowserApp.webReadingDataList.clear();
                        BrowserApp.webReadingDataList.addAll(newList);

                        LitePal.saveAllAsync(newList).listen(callback);
                    }else{
                        BrowserApp.webReadingDataList.clear();
                        BrowserApp.webReadingDataList.addAll(list);
                        LitePal.saveAllAsync(list).listen(callback);
                    }
                }
            });
        }
    }

    /**
     * Count helpers pass the number of matching rows to the callback; addBookmark and the insert
     * paths treat zero as "not stored yet".
     */
    public static void countVideoCollect(@NonNull String url, @NonNull CountCallback callback){
        LitePal.where("url = ?", url).countAsync(VideoCollectData.class).listen(callback);
    }

    public static void countGallery(@NonNull String link, @NonNull CountCallback callback){
        LitePal.where("link = ?", link).countAsync(GalleryData.class).listen(callback);
    }

    /**
     * Counts only folder rows ("1"), so an ordinary bookmark titled the same does not count.
     */
    public static void countFolderBookmark(@NonNull String title, @NonNull CountCallback callback){
        LitePal.where("title = ? and isFolder = ?", title, "1").countAsync(BookmarkData.class)
                .listen(callback);
    }

    public static void countBookmarkUrl(@NonNull String url, @NonNull CountCallback callback){
        LitePal.where("url = ?", url).countAsync(BookmarkData.class).listen(callback);
    }

    public static void countVideoPlayPos(@NonNull String episodeUrl, @NonNull CountCallback callback){
        LitePal.where("episodeUrl = ?", episodeUrl).countAsync(VideoPlayPosData.class)
                .listen(callback);
    }

    public static void countVideoHistory(@NonNull String detailUrl, @NonNull CountCallback callback){
        LitePal.where("detailUrl = ?", detailUrl).countAsync(VideoHistoryData.class)
                .listen(callback);
    }

    /**
     * The callback receives the first row with this code, or null when none exists, as LitePal's
     * findFirst does.
     */
    public static void findWebSourceVideo(@NonNull String id, @NonNull FindCallback<WebSourceVideoData> callback){
        LitePal.where("code = ?", id).findFirstAsync(WebSourceVideoData.class).listen(callback);
    }

    public static void findWebSourceTxt(@NonNull String id, @NonNull FindCallback<WebSourceTxtData> callback){
        LitePal.where("code = ?", id).findFirstAsync(WebSourceTxtData.class).listen(callback);
    }

    public static void findWebSourceGallery(@NonNull String id, @NonNull FindCallback<WebSourceGalleryData> callback){
        LitePal.where("code = ?", id).findFirstAsync(WebSourceGalleryData.class).listen(callback);
    }

    /**
     * Runs on the calling thread; a null or empty domain returns null without querying.
     */
    @Nullable
    public static WebSiteData findWebSite(String domain){
        if (TextUtils.isEmpty(domain)){
            return null;
        }
        return LitePal.where("domain = ?", domain).findFirst(WebSiteData.class);
    }

    public static void findVideoPlayPos(@NonNull String episodeUrl, FindCallback<VideoPlayPosData> callback){
        LitePal.where("episodeUrl = ?", episodeUrl).findFirstAsync(VideoPlayPosData.class).listen(callback);
    }

    /**
     * Synchronous read of every reading-mode row, with no filter or ordering.
     */
    @Nullable
    public static List<WebReadingData> findAllWebReading(){
        return LitePal.findAll(WebReadingData.class);
    }
}

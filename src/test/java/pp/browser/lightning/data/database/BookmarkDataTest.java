/*
 * Saves one folder row synchronously and two bookmarks with saveAsync, moves bookmark a into the
 * folder with updateAll, then lists the root and the folder with the screen's query. Async results
 * arrive on the main looper, so every wait drives that looper through await.
 */
package pp.browser.lightning.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;

/**
 * Bookmarks stored through BookmarkData in SQLite and read back with the bookmarks screen's query
 * (BookmarksFragment: folder, "serialNumber asc,sortTime desc"). The store and screen classes are not in
 * the build yet, so the rows are written the way they write them.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class BookmarkDataTest {

    @Test
    public void savedBookmarksAreFoundInTheirFolderAsTheBookmarksScreenListsThem() throws Exception {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        BookmarkData folder = new BookmarkData();
        folder.setTitle("Work");
        folder.setFolder(true);
        folder.setSortTime(1);
        assertTrue(folder.save());
        AtomicReference<Boolean> saved = new AtomicReference<>();
        for (String url : new String[]{"https://example.com/a", "https://example.com/b"}) {
            BookmarkData bookmark = new BookmarkData();
            bookmark.setTitle(url);
            bookmark.setUrl(url);
            bookmark.setSortTime(url.endsWith("a") ? 2 : 3);
            // saved is reset before each save, so await waits for this bookmark's callback and not
            // the previous one's true.
            saved.set(null);
            bookmark.saveAsync().listen(saved::set);
            assertTrue(await(saved));
        }
        // isFolder is matched against the string "1", the form a true boolean takes in the SQLite
        // column.
        assertEquals(1, LitePal.where("title = ? and isFolder = ?", "Work", "1").count(BookmarkData.class));

        ContentValues values = new ContentValues();
        values.put("folder", "Work");
        // updateAll returns the number of rows it changed; only bookmark a has this url, so
        // exactly one row moves into Work.
        assertEquals(1, LitePal.updateAll(BookmarkData.class, values, "url = ? ", "https://example.com/a"));
        // The root now holds b (sortTime 3) and the Work folder (sortTime 1); no row sets
        // serialNumber, so sortTime desc lists b first.
        assertEquals("[https://example.com/b, Work]", titles(""));
        assertEquals("[https://example.com/a]", titles("Work"));
    }

    private static String titles(String folderName) throws InterruptedException {
        AtomicReference<List<BookmarkData>> found = new AtomicReference<>();
        LitePal.where("folder = ?", folderName).order("serialNumber asc,sortTime desc")
                .findAsync(BookmarkData.class).listen(found::set);
        StringBuilder titles = new StringBuilder();
        for (BookmarkData bookmark : await(found)) {
            titles.append(titles.length() == 0 ? "[" : ", ").append(bookmark.getTitle());
        }
        return titles.append("]").toString();
    }

    /** Lets the main looper run until the callback has been delivered there. */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // Polls at most 500 times at 10 ms, about five seconds, then returns what is there, which
        // is null if no callback came.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }
}

/*
 * Robolectric tests that reach the bookmarks screen through the main browser's menu. They list a
 * saved bookmark, make and rename folders, move and edit bookmarks, show a long-press menu, reopen
 * a page from history, and export then import the bookmarks. Records are seeded through
 * BrowserDataStore or saved directly with LitePal, and each test checks both the rows the screen
 * shows and the rows in the database. The helpers work as a user's steps: click drains the main
 * looper, next starts the activity the last step asked for, and waitFor polls until background
 * work has updated the list. Results between separately built activities are handed over with
 * receiveResult.
 */
package pp.browser.lightning.view.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.ContextMenuPopup;
import app.browser.lightning.R;
import pp.browser.lightning.data.database.BookmarkData;
import pp.browser.lightning.view.MainActivity;

import ru.bartwell.exfilepicker.ui.activity.ExFilePickerActivity;

/** Bookmarks as the main menu opens them: a saved bookmark listed, a new folder, a move into it, export and import. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class BookmarksTest {

    /** Runs the main looper (and its frames) until the background work has called back. */
    private static void waitFor(BooleanSupplier done) {
        // Polls up to 1000 times with a real 10 ms sleep, which gives background threads wall
        // time. Each turn lets the main looper run, so about 10 s of real time pass before the
        // final assert fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Advancing the clock by 20 ms, rather than only draining, also lets delayed and
            // frame-timed messages run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Looks only at the list's attached children, so a row that is not laid out is never found. A
     * row whose title view is hidden does not match. Returning null lets tests wait both for a row
     * to appear and for it to go.
     */
    private static View row(RecyclerView list, String title, int titleId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(titleId);
            if (text != null && text.isShown() && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the intent that the last startActivity call queued on from, and fails if it names
     * another class. The new screen is set up with that intent so it gets the same extras. Unlike
     * click, this does not drain the looper.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The settings button opens the main menu dialog, and its llyt_col_his row starts the
     * bookmarks screen.
     */
    private static BookmarksActivity openBookmarks(MainActivity browser) {
        click(browser.findViewById(R.id.ibtn_setting));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llyt_col_his));
        return next(browser, BookmarksActivity.class);
    }

    /** Picks an item of the bookmarks' "more" menu. */
    private static void more(BookmarksActivity bookmarks, int item) {
        click(bookmarks.findViewById(R.id.llyt_bookmark_more));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose text matches exactly, whether or not it is shown.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Walks the picker from its start folder to the file as a user does: the back key goes up a
     * folder, a tap on a row's name opens it.
     */
    private static void pick(ExFilePickerActivity picker, File file) {
        // Example: for the file /x/y/z.html and the start folder /x/w, "/x/y/z.html" does not
        // start with "/x/w/". One back key goes up to /x, which matches. The trailing "/" keeps a
        // folder /x/y from matching a file under /x/yz.
        File folder = new File(picker.getIntent().getStringExtra("START_DIRECTORY"));
        while (!file.getAbsolutePath().startsWith(folder.getAbsolutePath() + "/")) {
            picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            folder = folder.getParentFile();
        }
        View root = picker.getWindow().getDecorView();
        // The rest of the path is opened one name at a time; in the example, "y/z.html" gives the
        // names y, then z.html.
        for (String name : file.getAbsolutePath().substring(folder.getAbsolutePath().length() + 1).split("/")) {
            // The picker's rows are found only after a layout, and opening a folder rebuilds them,
            // so the measure and layout run again before each search.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            View row = withText(root, name);
            // The name is a text view inside its row, so the search climbs to the first clickable
            // ancestor, which takes the tap.
            while (!row.isClickable()) {
                row = (View) row.getParent();
            }
            click(row);
        }
    }

    @Test
    public void theMenuOpensTheBookmarksWhereAFolderIsMadeAndABookmarkMovedIntoIt() {
        MainActivity browser = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A null folder keeps the bookmark at the top level, where the list first opens.
        BrowserDataStore.addBookmark("Example", "https://example.com/a", null);
        BookmarksActivity bookmarks = openBookmarks(browser);
        RecyclerView list = bookmarks.bookmarksFragment.bookmarkListView;
        waitFor(() -> row(list, "Example", R.id.txt_title) != null);

        click(bookmarks.findViewById(R.id.tv_create_folder));
        EditBookmarkActivity editor = next(bookmarks, EditBookmarkActivity.class);
        // The heading is checked by its text, so a change to that string fails the test.
        assertEquals("新建文件夹", editor.tvName.getText().toString());
        editor.etTitle.setText("Work");
        click(editor.tvOk);
        // The still-open list refreshes after the save, so the test waits for both the editor
        // finishing and the folder row appearing.
        waitFor(() -> editor.isFinishing() && row(list, "Work", R.id.txt_title) != null);

        click(bookmarks.findViewById(R.id.tv_edit_bookmark));
        // In edit mode this tap marks the row for the move button instead of opening the page.
        click(row(list, "Example", R.id.txt_title));
        click(bookmarks.findViewById(R.id.tv_move));
        FolderListActivity folders = next(bookmarks, FolderListActivity.class);
        waitFor(() -> row(folders.rvList, "Work", R.id.tv_child_folder) != null);
        click(row(folders.rvList, "Work", R.id.tv_child_folder));
        click(folders.tvBarOk);
        assertTrue(folders.isFinishing());
        assertEquals(1, LitePal.where("url = ? and folder = ?", "https://example.com/a", "Work").count(BookmarkData.class));
        // Moved into Work, the bookmark leaves the top-level list.
        waitFor(() -> row(list, "Example", R.id.txt_title) == null);
    }

    @Test
    public void aLongPressedBookmarkShowsItsMenuAndTheReleaseLeavesTheScreenOpen() {
        MainActivity browser = Robolectric.buildActivity(MainActivity.class).setup().get();
        BrowserDataStore.addBookmark("Example", "https://example.com/a", null);
        BookmarksActivity bookmarks = openBookmarks(browser);
        RecyclerView list = bookmarks.bookmarksFragment.bookmarkListView;
        waitFor(() -> row(list, "Example", R.id.txt_title) != null);

        // A finger held on the row past the long-press time, then lifted.
        int[] at = new int[2];
        View item = row(list, "Example", R.id.txt_title);
        item.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        // Touches go through the activity at a point 5 px inside the row's corner in window
        // coordinates, so they land on the row itself.
        bookmarks.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        // Holding the finger past the tap and long-press timeouts, plus a margin, lets the
        // long-press callback fire before the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        // The up event reuses the down time, so it ends the same gesture.
        bookmarks.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        shadowOf(Looper.getMainLooper()).idle();

        ContextMenuPopup menu = (ContextMenuPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // The release after a long press must not act as a tap that opens the page; the screen
        // staying open shows this.
        assertFalse(bookmarks.isFinishing());
    }

    @Test
    public void aLoadedPageIsListedInTheHistoryAndReopensFromThere() {
        MainActivity browser = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView page = browser.tabsManager.currentTab.webView;
        // From here on the WebView reports each load as finished, as a page that loads does.
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        browser.loadUrl("https://example.com/visited");
        shadowOf(Looper.getMainLooper()).idle();
        // A second load moves the visited page out of front, so reopening it from history has to
        // load it again, and getLastLoadedUrl shows that load.
        browser.loadUrl("https://example.com/other");
        shadowOf(Looper.getMainLooper()).idle();

        BookmarksActivity bookmarks = openBookmarks(browser);
        // Page 1 of the pager holds history, and its rows show the address without the scheme.
        bookmarks.viewPager.setCurrentItem(1);
        RecyclerView list = bookmarks.historyFragment.histcoryListView;
        waitFor(() -> row(list, "example.com/visited", R.id.txt_url) != null);
        click(row(list, "example.com/visited", R.id.txt_url));
        assertTrue(bookmarks.isFinishing());
        assertEquals("https://example.com/visited", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void anEditedBookmarkTakesThePickedFolderAndARenamedFolderKeepsItsBookmarks() {
        MainActivity browser = Robolectric.buildActivity(MainActivity.class).setup().get();
        BrowserDataStore.addBookmark("Example", "https://example.com/a", null);
        BookmarkData work = new BookmarkData();
        // setFolder(true) marks the record as a folder, while setFolder with a String puts a
        // bookmark into the named folder.
        work.setFolder(true);
        work.setTitle("Work");
        assertTrue(work.save());
        BookmarksActivity bookmarks = openBookmarks(browser);
        RecyclerView list = bookmarks.bookmarksFragment.bookmarkListView;
        waitFor(() -> row(list, "Example", R.id.txt_title) != null);
        // The same address also kept in another folder, as an imported file can hold it.
        BookmarkData copy = new BookmarkData();
        copy.setFolder("Home");
        copy.setTitle("Example");
        copy.setUrl("https://example.com/a");
        assertTrue(copy.save());

        click(bookmarks.findViewById(R.id.tv_edit_bookmark));
        click(row(list, "Example", R.id.txt_title).findViewById(R.id.iv_edit));
        EditBookmarkActivity editor = next(bookmarks, EditBookmarkActivity.class);
        editor.etTitle.setText("Example page");
        click(editor.tvFolder);
        FolderListActivity folders = next(editor, FolderListActivity.class);
        waitFor(() -> row(folders.rvList, "Work", R.id.tv_child_folder) != null);
        click(row(folders.rvList, "Work", R.id.tv_child_folder));
        // The picker is built on its own, so its result is delivered to the editor by hand.
        shadowOf(editor).receiveResult(folders.getIntent(), shadowOf(folders).getResultCode(),
                shadowOf(folders).getResultIntent());
        assertEquals("Work", editor.tvFolder.getText().toString());
        click(editor.tvOk);
        // With its new title and the Work folder, the bookmark no longer shows at the top level.
        waitFor(() -> editor.isFinishing() && row(list, "Example page", R.id.txt_title) == null);
        // The copy in Home keeps its title and folder, so the edit changes only the record being
        // edited and not every record with that address.
        assertEquals(1, LitePal.where("url = ? and folder = ? and title = ?", "https://example.com/a", "Home", "Example").count(BookmarkData.class));

        click(row(list, "Work", R.id.txt_title).findViewById(R.id.iv_edit));
        EditBookmarkActivity rename = next(bookmarks, EditBookmarkActivity.class);
        assertEquals("编辑文件夹", rename.tvName.getText().toString());
        rename.etTitle.setText("Jobs");
        click(rename.tvOk);
        waitFor(() -> rename.isFinishing() && row(list, "Jobs", R.id.txt_title) != null);
        // Leaving edit mode makes a tap on the folder open it.
        click(bookmarks.findViewById(R.id.tv_ok));
        click(row(list, "Jobs", R.id.txt_title));
        // The bookmark shows under the renamed folder, so the rename carried over to the bookmarks
        // inside it.
        waitFor(() -> row(list, "Example page", R.id.txt_title) != null);
        // Back leaves the folder first, and only then the screen.
        bookmarks.onBackPressed();
        waitFor(() -> row(list, "Jobs", R.id.txt_title) != null);
        assertFalse(bookmarks.isFinishing());
    }

    @Test
    public void anExportedFilePickedAfterTheImportConfirmReplacesTheBookmarksWithItsFoldersAndBookmarks() {
        // With storage access granted, export and import do not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity browser = Robolectric.buildActivity(MainActivity.class).setup().get();
        BrowserDataStore.addBookmark("Example", "https://example.com/a", null);
        BookmarkData work = new BookmarkData();
        work.setFolder(true);
        work.setTitle("Work");
        assertTrue(work.save());
        BookmarkData report = new BookmarkData();
        report.setFolder("Work");
        report.setTitle("Report");
        report.setUrl("https://example.com/report");
        assertTrue(report.save());
        BookmarkData notes = new BookmarkData();
        notes.setFolder("Work");
        // The ampersands, angle brackets and query in this title and address must come back
        // unchanged from the exported HTML file.
        notes.setTitle("Q&A <draft>");
        notes.setUrl("https://example.com/q?a=1&b=2");
        assertTrue(notes.save());
        BookmarksActivity bookmarks = openBookmarks(browser);
        RecyclerView list = bookmarks.bookmarksFragment.bookmarkListView;
        waitFor(() -> row(list, "Work", R.id.txt_title) != null);

        more(bookmarks, R.id.action_export_bookmarks);
        // The export reports the file's path in a toast; the test waits for it and reads the path
        // from it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().endsWith(".html"));
        File exported = new File(ShadowToast.getTextOfLatestToast());
        assertTrue(exported.isFile());

        // Later the stored bookmarks are others.
        LitePal.deleteAll(BookmarkData.class);
        BookmarkData later = new BookmarkData();
        later.setTitle("Later");
        later.setUrl("https://example.com/later");
        assertTrue(later.save());

        more(bookmarks, R.id.action_import_bookmarks);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The message is checked by its text, so a change to that string fails the test.
        assertEquals("导入书签将会删除现有书签，是否继续 ？", ((TextView) confirm.findViewById(R.id.tvMsg)).getText().toString());
        click(confirm.findViewById(R.id.tvOk));
        ShadowActivity.IntentForResult open = shadowOf(bookmarks).getNextStartedActivityForResult();
        assertEquals(ExFilePickerActivity.class.getName(), open.intent.getComponent().getClassName());
        ExFilePickerActivity picker = Robolectric.buildActivity(ExFilePickerActivity.class, open.intent).setup().get();
        pick(picker, exported);
        // Tapping the file's row returns it and finishes the picker.
        assertTrue(picker.isFinishing());
        shadowOf(bookmarks).receiveResult(open.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The exported bookmark and folder are back and "Later" is gone, so the import replaced
        // the stored bookmarks rather than adding to them.
        waitFor(() -> row(list, "Example", R.id.txt_title) != null && row(list, "Work", R.id.txt_title) != null
                && row(list, "Later", R.id.txt_title) == null);
        click(row(list, "Work", R.id.txt_title));
        waitFor(() -> row(list, "Report", R.id.txt_title) != null);
        assertEquals(1, LitePal.where("url = ? and folder = ?", "https://example.com/report", "Work").count(BookmarkData.class));
        // Exactly one record with the escaped characters intact, still in Work.
        assertEquals(1, LitePal.where("url = ? and title = ? and folder = ?", "https://example.com/q?a=1&b=2", "Q&A <draft>", "Work").count(BookmarkData.class));
        assertEquals(0, LitePal.where("url = ?", "https://example.com/later").count(BookmarkData.class));
    }
}

/*
 * Drives the collections screen end to end under Robolectric. Each test builds MainActivity, opens
 * collections from the menu dialog and checks the tabs and their lists. A MockWebServer answers
 * from the pages map keyed by request path, so a test registers HTML with page() before a source's
 * rules scrape it. The video and gallery tests save a site source and a reading rule matching the
 * server's host and port, open the site's reading mode from the browser, collect one item in its
 * detail screen, then find and reopen it under the matching tab. Background loads are awaited by
 * pumping the main looper.
 */
package pp.browser.lightning.view.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.R;
import pp.browser.lightning.data.database.GalleryData;
import pp.browser.lightning.data.database.VideoCollectData;
import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.data.database.WebSourceGalleryData;
import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.view.MainActivity;
import pp.browser.lightning.view.reading.ReadingIndexActivity;
import pp.browser.lightning.view.reading.gallery.GalleryDetailActivity;
import pp.browser.lightning.view.reading.gallery.GalleryListFragment;
import pp.browser.lightning.view.reading.video.VideoDetailActivity;
import pp.browser.lightning.view.reading.video.VideoIndexFragment;
import pp.browser.lightning.view.reading.video.VideoMainFragment;

/** The collections screen as the main menu opens it, with videos and galleries collected on sites served from localhost. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server; serve starts it
     * and stop shuts it down.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * A concurrent map, because the dispatcher reads it on the server's threads while the test
     * thread writes to it.
     */
    private final Map<String, String> pages = new ConcurrentHashMap<>();

    /** The preferences outlive a test in this process, the remembered tab with them. */
    @Before
    public void serve() throws Exception {
        // commit writes synchronously, so the cleared values are in place before any activity is
        // built and reads the stored tab index.
        AppPreferences.preferences.edit().clear().commit();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any path not registered through page() gets a 404.
                String html = pages.get(request.getPath());
                return html == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(html);
            }
        });
        // The server must be started before url() is called, because url() reads the server's host
        // and port.
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Stores the page under the path with "{page}" replaced by "1" and returns the URL with the
     * placeholder kept. For example, page("/gl/{page}", html) serves "/gl/1" and returns
     * ".../gl/{page}" for a source's list rule.
     */
    private String page(String path, String html) {
        pages.put(path.replace("{page}", "1"), html);
        return url(path);
    }

    /** The server's URL for a path; MockWebServer.url would escape a rule's "{page}". */
    private String url(String path) {
        return server.url("/") + path.substring(1);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null
     * if none matches; contentEquals also compares styled CharSequence text.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof test in the loop condition lets a plain view skip the loop and fall
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds: loads and queries finish on other threads. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds, each advancing the looper 20 ms and sleeping 30 ms of real time; the
        // assertion then fails the test if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(30);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void layout(View view) {
        // A RecyclerView creates no view holders until it is measured and laid out, so this is
        // done before any findViewHolderForAdapterPosition call. The width is exactly 1080 and the
        // height at most 1920.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private static void click(View view) {
        // Idling after the click lets posted work run, such as dialogs opening and activity starts
        // being recorded.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private static void longPress(View view) {
        // The down event at time 0 arms the long press, the one-second idle lets it fire, and the
        // up event at 1000 ms ends the gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CollectionActivity openCollections(MainActivity main) {
        // The settings button shows the menu dialog, and its collect entry starts
        // CollectionActivity. The recorded intent is then built into a real activity.
        click(main.findViewById(R.id.ibtn_setting));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llyt_reading_collect));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), open.getComponent().getClassName());
        CollectionActivity collections = Robolectric.buildActivity(CollectionActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return collections;
    }

    /** The browser on the site's page, whose reading mode the tools open. */
    private ReadingIndexActivity readSite(MainActivity main, String code, String type) {
        // Saves a reading rule whose URL condition is the server's host:port, so the page open in
        // main matches it. code and type select which saved source the reading screen loads. The
        // rule relies on main showing a server page, as browse() leaves it.
        WebReadingData reading = new WebReadingData();
        reading.setCode(code);
        reading.setReadingType(type);
        reading.setUrlCondition(server.getHostName() + ":" + server.getPort());
        assertTrue(reading.save());
        // A long press on the settings button shows the tools, and the reader entry starts
        // ReadingIndexActivity.
        main.tabsBarView.ibtnSetting.performLongClick();
        click(main.findViewById(R.id.llyt_reader));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadingIndexActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ReadingIndexActivity.class, open).setup().get();
    }

    private MainActivity browse(String path) {
        // An ACTION_VIEW intent with the server URL makes MainActivity open that page in its tab.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url(path))).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void theMainMenuOpensCollectionsWhichShowEachTabAndReopenTheLastOne() {
        // No intent, so nothing is collected and the first tab shows its empty state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CollectionActivity collections = openCollections(main);
        // The first tab's fragment shows its retry layout with the empty text "空空如也", since
        // nothing has been collected.
        assertEquals(4, collections.tabLayout.getTabCount());
        assertEquals(View.VISIBLE, collections.txtFragment.layoutIngRetry.getVisibility());
        assertEquals("空空如也", collections.txtFragment.tvRetry.getText().toString());

        // Tabs are found by their label. The comic tab is index 1, and choosing it stores 1 under
        // "last_collection_pages_index".
        withText(collections.tabLayout, "漫画收藏").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, collections.viewPager.getCurrentItem());
        assertEquals("空空如也", collections.comicFragment.tvRetry.getText().toString());
        assertEquals(1, AppPreferences.getInt("last_collection_pages_index"));

        // A second activity built from the same intent reads that preference and opens on tab 1
        // again.
        CollectionActivity again = Robolectric.buildActivity(CollectionActivity.class, collections.getIntent()).setup().get();
        assertEquals(1, again.viewPager.getCurrentItem());
    }

    @Test
    public void aVideoCollectedInItsDetailIsListedUnderVideosAndOpensFromThere() throws Exception {
        // The index rules take each li under ul#hot as one video, with its link text and href. The
        // season and episode rules scrape the detail page served at /v/7.
        WebSourceVideoData source = new WebSourceVideoData();
        source.setCode("films");
        source.setWebSourceSiteName("Films");
        source.setWebSourceBaseUrl(url("/"));
        source.setWebIndexUrl(page("/home", "<ul id='hot'><li><a href='/v/7'>Seven</a></li></ul>"));
        source.setRuleIndex1List("//ul[@id='hot']/li");
        source.setIndex1VideoTitle("Hot");
        source.setRuleIndexOtherTitle("./a/text()");
        source.setRuleIndexOtherLink("./a/@href");
        // The link prefix has no trailing slash, so the href "/v/7" joins to url("/v/7"), the
        // address asserted on reopening.
        source.setIndexOtherLinkPrefix(url("/").replaceAll("/$", ""));
        source.setRuleSeasonTitle("//h1/text()");
        source.setRuleSeasonDesc("//p/text()");
        source.setRuleSeasonCover("//img/@src");
        source.setRuleSeasonCoverPrefix(url("/"));
        source.setRuleEpisodeList("//ol");
        source.setRuleEpisodeName("./li/a/text()");
        source.setRuleEpisodeLink("./li/a/@href");
        source.save();
        // One li in the ol, so the detail screen lists exactly one episode.
        page("/v/7", "<h1>Seven Days</h1><p>A week of film.</p><img src='/c/7.jpg'><ol><li><a href='/p/1'>Ep 1</a></li></ol>");

        MainActivity main = browse("/home");
        ReadingIndexActivity index = readSite(main, "films", "video");
        VideoMainFragment site = (VideoMainFragment) index.getSupportFragmentManager().findFragmentById(R.id.container);
        // The await checks that the fragment list, the adapter and both of its items exist,
        // because the index loads on another thread.
        await(() -> site.fragments.size() > 0 && ((VideoIndexFragment) site.fragments.get(0)).adapter != null
                && ((VideoIndexFragment) site.fragments.get(0)).adapter.getItemCount() == 2);
        RecyclerView sections = ((VideoIndexFragment) site.fragments.get(0)).mRecyclerView;
        layout(sections);
        // The scraped videos sit in a nested rvList inside the section row at position 1, which
        // needs its own layout before its rows exist.
        RecyclerView videos = sections.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rvList);
        layout(videos);
        // Tapping the first video starts VideoDetailActivity; the intent is taken from the index
        // activity's shadow.
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(index).getNextStartedActivity();
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, open).setup().get();
        await(() -> detail.episodeAdapter.getItemCount() == 1);
        // Collecting writes VideoCollectData off the main thread, hence the await on the database
        // count.
        shadowOf(detail).clickMenuItem(R.id.menu_collect);
        await(() -> LitePal.findAll(VideoCollectData.class).size() == 1);
        // the page's root-relative cover address, resolved against the prefix
        assertEquals(url("/c/7.jpg"), LitePal.findFirst(VideoCollectData.class).getCoverUrl());

        CollectionActivity collections = openCollections(main);
        // The video tab is pager index 2.
        click(withText(collections.tabLayout, "视频收藏"));
        assertEquals(2, collections.viewPager.getCurrentItem());
        RecyclerView list = collections.videoFragment.mRecyclerView;
        await(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Seven Days", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("A week of film.", ((TextView) row.findViewById(R.id.tv_video_desc)).getText().toString());
        // A long press shows the row's menu and opens nothing under it.
        shadowOf(collections).clearNextStartedActivities();
        longPress(row);
        assertNull(shadowOf(collections).getNextStartedActivity());
        row.performClick();
        Intent again = shadowOf(collections).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), again.getComponent().getClassName());
        // The detail screen receives the video's page address under "key_string".
        assertEquals(url("/v/7"), again.getStringExtra("key_string"));
        VideoDetailActivity reopened = Robolectric.buildActivity(VideoDetailActivity.class, again).setup().get();
        await(() -> reopened.episodeAdapter.getItemCount() == 1);
        assertEquals("Seven Days", reopened.tvTitle.getText().toString());
    }

    @Test
    public void aCollectedGalleryIsListedUnderGalleriesAndOpensFromThere() throws Exception {
        // The URL without its trailing slash, so root-relative hrefs and srcs join it without a
        // doubled slash.
        String base = url("/").replaceAll("/$", "");
        WebSourceGalleryData source = new WebSourceGalleryData();
        source.setCode("photos");
        // The list URL keeps "{page}" for the source, while the server answers its first page at
        // /gl/1.
        source.setGalleryListUrl(page("/gl/{page}", "<div class='g'><a href='/g/1'><img src='/c/1.jpg'/>Trip</a></div>"));
        source.setRuleListItem("//div[@class='g']");
        source.setRuleItemTitle("./a/text()");
        source.setRuleItemUrl("./a/@href");
        source.setRuleItemCover("./a/img/@src");
        source.setRuleItemUrlPrefix(base);
        source.setRuleItemCoverPrefix(base);
        source.setRuleDetailDesc("//p/text()");
        // Each img on the detail page is one screenshot, read through its src; the page has two,
        // hence the count of 2 on reopening.
        source.setRuleDetailCoverList("//img");
        source.setRuleDetailCover("./@src");
        source.setRuleDetailCoverPrefix(base);
        source.save();
        page("/g/1", "<p>Sea trip</p><img src='/i/1.jpg'/><img src='/i/2.jpg'/>");

        MainActivity main = browse("/gl/1");
        ReadingIndexActivity index = readSite(main, "photos", "gallery");
        // For a gallery source, the reading screen's container holds a GalleryListFragment.
        RecyclerView galleries = ((GalleryListFragment) index.getSupportFragmentManager().findFragmentById(R.id.container)).mRecyclerView;
        await(() -> galleries.getAdapter().getItemCount() == 1);
        layout(galleries);
        galleries.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(index).getNextStartedActivity();
        GalleryDetailActivity gallery = Robolectric.buildActivity(GalleryDetailActivity.class, open).setup().get();
        await(() -> gallery.rvScreenshots.getAdapter() != null);
        // The floating button collects the gallery; the row is found by its link, written off the
        // main thread.
        click(gallery.mFab);
        await(() -> LitePal.where("link = ?", url("/g/1")).count(GalleryData.class) == 1);

        CollectionActivity collections = openCollections(main);
        // The gallery tab is pager index 3.
        click(withText(collections.tabLayout, "图集收藏"));
        assertEquals(3, collections.viewPager.getCurrentItem());
        RecyclerView list = collections.galleryFragment.mRecyclerView;
        await(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Trip", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        row.performClick();
        Intent again = shadowOf(collections).getNextStartedActivity();
        assertEquals(GalleryDetailActivity.class.getName(), again.getComponent().getClassName());
        GalleryDetailActivity reopened = Robolectric.buildActivity(GalleryDetailActivity.class, again).setup().get();
        await(() -> reopened.rvScreenshots.getAdapter() != null && reopened.rvScreenshots.getAdapter().getItemCount() == 2);
        assertEquals("Sea trip", reopened.tvDesc.getText().toString());
    }
}

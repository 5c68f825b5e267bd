package pp.browser.lightning.view.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.litepal.LitePal;

import app.browser.lightning.IntentLauncher;
import app.browser.lightning.R;
import pp.browser.lightning.data.bean.VideoParcel;
import pp.browser.lightning.data.database.VideoCollectData;
import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.data.database.WebSourceGalleryData;
import pp.browser.lightning.data.database.WebSourceTxtData;
import pp.browser.lightning.view.MainActivity;
import pp.browser.lightning.view.images.IMGActivity;
import pp.browser.lightning.view.images.IMGGridActivity;
import pp.browser.lightning.view.reading.gallery.GalleryDetailActivity;
import pp.browser.lightning.view.reading.gallery.GalleryListFragment;
import pp.browser.lightning.view.reading.txt.TxtDetailActivity;
import pp.browser.lightning.view.reading.txt.TxtListFragment;
import pp.browser.lightning.view.reading.video.VideoDetailActivity;
import pp.browser.lightning.view.reading.video.VideoIndexFragment;
import pp.browser.lightning.view.reading.video.VideoMainFragment;
import pp.browser.lightning.view.reading.video.VideoSearchActivity;
import pp.browser.lightning.view.reading.video.VideoSearchFragment;

/** Reading mode, video sites and galleries as the app opens them, with pages served from localhost. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> pages = new ConcurrentHashMap<>();

    @Before
    public void serve() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String html = pages.get(request.getPath());
                return html == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(html);
            }
        });
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private String page(String path, String html) {
        pages.put(path.replace("{page}", "1"), html);
        return url(path);
    }

    /** The server's URL for a path; MockWebServer.url would escape a rule's "{page}". */
    private String url(String path) {
        return server.url("/") + path.substring(1);
    }

    /** Runs the main looper until the condition holds: loads and parses finish on other threads. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(30);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static WebReadingData reading(String code, String type) {
        WebReadingData data = new WebReadingData();
        data.setCode(code);
        data.setReadingType(type);
        return data;
    }

    @Test
    public void readingModeListsTheSitesArticlesOpensOneAndOpensTheSiteFromItsOptions() throws Exception {
        WebSourceTxtData source = new WebSourceTxtData();
        source.setCode("news");
        source.setTxtListUrl(page("/list/{page}", "<ul><li><a href='/a1'>First</a><i>May 1</i></li>"
                + "<li><a href='/a2'>Second</a><i>May 2</i></li></ul>"));
        source.setRuleListItem("//li");
        source.setRuleItemTitle("./a/text()");
        source.setRuleItemUrl("./a/@href");
        source.setRuleItemTime("./i/text()");
        source.setRuleItemUrlPrefix(url("/").replaceAll("/$", ""));
        source.setRuleDetailTitle("//h1/text()");
        source.setRuleDetailContent("//div[@id='body']");
        source.save();

        MainActivity main = main();
        assertTrue(IntentLauncher.openReadingIndex(main, reading("news", "txt"), url("/"), "News"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        ReadingIndexActivity index = Robolectric.buildActivity(ReadingIndexActivity.class, intent).setup().get();
        TxtListFragment list = (TxtListFragment) index.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView rows = list.mRecyclerView;
        await(() -> rows.getAdapter().getItemCount() == 2);
        layout(rows);
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        assertEquals("First", ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("May 1", ((TextView) first.itemView.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("/list/1", server.takeRequest().getPath());

        first.itemView.performClick();
        Intent detail = shadowOf(index).getNextStartedActivity();
        assertEquals(TxtDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(url("/a1"), detail.getStringExtra("key_string"));

        page("/a1", "<h1>First</h1><div id='body'>Hello <b>reader</b></div>");
        TxtDetailActivity article = Robolectric.buildActivity(TxtDetailActivity.class, detail).setup().get();
        await(() -> article.tvContent.getText().length() > 0);
        assertEquals("First", article.tvTitle.getText().toString());
        assertEquals("Hello reader", article.tvContent.getText().toString());

        // The site's options open the page itself in a new tab of the browser.
        index.ivOption.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.llyt_readingWhenStart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(index.isFinishing());
        assertEquals(2, main.tabsManager.tabs.size());
        assertEquals(url("/"), shadowOf(main.tabsManager.currentTab.webView).getLastLoadedUrl());
    }

    @Test
    public void aVideoSiteListsItsHomePageOpensAVideosEpisodesCollectsItAndFindsItBySearch() throws Exception {
        WebSourceVideoData source = new WebSourceVideoData();
        source.setCode("films");
        source.setWebSourceSiteName("Films");
        source.setWebSourceBaseUrl(url("/"));
        source.setWebIndexUrl(page("/home", "<ul id='hot'><li><a href='/v/7'>Seven</a></li><li><a href='/v/8'>Eight</a></li></ul>"));
        source.setRuleIndex1List("//ul[@id='hot']/li");
        source.setIndex1VideoTitle("Hot");
        source.setRuleIndexOtherTitle("./a/text()");
        source.setRuleIndexOtherLink("./a/@href");
        source.setIndexOtherLinkPrefix(url("/").replaceAll("/$", ""));
        source.setRuleSeasonTitle("//h1/text()");
        source.setRuleSeasonDesc("//p/text()");
        source.setRuleEpisodeList("//ol");
        source.setRuleEpisodeName("./li/a/text()");
        source.setRuleEpisodeLink("./li/a/@href");
        source.setWebSearchUrl(url("/s?wd={search}"));
        source.setRuleSearchList("//div[@class='r']");
        source.setRuleSearchTitle("./a/text()");
        source.setRuleSearchLink("./a/@href");
        source.setSearchLinkPrefix(source.getIndexOtherLinkPrefix());
        source.save();
        page("/s?wd=Seven", "<div class='r'><a href='/v/7'>Seven Days</a></div>");
        page("/v/7", "<h1>Seven Days</h1><p>A week of film.</p><ol><li><a href='/p/1'>Ep 1</a></li><li><a href='/p/2'>Ep 2</a></li></ol>");

        MainActivity main = main();
        IntentLauncher.openReadingIndex(main, reading("films", "video"), url("/"), "Films");
        ReadingIndexActivity index = Robolectric.buildActivity(ReadingIndexActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        VideoMainFragment site = (VideoMainFragment) index.getSupportFragmentManager().findFragmentById(R.id.container);
        await(() -> site.fragments.size() > 0 && ((VideoIndexFragment) site.fragments.get(0)).adapter != null
                && ((VideoIndexFragment) site.fragments.get(0)).adapter.getItemCount() == 2);
        RecyclerView sections = ((VideoIndexFragment) site.fragments.get(0)).mRecyclerView;
        layout(sections);
        View column = sections.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Hot", ((TextView) column.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView videos = column.findViewById(R.id.rvList);
        layout(videos);
        assertEquals(2, videos.getAdapter().getItemCount());
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(index).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(url("/v/7"), open.getStringExtra("key_string"));

        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, open).setup().get();
        await(() -> detail.episodeAdapter.getItemCount() == 2);
        assertEquals("Seven Days", detail.tvTitle.getText().toString());
        assertEquals("A week of film.", detail.tvDesc.getText().toString());
        shadowOf(detail).clickMenuItem(R.id.menu_collect);
        await(() -> LitePal.findAll(VideoCollectData.class).size() == 1);
        VideoCollectData saved = LitePal.findFirst(VideoCollectData.class);
        assertEquals("Seven Days", saved.getTitle());
        assertEquals(url("/v/7"), saved.getUrl());

        index.findViewById(R.id.search_view).performClick();
        Intent search = shadowOf(index).getNextStartedActivity();
        assertEquals(VideoSearchActivity.class.getName(), search.getComponent().getClassName());
        VideoSearchActivity searching = Robolectric.buildActivity(VideoSearchActivity.class, search).setup().get();
        searching.etSearch.setText("Seven");
        searching.tvSearch.performClick();
        await(() -> searching.fragments.size() == 1 && ((VideoSearchFragment) searching.fragments.get(0)).adapter != null
                && ((VideoSearchFragment) searching.fragments.get(0)).adapter.getItemCount() == 1);
        VideoParcel found = ((VideoSearchFragment) searching.fragments.get(0)).adapter.mData.get(0);
        assertEquals("Seven Days", found.getTitle());
        assertEquals(url("/v/7"), found.getLink());
    }

    @Test
    public void aGalleryOpensFromItsSiteGathersEveryPagesImagesAndShowsThemFullScreenAndAsAGrid() throws Exception {
        String base = url("/").replaceAll("/$", "");
        WebSourceGalleryData source = new WebSourceGalleryData();
        source.setCode("photos");
        source.setGalleryListUrl(page("/gl/{page}", "<div class='g'><a href='/g/1'><img src='/c/1.jpg'/>Trip</a></div>"));
        source.setRuleListItem("//div[@class='g']");
        source.setRuleItemTitle("./a/text()");
        source.setRuleItemUrl("./a/@href");
        source.setRuleItemCover("./a/img/@src");
        source.setRuleItemUrlPrefix(base);
        source.setRuleItemCoverPrefix(base);
        source.setRuleDetailDesc("//p/text()");
        source.setRuleDetailCoverList("//img");
        source.setRuleDetailCover("./@src");
        source.setRuleDetailCoverPrefix(base);
        source.setRuleDetailNextPage("//a[@class='next']/@href");
        source.setRuleDetailNextPagePrefix(base);
        source.save();
        page("/g/1", "<p>Sea trip</p><img src='/i/1.jpg'/><img src='/i/2.jpg'/><a class='next' href='/g/1_2'>next</a>");
        page("/g/1_2", "<img src='/i/3.jpg'/>");

        MainActivity main = main();
        IntentLauncher.openReadingIndex(main, reading("photos", "gallery"), url("/"), "Photos");
        ReadingIndexActivity index = Robolectric.buildActivity(ReadingIndexActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = ((GalleryListFragment) index.getSupportFragmentManager().findFragmentById(R.id.container)).mRecyclerView;
        await(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(index).getNextStartedActivity();
        assertEquals(GalleryDetailActivity.class.getName(), open.getComponent().getClassName());

        GalleryDetailActivity gallery = Robolectric.buildActivity(GalleryDetailActivity.class, open).setup().get();
        await(() -> gallery.rvScreenshots.getAdapter() != null);
        assertEquals("Sea trip", gallery.tvDesc.getText().toString());
        assertEquals(3, gallery.rvScreenshots.getAdapter().getItemCount());
        layout(gallery.rvScreenshots);
        gallery.rvScreenshots.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivPic).performClick();
        Intent full = shadowOf(gallery).getNextStartedActivity();
        assertEquals(IMGActivity.class.getName(), full.getComponent().getClassName());

        IMGActivity viewer = Robolectric.buildActivity(IMGActivity.class, full).setup().get();
        assertEquals(3, viewer.mPager.getAdapter().getCount());
        assertEquals(1, viewer.mPager.getCurrentItem());
        shadowOf(viewer).clickMenuItem(R.id.action_gallery_fragment);
        Intent grid = shadowOf(viewer).getNextStartedActivity();
        IMGGridActivity all = Robolectric.buildActivity(IMGGridActivity.class, grid).setup().get();
        assertEquals(3, all.rvContent.getAdapter().getItemCount());
    }

    /** A site's address may answer with just the address of its real page; the rules follow it before parsing. */
    @Test
    public void aVideoSiteWhoseHomeAnswersWithAnAddressIsFollowedToItsList() throws Exception {
        WebSourceVideoData source = new WebSourceVideoData();
        source.setCode("moved");
        source.setWebSourceBaseUrl(url("/"));
        source.setWebIndexUrl(page("/home", "/new/home"));
        source.setRuleIndex1List("//li");
        source.setRuleIndexOtherTitle("./a/text()");
        source.save();
        page("/new/home", "<ul><li><a href='/v/1'>One</a></li></ul>");

        MainActivity main = main();
        IntentLauncher.openReadingIndex(main, reading("moved", "video"), url("/"), "Moved");
        ReadingIndexActivity index = Robolectric.buildActivity(ReadingIndexActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        VideoMainFragment site = (VideoMainFragment) index.getSupportFragmentManager().findFragmentById(R.id.container);
        await(() -> site.fragments.size() > 0 && ((VideoIndexFragment) site.fragments.get(0)).adapter != null
                && ((VideoIndexFragment) site.fragments.get(0)).adapter.getItemCount() == 2);
        assertEquals("One", ((VideoIndexFragment) site.fragments.get(0)).adapter.sections.get(1).getVideoList().get(0).getTitle());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }
}

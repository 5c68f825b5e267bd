/*
 * Drives the browser's reading modes end to end under Robolectric, against a MockWebServer that
 * answers from two path-keyed maps: one of pictures and one of pages. Each test fills the maps
 * with a site's rules and pages. It then starts MainActivity at an address under that site's path,
 * waits for the config's site list and opens the reader item. From there it walks the screens that
 * item starts, asserting what they show and store. Loads and parses run off the main thread, so
 * steps that wait go through await, which alternates advancing the main looper's clock with real
 * sleeps; stop drains the same way before the server goes down.
 */
package pp.browser.lightning.view.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.litepal.LitePal;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.BrowserApp;
import app.browser.lightning.R;
import pp.browser.lightning.data.bean.VideoParcel;
import pp.browser.lightning.data.database.CustomConfUrlData;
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
import pp.browser.lightning.view.setting.ConfActivity;
import pp.browser.lightning.view.setting.SettingActivity;

/**
 * Reading mode, video sites and galleries as the app opens them. A config source on localhost
 * lists the sites' reading rules; it and the sites' pages are served here. A site's reading mode
 * is opened by the reader item of the browser's tools.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /**
     * Started in serve and shut down in stop; its URLs carry the port it is given, so every
     * address a test builds comes from url() rather than a fixed string.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Path to page body, the path including any query as the request carries it, e.g. /s?wd=Seven.
     * Concurrent maps, because the dispatcher reads them on the server's threads while the test
     * thread writes them, sometimes mid-test, as with an article page put in only after its row is
     * clicked.
     */
    private final Map<String, String> pages = new ConcurrentHashMap<>();
    /**
     * Looked up before pages, so a path present in both maps is answered as a picture with an
     * image/png content type.
     */
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    /** The sites the config source lists, each with the address its rules are fetched from. */
    private String config() {
        // Four entries: one txt site, two video sites and one gallery; the first test's wait for a
        // list of size 4 counts these.
        return "{\"webReadingList\":[" + reading("news", "txt") + "," + reading("films", "video") + ","
                + reading("moved", "video") + "," + reading("photos", "gallery") + "]}";
    }

    /**
     * E.g. reading("news", "txt") gives code and name news, urlCondition /news/ (a path part of
     * the addresses the tests open, such as url("/news/")) and codeUrl url("/rules/news.json"),
     * the path where rules("news", ...) puts that site's source.
     */
    private String reading(String code, String type) {
        return "{\"code\":\"" + code + "\",\"name\":\"" + code + "\",\"urlCondition\":\"/" + code + "/\",\"readingType\":\""
                + type + "\",\"version\":1,\"codeUrl\":\"" + url("/rules/" + code + ".json") + "\"}";
    }

    /**
     * A first launch whose config source is the custom one on this server, as ConfActivity stores
     * it; the app reads the stored source at start.
     */
    @Before
    public void serve() throws Exception {
        // Answers from the maps alone: a path in neither map gets a 404, which is what a site
        // whose rules were never put in sees.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                byte[] image = images.get(request.getPath());
                if (image != null) {
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(image));
                }
                String html = pages.get(request.getPath());
                return html == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(html);
            }
        });
        // Started before the source below is saved, because the saved addresses come from url(),
        // which needs the port the server is given.
        server.start();
        // Each test has folders of its own, as a new install has; FileProvider keeps the folders
        // it first resolved for as long as the process lives, and this process outlives a test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Cleared before the req_conf_type put below, which a later clear would wipe along with
        // the rest.
        AppPreferences.preferences.edit().clear().commit();
        // The config lists the four sites; the site list file is an empty JSON array.
        pages.put("/cfg/conf.json", config());
        pages.put("/cfg/google.json", "[]");
        CustomConfUrlData source = new CustomConfUrlData();
        source.setCheckVersionUrl(url("/cfg/conf.json"));
        source.setUrlSiteListUrl(url("/cfg/google.json"));
        // Only the two addresses are set; the first test reads checkVersionUrl back from the first
        // CustomConfUrlData row.
        source.save();
        AppPreferences.putPreference("req_conf_type", -1);
        // Runs only after the preference above is written; the returned value is discarded.
        BrowserApp.Companion.getWebRequestConfigType();
    }

    /**
     * Lets the app finish what it started (a fetched config, database jobs and their callbacks),
     * which would otherwise land in the next test's app.
     */
    @After
    public void stop() throws Exception {
        // Twenty rounds of 20 ms looper time plus 30 ms of real sleep: about a second in which
        // work still in flight can post its callbacks, which are then run here.
        for (int i = 0; i < 20; i++) {
            idle(Duration.ofMillis(20));
            Thread.sleep(30);
        }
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

    /** Serves a site's rules at the address the config gives for them. */
    private void rules(String code, Object source) {
        // fastjson writes the source bean's properties as JSON. The code passed here must equal
        // the reading entry's code, so the file lands at that entry's codeUrl.
        pages.put("/rules/" + code + ".json", JSON.toJSONString(source));
    }

    /** Runs the main looper until the condition holds: loads and parses finish on other threads. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds, each running 20 ms of looper time and then sleeping 30 ms, so a
        // condition that never holds fails after roughly six seconds of sleep; one already true
        // costs nothing.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(Duration.ofMillis(20));
            Thread.sleep(30);
        }
        // Checked once more so a timeout fails here, naming the wait, rather than at a later
        // assertion.
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() {
        // Runs what is queued on the main looper now without moving its clock; posts with a delay
        // stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(Duration time) {
        // Moves the looper clock forward by time, running posts as they come due.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static void click(View view) {
        // performClick calls the listener directly; idle then runs what the listener posted.
        view.performClick();
        idle();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Checks the target class first; a null intent, as when nothing was started, throws here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start, post-create, resume and visible.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The browser as it starts, showing the address a link handed it; it fetches the config from its source. */
    private static MainActivity main(String url) {
        // A link arrives as ACTION_VIEW with the address as data; null gives a plain ACTION_MAIN
        // start with no data, as a launcher sends.
        Intent intent = new Intent(url == null ? Intent.ACTION_MAIN : Intent.ACTION_VIEW, url == null ? null : Uri.parse(url))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** The reader item of the browser's tools, opened by a long press on the menu button. */
    private static Intent reader(MainActivity main) {
        // The long press on the menu button opens the tools, whose reader item is then found in
        // the main activity's own view tree.
        main.tabsBarView.ibtnSetting.performLongClick();
        idle();
        click(main.findViewById(R.id.llyt_reader));
        // Takes and removes the next started activity; null when the reader item started nothing,
        // as in the first test, whose config first lists no site.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The reading index of the site whose page the browser shows. */
    private static ReadingIndexActivity index(MainActivity main) throws InterruptedException {
        // Waits for the config's sites to be listed, so the reader item has a site for the page.
        await(() -> !BrowserApp.webReadingDataList.isEmpty());
        return open(reader(main), ReadingIndexActivity.class);
    }

    @Test
    public void aSiteTheCustomConfigSourceListsOpensInReadingModeAndReSavingTheSourceKeepsIt() throws Exception {
        // A config with no sites, so the first start lists none and the reader item starts
        // nothing.
        pages.put("/cfg/conf.json", "{}");
        MainActivity main = main(url("/news/"));
        // takeRequest blocks until the first recorded request, which must be the stored source's
        // config address.
        assertEquals("/cfg/conf.json", server.takeRequest().getPath());
        assertNull(reader(main));

        // The full config is put back before the source is saved again, so the fetch that follows
        // finds the four sites.
        pages.put("/cfg/conf.json", config());
        click(main.findViewById(R.id.ibtn_setting));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llyt_setting));
        SettingActivity settings = open(shadowOf(main).getNextStartedActivity(), SettingActivity.class);
        click(settings.findViewById(R.id.openHelper));
        ConfActivity conf = open(shadowOf(settings).getNextStartedActivity(), ConfActivity.class);
        // The custom field shows the folder of the stored config address: url("/cfg/") for
        // url("/cfg/conf.json").
        assertEquals(url("/cfg/"), conf.etCustomConfUrl.getText().toString());
        click(conf.btnCustomConfUrl);
        // Waits until the status line shows exactly the text compared here.
        await(() -> conf.tvConfStatus.getText().toString().equals("当前：自定义配置（正常）"));
        assertEquals(url("/cfg/conf.json"), LitePal.findFirst(CustomConfUrlData.class).getCheckVersionUrl());

        // Four is the count of entries config() lists.
        await(() -> BrowserApp.webReadingDataList.size() == 4);
        Intent reading = reader(main);
        assertEquals(ReadingIndexActivity.class.getName(), reading.getComponent().getClassName());
        // The extras carry the page's address under key_string and the matched site under
        // key_parcel.
        assertEquals(url("/news/"), reading.getStringExtra("key_string"));
        WebReadingData site = reading.getParcelableExtra("key_parcel");
        assertEquals("news", site.getCode());
        assertEquals("txt", site.getReadingType());
    }

    @Test
    public void aTxtSiteWhoseRulesUseXPathScriptsTemplatesAndReplacementsListsItsArticlesAndOpensOne() throws Exception {
        // Each rule pairs an XPath with optional parts the test exercises: a <js> or @js: script
        // that receives the XPath's output as result, {{...}} templates and ##from#to
        // replacements.
        WebSourceTxtData source = new WebSourceTxtData();
        source.setCode("news");
        source.setTxtListUrl(page("/news/list/{page}", "<ul><li><a href='/a1' data-id='1'>First</a><i>May 1</i></li>"
                + "<li><a href='/ad' data-id='9'>Ad</a></li><li><a href='/a2' data-id='2'>Second</a></li></ul>"));
        // The script keeps the rows that are no ads; each kept row is read as a page of its own.
        source.setRuleListItem("//li<js>var rows = []; for (var i = 0; i < result.size(); i++) "
                + "if (result.get(i).indexOf('>Ad<') < 0) rows.push(result.get(i)); rows</js>");
        // With the two kept rows, the XPath gives First and Second and the @js: part prefixes
        // each: No. First and No. Second.
        source.setRuleItemTitle("//a/text()@js:'No. ' + result");
        // The template puts the row's data-id into the path, /news/1.html for the first row, and
        // the prefix set below makes it absolute; id 9 never appears, because the script drops
        // that row.
        source.setRuleItemUrl("/news/{{//a/@data-id}}.html");
        // A script may keep null, here a regular expression that doesn't match, and fall back.
        source.setRuleItemTime("//i/text()##May#Mai<js>var m = String(result).match(/Mai \\d/); m ? m[0] : 'undated'</js>");
        source.setRuleItemUrlPrefix(url("/").replaceAll("/$", ""));
        // The article page has no <h2>, so the script takes the text between <h1> and </h1>:
        // First.
        source.setRuleDetailTitle("<js>var m = String(result).match(/<h2>/); m ? '' : result.split('<h1>')[1].split('</h1>')[0]</js>");
        // Traced on the article page: the body div's text Hello reader, with ! appended by the
        // script and reader replaced by friend, gives the Hello friend! the article is expected to
        // show.
        source.setRuleDetailContent("//div[@id='body']<js>result + '!'</js>##reader#friend");
        rules("news", source);

        MainActivity main = main(url("/news/"));
        ReadingIndexActivity index = index(main);
        // For the txt entry the container holds a TxtListFragment.
        TxtListFragment list = (TxtListFragment) index.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView rows = list.mRecyclerView;
        // Three <li> on the list page, two once the script drops the ad row.
        await(() -> rows.getAdapter().getItemCount() == 2);
        // Laid out by hand: a RecyclerView creates and binds holders only during layout, and
        // before that findViewHolderForAdapterPosition gives null.
        layout(rows);
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        assertEquals("No. First", ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Mai 1", ((TextView) first.itemView.findViewById(R.id.tv_time)).getText().toString());
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("No. Second", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("undated", ((TextView) second.findViewById(R.id.tv_time)).getText().toString());

        first.itemView.performClick();
        Intent detail = shadowOf(index).getNextStartedActivity();
        // The detail address is the template's path joined to the prefix.
        assertEquals(url("/news/1.html"), detail.getStringExtra("key_string"));
        // Put in only now, after the click, but before the detail screen is built and fetches it.
        page("/news/1.html", "<h1>First</h1><div id='body'>Hello <b>reader</b></div>");
        TxtDetailActivity article = open(detail, TxtDetailActivity.class);
        // The content arrives off the main thread; await lets it land before the texts are read.
        await(() -> article.tvContent.getText().length() > 0);
        assertEquals("First", article.tvTitle.getText().toString());
        assertEquals("Hello friend!", article.tvContent.getText().toString());

        // The site's options open the page itself in a new tab of the browser.
        click(index.ivOption);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llyt_readingWhenStart));
        assertTrue(index.isFinishing());
        // One tab from the start plus the one the option opened.
        assertEquals(2, main.tabsManager.tabs.size());
        assertEquals(url("/news/"), shadowOf(main.tabsManager.currentTab.webView).getLastLoadedUrl());
    }

    @Test
    public void theSiteChosenToOpenAtStartOpensInReadingModeWhenTheAppStartsAgain() throws Exception {
        ReadingIndexActivity index = index(main(url("/news/")));
        click(index.ivOption);
        // Marks news as the site to open at start.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_reading_when_start));

        // A second MainActivity with no link, as a launcher starts the app; this test's
        // preferences and database rows remain.
        MainActivity again = main(null);
        // peek leaves the intent queued so the next line can take it; the reading screen is
        // started by work that finishes later, hence the wait.
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        ReadingIndexActivity reopened = open(shadowOf(again).getNextStartedActivity(), ReadingIndexActivity.class);
        assertEquals("news", reopened.readingData.getCode());
        // Only the site and the fragment class are checked; no rules for news are put in for this
        // test.
        assertTrue(reopened.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TxtListFragment);
    }

    @Test
    public void aVideoSiteListsItsHomePageOpensAVideosEpisodesCollectsItAndFindsItBySearch() throws Exception {
        WebSourceVideoData source = new WebSourceVideoData();
        source.setCode("films");
        source.setWebSourceSiteName("Films");
        // The base address lies under /films/, the path the films entry's urlCondition names.
        source.setWebSourceBaseUrl(url("/films/"));
        // Home page with two videos in the hot list.
        source.setWebIndexUrl(page("/home", "<ul id='hot'><li><a href='/v/7'>Seven</a></li><li><a href='/v/8'>Eight</a></li></ul>"));
        // The list XPath picks both <li>; the title and link rules below start with ./ and run on
        // each picked row.
        source.setRuleIndex1List("//ul[@id='hot']/li");
        source.setIndex1VideoTitle("Hot");
        source.setRuleIndexOtherTitle("./a/text()");
        source.setRuleIndexOtherLink("./a/@href");
        // Hrefs such as /v/7 are joined to it, giving url("/v/7").
        source.setIndexOtherLinkPrefix(url("/").replaceAll("/$", ""));
        source.setRuleSeasonTitle("//h1/text()");
        source.setRuleSeasonDesc("//p/text()");
        source.setRuleEpisodeList("//ol");
        source.setRuleEpisodeName("./li/a/text()");
        source.setRuleEpisodeLink("./li/a/@href");
        // Built with url() so {search} stays unescaped; a search for Seven asks for /s?wd=Seven,
        // the page put in below with its query as part of the key.
        source.setWebSearchUrl(url("/s?wd={search}"));
        source.setRuleSearchList("//div[@class='r']");
        source.setRuleSearchTitle("./a/text()");
        source.setRuleSearchLink("./a/@href");
        source.setSearchLinkPrefix(source.getIndexOtherLinkPrefix());
        rules("films", source);
        page("/s?wd=Seven", "<div class='r'><a href='/v/7'>Seven Days</a></div>");
        // Two <li> in the <ol> give two episodes; the <h1> and <p> give the title and description.
        page("/v/7", "<h1>Seven Days</h1><p>A week of film.</p><ol><li><a href='/p/1'>Ep 1</a></li><li><a href='/p/2'>Ep 2</a></li></ol>");

        ReadingIndexActivity index = index(main(url("/films/")));
        VideoMainFragment site = (VideoMainFragment) index.getSupportFragmentManager().findFragmentById(R.id.container);
        // The index fragment exists only once the site's rules are fetched, and its adapter only
        // once the home page is parsed, so each is null-checked before the count. Two items are
        // expected, with the Hot column at position 1.
        await(() -> site.fragments.size() > 0 && ((VideoIndexFragment) site.fragments.get(0)).adapter != null
                && ((VideoIndexFragment) site.fragments.get(0)).adapter.getItemCount() == 2);
        RecyclerView sections = ((VideoIndexFragment) site.fragments.get(0)).mRecyclerView;
        // The outer list is laid out first: the column's inner list exists only once its holder is
        // bound.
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

        // Built straight from the intent, whose target was checked just above.
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, open).setup().get();
        await(() -> detail.episodeAdapter.getItemCount() == 2);
        assertEquals("Seven Days", detail.tvTitle.getText().toString());
        assertEquals("A week of film.", detail.tvDesc.getText().toString());
        // The collect item is clicked through the shadow's menu; the save runs off the main
        // thread, hence the wait for one row.
        shadowOf(detail).clickMenuItem(R.id.menu_collect);
        await(() -> LitePal.findAll(VideoCollectData.class).size() == 1);
        VideoCollectData saved = LitePal.findFirst(VideoCollectData.class);
        assertEquals("Seven Days", saved.getTitle());
        assertEquals(url("/v/7"), saved.getUrl());

        // The index's search view is expected to start the search screen.
        index.findViewById(R.id.search_view).performClick();
        Intent search = shadowOf(index).getNextStartedActivity();
        assertEquals(VideoSearchActivity.class.getName(), search.getComponent().getClassName());
        VideoSearchActivity searching = Robolectric.buildActivity(VideoSearchActivity.class, search).setup().get();
        // Text first, then the search button; a single result fragment is expected.
        searching.etSearch.setText("Seven");
        searching.tvSearch.performClick();
        await(() -> searching.fragments.size() == 1 && ((VideoSearchFragment) searching.fragments.get(0)).adapter != null
                && ((VideoSearchFragment) searching.fragments.get(0)).adapter.getItemCount() == 1);
        // The result is read from the adapter's data rather than from laid-out rows.
        VideoParcel found = ((VideoSearchFragment) searching.fragments.get(0)).adapter.mData.get(0);
        assertEquals("Seven Days", found.getTitle());
        assertEquals(url("/v/7"), found.getLink());
    }

    @Test
    public void aGalleryGathersEveryPagesImagesShowsThemFullScreenAndAsAGridAndSavesEachAsAFile() throws Exception {
        // The server root without its trailing slash, used as every prefix below.
        String base = url("/").replaceAll("/$", "");
        WebSourceGalleryData source = new WebSourceGalleryData();
        source.setCode("photos");
        // One gallery, Trip, whose cover is /c/1.png; that path is in neither map, so the cover
        // gets a 404.
        source.setGalleryListUrl(page("/gl/{page}", "<div class='g'><a href='/g/1'><img src='/c/1.png'/>Trip</a></div>"));
        source.setRuleListItem("//div[@class='g']");
        source.setRuleItemTitle("./a/text()");
        source.setRuleItemUrl("./a/@href");
        source.setRuleItemCover("./a/img/@src");
        source.setRuleItemUrlPrefix(base);
        source.setRuleItemCoverPrefix(base);
        source.setRuleDetailDesc("//p/text()");
        // Each <img> of a detail page gives one picture through ./@src.
        source.setRuleDetailCoverList("//img");
        source.setRuleDetailCover("./@src");
        source.setRuleDetailCoverPrefix(base);
        // The next-page link chains /g/1 to /g/1_2, which has no next link, so the chain stops
        // there.
        source.setRuleDetailNextPage("//a[@class='next']/@href");
        source.setRuleDetailNextPagePrefix(base);
        rules("photos", source);
        // Two pictures on the first page and one on the second: three in all.
        page("/g/1", "<p>Sea trip</p><img src='/i/1.png'/><img src='/i/2.png'/><a class='next' href='/g/1_2'>next</a>");
        page("/g/1_2", "<img src='/i/3.png'/>");
        // Valid PNG bytes for the three pictures, so the exported files have content.
        for (int i = 1; i <= 3; i++) {
            images.put("/i/" + i + ".png", png());
        }

        ReadingIndexActivity index = index(main(url("/photos/")));
        RecyclerView list = ((GalleryListFragment) index.getSupportFragmentManager().findFragmentById(R.id.container)).mRecyclerView;
        // One gallery row once the list page is parsed.
        await(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(index).getNextStartedActivity();
        assertEquals(GalleryDetailActivity.class.getName(), open.getComponent().getClassName());

        GalleryDetailActivity gallery = Robolectric.buildActivity(GalleryDetailActivity.class, open).setup().get();
        // Waits for the adapter; its count is then expected to be 3, gathered from both detail
        // pages.
        await(() -> gallery.rvScreenshots.getAdapter() != null);
        assertEquals("Sea trip", gallery.tvDesc.getText().toString());
        assertEquals(3, gallery.rvScreenshots.getAdapter().getItemCount());
        layout(gallery.rvScreenshots);
        // The second picture, position 1, is clicked on its image view.
        gallery.rvScreenshots.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivPic).performClick();
        Intent full = shadowOf(gallery).getNextStartedActivity();
        assertEquals(IMGActivity.class.getName(), full.getComponent().getClassName());

        IMGActivity viewer = Robolectric.buildActivity(IMGActivity.class, full).setup().get();
        assertEquals(3, viewer.mPager.getAdapter().getCount());
        // The pager opens on the clicked picture's index, 1 of 3.
        assertEquals(1, viewer.mPager.getCurrentItem());
        shadowOf(viewer).clickMenuItem(R.id.action_gallery_fragment);
        Intent grid = shadowOf(viewer).getNextStartedActivity();
        IMGGridActivity all = Robolectric.buildActivity(IMGGridActivity.class, grid).setup().get();
        assertEquals(3, all.rvContent.getAdapter().getItemCount());

        // Storage permissions are granted just before the export, which writes under the download
        // location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(all.findViewById(R.id.fab_export));
        // The download location, then pictures/, then the gallery's title, Trip.
        File folder = new File(AppPreferences.getDownloadLocation(all), "pictures/Trip");
        // Holds only when all three files exist and none is empty, so a file still being written
        // does not pass.
        await(() -> folder.listFiles() != null && folder.listFiles().length == 3
                && Arrays.stream(folder.listFiles()).allMatch(saved -> saved.length() > 0));
        for (File saved : folder.listFiles()) {
            // The message names any file lacking the Trip_ prefix or the .jpg suffix.
            assertTrue(saved.getName(), saved.getName().startsWith("Trip_") && saved.getName().endsWith(".jpg"));
        }
    }

    /** A site's address may answer with just the address of its real page; the rules follow it before parsing. */
    @Test
    public void aVideoSiteWhoseHomeAnswersWithAnAddressIsFollowedToItsList() throws Exception {
        WebSourceVideoData source = new WebSourceVideoData();
        source.setCode("moved");
        source.setWebSourceBaseUrl(url("/moved/"));
        // The home page's whole body is the bare path /new/home, with no HTML.
        source.setWebIndexUrl(page("/home", "/new/home"));
        // With no link rule only the title is read: //li on the new page gives the single row One.
        source.setRuleIndex1List("//li");
        source.setRuleIndexOtherTitle("./a/text()");
        rules("moved", source);
        page("/new/home", "<ul><li><a href='/v/1'>One</a></li></ul>");

        ReadingIndexActivity index = index(main(url("/moved/")));
        VideoMainFragment site = (VideoMainFragment) index.getSupportFragmentManager().findFragmentById(R.id.container);
        // Two items again; the section holding One is at position 1.
        await(() -> site.fragments.size() > 0 && ((VideoIndexFragment) site.fragments.get(0)).adapter != null
                && ((VideoIndexFragment) site.fragments.get(0)).adapter.getItemCount() == 2);
        // sections is read from the adapter directly, so no layout is needed.
        assertEquals("One", ((VideoIndexFragment) site.fragments.get(0)).adapter.sections.get(1).getVideoList().get(0).getTitle());
    }

    /** A small picture as a site serves it. */
    private static byte[] png() throws Exception {
        // A new 4 by 3 RGB image encoded by ImageIO; only its being a valid, non-empty PNG matters
        // here.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static void layout(View view) {
        // Width exactly 1080 and height at most 1920, so a list measures to its content or to the
        // cap. Layout then uses that height, so children of a nested list get real bounds and
        // holders are bound.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }
}

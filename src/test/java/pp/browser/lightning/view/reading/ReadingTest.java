package pp.browser.lightning.view.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import app.browser.lightning.IntentLauncher;
import app.browser.lightning.R;
import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.data.database.WebSourceTxtData;
import pp.browser.lightning.view.MainActivity;
import pp.browser.lightning.view.reading.txt.TxtDetailActivity;
import pp.browser.lightning.view.reading.txt.TxtListFragment;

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
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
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
        data.setUrlCondition("127.0.0.1");
        return data;
    }

    @Test
    public void readingModeListsTheSitesArticlesAndOpensOne() throws Exception {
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
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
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
    }
}

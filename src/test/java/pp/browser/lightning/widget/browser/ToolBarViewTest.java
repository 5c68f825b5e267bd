package pp.browser.lightning.widget.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.R;
import pp.browser.lightning.view.MainActivity;
import pp.browser.lightning.view.bookmark.BookmarksActivity;
import pp.browser.lightning.view.setting.JavaScriptActivity;
import pp.browser.lightning.view.web.SourceCodeActivity;

/** The browser's tools overlay and the page source viewer, from the browser screen. */
@RunWith(RobolectricTestRunner.class)
public class ToolBarViewTest {

    private static MainActivity browse(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tool(MainActivity main, int id) {
        main.toolBarView.setToolsVisible(true, false);
        assertTrue(main.toolBarView.isToolBarVisible());
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theToolsOpenScreensAndHideTheBars() {
        MainActivity main = browse("http://127.0.0.1:8/page.html");
        tool(main, R.id.llyt_javascript);
        assertEquals(JavaScriptActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.toolBarView.isToolBarVisible());

        tool(main, R.id.llyt_history);
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(BookmarksActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(1, history.getIntExtra("key_integer", 0));

        tool(main, R.id.llyt_hide_toolbar);
        assertEquals(View.GONE, main.tabsBarView.getVisibility());
        assertFalse(main.toolBarView.isToolBarVisible());
    }

    @Test
    public void theScriptsSwitchGovernsTheJavaScriptTools() {
        AppPreferences.putPreference("java", false);
        MainActivity main = browse("http://127.0.0.1:8/page.html");
        boolean console = AppPreferences.isFeatureEnabled("console_on");
        tool(main, R.id.llyt_console);
        assertEquals(console, AppPreferences.isFeatureEnabled("console_on"));
        assertNotNull(ShadowToast.getLatestToast());

        tool(main, R.id.llyt_javascript);
        JavaScriptActivity scripts = Robolectric.buildActivity(JavaScriptActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        scripts.switchJavascript.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tool(main, R.id.llyt_console);
        assertEquals(!console, AppPreferences.isFeatureEnabled("console_on"));
    }

    @Test
    public void thePagesSourceOpensInTheSourceViewer() {
        MainActivity main = browse("http://127.0.0.1:8/page.html");
        CustomWebView webView = main.tabsManager.currentTab.webView;
        CustomWebView.JsBridge page = (CustomWebView.JsBridge) shadowOf(webView).getJavascriptInterface("local_obj");
        page.processHTML("<html><body><p>hi</p></body></html>");
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SourceCodeActivity.class.getName(), intent.getComponent().getClassName());
        SourceCodeActivity source = Robolectric.buildActivity(SourceCodeActivity.class, intent).setup().get();
        assertTrue(shadowOf(source.codeView).getLastLoadDataWithBaseURL().data.contains("&lt;p&gt;hi&lt;/p&gt;"));
        source.tvBarOk.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(source.codeView).getLastLoadDataWithBaseURL().data.contains("pre-wrap"));
        assertEquals("单行", source.tvBarOk.getText().toString());
    }
}

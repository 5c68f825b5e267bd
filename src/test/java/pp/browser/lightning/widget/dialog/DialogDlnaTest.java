/*
 * Drives MainActivity under Robolectric through the sniffed-video path. A media request passed to
 * the WebView client raises a snackbar notice; tapping it opens a list dialog, and the chosen item
 * opens a DLNA dialog. The test first puts a renderer device on UpnpServiceImpl.LAN, casts to it
 * and reads the URI and state back from its AVTransport service, then removes the device in
 * finally. It then picks another item and checks that a plain HTTP request on port 8398 gets a 302
 * redirect to the video.
 */
package pp.browser.lightning.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.support.model.TransportState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.browser.lightning.R;
import pp.browser.lightning.view.MainActivity;
import pp.browser.lightning.view.Request;
import pp.browser.lightning.widget.browser.LightningView;

/** DLNA cast (9) and PC browser on the LAN (3) as a sniffed video's play dialog offers them. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class DialogDlnaTest {

    /**
     * The tab is told this page started loading before any video is requested.
     */
    private static final String PAGE = "http://localhost:8/watch.html";

    /**
     * The page's request for a video (the WebView's part), its notice tapped and gone, the choice
     * picked in the play dialog; returns the DLNA dialog it opens.
     */
    private static Dialog play(MainActivity activity, String video, int choice) {
        LightningView tab = activity.tabsManager.currentTab;
        // Passes a Request for the video to shouldInterceptRequest as if the WebView fetched it;
        // the test expects this to post a snackbar notice.
        shadowOf(tab.webView).getWebViewClient().shouldInterceptRequest(tab.webView, new Request(video));
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.snackbar_action).performClick();
        // Idles in 100 ms steps, up to 100 times (ten seconds of looper time), until the snackbar
        // action view is gone, so its dismissal finishes before the play dialog is used.
        for (int i = 0; i < 100 && activity.findViewById(R.id.snackbar_action) != null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // clickOnItem picks by index in the AlertDialog's list; the index is the caller's choice.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(choice);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is now the one that choice opened.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void castsToARendererAndServesTheVideoToABrowserOnTheLan() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE)).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        LightningView tab = activity.tabsManager.currentTab;
        shadowOf(tab.webView).getWebViewClient().onPageStarted(tab.webView, PAGE, null);

        // DLNA: the renderer found on the LAN is tapped and plays the pushed address.
        Service avTransport = new Service(new UDAServiceType("AVTransport"));
        Device renderer = new Device(new DeviceDetails("Living room TV"), avTransport);
        UpnpServiceImpl.LAN.addDevice(renderer);
        try {
            Dialog dialog = play(activity, "http://localhost:8/clip.mp4", 4);
            RecyclerView devices = dialog.findViewById(R.id.rv_progress);
            // Measured and laid out by hand so the RecyclerView creates its rows before one is
            // clicked.
            devices.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            devices.layout(0, 0, 800, 600);
            assertEquals(1, devices.getAdapter().getItemCount());
            devices.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // The pushed URI and the PLAYING state are read straight off the service's fields.
            assertEquals("http://localhost:8/clip.mp4", avTransport.currentURI);
            assertEquals(TransportState.PLAYING, avTransport.transportState);
            // Laid out again so the row is rebound with the connected title before it is read.
            devices.layout(0, 0, 800, 600);
            assertEquals("√ 已连接：Living room TV", ((TextView) devices.getChildAt(0).findViewById(R.id.title_text)).getText().toString());
            dialog.findViewById(R.id.tv_dialog_close).performClick();
        } finally {
            UpnpServiceImpl.LAN.removeDevice(renderer);
        }

        // PC browser: a browser on the LAN asking port 8398 is sent on to the video.
        Dialog dialog = play(activity, "http://localhost:8/clip.m3u8", 5);
        try {
            assertTrue(((TextView) dialog.findViewById(R.id.tv_ip)).getText().toString().endsWith(":8398"));
            HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8398/").openConnection();
            // Redirects are not followed, so the 302 and its Location header, the video URL, can
            // be checked directly.
            connection.setInstanceFollowRedirects(false);
            assertEquals(302, connection.getResponseCode());
            assertEquals("http://localhost:8/clip.m3u8", connection.getHeaderField("Location"));
        } finally {
            // Closed in finally, like the cast dialog above, so a failed assertion still closes
            // the dialog.
            dialog.findViewById(R.id.tv_dialog_close).performClick();
        }
    }
}

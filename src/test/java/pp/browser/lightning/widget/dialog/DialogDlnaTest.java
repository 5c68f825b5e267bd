package pp.browser.lightning.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
import pp.browser.lightning.utils.sniffer.dialog.DialogParse;
import pp.browser.lightning.view.MainActivity;

/** Play modes 9 (DLNA cast) and 3 (PC browser on the LAN) as the play dialog hands them to DialogDlna. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class DialogDlnaTest {

    /** Shows the play dialog of url in the given play mode and confirms it; returns the DLNA dialog it opens. */
    private static Dialog play(MainActivity activity, String url, int mode) {
        new DialogParse(activity, "", "key", "Clip", url, mode, null).show();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void castsToARendererAndServesTheVideoToABrowserOnTheLan() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // Mode 9: the renderer found on the LAN is tapped and plays the pushed address.
        Service avTransport = new Service(new UDAServiceType("AVTransport"));
        Device renderer = new Device(new DeviceDetails("Living room TV"), avTransport);
        UpnpServiceImpl.LAN.addDevice(renderer);
        try {
            Dialog dialog = play(activity, "http://localhost:8/clip.mp4", 9);
            RecyclerView devices = dialog.findViewById(R.id.rv_progress);
            devices.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            devices.layout(0, 0, 800, 600);
            assertEquals(1, devices.getAdapter().getItemCount());
            devices.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("http://localhost:8/clip.mp4", avTransport.currentURI);
            assertEquals(TransportState.PLAYING, avTransport.transportState);
            devices.layout(0, 0, 800, 600);
            assertEquals("√ 已连接：Living room TV", ((TextView) devices.getChildAt(0).findViewById(R.id.title_text)).getText().toString());
            dialog.findViewById(R.id.tv_dialog_close).performClick();
        } finally {
            UpnpServiceImpl.LAN.removeDevice(renderer);
        }

        // Mode 3: a browser on the LAN gets the video file from port 8398.
        File video = new File(activity.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write("not really a video".getBytes("UTF-8"));
        }
        Dialog dialog = play(activity, video.getPath(), 3);
        try {
            assertTrue(((TextView) dialog.findViewById(R.id.tv_ip)).getText().toString().endsWith(":8398"));
            HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8398/").openConnection();
            assertEquals(200, connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                assertEquals("not really a video", new String(in.readAllBytes(), "UTF-8"));
            }
        } finally {
            dialog.findViewById(R.id.tv_dialog_close).performClick();
        }
    }
}

package pp.browser.lightning.view.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.browser.lightning.R;

/** The operation sheet of a running m3u8 download, opened from its row in the download centre. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class DownloadListM3U8Test {

    /** Lays the list out and taps the percent of its first row, which opens the row's sheet. */
    private static Dialog openSheet(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 600);
        list.getChildAt(0).findViewById(R.id.tv_size).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void copiesPlaysAndDeletesATaskFromItsSheet() {
        Context app = RuntimeEnvironment.getApplication();
        // A stopped m3u8 task in Aria's store, as the sniffer leaves it.
        Aria.init(app);
        DownloadEntity task = new DownloadEntity();
        task.setUrl("http://localhost:8/clip.m3u8");
        task.setFileName("clip");
        task.setFilePath(new File(app.getCacheDir(), "clip.ts").getPath());
        task.setState(DownloadEntity.STATE_STOP);
        task.setPercent(10);
        task.insert();

        Intent intent = new Intent(app, DownloadActivity.class).putExtra("key_integer", 1);
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadListM3U8Fragment fragment = (DownloadListM3U8Fragment) activity.m3u8Fragment.pageFragments.get(0);
        assertEquals(1, fragment.adapter.getItemCount());

        click(openSheet(fragment.rvContent), R.id.tv_copy_url);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://localhost:8/clip.m3u8", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(openSheet(fragment.rvContent), R.id.llyt_play);
        assertEquals("http://localhost:8/clip.m3u8", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        click(openSheet(fragment.rvContent), R.id.tv_del_file);
        click(ShadowDialog.getLatestDialog(), R.id.confirm_tv);
        assertEquals(0, fragment.adapter.getItemCount());
    }
}

/*
 * Tests m3u8 tasks in the download centre under Robolectric. The first test serves a playlist of
 * three small transport-stream segments and starts the download through the web view's download
 * listener and the engine dialogs. It then runs ADownService so Aria fetches and merges the
 * segments, and checks the merged file byte for byte, its folder on the completed page, the
 * long-press delete prompt and playback in the local player. The second test inserts a stopped
 * task into Aria's store and drives the row's sheet to copy, play and delete it. Rows are laid out
 * at 800x600 before use, and await pumps the main looper while work runs on other threads.
 */
package pp.browser.lightning.view.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import app.browser.lightning.R;
import pp.browser.lightning.data.bean.MyDownData;
import pp.browser.lightning.utils.service.ADownService;
import pp.browser.lightning.view.MainActivity;

/** m3u8 downloads in the download centre: one fetched through the Aria engine, and the operation sheet of a running one. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class DownloadListM3U8Test {

    /** Lays the list out and taps the percent of its first row, which opens the row's sheet. */
    private static Dialog openSheet(RecyclerView list) {
        // The list must be laid out before it has children. getChildAt(0) is the first attached
        // row, which is position 0 while the list is scrolled to the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 600);
        list.getChildAt(0).findViewById(R.id.tv_size).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each call opens a fresh sheet, which is the latest dialog shown.
        return ShadowDialog.getLatestDialog();
    }

    /** A transport stream packet of pid, starting the table section given (its CRC added), padded. */
    private static byte[] packet(int pid, int... section) {
        // A 188-byte packet filled with 0xFF, so every byte not written below stays as padding.
        byte[] packet = new byte[188];
        Arrays.fill(packet, (byte) 0xFF);
        // Five header bytes. The pid's upper bits are ORed into the second byte and its low eight
        // bits fill the third: pid 0x100 gives 0x41 then 0x00.
        byte[] head = {0x47, (byte) (0x40 | pid >> 8), (byte) pid, 0x10, 0};
        System.arraycopy(head, 0, packet, 0, head.length);
        for (int i = 0; i < section.length; i++) {
            // The section starts at offset 5, right after the header.
            packet[5 + i] = (byte) section[i];
        }
        // CRC32 over the section bytes [5, 5 + length) with an all-ones start, written big-endian
        // into the next four bytes. A section may therefore be at most 179 bytes. With no section,
        // as for pid 0x1FFF, the CRC lands at bytes 5 to 8.
        ByteBuffer.wrap(packet, 5 + section.length, 4).putInt(Util.crc32(packet, 5, 5 + section.length, 0xFFFFFFFF));
        return packet;
    }

    private static byte[] concat(byte[]... parts) {
        // Joins the parts in argument order.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /** A row of a list once laid out. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so an
        // out-of-view position fails here with a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and the clock until done holds, at most ten seconds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms real sleep plus 50 ms of looper time, about ten seconds,
        // then the assertion fails the test if done never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /** Menu → downloads, as the user opens the download centre. */
    private static DownloadActivity openDownloads(MainActivity main) {
        // Idling first flushes work the activity posted at startup before the settings button is
        // tapped.
        idle();
        main.findViewById(R.id.ibtn_setting).performClick();
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.llyt_download);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, next).setup().get();
        idle();
        return downloads;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anM3u8AddressWithTheAriaEngineFetchesEverySegmentAndListsTheFinishedVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A transport stream that names one ID3 track, so the player needs no decoder: its tables, then padding.
        byte[][] segments = {concat(packet(0, 0x00, 0xB0, 0x0D, 0, 1, 0xC1, 0, 0, 0, 1, 0xE1, 0x00),
                packet(0x100, 0x02, 0xB0, 0x12, 0, 1, 0xC1, 0, 0, 0xE1, 0x01, 0xF0, 0, 0x15, 0xE1, 0x01, 0xF0, 0)),
                concat(packet(0x1FFF), packet(0x1FFF)), concat(packet(0x1FFF), packet(0x1FFF))};
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The playlist names s0.ts to s2.ts relative to /v/, so they are requested as
                // /v/s0.ts and so on. EXT-X-ENDLIST marks the list as complete.
                if (request.getPath().equals("/v/index.m3u8")) {
                    StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
                    for (int i = 0; i < segments.length; i++) {
                        playlist.append("#EXTINF:10.0,\ns").append(i).append(".ts\n");
                    }
                    playlist.append("#EXT-X-ENDLIST\n");
                    return new MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(playlist.toString());
                }
                for (int i = 0; i < segments.length; i++) {
                    if (request.getPath().equals("/v/s" + i + ".ts")) {
                        return new MockResponse().setHeader("Content-Type", "video/mp2t").setBody(new Buffer().write(segments[i]));
                    }
                }
                // Other paths get a 404, and these still count in getRequestCount.
                return new MockResponse().setResponseCode(404);
            }
        });
        // Port 0 binds any free port on the loopback address.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            String url = server.url("/v/index.m3u8").toString();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.INTERNET);
            // The page only gives MainActivity an open tab, whose web view holds the download
            // listener.
            Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8/page.html")).setClass(app, MainActivity.class);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, page).setup().get();
            idle();
            DownloadActivity downloads = openDownloads(main);
            // The m3u8 tab's pageFragments hold the running page at index 0 and the completed page
            // at index 1.
            downloads.llytTabbarM3u8.performClick();
            DownloadListM3U8Fragment running = (DownloadListM3U8Fragment) downloads.m3u8Fragment.pageFragments.get(0);

            // Robolectric's shadow keeps the listener the app set on the web view, so calling it
            // acts as if the page started a download.
            shadowOf(main.tabsManager.currentTab.webView).getDownloadListener()
                    .onDownloadStart(url, "agent", null, "application/vnd.apple.mpegurl", 0);
            idle();
            // tv1 swaps the first engine dialog for the Aria one, and its confirm starts
            // ADownService instead of downloading in place.
            click(ShadowDialog.getLatestDialog(), R.id.tv1);
            click(ShadowDialog.getLatestDialog(), R.id.rlyt_confirm);
            Intent service = shadowOf(app).getNextStartedService();
            assertEquals(ADownService.class.getName(), service.getComponent().getClassName());
            // Aria checks the free space of the folder; Robolectric reports none for a folder it was not told of.
            ShadowStatFs.registerStats(new File(service.getStringExtra("key_string_1")).getParentFile(), 100, 100, 100);
            // Aria keeps its tasks for the whole run, so the list is compared with what it showed before.
            int listed = running.adapter.getItemCount();
            // onStartCommand runs synchronously here, so the new task is already listed at index 0
            // when it returns.
            Robolectric.buildService(ADownService.class, service).create().startCommand(0, 1);
            assertEquals(listed + 1, running.adapter.getItemCount());
            assertEquals(url, running.adapter.downloadList.get(0).getUrl());

            File file = new File(running.adapter.downloadList.get(0).getFilePath());
            byte[] merged = concat(segments);
            // Two 188-byte packets per segment and three segments give 1128 bytes, the length
            // awaited.
            await(() -> file.length() == merged.length);
            assertArrayEquals(merged, Files.readAllBytes(file.toPath()));
            // One playlist request plus one per segment: four in all.
            assertEquals(1 + segments.length, server.getRequestCount());

            DownloadListM3U8CompleteFragment complete = (DownloadListM3U8CompleteFragment) downloads.m3u8Fragment.pageFragments.get(1);
            downloads.m3u8Fragment.tabLayout.mTabs.get(1).select();
            // Completed m3u8 files are grouped into folders. This one is expected to be named
            // "index", after the playlist's file name.
            await(() -> complete.adapter.dirList.stream().anyMatch(dir -> dir.getDirName().equals("index")));
            MyDownData folder = complete.adapter.dirList.stream().filter(dir -> dir.getDirName().equals("index")).findFirst().get();
            assertEquals(1, folder.getChildFilesCount());
            assertEquals(url, ((DownloadEntity) folder.getChildList().get(0)).getUrl());

            // The folder's video plays in the local player, from the file the segments were merged into.
            row(complete.rvContent, complete.adapter.dirList.indexOf(folder)).performClick();
            DownloadListM3U8CompleteChildActivity child = Robolectric.buildActivity(DownloadListM3U8CompleteChildActivity.class,
                    shadowOf(downloads).getNextStartedActivity()).setup().get();
            // A long press asks to delete the file and opens nothing behind the prompt.
            View item = row(child.rvContent, 0);
            // Both events take their times from SystemClock, so the up event comes after the
            // long-press timeout has passed on the idled clock.
            long down = SystemClock.uptimeMillis();
            item.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 500));
            item.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
            idle();
            assertEquals("删除", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
            assertNull(shadowOf(child).getNextStartedActivity());
            row(child.rvContent, 0).performClick();
            Intent play = shadowOf(child).getNextStartedActivity();
            assertEquals(LocalPlayerActivity.class.getName(), play.getComponent().getClassName());
            LocalPlayerActivity player = Robolectric.buildActivity(LocalPlayerActivity.class, play).setup().get();
            // Waits for either the end of playback or an error, then asserts there was no error.
            await(() -> player.player.getPlaybackState() == Player.STATE_ENDED || player.player.getPlayerError() != null);
            assertNull(player.player.getPlayerError());
        } finally {
            server.shutdown();
        }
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
        // A stopped task at 10 percent is listed on the running page, which the count of 1 below
        // confirms.
        task.setState(DownloadEntity.STATE_STOP);
        task.setPercent(10);
        task.insert();

        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:8/page.html")).setClass(app, MainActivity.class);
        DownloadActivity activity = openDownloads(Robolectric.buildActivity(MainActivity.class, page).setup().get());
        activity.llytTabbarM3u8.performClick();
        DownloadListM3U8Fragment fragment = (DownloadListM3U8Fragment) activity.m3u8Fragment.pageFragments.get(0);
        assertEquals(1, fragment.adapter.getItemCount());

        click(openSheet(fragment.rvContent), R.id.tv_copy_url);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://localhost:8/clip.m3u8", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(openSheet(fragment.rvContent), R.id.llyt_play);
        // The play action passes the task's address to the started activity under "url".
        assertEquals("http://localhost:8/clip.m3u8", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        click(openSheet(fragment.rvContent), R.id.tv_del_file);
        // Deleting asks for confirmation. Only after confirm_tv is the row gone from the adapter.
        click(ShadowDialog.getLatestDialog(), R.id.confirm_tv);
        assertEquals(0, fragment.adapter.getItemCount());
    }
}

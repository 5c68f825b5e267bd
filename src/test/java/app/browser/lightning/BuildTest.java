/*
 * One Robolectric test checks the packaged build: that a file in the app's external files dir maps
 * through FileProvider under the pp.browser.lightning.fileProvider authority to a content uri, and
 * that the app's and the agentweb library's app_name resolve to the same text.
 */
package app.browser.lightning;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import androidx.core.content.FileProvider;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The build as the app sees it under Robolectric: the manifest, its provider and the generated resources. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void sharesDownloadedFilesThroughTheManifestsFileProvider() {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        File file = new File(app.getExternalFilesDir(null), "video.mp4");
        Uri uri = FileProvider.getUriForFile(app, "pp.browser.lightning.fileProvider", file);
        assertEquals("content", uri.getScheme());
        assertEquals("pp.browser.lightning.fileProvider", uri.getAuthority());
        assertEquals(app.getString(R.string.app_name), app.getString(com.just.agentweb.R.string.app_name));
    }
}

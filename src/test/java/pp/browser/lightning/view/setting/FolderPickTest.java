/*
 * Opens the download settings screen and clicks its folder row, then checks that the folder picker
 * was started. A picker result is then handed back, and the test asserts that the chosen folder is
 * both stored and shown.
 */
package pp.browser.lightning.view.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.R;
import ru.bartwell.exfilepicker.data.ExFilePickerResult;
import ru.bartwell.exfilepicker.ui.activity.ExFilePickerActivity;

/** The download settings' folder row: it opens the folder picker and keeps the folder picked there. */
@RunWith(RobolectricTestRunner.class)
public class FolderPickTest {

    @Test
    public void thePickedFolderBecomesTheDownloadLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingDownloadActivity downloads = Robolectric.buildActivity(SettingDownloadActivity.class).setup().get();
        downloads.findViewById(R.id.rlyt_down_path).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent picker = shadowOf(downloads).getNextStartedActivity();
        assertEquals(ExFilePickerActivity.class.getName(), picker.getComponent().getClassName());
        // Building the picker from that intent checks that it starts with the extras the row gave
        // it.
        Robolectric.buildActivity(ExFilePickerActivity.class, picker).setup();

        // A result of folder /sdcard/ with the single name Movies; the stored location is path,
        // then name, then a slash: /sdcard/Movies/.
        shadowOf(downloads).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("RESULT", new ExFilePickerResult("/sdcard/", Collections.singletonList("Movies"))));
        assertEquals("/sdcard/Movies/", AppPreferences.getString("downloadLocation"));
        assertEquals("/sdcard/Movies/", downloads.tvDownPath.getText().toString());
    }
}

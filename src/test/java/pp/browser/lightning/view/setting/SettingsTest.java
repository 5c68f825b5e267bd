package pp.browser.lightning.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.R;
import pp.browser.lightning.view.MainActivity;

/** The settings screens as a user reaches them: the main menu, then SettingActivity's rows. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class SettingsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks as a user does; ButterKnife takes the next click only once the main looper has run. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Starts the screen the click started, with the intent it was sent. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        click(from, row);
        return next(from, screen);
    }

    /** MainActivity, its menu button, then the menu's settings row. */
    private static SettingActivity openSettings() {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        click(main, R.id.ibtn_setting);
        clickIn(ShadowDialog.getLatestDialog(), R.id.llyt_setting);
        return next(main, SettingActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsRootOpensItsScreensAndResetsTheSettings() {
        SettingActivity settings = openSettings();
        assertEquals("3.2.18", text(settings, R.id.tvVersion));
        open(settings, R.id.readingOptionSettings, SettingReadingActivity.class);
        open(settings, R.id.llyt_download, SettingDownloadActivity.class);

        AppPreferences.putPreference("blockimages", true);
        AppPreferences.putPreference("search", 0);
        click(settings, R.id.resetSetting);
        clickIn(ShadowDialog.getLatestDialog(), R.id.tvOk);
        assertFalse(AppPreferences.isFeatureEnabled("blockimages"));
        assertEquals(3, AppPreferences.getSearchEngine());
    }
}

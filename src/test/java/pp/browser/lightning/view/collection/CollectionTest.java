package pp.browser.lightning.view.collection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.R;
import pp.browser.lightning.view.MainActivity;

/** The collections screen as the main menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theMainMenuOpensCollectionsWhichShowEachTabAndReopenTheLastOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ibtn_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.llyt_reading_collect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), open.getComponent().getClassName());

        CollectionActivity collections = Robolectric.buildActivity(CollectionActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, collections.tabLayout.getTabCount());
        assertEquals(View.VISIBLE, collections.txtFragment.layoutIngRetry.getVisibility());
        assertEquals("空空如也", collections.txtFragment.tvRetry.getText().toString());

        withText(collections.tabLayout, "漫画收藏").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, collections.viewPager.getCurrentItem());
        assertEquals("空空如也", collections.comicFragment.tvRetry.getText().toString());
        assertEquals(1, AppPreferences.getInt("last_collection_pages_index"));

        CollectionActivity again = Robolectric.buildActivity(CollectionActivity.class, open).setup().get();
        assertEquals(1, again.viewPager.getCurrentItem());
    }
}

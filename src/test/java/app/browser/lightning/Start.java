/*
 * The one test asserts nothing. It passes unless starting or drawing the activity throws, and a
 * class that cannot be loaded ends it with a message, not a failure. All output goes to standard
 * out with a [start] prefix.
 */
package app.browser.lightning;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part under Robolectric. It creates the manifest's application, then starts
 * MainActivity (or the activity named by -Dactivity=...), with -Durl=... as an ACTION_VIEW intent, lets the
 * main looper run, prints each visible view and saves a PNG of the screen as target/start.png.
 * Run it with: mvn -q test -Dtest=Start [-Durl=https://example.com] [-Dactivity=pp.browser.lightning.view.setting.SettingActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application: " + app.getClass().getName());
        String name = System.getProperty("activity", "pp.browser.lightning.view.MainActivity");
        Class<? extends Activity> type;
        try {
            // asSubclass throws ClassCastException for a class that is not an Activity, and that
            // fails the test; only ClassNotFoundException becomes a message.
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("[start] could not start " + name + ": it is not in the build yet");
            return;
        }
        String url = System.getProperty("url");
        // An empty -Durl counts as absent and gives a MAIN launch; any other value is parsed as it
        // is into the VIEW intent's data.
        Intent intent = url == null || url.isEmpty() ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setClass(app, type);
        // setup() runs create, start, post-create, resume and visible; the idle after it runs the
        // work the activity posted to the main looper while starting.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // A fixed 1080x1920 pixel measure and layout gives the views real sizes, so both the
        // printed tree and the screenshot have something to show.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("[start] " + activity.getClass().getName() + " shows:");
        print(root, "  ");
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Quality 100 has no effect on lossless PNG; target/ is relative to the working
            // directory and must exist, or opening the stream throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen saved as " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id that is not a resource, such as one from
                // View.generateViewId, so the raw number is printed instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view.getContentDescription() != null) {
            line.append(" (").append(view.getContentDescription()).append(')');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}

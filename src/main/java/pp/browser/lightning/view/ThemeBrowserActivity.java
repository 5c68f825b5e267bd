/*
 * On create it injects dependencies, registers with EventBus, reads the Theme preference and
 * applies the matching style before super.onCreate builds the window. On resume it relaunches
 * itself if the stored theme has changed, and onWindowReady runs on the first window focus after
 * each resume. Every touch event has its down position recorded and is passed to each registered
 * TouchListener before normal dispatch. The eye care helper is tied to the activity lifecycle and
 * is switched through updateEyeCare.
 */
package pp.browser.lightning.view;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.AppPreferences;
import app.browser.lightning.FloatingLogoStub;
import kotlin.jvm.internal.Intrinsics;
import pp.browser.lightning.data.di.Injector;
import pp.browser.lightning.utils.CreateEyeCareViewHelper;

/**
 * Base activity that applies the selected theme, manages the eye care overlay and forwards
 * touch events to registered listeners.
 */
public abstract class ThemeBrowserActivity extends AppCompatActivity implements AdapterCallback {

    /**
     * Theme preference as read in onCreate; onResume compares it with the current preference.
     */
    public int themeIndex;

    public CreateEyeCareViewHelper eyeCareHelper;

    public final List<TouchListener> touchListeners = new ArrayList<>();

    /**
     * Set in onResume and cleared on the next window focus, so onWindowReady runs once per resume.
     */
    public boolean resumed;

    /**
     * Raw screen coordinates of the last ACTION_DOWN, truncated to int.
     */
    public Point touchPoint = new Point(0, 0);

  @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // A changed theme takes effect by finishing and starting a new instance of the same
        // concrete class, whose onCreate applies the new style.
        if (themeIndex != AppPreferences.getInt("Theme")) {
            finish();
            final Intent intent = new Intent(this, getClass());
            startActivity(intent);
        }
    }

    /**
     * With toggleNotification true the overlay is enabled or disabled according to toggle; with it
     * false the overlay is removed and toggle is ignored. Before onCreate creates the helper,
     * nothing happens.
     */
    public void updateEyeCare(boolean toggle, boolean toggleNotification) {
        if (toggleNotification) {
            if (eyeCareHelper != null) {
                eyeCareHelper.setEyeCareEnabled(toggle);
            }
        } else {
            if (eyeCareHelper != null) {
                eyeCareHelper.removeOverlay();
            }
        }
    }

    public void addTouchListener(TouchListener listener) {
        touchListeners.add(listener);
    }

    /**
     * Empty hook that subclasses override to act once the window has focus after a resume.
     */
    public void onWindowReady() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                touchPoint.x = (int) ev.getRawX();
                touchPoint.y = (int) ev.getRawY();
            }
        }
        // Listeners run in the order they were added and receive every event, including a null
        // one.
        for (TouchListener listener : touchListeners) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface TouchListener {
        void onTouchEvent(MotionEvent ev);
    }

    /**
     * Maps a theme index to a style resource; any index other than 1 or 2 gets the same style as
     * 0.
     */
    private int themeWrapper(int theme) {
        switch (theme) {
            case 0:
                return 2131952100;
            case 1:
                return 2131952093;
            case 2:
                return 2131952092;
            default:
                return 2131952100;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection and setTheme come before super.onCreate so the chosen style is in place when
        // the window is built.
        Injector.getInjector(this).inject(this);

        // The check avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        themeIndex = AppPreferences.getInt("Theme");
        eyeCareHelper = new CreateEyeCareViewHelper(this, this.getLifecycle());

        setTheme(themeWrapper(themeIndex));
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        TypedArray obtainStyledAttributes = obtainStyledAttributes(null, new int[]{2130969077}, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)");
        // The styled attribute array is recycled before returning, as TypedArray requires.
        obtainStyledAttributes.recycle();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FloatingLogoStub logo) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus without a preceding resume, or a second focus in the same resume, does not call
        // onWindowReady.
        if (hasFocus && resumed) {
            resumed = false;
            onWindowReady();
        }
    }
}

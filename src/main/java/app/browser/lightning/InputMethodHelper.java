package app.browser.lightning;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Method;

/**
 * Helps BrowserApp release the input method's hold on a destroyed activity.
 */
public final class InputMethodHelper {
    /** InputMethodManager.finishInputLocked, once looked up. */
    public static Method finishInputLockedMethod;

    /** Activity callbacks of which only onActivityDestroyed matters. */
    public abstract static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}

package app.browser.lightning;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The update check's settings: the app, the parameters sent with each check, and who hears its errors.
 */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();
    public final Map<String, Object> params = new HashMap<>();
    public ErrorListener errorListener;
    public Application application;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return INSTANCE.application;
    }

    public void putParam(String key, Object value) {
        params.put(key, value);
    }
}

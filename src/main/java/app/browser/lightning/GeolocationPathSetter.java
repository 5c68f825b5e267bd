/*
 * Consumer that takes a File and sets its path as the geolocation database path of the WebSettings
 * given at construction. A null value fails the check, and a value that is not a File fails the
 * cast.
 */
package app.browser.lightning;

import io.reactivex.functions.Consumer;

import android.webkit.WebSettings;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Geolocation database path setter.
 */
public final class GeolocationPathSetter<T> implements Consumer {
    public final WebSettings settings;

    @Override
    public void accept(Object t) {
        File file = (File) t;
        Intrinsics.checkNotNull(file, "file");
        settings.setGeolocationDatabasePath(file.getPath());
    }

    public GeolocationPathSetter(WebSettings settings) {
        this.settings = settings;
    }
}

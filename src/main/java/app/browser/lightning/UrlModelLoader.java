package app.browser.lightning;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

/**
 * A wrapper for a {@link ModelLoader} that converts {@link URL}s into {@link GlideUrl}s and then passes them to the wrapped loader.
 */
public class UrlModelLoader implements ModelLoader {
    public final ModelLoader<GlideUrl, InputStream> streamLoader;

    public UrlModelLoader(final ModelLoader<GlideUrl, InputStream> concreteLoader) {
        this.streamLoader = concreteLoader;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(@NonNull final Object model, final int width, final int height, @NonNull final Options options) {
        // The cast is unchecked, so a model that is not a URL throws ClassCastException.
        URL url = (URL) model;
        // Each URL is wrapped in a new GlideUrl; width, height and options pass through unchanged.
        return this.streamLoader.buildLoadData(new GlideUrl(url), width, height, options);
    }

    @Override
    public boolean handles(@NonNull final Object model) {
        // Accepts every URL; a model of any other type fails the cast instead of returning false.
        URL url = (URL) model;
        return true;
    }

    /**
     * Factory for loading {@link InputStream}s from {@link java.net.URL}s.
     */
    public static class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        @NonNull
        public ModelLoader<URL, InputStream> build(final ModelRegistry multiFactory) {
            // GlideUrl loading follows whatever the registry has for it.
            return new UrlModelLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}

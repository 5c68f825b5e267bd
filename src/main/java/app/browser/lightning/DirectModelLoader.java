package app.browser.lightning;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * A simple model loader that just wraps the model in a {@link DataFetcher} to return a single
 * {@link DataFetcher}.
 *
 * @param <Model> The type of model that will be wrapped.
 */
public class DirectModelLoader<Model> implements ModelLoader<Model, Model> {

    /**
     * One shared instance serves every model type. It holds no state typed by Model, so the
     * factory can return it through an unchecked cast.
     */
    public static final DirectModelLoader<?> INSTANCE = new DirectModelLoader<>();

    @Deprecated
    public DirectModelLoader() {}

    /**
     * Factory for loading {@link DirectModelLoader}s for a specific model class.
     *
     * @param <Model> The type of model that will be wrapped
     */
    public static class DirectModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {

        public static final DirectModelLoaderFactory<?> FACTORY = new DirectModelLoaderFactory<>();

        @Deprecated
        public DirectModelLoaderFactory() {}

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            // The cast is unchecked at runtime; it holds only because the loader stores nothing
            // typed by Model.
            return (ModelLoader<Model, Model>) DirectModelLoader.INSTANCE;
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    @Override
    public LoadData<Model> buildLoadData(
            @NonNull Model model, int width, int height, @NonNull Options options) {
        // The model object is the cache key, so model equality decides cache hits. The fetcher
        // returns that same object unchanged.
        return new LoadData<>(new ObjectKey(model), new DirectDataFetcher<>(model));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        // Accepts every model without looking at it.
        return true;
    }

    public static class DirectDataFetcher<Model> implements DataFetcher<Model> {

        public final Model model;

        public DirectDataFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Model> callback) {
            // Delivers the model at once on the calling thread, so cancel and cleanup have nothing
            // to stop or release.
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {
            // nothing to do
        }

        @Override
        public void cancel() {
            // nothing to do
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        @Override
        public Class<Model> getDataClass() {
            // This is the runtime class of the instance, which may be a subclass of Model.
            return (Class<Model>) model.getClass();
        }

    }
}

/*
 * Relays the outcome of one fetch back to the SourceGenerator that started it. Both callbacks
 * first check by identity that the generator's current loadData is still the one this callback was
 * built with, so results from a load that was replaced or cleared are dropped. Successful data
 * either goes to the cache path or straight to the generator's callback; failures are reported
 * against the generator's originalKey.
 */
package app.browser.lightning;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DataFetcherGenerator;
import com.bumptech.glide.load.engine.SourceGenerator;

public class LoadCallback implements DataFetcher.DataCallback<Object> {

    public final SourceGenerator generator;

    public final ModelLoader.LoadData loadData;

    @Override
    public void onDataReady(@Nullable Object obj) {
        // Only react while this load is still the generator's current one.
        ModelLoader.LoadData current = this.generator.loadData;
        boolean z = true;
        if (current == null || current != this.loadData) {
            z = false;
        }
        if (z) {
            SourceGenerator sourceGenerator = this.generator;
            ModelLoader.LoadData request = this.loadData;
            DiskCacheStrategy diskCacheStrategy = sourceGenerator.helper.diskCacheStrategy;
            // Non-null data from a source that the disk cache strategy accepts is parked in
            // dataToCache and the generator is rescheduled, so a later run of the generator
            // handles it rather than this call.
            if (obj != null && diskCacheStrategy.isDataCacheable(request.fetcher.getDataSource())) {
                sourceGenerator.dataToCache = obj;
                sourceGenerator.cb.reschedule();
            } else {
                // Null data, or data from a source the strategy will not cache, is delivered at
                // once under the request's sourceKey, with the generator's originalKey passed
                // alongside.
                DataFetcherGenerator.FetcherReadyCallback callback = sourceGenerator.cb;
                Key sourceKey = request.sourceKey;
                DataFetcher dataFetcher = request.fetcher;
                callback.onDataFetcherReady(sourceKey, obj, dataFetcher, dataFetcher.getDataSource(),
                        sourceGenerator.originalKey);
            }
        }
    }

    @Override
    public void onLoadFailed(@NonNull Exception exc) {
        // The same staleness check as onDataReady, so a failure from a superseded load is ignored.
        ModelLoader.LoadData current = this.generator.loadData;
        boolean z = true;
        if (current == null || current != this.loadData) {
            z = false;
        }
        if (z) {
            SourceGenerator sourceGenerator = this.generator;
            ModelLoader.LoadData request = this.loadData;
            DataFetcherGenerator.FetcherReadyCallback callback = sourceGenerator.cb;
            DataCacheKey originalKey = sourceGenerator.originalKey;
            DataFetcher dataFetcher = request.fetcher;
            callback.onDataFetcherFailed(originalKey, exc, dataFetcher, dataFetcher.getDataSource());
        }
    }

    public LoadCallback(SourceGenerator sourceGenerator, ModelLoader.LoadData loadData) {
        this.generator = sourceGenerator;
        this.loadData = loadData;
    }
}

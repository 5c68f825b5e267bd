/*
 * Resolves a content URI to a File on the device by asking the content resolver for the row's
 * "_data" column. The Factory builds a loader that keeps the Context. handles limits the loader to
 * content URIs. buildLoadData pairs a UriDataFetcher for the URI with a FileFetcher, which does
 * the lookup and reports a File or a FileNotFoundException through its callback.
 */
package app.browser.lightning;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Loads a {@link File} from a media store {@link Uri}.
 */
public final class MediaStoreUriLoader implements ModelLoader<Uri, File> {

    public final Context context;

    public MediaStoreUriLoader(Context context) {
        this.context = context;
    }

    /**
     * The default factory for {@link MediaStoreUriLoader}s.
     */
    public static final class Factory implements ModelLoaderFactory<Uri, File> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        @NonNull
        public ModelLoader<Uri, File> build(ModelRegistry multiFactory) {
            // The model registry is not used; each loader needs only the context.
            return new MediaStoreUriLoader(context);
        }

        @Override
        public void teardown() {
        }
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // Non-content URIs, for example file or http schemes, are refused here, so buildLoadData
        // only sees content URIs.
        return ContentDecoder.isContentUri(uri);
    }

    @Override
    public LoadData<File> buildLoadData(
            @NonNull Uri uri, int width, int height, @NonNull Options options) {
        // Width, height and options are ignored because the result is a file path, not a decoded
        // image.
        return new LoadData<>(new UriDataFetcher(uri), new FileFetcher(context, uri));
    }

    /**
     * A {@link DataFetcher} that queries the content resolver for the file path of
     * a media store uri.
     */
    public static class FileFetcher implements DataFetcher<File> {
        public static final String[] PROJECTION = { "_data" };

        public final Context context;
        public final Uri uri;

        public FileFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super File> callback) {
            String path = null;
            // The query runs on the calling thread and returns before loadData does.
            Cursor cursor = context.getContentResolver().query(uri, PROJECTION, /*selection=*/ null,
                    /*selectionArgs=*/ null, /*sortOrder=*/ null);
            if (cursor != null) {
                try {
                    // Only the first row is read; if the cursor has no rows, path stays null.
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow("_data");
                        path = cursor.getString(columnIndex);
                    }
                } finally {
                    // Closing in finally releases the cursor even if getColumnIndexOrThrow throws
                    // because the column is missing.
                    cursor.close();
                }
            }
            // A null cursor, no rows, a null column value and an empty string all end here as a
            // FileNotFoundException.
            if (TextUtils.isEmpty(path)) {
                callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + uri));
            } else {
                // The file is not checked for existence; only the path string is wrapped.
                callback.onDataReady(new File(path));
            }
        }

        @Override
        public void cleanup() {
            // Intentionally empty.
        }

        @Override
        public void cancel() {
            // Intentionally empty.
        }

        @NonNull
        @Override
        public Class<File> getDataClass() {
            return File.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}

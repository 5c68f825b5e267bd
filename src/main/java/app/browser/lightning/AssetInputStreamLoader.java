/*
 * Gives the base AssetLoader three stream-specific steps: opening the asset path through the
 * AssetManager, closing what was opened, and reporting InputStream as the data type.
 */
package app.browser.lightning;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/** Opens local asset content as an {@link InputStream}. */
public class AssetInputStreamLoader extends AssetLoader {

  public AssetInputStreamLoader(AssetManager assetManager, String path) {
    super(assetManager, path);
  }

  @Override
  public Object loadData(AssetManager assetManager, String path) throws IOException {
    return assetManager.open(path);
  }

  /**
   * The data passed in must be the stream returned by loadData; any other type fails the cast with
   * a ClassCastException.
   */
  @Override
  public void close(Object data) throws IOException {
    ((InputStream) data).close();
  }

  @Override
  @NonNull
  public Class<InputStream> getDataClass() {
    return InputStream.class;
  }
}

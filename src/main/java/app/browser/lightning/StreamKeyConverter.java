/*
 * Builds a value of type T from a list of ExoPlayer stream keys.
 */
package app.browser.lightning;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

public interface StreamKeyConverter<T> {
    T convert(List<StreamKey> streamKeys);
}

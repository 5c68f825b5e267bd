/*
 * Decorates another playlist loader so that both the fresh parser and the parser built from a
 * previous playlist are wrapped in a FilteringManifestParser bound to the stored stream keys,
 * which cuts parsed playlists down to the selected streams.
 */
package app.browser.lightning;

import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.util.List;

public final class StreamKeyedSourceFactory implements PlaylistLoader {

    public final PlaylistLoader upstreamFactory;
    public final List<StreamKey> streamKeys;

    public StreamKeyedSourceFactory(
            PlaylistLoader upstreamFactory, List<StreamKey> streamKeys) {
        this.upstreamFactory = upstreamFactory;
        this.streamKeys = streamKeys;
    }

    @Override
    public ParsingLoadable.Parser<NamedStringList> createPlaylistParser(
    ) {
        ParsingLoadable.Parser<NamedStringList> parser =
                upstreamFactory.createPlaylistParser();
        // With a null or empty key list, the wrapper returns the parsed result unchanged.
        return new FilteringManifestParser<>(parser, streamKeys);
    }

    @Override
    public ParsingLoadable.Parser<NamedStringList> loadPlaylist(
            com.google.android.exoplayer2.source.hls.playlist.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww previous) {
        ParsingLoadable.Parser<NamedStringList> parser =
                upstreamFactory.loadPlaylist(previous);
        return new FilteringManifestParser<>(parser, streamKeys);
    }

}

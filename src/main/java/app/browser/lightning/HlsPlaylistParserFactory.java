/*
 * Supplies playlist parsers: each method returns a new parser object from the ExoPlayer HLS
 * playlist package, so no parser state is shared between calls.
 */
package app.browser.lightning;

public final class HlsPlaylistParserFactory implements PlaylistLoader {
    @Override
    public com.google.android.exoplayer2.upstream.Wwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww<NamedStringList> loadPlaylist() {
        return new com.google.android.exoplayer2.source.hls.playlist.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }

    /**
     * The given list type is handed straight to the parser's constructor.
     */
    @Override
    public com.google.android.exoplayer2.upstream.Wwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww<NamedStringList> createPlaylistParserFor(com.google.android.exoplayer2.source.hls.playlist.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww listType) {
        return new com.google.android.exoplayer2.source.hls.playlist.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(listType);
    }
}

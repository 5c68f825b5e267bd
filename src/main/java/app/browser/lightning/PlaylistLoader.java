/*
 * Declares two playlist loaders, one taking a playlist, each returning a wrapper of
 * NamedStringList.
 */
package app.browser.lightning;

public interface PlaylistLoader {
    com.google.android.exoplayer2.upstream.Wwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww<NamedStringList> loadPlaylist();

    com.google.android.exoplayer2.upstream.Wwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww<NamedStringList> loadPlaylist(com.google.android.exoplayer2.source.hls.playlist.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww playlist);
}

/*
 * Static callback bodies for a Player.EventListener, one per event. Only two of the sixteen
 * methods act. The three-argument onTimelineChanged derives a manifest and passes it to the
 * listener's own onTimelineChanged, and onLoadingChanged forwards to listener.onLoadingChanged.
 * The rest ignore their arguments.
 */
package app.browser.lightning;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;

public final class PlayerEventHelper {
	
	public static void onTracksChanged(
		Player.EventListener listener,
		TrackGroupArray trackGroups,
		com.google.android.exoplayer2.trackselection.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww trackSelections) {
		// Do nothing.
	}
	
	/**
	 * The four-argument form does nothing, while the three-argument form below calls the listener
	 * with a manifest it works out itself.
	 */
	@Deprecated
	public static void onTimelineChanged(Player.EventListener listener,
		Timeline timeline, Object manifest, int reason) {
		// Do nothing.
	}
	
	/**
	 * A window is read only when timeline.Wwwwwwwwwwwwwwwwwww() returns exactly 1. In that case
	 * window 0 is filled into a new Timeline.Window and its Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww field
	 * becomes the manifest. For any other count the manifest is null. For example, a result of 2
	 * still calls the listener, with a null manifest.
	 */
	public static void onTimelineChanged(Player.EventListener listener,
		Timeline timeline, int reason) {
		Timeline.Window window =
			timeline.Wwwwwwwwwwwwwwwwwww() == 1
				? timeline.getWindow(
				/* windowIndex= */ 0, new Timeline.Window())
				: null;
		Object manifest = window != null ? window.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww : null;
		listener.onTimelineChanged(timeline, manifest, reason);
	}
	
	public static void onFlagChanged(Player.EventListener listener, boolean enabled) {
		// Do nothing.
	}
	
	@Deprecated
	public static void onLegacyEvent(Player.EventListener listener) {
		// Do nothing.
	}
	
	public static void onPlaybackStateChanged(Player.EventListener listener,
		int state) {
		// Do nothing.
	}
	
	public static void onRepeatModeChanged(Player.EventListener listener,
		int repeatMode) {
		// Do nothing.
	}
	
	@Deprecated
	public static void onPlayerStateChanged(Player.EventListener listener,
		boolean playWhenReady, int playbackState) {
		// Do nothing.
	}
	
	public static void onPlayerError(
		Player.EventListener listener, ExoPlaybackException error) {
		// Do nothing.
	}
	
	public static void onPositionDiscontinuity(
		Player.EventListener listener, int reason) {
		// Do nothing.
	}
	
	public static void onPlaybackParametersChanged(
		Player.EventListener listener, PlaybackSettings playbackParameters) {
		// Do nothing.
	}
	
	public static void onMediaItemTransition(
		Player.EventListener listener,
		com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwwwwwww mediaItem,
		int reason) {
		// Do nothing.
	}
	
	/**
	 * Unlike onLoadingChanged below, this variant drops the flag and never reaches the listener.
	 */
	@Deprecated
	public static void onLoadingChangedDeprecated(
		Player.EventListener listener, boolean isLoading) {
		// Do nothing.
	}
	
	public static void onIsPlayingChanged(
		Player.EventListener listener, boolean isPlaying) {
		// Do nothing
	}
	
	/**
	 * Passes isLoading straight to the listener, unchanged.
	 */
	public static void onLoadingChanged(Player.EventListener listener,
		boolean isLoading) {
		listener.onLoadingChanged(isLoading);
	}
	
	public static void onSkipSilenceEnabledChanged(
		Player.EventListener listener, boolean skipSilenceEnabled) {
		// Do nothing.
	}
	
}

/*
 * Both methods take a session object and have empty bodies, so acquiring or releasing one has no
 * effect.
 */
package app.browser.lightning;

public final class DrmSessions {
    public static void acquireSession(com.google.android.exoplayer2.drm.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww session) {
    }

    public static void releaseSession(com.google.android.exoplayer2.drm.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww session) {
    }
}

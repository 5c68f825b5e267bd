/*
 * Provides a media codec selector that keeps an Android context and a provider field, which the
 * constructor points at a MediaCodecUtil method reference so that provider calls go straight to
 * the ExoPlayer codec utility.
 */
package app.browser.lightning;

import android.content.Context;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

public class DecoderInfoSelector implements MediaCodecSelector {

    public final Context context;
    public com.google.android.exoplayer2.mediacodec.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww decoderInfosProvider;

    public DecoderInfoSelector(Context context) {
        this.context = context;
        int i = com.google.android.exoplayer2.mediacodec.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        // The method reference is bound once here, so any later call on decoderInfosProvider runs
        // the MediaCodecUtil static method.
        decoderInfosProvider = MediaCodecUtil::Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
    }
}

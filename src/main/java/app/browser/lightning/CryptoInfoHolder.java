/*
 * Holds the parts of a MediaCodec.CryptoInfo as mutable public fields beside one framework
 * CryptoInfo instance. It also has an optional pattern holder that wraps that same instance.
 * Nothing in this class copies the fields into cryptoInfo, so callers set and read each of them
 * directly.
 */
package app.browser.lightning;

import android.media.MediaCodec;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.util.Util;

public final class CryptoInfoHolder {

    /**
     * This is the single CryptoInfo this holder owns; on API 24 and above, patternHolder keeps a
     * reference to this same object rather than a copy.
     */
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public int numSubSamples;
    @Nullable
    public int[] numBytesOfClearData;
    @Nullable
    public int[] numBytesOfEncryptedData;
    @Nullable
    public byte[] iv;
    @Nullable
    public byte[] keyId;
    public int encryptionMode;
    // pattern support is only available from API 24
    @Nullable
    public final PatternHolder patternHolder = Util.SDK_INT >= 24 ? new PatternHolder(cryptoInfo) : null;
    public int patternSkip;
    public int patternBlocks;

    @RequiresApi(24)
    public static final class PatternHolder {
        public final MediaCodec.CryptoInfo cryptoInfo;
        public final MediaCodec.CryptoInfo.Pattern pattern;

        private PatternHolder(MediaCodec.CryptoInfo cryptoInfo) {
            this.cryptoInfo = cryptoInfo;
            // The pattern starts with zero encrypt blocks and zero skip blocks.
            this.pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
        }
    }
}

/*
 * Maps byte positions to playback time for a stream whose end is unknown, using a constant rate
 * built from the audio frame header's bitrate and frame size. getTimeUs passes the position,
 * inherited start position and byte rate to the superclass timeUsAtPosition.
 */
package app.browser.lightning;

public final class UnboundedSeekMap extends BitrateSeekMap implements SeekMap {

  public UnboundedSeekMap(
      long firstFrameBytePosition,
      long firstFrameTimeUs,
      AudioHeaderParser.Header durationToApproxBytesPerFrame) {
    super(firstFrameBytePosition,
        firstFrameTimeUs,
        durationToApproxBytesPerFrame.bitrate,
        durationToApproxBytesPerFrame.frameSize);
  }

  @Override
  public long getTimeUs(long position) {
    return BitrateSeekMap.timeUsAtPosition(
        position, dataStartPosition, byteRate);
  }

  // The end of the data is not known.
  @Override
  public long getDataEndPosition() {
    return -1L;
  }
}

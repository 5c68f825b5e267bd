/*
 * Feeds chunk data into a single track as one sample per header visit. The constructor builds a
 * Format from the mime type; initTrack keeps the DataSpec, opens the track and declares that
 * format. visitHeader reads dataSpec, format and trackOutput, so initTrack must run first.
 */
package app.browser.lightning;

import com.google.android.exoplayer2.Format;

public final class SampleFormatWriter implements ItemVisitor {

    public Format format;
    public DataSpec dataSpec;
    public TrackOutput trackOutput;

    public SampleFormatWriter(String mimeType) {
        Format.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww builder = new Format.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
        builder.Wwwwwwwwwwwwwwwwwwwwwwww = mimeType;
        format = builder.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }

    @Override
    public void initTrack(DataSpec dataSpec, ExtractorOutput extractorOutput, ChunkSink.IdGenerator chunkSink) {
        this.dataSpec = dataSpec;

        // The id is generated before getTrackId is read, so track() receives the newly generated
        // id.
        chunkSink.generateNewId();
        trackOutput =
                extractorOutput.track(
                        chunkSink.getTrackId(), 4);
        // The track gets a format before any sample data arrives; visitHeader may replace it
        // later.
        trackOutput.format(format);
    }


    @Override
    public void visitHeader(ByteBuffer2 data2) {
        com.google.android.exoplayer2.util.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww(dataSpec);
        // Read but not used further.
        int utilValue = com.google.android.exoplayer2.util.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_4;

        long segmentStartTimeUs = dataSpec.getOffsetUs();
        if (segmentStartTimeUs == -9223372036854775807L) {
            // Skip until the offset is known.
            return;
        }
        // Rebuilding only on a change avoids re-sending an identical format for each header.
        if (segmentStartTimeUs != format.Wwwwwww) {
            // We need to rebuild the format.
            Format.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww builder = format.Wwwwwwwwwwwwwwwwwwwwwww();
            builder.Wwwwwwwwwwwwwwwwwwww = segmentStartTimeUs;
            format = builder.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
            trackOutput.format(format);
        }
        // The end time falls back from offset plus last time, to first time, and the sample is
        // skipped when neither is known.
        long endTimeUs = -9223372036854775807L;
        // Example: offsetUs 1000 and lastTimeUs 500 give an end time of 1500.
        if (dataSpec.lastTimeUs != -9223372036854775807L) {
            endTimeUs = dataSpec.offsetUs + dataSpec.lastTimeUs;
        } else if (dataSpec.firstTimeUs != Long.MAX_VALUE) {
            endTimeUs = dataSpec.firstTimeUs;
        }
        if (endTimeUs == -9223372036854775807L) {
            return;
        }
        // The whole remaining buffer becomes one sample, and the same size is passed to both calls
        // that follow.
        int sampleSize = data2.bytesLeft();
        trackOutput.sampleData(data2, sampleSize);
        trackOutput.sampleMetadata(endTimeUs, 1, sampleSize, 0, null);
    }
}

/*
 * Seeks in a stream through two parallel lists of times in microseconds and byte offsets, seeded
 * with time 0 at the first offset. Lookups binary-search one list for the floor entry and read the
 * same index of the other, so pairs must be added in step and in ascending order.
 */
package app.browser.lightning;

import com.google.android.exoplayer2.util.Util;

public final class TimeIndexSeekMap implements Seeker {
    public long durationUs;
    public final long dataStartOffset;
    public final BufferWriter offsets;
    public final BufferWriter timesUs;

    @Override
    public boolean isSeekable() {
        return true;
    }

    public TimeIndexSeekMap(long durationUs, long firstOffset, long dataStartOffset) {
        this.durationUs = durationUs;
        this.dataStartOffset = dataStartOffset;
        BufferWriter times = new BufferWriter(2);
        this.timesUs = times;
        BufferWriter positions = new BufferWriter(2);
        this.offsets = positions;
        times.addLong(0L);
        positions.addLong(firstOffset);
    }

    public boolean isNearEnd(long timeUs) {
        BufferWriter times = this.timesUs;
        // True while timeUs is under 100000 µs past the last indexed time, e.g. last 5000000,
        // query 5050000.
        return timeUs - times.getLong(times.size - 1) < 100000;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        int floorIndex = Util.binarySearchFloor(this.timesUs, timeUs, true, true);
        BufferWriter times = this.timesUs;
        long floorTimeUs = times.getLong(floorIndex);
        BufferWriter positions = this.offsets;
        SeekPoint floorPoint = new SeekPoint(floorTimeUs, positions.getLong(floorIndex));
        // Example: times 0, 1000000, 2000000 and query 1500000 give the points at 1000000 and
        // 2000000; an exact hit or the last entry gives one point.
        if (floorTimeUs != timeUs) {
            int nextIndex = floorIndex + 1;
            if (nextIndex != this.timesUs.size) {
                BufferWriter nextTimes = this.timesUs;
                long nextTimeUs = nextTimes.getLong(nextIndex);
                BufferWriter nextPositions = this.offsets;
                return new SeekMap.SeekPoints(floorPoint, new SeekPoint(nextTimeUs, nextPositions.getLong(nextIndex)));
            }
        }
        return new SeekMap.SeekPoints(floorPoint);
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public long getDataStartOffset() {
        return this.dataStartOffset;
    }

    @Override
    public long getOffsetForTimeUs(long position) {
        BufferWriter times = this.timesUs;
        // Maps a byte position back to the time of its floor entry.
        int floorIndex = Util.binarySearchFloor(this.offsets, position, true, true);
        return times.getLong(floorIndex);
    }
}

/*
 * Pools fixed-size allocations for reuse. release pushes returned allocations onto an array stack
 * and lowers the outstanding count. setTargetBufferSize and trim drop cached entries when the
 * target shrinks. Every mutating method is synchronized on the allocator, so one thread at a time
 * touches the counts and the array.
 */
package app.browser.lightning;

import java.util.Arrays;

public final class DefaultAllocator implements Allocator
{
    public final boolean trimOnReset;
    public final int individualAllocationSize;
    public final Allocation[] singleAllocationHolder;
    public int availableCount;
    public Allocation[] availableAllocations;
    public int targetBufferSize;
    public int allocatedCount;
    
    public DefaultAllocator(final boolean trimOnReset, final int individualAllocationSize) {
        com.google.android.exoplayer2.util.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(individualAllocationSize > 0);
        this.trimOnReset = trimOnReset;
        this.individualAllocationSize = individualAllocationSize;
        this.availableCount = 0;
        // The cache starts with room for 100 entries and grows in release when more are returned.
        this.availableAllocations = new Allocation[100];
        this.singleAllocationHolder = new Allocation[1];
    }
    
    // Drops cached allocations beyond what the target buffer size still needs.
    public synchronized void trim() {
        // Keeps only what the target still needs beyond what is handed out, floored at zero; e.g.
        // if the helper yields 10 with 4 allocated, 6 stay cached.
        final int targetAvailableCount = Math.max(0, com.google.android.exoplayer2.util.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwww(this.targetBufferSize, this.individualAllocationSize) - this.allocatedCount);
        if (targetAvailableCount >= this.availableCount) {
            return;
        }
        // Nulling the dropped slots lets those allocations be garbage collected instead of
        // lingering in the array.
        Arrays.fill(this.availableAllocations, targetAvailableCount, this.availableCount, null);
        this.availableCount = targetAvailableCount;
    }
    
    public synchronized void setTargetBufferSize(final int targetBufferSize) {
        // Only a smaller target triggers trim; a larger one keeps the cache as it is.
        final boolean shrinking = targetBufferSize < this.targetBufferSize;
        this.targetBufferSize = targetBufferSize;
        if (shrinking) {
            this.trim();
        }
    }
    
    public synchronized void release(final Allocation[] allocations) {
        
        // Grows when the returned batch would reach or pass capacity; e.g. length 100, 98 cached,
        // 5 returned gives 103, so it grows to max(200, 103) = 200.
        if(availableCount+allocations.length>= availableAllocations.length){
            int Nextlength =Math.max(availableAllocations.length*2,availableCount+allocations.length);
            availableAllocations = Arrays.copyOf(availableAllocations,Nextlength);

        }
        for (final Allocation allocation : allocations) {
            this.availableAllocations[this.availableCount++] = allocation;
        }
        this.allocatedCount -= allocations.length;
        // Wakes any threads waiting on this allocator's monitor now that allocations are available
        // again.
        this.notifyAll();
    }
}

/*
 * Keeps MemoryBlock slots in a 100-entry array; trim() drops slots beyond what the allocated bytes
 * need.
 */
package media.loader;

import java.util.Arrays;

import mediacore.ConstantsHolder;

public final class AllocationPool {
    public final boolean recycles = true;
    public final int individualAllocationSize = 65536;

    public int allocatedCount;
    public int reserved;
    public int targetCount;
    public MemoryBlock[] availableAllocations;

    public AllocationPool() {
        this.targetCount = 0;
        this.availableAllocations = new MemoryBlock[100];
    }

    public final synchronized void trim() {
        // Example: allocatedCount 200000 rounds up to 4 blocks of 65536; with reserved 1 the limit
        // is 3, so a targetCount of 5 has slots 3 and 4 nulled.
        int max = Math.max(0, ConstantsHolder.divideRoundingUp(this.allocatedCount, this.individualAllocationSize) - this.reserved);
        int available = this.targetCount;
        if (max >= available) {
            return;
        }
        Arrays.fill(this.availableAllocations, max, available, null);
        this.targetCount = max;
    }
}

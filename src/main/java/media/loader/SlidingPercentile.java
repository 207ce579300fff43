/*
 * Keeps a weight-capped window of weighted float samples and returns the value at half the total
 * weight. addSample appends a sample and trims weight from the front of the list until totalWeight
 * fits maxWeight; getPercentile re-sorts the list and walks cumulative weights. Up to five removed
 * Sample objects are kept for reuse.
 */
package media.loader;

import app.track.SampleComparator;

import base.ErrorLogger;

import java.util.ArrayList;
import java.util.Collections;

public final class SlidingPercentile {

    public static final SampleComparator INDEX_BY_VALUE = new SampleComparator(9);
    public static final SampleComparator INDEX_BY_INDEX = new SampleComparator(10);

    public final int maxWeight;
    public int nextIndex;
    public final ArrayList samples;
    public int totalWeight;
    /**
     * -1 means unsorted, 1 sorted with INDEX_BY_VALUE and 0 sorted with INDEX_BY_INDEX; each call
     * skips sorting when its order is already in place.
     */
    public int sortOrder;
    public final Sample[] pool;
    public int poolSize;

    public SlidingPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
        this.pool = new Sample[5];
        this.samples = new ArrayList<>();
        this.sortOrder = -1;
    }

    public final void addSample(float value, int weight) {
        ArrayList samples = this.samples;
        int order = this.sortOrder;
        if (order != 1) {
            Collections.sort(samples, INDEX_BY_VALUE);
            this.sortOrder = 1;
        }
        int count = this.poolSize;
        Sample[] pool = this.pool;
        Sample sample;
        // A recycled Sample is reused when the pool has one; otherwise a new one is allocated.
        if (count > 0) {
            int i = count - 1;
            sample = pool[i];
            this.poolSize = i;
        } else {
            sample = new Sample();
        }
        int index = this.nextIndex;
        this.nextIndex = index + 1;
        sample.index = index;
        sample.weight = weight;
        sample.value = value;
        samples.add(sample);
        this.totalWeight += weight;
        while (true) {
            int totalW = this.totalWeight;
            int max = this.maxWeight;
            if (totalW <= max) {
                return;
            }
            int excess = totalW - max;
            Sample oldest = (Sample) samples.get(0);
            int oldestWeight = oldest.weight;
            // Example: maxWeight 10 with weights 4 and 5, then adding 6, makes 15; excess 5
            // removes the first sample (4), leaving 11, then excess 1 cuts the next 5 down to 4,
            // ending at 10.
            if (oldestWeight <= excess) {
                this.totalWeight -= oldestWeight;
                samples.remove(0);
                int poolCount = this.poolSize;
                if (poolCount < 5) {
                    this.poolSize = poolCount + 1;
                    pool[poolCount] = oldest;
                }
            } else {
                oldest.weight = oldestWeight - excess;
                this.totalWeight -= excess;
            }
        }
    }

    public final float getPercentile() {
        ArrayList samples = this.samples;
        int order = this.sortOrder;
        if (order != 0) {
            Collections.sort(samples, INDEX_BY_INDEX);
            this.sortOrder = 0;
        }
        // Example: weights 2, 3 and 5 give half 5; cumulative 2 then 5 returns the second value.
        // An empty list yields NaN.
        float half = 0.5F * this.totalWeight;
        int cumulative = 0;
        for (int i = 0; i < samples.size(); i++) {
            Sample sample = (Sample) samples.get(i);
            cumulative += sample.weight;
            if (cumulative >= half) {
                return sample.value;
            }
        }
        return samples.isEmpty() ? Float.NaN : ((Sample) ErrorLogger.getFromEnd(1, samples)).value;
    }
}

/*
 * Presents the ints of an array between startIndex inclusive and endIndex exclusive as a
 * fixed-size List of Integer that reads and writes through to the array, so changes on either side
 * show on the other. Search, equality and hashing walk the primitive slots directly, and subList
 * returns another view on the same array with shifted bounds.
 */
package app.collect;

import I7.l_2;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArrayView extends AbstractList implements RandomAccess, Serializable {
    public final int[] array;
    public final int startIndex;
    public final int endIndex;

    public IntArrayView(int[] array, int startIndex, int endIndex) {
        this.array = array;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final boolean contains(Object o) {
        if (o instanceof Integer) {
            int target = (Integer) o;
            for (int i = startIndex; i < endIndex; i++) {
                if (array[i] == target) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof IntArrayView other) {
            int size = this.size();
            if (other.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                if (this.array[this.startIndex + i] != other.array[other.startIndex + i]) {
                    return false;
                }
            }
            return true;
        } else {
            return super.equals(o);
        }
    }

    @Override
    public final Object get(int index) {
        l_2.j(index, this.size());
        // Indexes are relative to the slice: with startIndex 4, get(1) reads array[5].
        return this.array[this.startIndex + index];
    }

    @Override
    public final int hashCode() {
        // Uses the List hash formula with each int as its own Integer hash, so it agrees with
        // other lists of equal content; [2, 3] gives 31+2=33, then 33*31+3=1026.
        int hashCode = 1;
        for (int i = this.startIndex; i < this.endIndex; i++) {
            hashCode = hashCode * 31 + this.array[i];
        }
        return hashCode;
    }

    @Override
    public final int indexOf(Object elem) {
        if (elem instanceof Integer) {
            int target = (Integer) elem;
            for (int i = this.startIndex; i < this.endIndex; i++) {
                if (this.array[i] == target) {
                    // Turns the array position back into a list index: a match at array[6] with
                    // startIndex 4 returns 2.
                    return i - this.startIndex;
                }
            }
            return -1;
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final int lastIndexOf(Object elem) {
        if (elem instanceof Integer) {
            int target = (Integer) elem;
            for (int i = this.endIndex - 1; i >= this.startIndex; i--) {
                if (this.array[i] == target) {
                    return i - this.startIndex;
                }
            }
            return -1;
        }
        return -1;
    }

    @Override
    public final Object set(int index, Object element) {
        // A non-Integer element throws ClassCastException here, before the index check, and a null
        // one throws NullPointerException when unboxed for the store, so the array is left
        // unchanged in both cases.
        Integer value = (Integer) element;
        l_2.j(index, this.size());
        int realIndex = this.startIndex + index;
        int oldValue = this.array[realIndex];
        this.array[realIndex] = value;
        return oldValue;
    }

    @Override
    public final int size() {
        return this.endIndex - this.startIndex;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        l_2.n(fromIndex, toIndex, this.size());
        if (fromIndex == toIndex) {
            return Collections.emptyList();
        }
        return new IntArrayView(this.array, this.startIndex + fromIndex, this.startIndex + toIndex);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(this.size() * 5);
        sb.append('[').append(this.array[this.startIndex]);
        for (int i = this.startIndex + 1; i < this.endIndex; i++) {
            sb.append(", ").append(this.array[i]);
        }
        sb.append(']');
        return sb.toString();
    }
}

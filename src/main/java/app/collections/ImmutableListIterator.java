/*
 * Bidirectional iterator over a zzbs list that keeps one cursor index between 0 and the list size
 * read at construction. next returns the element at the cursor and then advances, while previous
 * steps back first and then returns, so alternating the two calls returns the same element. Every
 * read goes through elementAt, which delegates to the list's get.
 */
package app.collections;

import com.google.android.gms.internal.location.zzbm;
import com.google.android.gms.internal.location.zzbs;
import com.google.android.gms.internal.location.zzbv;

import java.util.NoSuchElementException;

public final class ImmutableListIterator extends zzbv {
    public final zzbs list;
    /**
     * Size is read once, so hasNext never sees later changes in the list's size.
     */
    public final int size;
    public int index;

    public ImmutableListIterator(zzbs list, int index) {
        int size = list.size();
        // An index equal to the size is accepted and places the cursor after the last element,
        // e.g. size 3 accepts 0 to 3.
        if (index >= 0 && index <= size) {
            this.size = size;
            this.index = index;
            this.list = list;
        } else {
            throw new IndexOutOfBoundsException(zzbm.c(index, size, "index"));
        }
    }

    public final Object elementAt(int index) {
        return this.list.get(index);
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            int current = this.index;
            this.index = current + 1;
            return this.elementAt(current);
        }
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (!this.hasPrevious()) {
            throw new NoSuchElementException();
        } else {
            int newIndex = this.index - 1;
            this.index = newIndex;
            return this.elementAt(newIndex);
        }
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }
}

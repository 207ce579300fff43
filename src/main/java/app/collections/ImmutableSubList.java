/*
 * View onto a window of a parent zzbs list, starting at offset and holding length elements;
 * nothing is copied, and every index is mapped back to the parent by adding offset.
 */
package app.collections;

import com.google.android.gms.internal.location.zzbm;
import com.google.android.gms.internal.location.zzbs;

public final class ImmutableSubList extends zzbs {
    public final zzbs parent;

    public final transient int offset;
    public final transient int length;

    public ImmutableSubList(zzbs parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] e() {
        return this.parent.e();
    }

    @Override
    public final int f() {
        // f adds offset to the parent's f, and g also adds length, e.g. parent f 2, offset 3,
        // length 4 gives 5 and 9.
        return this.parent.f() + this.offset;
    }

    @Override
    public final int g() {
        return this.parent.f() + this.offset + this.length;
    }

    @Override
    public final Object get(int index) {
        // Index is passed with length to zzbm.a, then shifted, e.g. index 1 with offset 3 reads
        // parent index 4.
        zzbm.a(index, this.length);
        int offset = this.offset;
        return this.parent.get(index + offset);
    }

    @Override
    public final boolean i() {
        return true;
    }

    @Override
    public final zzbs subList(int fromIndex, int toIndex) {
        // Bounds are shifted so the parent builds the new sublist directly instead of nesting
        // views.
        zzbm.b(fromIndex, toIndex, this.length);
        int offset = this.offset;
        return this.parent.subList(
                fromIndex + offset,
                toIndex + offset
        );
    }

    @Override
    public final int size() {
        return this.length;
    }
}

/*
 * Keeps a linked list whose elements are unique by label, alongside a set of labels that each add
 * and remove updates before the list itself. Single-element adds throw when the element is not
 * Labeled or its label is already present. The bulk appendUnique and prependUnique skip such
 * elements instead and return how many they added. contains answers from the set for Labeled
 * input. Most queue, stack and in-place replacement methods throw instead of working.
 */
package app.solvero.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

// Linked list that only accepts Labeled elements whose id is not yet present.
public final class UniqueIdList extends LinkedList {
    /**
     * Labels of the elements held; duplicate checks and contains rely on it matching the list.
     */
    public final HashSet ids;

    public UniqueIdList() {
        this.ids = new HashSet();
    }

    @Override
    public final void add(int index, Object element) {
        // Duplicate labels and non-Labeled elements throw the same exception; a null label is
        // accepted once, since HashSet allows null.
        if ((element instanceof Labeled) && (this.ids.add(((Labeled) element).getLabel()))) {
            super.add(index, element);
        } else {
            throw new IllegalArgumentException("No object id");
        }
    }

    @Override
    public final boolean add(Object e) {
        if ((e instanceof Labeled) && (this.ids.add(((Labeled) e).getLabel()))) {
            return super.add(e);
        }
        throw new IllegalArgumentException("No object id");
    }

    @Override
    public final void addFirst(Object e) {
        if ((e instanceof Labeled) && (this.ids.add(((Labeled) e).getLabel()))) {
            super.addFirst(e);
        } else {
            throw new IllegalArgumentException("No object id");
        }
    }

    /**
     * With ids {a} and input [a, b, b, c], a is skipped, b is recorded and its second copy
     * skipped, and c is kept, so b and c are appended and 2 is returned.
     */
    public final int appendUnique(ArrayList list) {
        LinkedList l = new LinkedList();
        for (Object o : list) {
            if ((o instanceof Labeled) && (this.ids.add(((Labeled) o).getLabel()))) {
                l.add(o);
            }
        }
        list.size();
        l.size();
        // Labels were recorded in the loop above, since the set is otherwise updated only by the
        // overridden single-element adds.
        addAll(l);
        return l.size();
    }

    @Override
    public final void addLast(Object e) {
        if ((e instanceof Labeled) && (this.ids.add(((Labeled) e).getLabel()))) {
            super.addLast(e);
        } else {
            throw new IllegalArgumentException("No object id");
        }
    }

    /**
     * Same filtering as appendUnique, but the kept elements are inserted at the front in their
     * input order.
     */
    public final int prependUnique(ArrayList list) {
        LinkedList l = new LinkedList();
        for (Object o : list) {
            if ((o instanceof Labeled) && (this.ids.add(((Labeled) o).getLabel()))) {
                l.add(o);
            }
        }
        list.size();
        l.size();
        addAll(0, l);
        return l.size();
    }

    @Override
    public final void clear() {
        // Both structures are emptied, so the same labels can be added again later.
        this.ids.clear();
        super.clear();
    }

    @Override
    public final boolean contains(Object o) {
        // Labeled input is looked up by label, so a different object with an equal label counts as
        // contained.
        if (o instanceof Labeled) {
            return this.ids.contains(((Labeled) o).getLabel());
        }
        return super.contains(o);
    }

    /**
     * Unsupported operations throw IllegalArgumentException rather than
     * UnsupportedOperationException.
     */
    @Override
    public final boolean offer(Object e) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public final boolean offerFirst(Object e) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public final boolean offerLast(Object e) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public final Object poll() {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public final Object pollFirst() {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public final Object pollLast() {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public final Object pop() {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public final void push(Object e) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public final Object remove() {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public final Object remove(int index) {
        // Reads the element first so its label can leave the set before the node is unlinked.
        Object object = get(index);
        if (object instanceof Labeled) {
            this.ids.remove(((Labeled) object).getLabel());
        }
        return super.remove(index);
    }

    @Override
    public final boolean remove(Object o) {
        // Only a Labeled object whose label is present gets removed; anything else throws instead
        // of returning false.
        if ((o instanceof Labeled) && (this.ids.remove(((Labeled) o).getLabel()))) {
            return super.remove(o);
        }
        throw new IllegalArgumentException("No object id");
    }

    @Override
    public final boolean removeAll(Collection c) {
        // Labels are dropped for each Labeled element of c, before the list removes the matching
        // elements.
        for (Object obj : c) {
            if (obj instanceof Labeled) {
                this.ids.remove(((Labeled) obj).getLabel());
            }
        }
        return super.removeAll(c);
    }

    @Override
    public final Object removeFirst() {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public final boolean removeFirstOccurrence(Object o) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public final boolean removeIf(Predicate filter) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public final Object removeLast() {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public final boolean removeLastOccurrence(Object o) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public final void replaceAll(UnaryOperator operator) {
        throw new IllegalArgumentException("Not implemented");
    }

    @Override
    public final Object set(int index, Object element) {
        throw new IllegalArgumentException("Not implemented");
    }
}

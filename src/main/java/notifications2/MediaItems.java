package notifications2;

import g3.j;
import g3.m_2;

import j3.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * c() holds only for a single item whose own c() holds. a() reads item 0 and fails on an empty
 * list.
 */
public final class MediaItems implements e_2 {
    public List items;

    public MediaItems(R5.b_2 source, ArrayList items) {
        this.items = items;
    }

    @Override
    public boolean c() {
        return items.size() == 1 && ((q3.a_2) items.get(0)).c();
    }

    @Override
    public List b() {
        return items;
    }

    @Override
    public g3.e_2 a() {
        if (((q3.a_2) items.get(0)).c())
            return new j(items, 1);
        return new m_2(items);
    }

    public MediaItems() {}
}

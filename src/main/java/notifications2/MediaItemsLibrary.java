/*
 * Holds a list of q3.a_2 items. a returns a j over the list when the first item's c returns true,
 * and an m_2 otherwise.
 */
package notifications2;

import g3.j;
import g3.m_2;

import j3.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * The library part of MediaItems, moved here unchanged: Lottie's AnimatablePathValue (its
 * constructor and c, b, a over the keyframes). R8 merged it into the app's list holder; the served
 * library holds the real code, so this file stays left out of the build.
 */
final class MediaItemsLibrary implements e_2 {
    public List items;

    public MediaItemsLibrary(R5.b_2 source, ArrayList items) {
        this.items = items;
    }

    @Override
    public boolean c() {
        // The size test runs first, so an empty list answers false without reading element 0.
        return items.size() == 1 && ((q3.a_2) items.get(0)).c();
    }

    @Override
    public List b() {
        return items;
    }

    @Override
    public g3.e_2 a() {
        // An empty list makes get(0) throw IndexOutOfBoundsException here.
        if (((q3.a_2) items.get(0)).c())
            return new j(items, 1);
        return new m_2(items);
    }
}

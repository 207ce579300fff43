/*
 * One list, entries, serves three roles chosen by the caller. In the header role (add, addLine,
 * addUnchecked, get, remove, set, toHeaders) every name sits at an even index with its value right
 * after it, and get and remove depend on that pairing. applyTo reads the list as path transforms,
 * and getAdapter reads it as class-to-adapter entries. Each method casts entries to the type its
 * role expects, so mixing roles in one instance fails with ClassCastException.
 */
package app.text;

import android.graphics.Path;
import L3.e_2;
import e7.h_2;
import f3.t_2;
import p3.g;
import u3.k_2;
import z7.r_2;

/**
 * The library parts of HtmlLinkifier, moved here unchanged: OkHttp's Headers.Builder (add,
 * addLine, addUnchecked, toHeaders, get, remove, set), Lottie's trim-path list (applyTo), Glide's
 * encoder registry (getAdapter), and the constructor kinds only they use (1, 3, 4). R8 merged them
 * into the app's linkifier; the served libraries hold the real code, so this file stays left out
 * of the build.
 */
final class HtmlLinkifierLibrary {

    public final ArrayList entries;

    /**
     * Kinds 1, 3 and 4 each start an empty list, and kind 4 only presizes it to 20.
     */
    HtmlLinkifierLibrary(int kind) {
        switch (kind) {
            case 1:
                entries = new ArrayList();
                return;
            case 3:
                entries = new ArrayList();
                return;
            case 4:
                entries = new ArrayList(20);
                return;
        }
    }

    /**
     * Runs the extra name and value checks that addUnchecked skips, then stores the pair.
     */
    public void add(String str, String value) {
        h_2.f(str, "name");
        h_2.f(value, "value");
        com.bumptech.glide.d_2.e(str);
        com.bumptech.glide.d_2.f(value, str);
        addUnchecked(str, value);
    }

    public void addLine(String headerLine) {
        // the search for the separator starts at index 1, so a leading ':' is handled separately
        int index = n7.e_2.t0(headerLine, ':', 1, false, 4);
        // A name:value line splits at the first colon after index 0. Text with no colon is stored
        // whole under an empty name.
        if (index != -1) {
            // Example: "Host: x" has its colon at index 4, giving the name "Host" and the value "
            // x" before addUnchecked stores them.
            String name = headerLine.substring(0, index);
            h_2.e(name, "this as java.lang.String…ing(startIndex, endIndex)");
            String value = headerLine.substring(index + 1);
            h_2.e(value, "this as java.lang.String).substring(startIndex)");
            addUnchecked(name, value);
        } else if (headerLine.charAt(0) == ':') {
            String value = headerLine.substring(1);
            h_2.e(value, "this as java.lang.String).substring(startIndex)");
            addUnchecked("", value);
        } else {
            addUnchecked("", headerLine);
        }
    }

    /**
     * Appends the name at an even index and the value right after it. Duplicate names are kept,
     * not merged.
     */
    public void addUnchecked(String str, String value) {
        h_2.f(str, "name");
        h_2.f(value, "value");
        this.entries.add(str);
        this.entries.add(n7.e_2.J0(value).toString());
    }

    public void applyTo(Path path) {
        // Walks from the last entry back to the first. Null entries and entries with the flag set
        // are skipped.
        for (int i = entries.size() - 1; i >= 0; i--) {
            t_2 pathTransform = (t_2) entries.get(i);
            if (pathTransform == null) {
                continue;
            }

            if (!pathTransform.a) {
                // the first two values are percentages, the third is in degrees
                g.a(path, pathTransform.d.k() / 100.0F, pathTransform.e.k() / 100.0F, pathTransform.f.k() / 360.0F);
            }
        }
    }

    public r_2 toHeaders() {
        // Every entry must be a String here, or toArray throws ArrayStoreException.
        Object[] array = this.entries.toArray(new String[0]);
        // The cast holds because toArray with a String[] argument returns a String array.
        return new r_2((String[]) array);
    }

    public String get(String name) {
        h_2.f(name, "name");
        ArrayList arrayList = this.entries;
        // Scanning from the last pair back means the most recently added value wins. Names match
        // case-insensitively.
        for (int i = arrayList.size() - 2; i >= 0; i -= 2) {
            // Example: with the pairs a=1 and then A=2, a lookup of "a" starts at the last pair
            // and returns "2".
            if (name.equalsIgnoreCase((String) arrayList.get(i))) {
                return (String) arrayList.get(i + 1);
            }
        }
        return null;
    }

    /**
     * Synchronized on this instance; a null result means no entry's class is assignable from type.
     */
    public synchronized k_2 getAdapter(Class type) {
        ArrayList arrayList = entries;
        int length = arrayList.size();
        for (int i = 0; i < length; i++) {
            // The first entry whose class is a supertype of, or equal to, the requested type wins,
            // so insertion order matters.
            e_2 entry = (e_2) arrayList.get(i);
            if (entry.a.isAssignableFrom(type)) {
                return entry.b;
            }
        }

        return null;
    }

    public void remove(String name) {
        h_2.f(name, "name");
        int i = 0;
        while (true) {
            ArrayList<Object> list = this.entries;
            if (i >= list.size()) {
                return;
            }
            if (name.equalsIgnoreCase((String) list.get(i))) {
                // After the name is removed, its value shifts to index i, so the second call
                // removes the value.
                list.remove(i);
                list.remove(i);
                // step back so the pair that moved into this slot is checked too
                i -= 2;
            }
            // Example: entries a,1,b,2,a,3 with the name a. At i=0 it removes a,1 and steps back
            // so i is 0 again, then finds b and moves to 2. There it removes a,3 and ends with
            // b,2.
            i += 2;
        }
    }

    public void set(String str, String value) {
        h_2.f(value, "value");
        com.bumptech.glide.d_2.e(str);
        com.bumptech.glide.d_2.f(value, str);
        // Drops every existing value for the name, so exactly one remains.
        remove(str);
        // Added at the end, after any pairs for other names, and get finds it as the only pair for
        // this name.
        addUnchecked(str, value);
    }
}

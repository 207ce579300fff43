/*
 * Redraws one tag row of the filter panel each time that section's selection list in the tracker
 * changes. MenuClickListener creates one instance per section, with index 0, 1 or 2.
 */
package app.solvero.search;

import androidx.lifecycle.Observer;

import app.binding.SearchFilterBinding;

import java.util.List;

public final class SectionObserver implements Observer {
    public final ContentFilterFragment fragment;
    public final int index;
    public final SearchFilterBinding binding;

    public SectionObserver(ContentFilterFragment fragment, SearchFilterBinding binding, int index) {
        this.index = index;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object object) {
        switch (index) {
            case 0 -> {
                this.fragment.updateTagRow(this.binding, 0, (List) object);
            }
            case 1 -> {
                this.fragment.updateTagRow(this.binding, 1, (List) object);
            }
            // Any index other than 0 or 1 redraws row 2; the new value is cast to List before it
            // is passed on.
            default -> {
                this.fragment.updateTagRow(this.binding, 2, (List) object);
            }
        }
    }
}

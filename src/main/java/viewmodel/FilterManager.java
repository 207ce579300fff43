/*
 * A ViewModel whose three LiveData selections are reached by index 0 to 2 through every accessor.
 * The rest are plain fields for the upload form. Only the selections are observable; the other
 * fields change silently.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.solvero.data.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity-scoped state of the tag selection and the upload form. Selection 0 holds categories, 1
 * safe content and 2 sensitive content. Outside the filter panel (unlimited), selection 0 takes at
 * most three entries. rating stays below 0 until one is chosen.
 */
public final class FilterManager extends ViewModel {
    /**
     * Each selection starts with its own empty ArrayList, so getSelections returns null only if
     * setSelections stored null.
     */
    public final MutableLiveData[] selections = {
            new MutableLiveData(new ArrayList()), new MutableLiveData(new ArrayList()), new MutableLiveData(new ArrayList())};
    public boolean unlimited;
    public ArrayList tagNames = new ArrayList();
    public int rating = -1;
    public boolean hasCredit;
    public String creditId;
    public boolean flagX;
    public boolean flagDc;
    public boolean flagL;
    public String fileName;
    public String imageRef;
    public String extra;
    public String sourceText;
    public String groupText;
    public String pollQuestion;
    public List pollOptions;
    public boolean pollVoteVisible;

    /**
     * An index outside 0 to 2 throws ArrayIndexOutOfBoundsException.
     */
    public final MutableLiveData getSelectionsData(int index) {
        return this.selections[index];
    }

    public final List getSelections(int index) {
        return (List) this.selections[index].getValue();
    }

    public final void setSelections(int index, List list) {
        // LiveData.setValue must be called on the main thread.
        this.selections[index].setValue(list);
    }

    public final ArrayList getSelectionIds(int index) {
        List list = getSelections(index);
        ArrayList ids = new ArrayList(list.size());
        for (Object item : list) {
            // Every entry must be a Category or the cast throws; the ids keep the selection's
            // order.
            ids.add(((Category) item).categoryId);
        }
        return ids;
    }

    public final List getTags() {
        // Returns the field itself, so changes made by the caller change tagNames.
        return this.tagNames;
    }

    public final void reset() {
        for (MutableLiveData selection : this.selections) {
            // Only the three selections are cleared; tags, rating, credit, flags, texts and poll
            // fields keep their values.
            selection.setValue(new ArrayList());
        }
    }
}

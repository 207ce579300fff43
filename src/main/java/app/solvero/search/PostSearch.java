/*
 * Serializable holder of post-search criteria with final fields. PostSearchResultFragment reads it
 * from its "p" argument and turns each field into a postSearch2 parameter. Within this class only
 * toString reads the fields.
 */
package app.solvero.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PostSearch implements Serializable {
    public final List ratings;
    public final List types;
    public final List categories;
    public final List contentSafe;
    public final List contentSensitive;
    public final List tags;
    /**
     * PostSearchResultFragment treats 1 as newest first. It pages by cursor time for 0 and 1, and
     * by the count of labelled entries for any other value.
     */
    public final int orderBy;
    public final boolean anyCategory;
    public final boolean anyContentSafe;
    public final boolean anyContentSensitive;

    /**
     * The given lists are stored as they are, not copied, so a caller that changes them later
     * changes this search too. Their elements must be serializable for the object to pass through
     * a Bundle.
     */
    public PostSearch(ArrayList ratings, ArrayList types, ArrayList categories,
                      ArrayList contentSafe, ArrayList contentSensitive, ArrayList tags,
                      int orderBy, boolean anyCategory, boolean anyContentSafe, boolean anyContentSensitive) {
        this.ratings = ratings;
        this.types = types;
        this.categories = categories;
        this.contentSafe = contentSafe;
        this.contentSensitive = contentSensitive;
        this.tags = tags;
        this.orderBy = orderBy;
        this.anyCategory = anyCategory;
        this.anyContentSafe = anyContentSafe;
        this.anyContentSensitive = anyContentSensitive;
    }

    @Override
    public final String toString() {
        // orderBy is printed last, after the three any flags, and not in its declared place among
        // the fields.
        StringBuilder builder = new StringBuilder();
        builder.append("PostSearch{ratings=");
        builder.append(ratings);
        builder.append(", types=");
        builder.append(types);
        builder.append(", categories=");
        builder.append(categories);
        builder.append(", contentSafe=");
        builder.append(contentSafe);
        builder.append(", contentSensitive=");
        builder.append(contentSensitive);
        builder.append(", tags=");
        builder.append(tags);
        builder.append(", anyCategory=");
        builder.append(anyCategory);
        builder.append(", anyContentSafe=");
        builder.append(anyContentSafe);
        builder.append(", anyContentSensitive=");
        builder.append(anyContentSensitive);
        builder.append(", orderBy=");
        return builder.append(orderBy).append('}').toString();
    }
}

/*
 * Holds a category's id, raw name and description, with equality and hashing based on the id
 * alone, so two categories with the same id but different names are equal.
 */
package app.solvero.data;

import java.util.Objects;

public final class Category {
    public final String rawName;
    public final int categoryId;
    public final String description;

    public Category(String rawName, int categoryId, String description) {
        this.rawName = rawName;
        this.categoryId = categoryId;
        this.description = description;
    }

    /**
     * Only "&amp;" is decoded: "Arts &amp; Crafts" gives "Arts & Crafts".
     */
    public final String getName() {
        return this.rawName.replace("&amp;", "&");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing the exact class rather than using instanceof keeps equality symmetric; only
        // categoryId is compared.
        if (obj != null && Category.class == obj.getClass()) {
            return this.categoryId == ((Category) obj).categoryId;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes only categoryId, matching equals, so equal categories always share a hash.
        return Objects.hash(Integer.valueOf(this.categoryId));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Category ");
        sb.append(this.categoryId);
        sb.append(": ");
        // Uses the decoded name, so id 3 with raw "Arts &amp; Crafts" prints "Category 3: Arts &
        // Crafts".
        sb.append(getName());
        return sb.toString();
    }
}

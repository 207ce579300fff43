/*
 * Models an immutable photo entry with an id, content URI and selection flag. Equality and hash
 * cover all three fields, so changing only the selection gives a different value, and withSelected
 * produces such a copy.
 */
package ui.photos;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class SelectableImage {
   public final long itemId;
   public final Uri uri;
   public final boolean selected;

   public SelectableImage(long itemId, Uri uri, boolean selected) {
      this.itemId = itemId;
      this.uri = uri;
      this.selected = selected;
   }

   /**
    * Copies the id and URI into a new instance with the given flag. A null URI is rejected first.
    */
   public static SelectableImage withSelected(SelectableImage image, boolean selected) {
      long itemId = image.itemId;
      Uri uri = image.uri;
      Intrinsics.checkNotNullParameter(uri, "uri");
      return new SelectableImage(itemId, uri, selected);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SelectableImage)) {
         return false;
      } else {
         SelectableImage image = (SelectableImage)other;
         long otherId = image.itemId;
         if (this.itemId != otherId) {
            return false;
         } else if (!Intrinsics.areEqual(this.uri, image.uri)) {
            return false;
         } else {
            return this.selected == image.selected;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Works out as (Long.hashCode(itemId) * 31 + uri.hashCode()) * 31 +
      // Boolean.hashCode(selected). Two items differing only in selection differ by 6, since true
      // hashes to 1231 and false to 1237.
      return (Boolean.hashCode(this.selected) + (this.uri.hashCode() + Long.hashCode(this.itemId) * 31) * 31);
   }

   @Override
   public final String toString() {
      return "SelectableImage(id=" + this.itemId + ", uri=" + this.uri + ", selected=" + this.selected + ')';
   }
}

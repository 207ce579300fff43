/*
 * Keeps the search start screen's six buttons and the filter frame as final fields, so the
 * fragment can attach clicks and add the filter panel. The constructor stores them without checks.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_content_filter, the search start screen: the furs, species, artists
 * and tags buttons, the photos and other type buttons, and the frame the filter panel
 * (layout_search_filter) is added to. The tags button opens that panel. ContentFilterFragment
 * looks the views up itself; filter_buttons_layout is only checked for presence.
 */
public final class ContentFilterBinding {
    public final NestedScrollView root;
    public final MaterialButton cfFurries;
    public final MaterialButton cfSpecies;
    public final MaterialButton cfArtists;
    public final MaterialButton cfTags;
    /**
     * Target frame for the filter panel; the panel is added to it rather than included in the
     * layout.
     */
    public final FrameLayout filterContainer;
    public final MaterialButton typeOther;
    public final MaterialButton typePhotos;

    /**
     * Six arguments are MaterialButton, so the compiler cannot catch a swap. typeOther comes
     * before typePhotos here, the reverse of the class comment's order.
     */
    public ContentFilterBinding(NestedScrollView root, MaterialButton cfFurries, MaterialButton cfSpecies, MaterialButton cfArtists, MaterialButton cfTags, FrameLayout filterContainer, MaterialButton typeOther, MaterialButton typePhotos) {
        this.root = root;
        this.cfFurries = cfFurries;
        this.cfSpecies = cfSpecies;
        this.cfArtists = cfArtists;
        this.cfTags = cfTags;
        this.filterContainer = filterContainer;
        this.typeOther = typeOther;
        this.typePhotos = typePhotos;
    }
}

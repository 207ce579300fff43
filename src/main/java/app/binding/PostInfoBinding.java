/*
 * Final holder for the post details screen's views, filled by the caller through a 23-argument
 * constructor. No lookup or checks happen here, so each field is exactly what was passed, null
 * included; views that are only checked for presence get no field.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.solvero.views.PressedShapeableImageView;
import app.solvero.views.PressedTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/**
 * View binding of activity_post_info, the details of a post: the author block (avatar, preview,
 * name, label, owner button), date, description, rating, artist, source, file name, size and
 * dimensions, the inactive notice, the category/item/tag chip groups, the favourite count and the
 * faved-by progress and button. PostInfoActivity looks the views up itself; stats_layout,
 * header_text, like_layout, arrow_image, app_toolbar and faved_by_layout are only checked for
 * presence.
 */
public final class PostInfoBinding {
    public final RelativeLayout root;
    /**
     * The three chip groups come in the order category, item, tag, in both the fields and the
     * constructor.
     */
    public final ChipGroup categoryChips;
    public final ChipGroup itemChips;
    public final ChipGroup tagChips;
    public final ConstraintLayout authorLayout;
    /**
     * A ConstraintLayout Flow helper; it arranges the views it references and shows nothing
     * itself.
     */
    public final Flow authorFlow;
    /**
     * Opens the pages of the comic the post belongs to.
     */
    public final MaterialButton ownerButton;
    /**
     * avatarImage is a plain ImageView, while avatarPreview is a PressedShapeableImageView.
     */
    public final ImageView avatarImage;
    public final PressedShapeableImageView avatarPreview;
    public final TextView authorNameText;
    /**
     * favedByProgress and favedByButton are separate views for the faved-by area; this class does
     * not switch between them.
     */
    public final ProgressBar favedByProgress;
    public final TextView dateText;
    public final TextView ratingText;
    public final MaterialButton favedByButton;
    public final TextView descriptionText;
    /**
     * The only PressedTextView here; every other text is a plain TextView.
     */
    public final PressedTextView favCountText;
    public final TextView artistText;
    public final TextView dimensionsText;
    public final TextView fileSizeText;
    public final TextView imageNameText;
    public final TextView inactiveText;
    public final TextView sourceText;
    public final TextView authorLabel;

    /**
     * Argument order must match the field order exactly: eleven parameters are TextView, three
     * ChipGroup and two MaterialButton, so a swap within a type compiles and only shows as
     * misplaced content.
     */
    public PostInfoBinding(RelativeLayout root, ChipGroup categoryChips, ChipGroup itemChips, ChipGroup tagChips, ConstraintLayout authorLayout, Flow authorFlow, MaterialButton ownerButton, ImageView avatarImage, PressedShapeableImageView avatarPreview, TextView authorNameText, ProgressBar favedByProgress, TextView dateText, TextView ratingText, MaterialButton favedByButton, TextView descriptionText, PressedTextView favCountText, TextView artistText, TextView dimensionsText, TextView fileSizeText, TextView imageNameText, TextView inactiveText, TextView sourceText, TextView authorLabel) {
        this.root = root;
        this.categoryChips = categoryChips;
        this.itemChips = itemChips;
        this.tagChips = tagChips;
        this.authorLayout = authorLayout;
        this.authorFlow = authorFlow;
        this.ownerButton = ownerButton;
        this.avatarImage = avatarImage;
        this.avatarPreview = avatarPreview;
        this.authorNameText = authorNameText;
        this.favedByProgress = favedByProgress;
        this.dateText = dateText;
        this.ratingText = ratingText;
        this.favedByButton = favedByButton;
        this.descriptionText = descriptionText;
        this.favCountText = favCountText;
        this.artistText = artistText;
        this.dimensionsText = dimensionsText;
        this.fileSizeText = fileSizeText;
        this.imageNameText = imageNameText;
        this.inactiveText = inactiveText;
        this.sourceText = sourceText;
        this.authorLabel = authorLabel;
    }
}

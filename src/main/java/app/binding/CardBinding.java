/*
 * Groups eleven view references of a card-style layout into one holder, with one constructor per
 * layout variant. Each of the seven constructors writes all eleven final fields exactly once.
 * Which argument lands in which field differs per constructor, and so does the kind of view a
 * field holds: frame is a FrameLayout in the first constructor, a TextView in the second and a
 * LinearLayout in the third. Code reading the fields must know which constructor built the
 * instance before it casts them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.solvero.views.PressedCardView;
import app.solvero.views.PressedConstraintLayout;
import app.solvero.views.PressedImageView;
import app.solvero.views.PressedShapeableImageView;
import app.solvero.views.PressedTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Java picks the constructor from the static argument types, and every parameter list here has a
 * distinct type sequence. Within one list, parameters of the same type are told apart only by
 * position, such as the five LinearLayouts in the fourth constructor or the several TextViews
 * elsewhere. Swapping two of them still compiles but wires the wrong views.
 */
public final class CardBinding {

    /**
     * Its concrete type depends on the constructor. It is a TextView in the first and last, a
     * PressedConstraintLayout in the second, fourth and sixth, a MaterialButton in the third and a
     * PressedTextView in the fifth.
     */
    public final View captionText;
    /**
     * Together with subtitleText these are the only fields typed TextView, so every constructor
     * must supply a TextView for both and callers can use them without a cast.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final View rightCard;
    /**
     * An ImageView in the first, second and fourth constructors, but a NestedScrollView in the
     * third, a TextView in the fifth and a PressedShapeableImageView in the last two.
     */
    public final View icon;
    public final View leftCard;
    public final View frame;
    public final View detailText;
    public final View footerText;
    public final View thumbnail;
    /**
     * Typed Object rather than View because the third constructor stores a RowItemBinding here.
     * The others store a ShapeableImageView (first and fourth) or a PressedTextView (second,
     * fifth, sixth and seventh).
     */
    public final Object imageHolder;

    public CardBinding(
            PressedCardView pressedCardView,
            PressedCardView pressedCardView2,
            FrameLayout frameLayout,
            TextView textView,
            TextView textView2,
            TextView textView3,
            ShapeableImageView shapeableImageView,
            TextView textView4,
            PressedShapeableImageView pressedShapeableImageView,
            TextView textView5,
            ImageView imageView) {
        this.leftCard = pressedCardView;
        this.rightCard = pressedCardView2;
        this.frame = frameLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.detailText = textView3;
        this.imageHolder = shapeableImageView;
        this.footerText = textView4;
        this.thumbnail = pressedShapeableImageView;
        this.captionText = textView5;
        this.icon = imageView;
    }

    /**
     * In this variant captionText and leftCard both hold PressedConstraintLayouts, and frame holds
     * a plain TextView.
     */
    public CardBinding(
            PressedConstraintLayout pressedConstraintLayout,
            TextView textView,
            PressedConstraintLayout pressedConstraintLayout2,
            TextView textView2,
            TextView textView3,
            LinearLayout linearLayout,
            PressedTextView pressedTextView,
            ImageView imageView,
            TextView textView4,
            PressedShapeableImageView pressedShapeableImageView,
            PressedTextView pressedTextView2) {
        this.captionText = pressedConstraintLayout;
        this.titleText = textView;
        this.leftCard = pressedConstraintLayout2;
        this.subtitleText = textView2;
        this.frame = textView3;
        this.rightCard = linearLayout;
        this.detailText = pressedTextView;
        this.icon = imageView;
        this.footerText = textView4;
        this.thumbnail = pressedShapeableImageView;
        this.imageHolder = pressedTextView2;
    }

    /**
     * The only constructor that takes twelve arguments. It is also the only one that places a
     * value that is not a View, the RowItemBinding, into a field (imageHolder).
     */
    public CardBinding(
            ConstraintLayout constraintLayout,
            MaterialButton materialButton,
            MaterialButton materialButton2,
            MaterialButton materialButton3,
            LinearLayout linearLayout,
            LinearLayout linearLayout2,
            LinearLayout linearLayout3,
            MaterialButton materialButton4,
            NestedScrollView nestedScrollView,
            RowItemBinding rowItemBinding,
            TextView textView,
            TextView textView2) {
        this.leftCard = materialButton;
        this.footerText = materialButton2;
        this.thumbnail = materialButton3;
        this.rightCard = linearLayout;
        this.frame = linearLayout2;
        this.detailText = linearLayout3;
        this.captionText = materialButton4;
        this.icon = nestedScrollView;
        this.imageHolder = rowItemBinding;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    /**
     * Five consecutive LinearLayout parameters fill rightCard, frame, detailText, footerText and
     * thumbnail in that order; only their position keeps them apart.
     */
    public CardBinding(
            RelativeLayout relativeLayout,
            LinearLayout linearLayout,
            LinearLayout linearLayout2,
            LinearLayout linearLayout3,
            LinearLayout linearLayout4,
            LinearLayout linearLayout5,
            PressedConstraintLayout pressedConstraintLayout,
            ImageView imageView,
            ShapeableImageView shapeableImageView,
            TextView textView,
            TextView textView2) {
        this.leftCard = relativeLayout;
        this.rightCard = linearLayout;
        this.frame = linearLayout2;
        this.detailText = linearLayout3;
        this.footerText = linearLayout4;
        this.thumbnail = linearLayout5;
        this.captionText = pressedConstraintLayout;
        this.icon = imageView;
        this.imageHolder = shapeableImageView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    /**
     * Two MaterialButtons go to rightCard and detailText, and two PressedShapeableImageViews go to
     * footerText and thumbnail, so here the text-named fields hold non-text views.
     */
    public CardBinding(
            PressedCardView pressedCardView,
            MaterialButton materialButton,
            PressedCardView pressedCardView2,
            MaterialButton materialButton2,
            PressedShapeableImageView pressedShapeableImageView,
            PressedShapeableImageView pressedShapeableImageView2,
            TextView textView,
            TextView textView2,
            PressedTextView pressedTextView,
            TextView textView3,
            PressedTextView pressedTextView2) {
        this.leftCard = pressedCardView;
        this.rightCard = materialButton;
        this.frame = pressedCardView2;
        this.detailText = materialButton2;
        this.footerText = pressedShapeableImageView;
        this.thumbnail = pressedShapeableImageView2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.captionText = pressedTextView;
        this.icon = textView3;
        this.imageHolder = pressedTextView2;
    }

    public CardBinding(
            PressedConstraintLayout pressedConstraintLayout,
            MaterialButton materialButton,
            PressedConstraintLayout pressedConstraintLayout2,
            PressedShapeableImageView pressedShapeableImageView,
            PressedTextView pressedTextView,
            PressedTextView pressedTextView2,
            TextView textView,
            TextView textView2,
            TextView textView3,
            PressedShapeableImageView pressedShapeableImageView2,
            PressedTextView pressedTextView3) {
        this.captionText = pressedConstraintLayout;
        this.leftCard = materialButton;
        this.rightCard = pressedConstraintLayout2;
        this.frame = pressedShapeableImageView;
        this.detailText = pressedTextView;
        this.footerText = pressedTextView2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.thumbnail = textView3;
        this.icon = pressedShapeableImageView2;
        this.imageHolder = pressedTextView3;
    }

    public CardBinding(
            PressedCardView pressedCardView,
            PressedCardView pressedCardView2,
            TextView textView,
            PressedImageView pressedImageView,
            TextView textView2,
            TextView textView3,
            PressedTextView pressedTextView,
            TextView textView4,
            TextView textView5,
            PressedShapeableImageView pressedShapeableImageView,
            PressedTextView pressedTextView2) {
        this.leftCard = pressedCardView;
        this.rightCard = pressedCardView2;
        this.titleText = textView;
        this.frame = pressedImageView;
        this.subtitleText = textView2;
        this.detailText = textView3;
        this.footerText = pressedTextView;
        this.thumbnail = textView4;
        this.captionText = textView5;
        this.icon = pressedShapeableImageView;
        this.imageHolder = pressedTextView2;
    }
}

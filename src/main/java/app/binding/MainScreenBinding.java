/*
 * Holds typed references to the sixty-four views of one main screen. Among them are a
 * swipe-to-refresh container, a scroll view, six action/row pairs, six avatar images, six cards,
 * eight value labels and three TickerView counters. The single constructor takes one argument per
 * field and stores each in the field at the same position, so the parameter list, the field list
 * and the assignment list share one order. Nothing is validated or derived; the class only carries
 * references for whoever builds and uses it.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.solvero.views.PressedConstraintLayout;
import app.solvero.views.PressedImageView;
import app.solvero.views.PressedLinearLayout;
import app.solvero.views.PressedShapeableImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.robinhood.ticker.TickerView;

public final class MainScreenBinding {

    public final CoordinatorLayout coordinator;
    /**
     * heroImage and iconImage are plain ImageViews taken from the second and twenty-second
     * parameters.
     */
    public final ImageView heroImage;
    public final AppBarLayout appBar;
    /**
     * Filled from the fourth and fifth parameters, two adjacent MaterialButtons that only their
     * order tells apart.
     */
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    /**
     * Three PressedConstraintLayouts filled from three consecutive parameters of the same type, so
     * their order is set only by argument position.
     */
    public final PressedConstraintLayout firstCard;
    public final PressedConstraintLayout secondCard;
    public final PressedConstraintLayout thirdCard;
    public final TextView titleText;
    /**
     * Each action button is paired with the row that follows it, because the constructor's
     * parameters alternate MaterialButton and LinearLayout six times. A call that lists all
     * buttons first fails to compile, while swapping two buttons or two rows compiles and
     * mis-wires them.
     */
    public final MaterialButton firstAction;
    public final LinearLayout firstRow;
    public final MaterialButton secondAction;
    public final LinearLayout secondRow;
    public final MaterialButton thirdAction;
    public final LinearLayout thirdRow;
    public final MaterialButton fourthAction;
    public final LinearLayout fourthRow;
    public final MaterialButton fifthAction;
    public final LinearLayout fifthRow;
    public final MaterialButton sixthAction;
    public final LinearLayout sixthRow;
    public final ImageView iconImage;
    /**
     * Six same-typed ShapeableImageView parameters fill avatarOne to avatarSix in order; the
     * seventh ShapeableImageView parameter, further on, becomes thumbnail instead.
     */
    public final ShapeableImageView avatarOne;
    public final ShapeableImageView avatarTwo;
    public final ShapeableImageView avatarThree;
    public final ShapeableImageView avatarFour;
    public final ShapeableImageView avatarFive;
    public final ShapeableImageView avatarSix;
    /**
     * badgeImage and arrowImage are PressedImageViews, while profileImage is the only
     * PressedShapeableImageView.
     */
    public final PressedImageView badgeImage;
    public final PressedShapeableImageView profileImage;
    public final ShapeableImageView thumbnail;
    public final LinearLayout detailsRow;
    public final LinearLayout summaryRow;
    /**
     * Cards one to six come from six adjacent MaterialCardView parameters and follow their order.
     */
    public final MaterialCardView cardOne;
    public final MaterialCardView cardTwo;
    public final MaterialCardView cardThree;
    public final MaterialCardView cardFour;
    public final MaterialCardView cardFive;
    public final MaterialCardView cardSix;
    public final TextView headerText;
    public final PressedLinearLayout actionRow;
    public final TextView subtitleText;
    public final PressedImageView arrowImage;
    public final MaterialButton button;
    public final NestedScrollView scrollView;
    /**
     * Eight adjacent TextView parameters fill valueOne through valueEight; position is the only
     * thing that ties an argument to its field.
     */
    public final TextView valueOne;
    public final TextView valueTwo;
    public final TextView valueThree;
    public final TextView valueFour;
    public final TextView valueFive;
    public final TextView valueSix;
    public final TextView valueSeven;
    public final TextView valueEight;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Counter views from the imported ticker library, filled in order from three adjacent
     * TickerView parameters.
     */
    public final TickerView tickerOne;
    public final TickerView tickerTwo;
    public final TickerView tickerThree;
    /**
     * The last seven parameters mix types: button, toolbar, button, two TextViews, button,
     * TextView. Only captionText and footerText are adjacent and of the same type, so only those
     * two can be swapped without a compile error.
     */
    public final MaterialButton cancelButton;
    public final MaterialToolbar toolbar;
    public final MaterialButton saveButton;
    public final TextView captionText;
    public final TextView footerText;
    public final MaterialButton retryButton;
    public final TextView emptyText;

    /**
     * Makes no null checks or copies: each argument is stored as given, so a null argument shows
     * up only when that field is used.
     */
    public MainScreenBinding(
            CoordinatorLayout coordinatorLayout,
            ImageView imageView,
            AppBarLayout appBarLayout,
            MaterialButton materialButton,
            MaterialButton materialButton2,
            PressedConstraintLayout pressedConstraintLayout,
            PressedConstraintLayout pressedConstraintLayout2,
            PressedConstraintLayout pressedConstraintLayout3,
            TextView textView,
            MaterialButton materialButton3,
            LinearLayout linearLayout,
            MaterialButton materialButton4,
            LinearLayout linearLayout2,
            MaterialButton materialButton5,
            LinearLayout linearLayout3,
            MaterialButton materialButton6,
            LinearLayout linearLayout4,
            MaterialButton materialButton7,
            LinearLayout linearLayout5,
            MaterialButton materialButton8,
            LinearLayout linearLayout6,
            ImageView imageView2,
            ShapeableImageView shapeableImageView,
            ShapeableImageView shapeableImageView2,
            ShapeableImageView shapeableImageView3,
            ShapeableImageView shapeableImageView4,
            ShapeableImageView shapeableImageView5,
            ShapeableImageView shapeableImageView6,
            PressedImageView pressedImageView,
            PressedShapeableImageView pressedShapeableImageView,
            ShapeableImageView shapeableImageView7,
            LinearLayout linearLayout7,
            LinearLayout linearLayout8,
            MaterialCardView materialCardView,
            MaterialCardView materialCardView2,
            MaterialCardView materialCardView3,
            MaterialCardView materialCardView4,
            MaterialCardView materialCardView5,
            MaterialCardView materialCardView6,
            TextView textView2,
            PressedLinearLayout pressedLinearLayout,
            TextView textView3,
            PressedImageView pressedImageView2,
            MaterialButton materialButton9,
            NestedScrollView nestedScrollView,
            TextView textView4,
            TextView textView5,
            TextView textView6,
            TextView textView7,
            TextView textView8,
            TextView textView9,
            TextView textView10,
            TextView textView11,
            SwipeRefreshLayout swipeRefreshLayout,
            TickerView tickerView,
            TickerView tickerView2,
            TickerView tickerView3,
            MaterialButton materialButton10,
            MaterialToolbar toolbar,
            MaterialButton materialButton11,
            TextView textView12,
            TextView textView13,
            MaterialButton materialButton12,
            TextView textView14) {
        // Assignments follow parameter order one for one. Adding a view means adding a field, a
        // parameter and an assignment at matching positions, and every call site must change too,
        // since there is no other constructor.
        this.coordinator = coordinatorLayout;
        this.heroImage = imageView;
        this.appBar = appBarLayout;
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.firstCard = pressedConstraintLayout;
        this.secondCard = pressedConstraintLayout2;
        this.thirdCard = pressedConstraintLayout3;
        this.titleText = textView;
        this.firstAction = materialButton3;
        this.firstRow = linearLayout;
        this.secondAction = materialButton4;
        this.secondRow = linearLayout2;
        this.thirdAction = materialButton5;
        this.thirdRow = linearLayout3;
        this.fourthAction = materialButton6;
        this.fourthRow = linearLayout4;
        this.fifthAction = materialButton7;
        this.fifthRow = linearLayout5;
        this.sixthAction = materialButton8;
        this.sixthRow = linearLayout6;
        this.iconImage = imageView2;
        this.avatarOne = shapeableImageView;
        this.avatarTwo = shapeableImageView2;
        this.avatarThree = shapeableImageView3;
        this.avatarFour = shapeableImageView4;
        this.avatarFive = shapeableImageView5;
        this.avatarSix = shapeableImageView6;
        this.badgeImage = pressedImageView;
        this.profileImage = pressedShapeableImageView;
        this.thumbnail = shapeableImageView7;
        this.detailsRow = linearLayout7;
        this.summaryRow = linearLayout8;
        this.cardOne = materialCardView;
        this.cardTwo = materialCardView2;
        this.cardThree = materialCardView3;
        this.cardFour = materialCardView4;
        this.cardFive = materialCardView5;
        this.cardSix = materialCardView6;
        // headerText and subtitleText are separated by a PressedLinearLayout parameter, so they
        // cannot be swapped by accident the way adjacent TextViews can.
        this.headerText = textView2;
        this.actionRow = pressedLinearLayout;
        this.subtitleText = textView3;
        this.arrowImage = pressedImageView2;
        this.button = materialButton9;
        this.scrollView = nestedScrollView;
        this.valueOne = textView4;
        this.valueTwo = textView5;
        this.valueThree = textView6;
        this.valueFour = textView7;
        this.valueFive = textView8;
        this.valueSix = textView9;
        this.valueSeven = textView10;
        this.valueEight = textView11;
        this.refreshLayout = swipeRefreshLayout;
        this.tickerOne = tickerView;
        this.tickerTwo = tickerView2;
        this.tickerThree = tickerView3;
        this.cancelButton = materialButton10;
        this.toolbar = toolbar;
        this.saveButton = materialButton11;
        this.captionText = textView12;
        this.footerText = textView13;
        this.retryButton = materialButton12;
        this.emptyText = textView14;
    }
}

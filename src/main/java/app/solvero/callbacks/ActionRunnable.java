/*
 * Wraps one of several deferred UI updates as a Runnable, so it can be posted and run later; the
 * integer given to the constructor picks the branch in run(). Every branch reads the same three
 * slots: target is the object acted on (an activity or a flag), payload is the main data and extra
 * is a second value. Each branch casts these slots to the types it expects, so a caller must pair
 * each action code with matching argument types or run() throws ClassCastException. Codes 0 to 4
 * are handled one by one, and any other code uploads a file through UploadActivity.
 */
package app.solvero.callbacks;

import android.util.Pair;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.helper.widget.Flow;

import app.solvero.CommentThreadActivity;
import app.solvero.DeleteAccountActivity;
import app.solvero.HideContentActivity;
import app.solvero.PostInfoActivity;
import app.solvero.ProfileActivity;
import app.solvero.UploadActivity;
import app.solvero.views.PressedTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import util.ActivityUtils;
import app.solvero.data.FeedComment;
import app.solvero.data.MediaItem;
import app.solvero.data.Post;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run(). The values 0 to 4 each pick a specific update, and any other
     * value falls through to the upload branch.
     */
    public final int action;

    public final Object target;

    public final Object payload;

    public final Object extra;
    /**
     * The argument order differs from the field order: the first three parameters fill target,
     * payload and extra, and the last one is the action code.
     */
    public ActionRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.action = i;
        this.target = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.extra;
        Object obj2 = this.payload;
        Object obj3 = this.target;
        switch (this.action) {
            case 0:
                Post post = CommentThreadActivity.pendingPost;
                CommentThreadActivity commentThreadActivity = (CommentThreadActivity) obj3;
                Post post2 = (Post) obj2;
                // The post is stored on the activity before the rating check, so it stays set even
                // when the screen then finishes.
                commentThreadActivity.post = post2;
                // The screen closes instead of showing the thread when the loaded post's rating is
                // higher than the count from the activity's content flags. A null post skips this
                // check and goes on to populate the thread.
                if (post2 != null && post2.rating > commentThreadActivity.binding.getContentFlags().count) {
                    commentThreadActivity.finish();
                    return;
                }
                // The comment must be set before populateThread runs.
                commentThreadActivity.comment = (FeedComment) obj;
                commentThreadActivity.populateThread();
                return;
            case 1:
                int i = DeleteAccountActivity.STATE_IDLE;
                ((AtomicBoolean) obj3).set(false);
                Button button = (Button) obj2;
                button.setEnabled(true);
                button.setText((CharSequence) obj);
                return;
            case 2:
                int i2 = HideContentActivity.DEFAULT_VALUE;
                HideContentActivity hideContentActivity = (HideContentActivity) obj3;
                hideContentActivity.getClass();
                List list = (List) obj2;
                Objects.toString(list);
                List list2 = (List) obj;
                Objects.toString(list2);
                // Each row of the primary list must carry an Integer tag. A row's switch is turned
                // on when its tag is absent from payload, so payload lists the ids to switch off.
                // For example, with tags 1, 2 and 3 and a payload of [2], switches 1 and 3 end on
                // and 2 ends off. A null payload leaves the rows as they are.
                if (list != null) {
                    for (int i3 = 0; i3 < ((LinearLayout) hideContentActivity.binding.primaryList).getChildCount(); i3++) {
                        View childAt = ((LinearLayout) hideContentActivity.binding.primaryList).getChildAt(i3);
                        Integer num = (Integer) childAt.getTag();
                        num.intValue();
                        ((MaterialSwitch) childAt.findViewById(2131362318)).setChecked(!list.contains(num));
                    }
                }
                // The secondary list uses the opposite sense: a switch is on only when its row's
                // tag is contained in extra. A null extra leaves these rows untouched.
                if (list2 != null) {
                    for (int i4 = 0; i4 < ((LinearLayout) hideContentActivity.binding.secondaryList).getChildCount(); i4++) {
                        View childAt2 = ((LinearLayout) hideContentActivity.binding.secondaryList).getChildAt(i4);
                        Integer num2 = (Integer) childAt2.getTag();
                        num2.intValue();
                        ((MaterialSwitch) childAt2.findViewById(2131362318)).setChecked(list2.contains(num2));
                    }
                    return;
                }
                return;
            case 3:
                Post post3 = PostInfoActivity.pendingPost;
                PostInfoActivity postInfoActivity = (PostInfoActivity) obj3;
                postInfoActivity.getClass();
                // Nothing on the screen is touched when ActivityUtils.isAlive reports false for
                // the activity.
                if (ActivityUtils.isAlive(postInfoActivity)) {
                    ((ProgressBar) postInfoActivity.binding.favedByProgress).setVisibility(View.GONE);
                    int i5 = 0;
                    List list3;
                    // payload holds pairs, each with an author view first and an image URL second.
                    // Each view is added to the author layout and to the Flow, has its image
                    // loaded into a child ImageView and then fades in.
                    while (true) {
                        list3 = (List) obj2;
                        if (i5 >= list3.size()) {
                            break;
                        }
                        Pair pair = (Pair) list3.get(i5);
                        postInfoActivity.binding.authorLayout.addView((View) pair.first);
                        Flow flow = (Flow) postInfoActivity.binding.authorFlow;
                        View view = (View) pair.first;
                        flow.getClass();
                        flow.addView(view);
                        postInfoActivity.loadImage((ImageView) ((View) pair.first).findViewById(2131362457), (String) pair.second, 2131231385);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                        alphaAnimation.setDuration(150L);
                        // Fade-ins are staggered by 25 ms per item, and each lasts 150 ms. With
                        // three authors they start at 0, 25 and 50 ms.
                        alphaAnimation.setStartOffset(i5 * 25L);
                        ((View) pair.first).startAnimation(alphaAnimation);
                        i5++;
                    }
                    ((PressedTextView) postInfoActivity.binding.favCountText).setOnClickListener(postInfoActivity.clickListener);
                    // extra is only checked for emptiness. When it is empty, the favorited-by
                    // button is neither animated, shown nor wired to the click listener.
                    if (((List) obj).isEmpty()) {
                        return;
                    }
                    AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnimation2.setDuration(150L);
                    // The button's fade starts one step after the last author's fade. With three
                    // authors, its offset is 3 × 25 = 75 ms.
                    alphaAnimation2.setStartOffset(list3.size() * 25L);
                    ((MaterialButton) postInfoActivity.binding.favedByButton).startAnimation(alphaAnimation2);
                    ((MaterialButton) postInfoActivity.binding.favedByButton).setVisibility(View.VISIBLE);
                    ((MaterialButton) postInfoActivity.binding.favedByButton).setOnClickListener(postInfoActivity.clickListener);
                    Flow flow2 = (Flow) postInfoActivity.binding.authorFlow;
                    View materialButton = (MaterialButton) postInfoActivity.binding.favedByButton;
                    flow2.getClass();
                    // As above, the button joins the Flow only if it has an id and a parent.
                    flow2.addView(materialButton);
                    return;
                }
                return;
            case 4:
                int i6 = ProfileActivity.REQUEST_CODE;
                ProfileActivity profileActivity = (ProfileActivity) obj3;
                profileActivity.getClass();
                if (ActivityUtils.isAlive(profileActivity)) {
                    // Appends each prepared view from payload, in list order, to the LinearLayout
                    // passed as extra. This happens only while the activity is alive.
                    for (View view2 : (List<View>) obj2) {
                        ((LinearLayout) obj).addView(view2);
                    }
                    return;
                }
                return;
            default:
                // Any code other than 0 to 4 ends up here. It hands the file in payload and the
                // media item in extra to the activity's uploadFile.
                Post post4 = UploadActivity.pendingPost;
                ((UploadActivity) obj3).uploadFile((File) obj2, (MediaItem) obj);
                return;
        }
    }
}

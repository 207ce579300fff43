/*
 * Builds the rows of several profile sections in two steps. Kinds 0 to 5 inflate one layout per
 * source item without attaching it and pair it with that item's data. They then post the pairs to
 * the UI thread, either to ProfileAddViewsTask (kinds 0 and 2) or back to this class (1 to 6, 3 to
 * 7, 4 to 8, 5 to 9). The posted step checks that the activity is alive, fills each row's views,
 * sets click listeners and adds the rows to a section container. Every missing child view aborts
 * the inflation step with a NullPointerException naming that view's resource.
 */
package app.solvero.callbacks;

import android.content.res.Resources;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.solvero.ProfileActivity;
import app.solvero.views.PressedCardView;
import app.solvero.views.PressedConstraintLayout;
import app.solvero.views.PressedImageView;
import app.solvero.views.PressedTextView;

import app.binding.ProfileContactBinding;
import app.binding.ProfileCommentBinding;
import app.binding.RowItemBinding;
import app.dispatch2.ClickDispatcher;
import app.solvero.data.ChatUser;
import app.solvero.data.FeedComment;
import app.solvero.data.FeedEntry;
import app.solvero.data.Post;
import app.solvero.data.Post2;
import androidx.core.content.res.ResourcesCompat;
import util.ActivityUtils;
import viewutil.ViewFinder;

import com.google.android.material.imageview.ShapeableImageView;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

public final class ProfileBindTask implements Runnable {
    // 0-5 inflate a profile section's rows, 6-9 bind and attach the inflated rows on the UI thread
    public final int kind;
    /**
     * The owning profile screen; supplies the inflater, the section containers, strings, themes
     * and image loading.
     */
    public final ProfileActivity activity;
    /**
     * Source items for kinds 0 to 5 (FeedEntry, FeedComment, Post2 or ParseObject by kind); for
     * kinds 6 to 9 a list of Pair of a row binding and its data.
     */
    public final List items;

    public ProfileBindTask(ProfileActivity activity, List items, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        List items = this.items;
        ProfileActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int marker = ProfileActivity.REQUEST_CODE;
                LayoutInflater inflater = activity.getLayoutInflater();
                // Sized to the item count, since exactly one pair is added per item unless a
                // lookup throws.
                ArrayList pairs = new ArrayList(items.size());
                for (Object obj : items) {
                    FeedEntry entry = (FeedEntry) obj;
                    Post post = entry.post;
                    // Inflated against firstRow only so its layout params resolve; attachToRoot is
                    // false, and the layout is chosen per post by getItemLayout.
                    pairs.add(new Pair<>(inflater.inflate(ProfileActivity.getItemLayout(post), activity.binding.firstRow, false), post));
                }
                // The source list goes along as extras so each row's share listener can reach all
                // entries.
                activity.runOnUiThread(new ProfileAddViewsTask(activity, pairs, (ArrayList) items, 0));
                return;
            }

            case 1: {
                int marker = ProfileActivity.REQUEST_CODE;
                LayoutInflater inflater = activity.getLayoutInflater();
                ArrayList pairs = new ArrayList(items.size());
                for (Object obj : items) {
                    FeedComment comment = (FeedComment) obj;
                    View view = inflater.inflate(2131558703, activity.binding.secondRow, false);
                    // missingId always holds the id being looked up, so a failed lookup reports
                    // it; if the date text is absent, the throw names 2131362242.
                    int missingId = 2131362070;
                    // This container and the LinearLayout below are only checked for presence and
                    // are not kept in the binding.
                    if ((RelativeLayout) ViewFinder.findChildViewById(2131362070, view) != null) {
                        // The root itself is the card and is passed to the binding as both root
                        // and card.
                        PressedCardView card = (PressedCardView) view;
                        missingId = 2131362224;
                        if ((LinearLayout) ViewFinder.findChildViewById(2131362224, view) != null) {
                            missingId = 2131362242;
                            TextView dateText = (TextView) ViewFinder.findChildViewById(2131362242, view);
                            if (dateText != null) {
                                missingId = 2131362547;
                                if ((RelativeLayout) ViewFinder.findChildViewById(2131362547, view) != null) {
                                    missingId = 2131362585;
                                    PressedImageView flagButton = (PressedImageView) ViewFinder.findChildViewById(2131362585, view);
                                    if (flagButton != null) {
                                        missingId = 2131362586;
                                        TextView likeCountText = (TextView) ViewFinder.findChildViewById(2131362586, view);
                                        if (likeCountText != null) {
                                            missingId = 2131362838;
                                            TextView commentCountText = (TextView) ViewFinder.findChildViewById(2131362838, view);
                                            if (commentCountText != null) {
                                                missingId = 2131362848;
                                                PressedTextView parentText = (PressedTextView) ViewFinder.findChildViewById(2131362848, view);
                                                if (parentText != null) {
                                                    missingId = 2131362851;
                                                    TextView noticeText = (TextView) ViewFinder.findChildViewById(2131362851, view);
                                                    if (noticeText != null) {
                                                        missingId = 2131363021;
                                                        TextView bodyText = (TextView) ViewFinder.findChildViewById(2131363021, view);
                                                        if (bodyText != null) {
                                                            ProfileCommentBinding bind = new ProfileCommentBinding(card, card, dateText, flagButton,
                                                                    likeCountText, commentCountText, parentText, noticeText, bodyText);
                                                            pairs.add(new Pair<>(bind, comment));
                                                            // Skips the throw below, which is reached only when
                                                            // a lookup returned null.
                                                            continue;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    // Throwing ends the whole batch: no pairs from this run are posted and no row
                    // of this section is shown.
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // Binding and attaching happen in kind 6, where secondRow receives the rows.
                activity.runOnUiThread(new ProfileBindTask(activity, pairs, 6));
                return;
            }

            case 2: {
                int marker = ProfileActivity.REQUEST_CODE;
                LayoutInflater inflater = activity.getLayoutInflater();
                ArrayList pairs = new ArrayList(items.size());
                for (Object obj : items) {
                    FeedEntry entry = (FeedEntry) obj;
                    Post post = entry.post;
                    pairs.add(new Pair<>(inflater.inflate(ProfileActivity.getItemLayout(post), activity.binding.sixthRow, false), post));
                }
                // ProfileAddViewsTask kind 1 takes its default branch, which adds to sixthRow with
                // share listener kind 0.
                activity.runOnUiThread(new ProfileAddViewsTask(activity, pairs, (ArrayList) items, 1));
                return;
            }

            case 3: {
                int marker = ProfileActivity.REQUEST_CODE;
                LayoutInflater inflater = activity.getLayoutInflater();
                ArrayList pairs = new ArrayList(items.size());
                for (Object obj : items) {
                    Post2 purchase = (Post2) obj;
                    // Each Post2 gets its own row, inflated against thirdRow for layout params and
                    // not attached here.
                    View view = inflater.inflate(2131558704, activity.binding.thirdRow, false);
                    PressedConstraintLayout layout = (PressedConstraintLayout) view;
                    int missingId = 2131362669;
                    TextView titleText = (TextView) ViewFinder.findChildViewById(2131362669, view);
                    if (titleText != null) {
                        missingId = 2131362938;
                        TextView subtitleText = (TextView) ViewFinder.findChildViewById(2131362938, view);
                        if (subtitleText != null) {
                            missingId = 2131363041;
                            ShapeableImageView imageView = (ShapeableImageView) ViewFinder.findChildViewById(2131363041, view);
                            if (imageView != null) {
                                // As in kind 1, the root is passed both as root and as the
                                // clickable container.
                                ProfileContactBinding bind = new ProfileContactBinding(layout, layout, titleText, subtitleText, imageView);
                                pairs.add(new Pair<>(bind, purchase));
                                continue;
                            }
                        }
                    }
                    // Reached only on a failed lookup; missingId names the child that was not
                    // found.
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                activity.runOnUiThread(new ProfileBindTask(activity, pairs, 7));
                return;
            }

            case 4: {
                int marker = ProfileActivity.REQUEST_CODE;
                LayoutInflater inflater = activity.getLayoutInflater();
                ArrayList pairs = new ArrayList(items.size());
                for (Object obj : items) {
                    ParseObject document = (ParseObject) obj;
                    RowItemBinding bind = RowItemBinding.bind(inflater.inflate(2131558739, activity.binding.thirdRow, false));
                    // The ChatUser comes from the user in field "f" plus the document's creation
                    // time in epoch milliseconds; kind 5 reads field "t" instead.
                    pairs.add(new Pair<>(bind, new ChatUser(document.getParseUser("f"), document.getCreatedAt().getTime())));
                }
                // Kind 8 fills these rows and adds them to thirdRow; kind 5 hands its rows to kind
                // 9, which adds to fourthRow.
                activity.runOnUiThread(new ProfileBindTask(activity, pairs, 8));
                return;
            }

            case 5: {
                int marker = ProfileActivity.REQUEST_CODE;
                LayoutInflater inflater = activity.getLayoutInflater();
                ArrayList pairs = new ArrayList(items.size());
                for (Object obj : items) {
                    ParseObject document = (ParseObject) obj;
                    RowItemBinding bind = RowItemBinding.bind(inflater.inflate(2131558739, activity.binding.fourthRow, false));
                    pairs.add(new Pair<>(bind, new ChatUser(document.getParseUser("t"), document.getCreatedAt().getTime())));
                }
                activity.runOnUiThread(new ProfileBindTask(activity, pairs, 9));
                return;
            }

            case 6: {
                int marker = ProfileActivity.REQUEST_CODE;
                // Skipped entirely once the activity is gone, so inflated rows are discarded.
                if (ActivityUtils.isAlive(activity)) {
                    for (Object obj : items) {
                        Pair pair = (Pair) obj;
                        ProfileCommentBinding binding = (ProfileCommentBinding) pair.first;
                        FeedComment comment = (FeedComment) pair.second;
                        // Three cases: anonymous with a subtitle shows the type label as a notice
                        // and the normal text; anonymous without one hides the notice and puts the
                        // label in the body; otherwise the notice is hidden.
                        boolean showNotice = comment.anonymous && comment.subtitle != null;
                        if (showNotice) {
                            binding.noticeText.setText(comment.getTypeLabel(activity));
                            binding.noticeText.setVisibility(View.VISIBLE);
                        } else {
                            binding.noticeText.setVisibility(View.GONE);
                        }
                        // The flag icon is shown for display only: it takes no taps or focus,
                        // though its image is still chosen below.
                        binding.flagButton.setEnabled(false);
                        binding.flagButton.setClickable(false);
                        binding.flagButton.setFocusable(false);
                        binding.bodyText.setTextIsSelectable(false);
                        TextView textView = binding.bodyText;
                        if (comment.anonymous && !showNotice) {
                            textView.setText(comment.getTypeLabel(activity));
                            // Style 2 is Typeface.ITALIC and style 0 below is NORMAL, so only the
                            // label-in-body case is italic.
                            binding.bodyText.setTypeface(null, 2);
                        } else {
                            textView.setText(comment.getDisplayText());
                            binding.bodyText.setTypeface(null, 0);
                        }
                        // The reply line needs both ids; when parentId is set, replyAuthor is
                        // dereferenced, so it must not be null then.
                        if (comment.parentId == null || comment.replyAuthor.objectId == null) {
                            binding.parentText.setVisibility(View.GONE);
                        } else {
                            binding.parentText.setVisibility(View.VISIBLE);
                            binding.parentText.setText(activity.getString(2131951784, comment.replyAuthor.getUserLabel(activity, false)));
                        }
                        // The formatter returns two strings, used as the two arguments of the date
                        // string resource.
                        String[] dateParts = util.DateFormatter.format(comment.createdAt);
                        binding.dateText.setText(activity.getString(2131952061, dateParts[0], dateParts[1]));
                        // A count of zero or less hides the view with INVISIBLE, so its space is
                        // kept. A count of 1 picks one string resource, and any larger count picks
                        // another, formatted with the number.
                        if (comment.kind <= 0) {
                            binding.commentCountText.setVisibility(View.INVISIBLE);
                            binding.commentCountText.setEnabled(false);
                        } else {
                            binding.commentCountText.setText(activity.getString(comment.kind == 1 ? 2131952054 : 2131952053, Integer.valueOf(comment.kind)));
                        }
                        // The rank value is shown as plain decimal text, e.g. 12 gives "12".
                        binding.likeCountText.setText(String.valueOf(comment.rank));
                        Resources resources = activity.getResources();
                        // isReply chooses between two drawables, resolved against the current
                        // theme.
                        int flagIcon = comment.isReply ? 2131231260 : 2131231261;
                        Resources.Theme theme = activity.getTheme();
                        binding.flagButton.setImageDrawable(ResourcesCompat.getDrawable(resources, flagIcon, theme));
                        // Taps on the card go to ClickDispatcher kind 10 with the comment.
                        binding.card.setOnClickListener(new ClickDispatcher(activity, 10, comment));
                        activity.binding.secondRow.addView(binding.root);
                    }
                }
                return;
            }

            case 7: {
                int marker = ProfileActivity.REQUEST_CODE;
                if (ActivityUtils.isAlive(activity)) {
                    for (Object obj : items) {
                        Pair pair = (Pair) obj;
                        Post2 purchase = (Post2) pair.second;
                        // A null purchase is skipped, so its inflated row is never attached.
                        if (purchase != null) {
                            ProfileContactBinding itemBinding = (ProfileContactBinding) pair.first;
                            itemBinding.titleText.setText(purchase.title);
                            itemBinding.subtitleText.setText(purchase.subtitle);
                            // The preview URL of the purchase's files is loaded into the image
                            // with the flag false.
                            String imageUrl = purchase.files.getPreviewUrl();
                            activity.loadImage(itemBinding.imageView, imageUrl, false);
                            // Every purchase row gets the same ProfileClickListener kind 1; the
                            // listener receives no item.
                            itemBinding.container.setOnClickListener(new ProfileClickListener(activity, 1));
                            activity.binding.fifthRow.addView(itemBinding.root);
                        }
                    }
                }
                return;
            }

            case 8: {
                int marker = ProfileActivity.REQUEST_CODE;
                if (ActivityUtils.isAlive(activity)) {
                    for (Object obj : items) {
                        Pair pair = (Pair) obj;
                        ChatUser chatAuthor = (ChatUser) pair.second;
                        // Null entries are skipped and their inflated rows discarded.
                        if (chatAuthor != null) {
                            RowItemBinding rowBinding = (RowItemBinding) pair.first;
                            rowBinding.menuText.setText(chatAuthor.getFullName(activity, true));
                            // showingFollowers is read at bind time, so labels and images follow
                            // the activity's flag as it is when this runs.
                            rowBinding.actionText.setText(chatAuthor.getUserLabel(activity, activity.showingFollowers));
                            String[] dateParts = util.DateFormatter.format(chatAuthor.createdAt, activity);
                            rowBinding.titleText.setText(activity.getString(2131952984, dateParts[0], dateParts[1]));
                            String coverUrl = chatAuthor.getTertiaryInfo(activity.showingFollowers).getFullUrl();
                            activity.loadImage(rowBinding.coverImage, coverUrl, false);
                            String avatarUrl = chatAuthor.getSecondaryInfo(activity.showingFollowers).getFullUrl();
                            activity.loadImage(rowBinding.iconImage, avatarUrl, true);
                            // Both views are set on their own: the thumbnail shows when the
                            // profile is expired, and the content layout shows when it is valid.
                            rowBinding.thumbnailImage.setVisibility(chatAuthor.profile.isExpired() ? View.VISIBLE : View.GONE);
                            rowBinding.contentLayout.setVisibility(chatAuthor.profile.isValid() ? View.VISIBLE : View.GONE);
                            // The profile's size is inserted as an Integer into the string
                            // resource.
                            rowBinding.subtitleText.setText(activity.getString(2131953245, Integer.valueOf(chatAuthor.profile.size)));
                            // Without an objectId the row gets no click listener and stays inert.
                            if (chatAuthor.objectId != null) {
                                rowBinding.container.setOnClickListener(new ProfileItemClickListener(activity, chatAuthor, 1));
                            }
                            activity.binding.thirdRow.addView(rowBinding.root);
                        }
                    }
                }
                return;
            }

            default: {
                // Handles kind 9 and any other value. It mirrors kind 8 except for the date string
                // resource, listener kind 0 and the fourthRow target.
                int marker = ProfileActivity.REQUEST_CODE;
                if (ActivityUtils.isAlive(activity)) {
                    for (Object obj : items) {
                        Pair pair = (Pair) obj;
                        ChatUser chatAuthor = (ChatUser) pair.second;
                        if (chatAuthor != null) {
                            RowItemBinding rowBinding = (RowItemBinding) pair.first;
                            rowBinding.menuText.setText(chatAuthor.getFullName(activity, true));
                            rowBinding.actionText.setText(chatAuthor.getUserLabel(activity, activity.showingFollowers));
                            String[] dateParts = util.DateFormatter.format(chatAuthor.createdAt, activity);
                            rowBinding.titleText.setText(activity.getString(2131952985, dateParts[0], dateParts[1]));
                            String coverUrl = chatAuthor.getTertiaryInfo(activity.showingFollowers).getFullUrl();
                            activity.loadImage(rowBinding.coverImage, coverUrl, false);
                            String avatarUrl = chatAuthor.getSecondaryInfo(activity.showingFollowers).getFullUrl();
                            activity.loadImage(rowBinding.iconImage, avatarUrl, true);
                            rowBinding.thumbnailImage.setVisibility(chatAuthor.profile.isExpired() ? View.VISIBLE : View.GONE);
                            rowBinding.contentLayout.setVisibility(chatAuthor.profile.isValid() ? View.VISIBLE : View.GONE);
                            rowBinding.subtitleText.setText(activity.getString(2131953245, Integer.valueOf(chatAuthor.profile.size)));
                            if (chatAuthor.objectId != null) {
                                rowBinding.container.setOnClickListener(new ProfileItemClickListener(activity, chatAuthor, 0));
                            }
                            activity.binding.fourthRow.addView(rowBinding.root);
                        }
                    }
                }
                return;
            }
        }
    }
}

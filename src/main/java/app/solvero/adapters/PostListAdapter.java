/*
 * Shows FeedComment rows as pressable cards and can open a comment's parent post in PostsActivity.
 * onCreateViewHolder inflates one row layout and builds a CommentRowBinding only if all required
 * children are found. onBindViewHolder fills the time, count and label texts and attaches tap and
 * long-press handlers that receive this adapter, whose posts list PostMenuHandler later edits. A
 * paging scroll listener is attached in the constructor when the RecyclerView uses a
 * LinearLayoutManager.
 */
package app.solvero.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.PagingScrollListener;
import app.dispatch2.ClickDispatcher;
import app.solvero.PostsActivity;
import app.solvero.data.FeedComment;
import app.solvero.views.PressedCardView;
import app.solvero.views.PressedImageView;
import base.HostActivity;
import listeners.Listener;
import viewutil.ViewFinder;
import viewholders.PressedCardCodeHolder;

import java.util.ArrayList;
import java.util.List;

import app.binding.CommentRowBinding;

public final class PostListAdapter extends RecyclerView.Adapter {
    public final List posts;
    public final HostActivity context;
    public final boolean modEnabled;
    public final Object listener;
    public Listener postMenu;
    public boolean hasSelection;
    public int selectedCount;

    public PostListAdapter(ArrayList arrayList, HostActivity hostActivity, RecyclerView recyclerView, Object obj) {
        this.posts = arrayList;
        this.context = hostActivity;
        // modEnabled is read once, from the boolean "conf_mod" in the preferences file "u2" with
        // default false, so it holds for this adapter's lifetime.
        this.modEnabled = hostActivity.getApplicationContext().getSharedPreferences("u2", 0).getBoolean("conf_mod", false);
        this.listener = obj;
        // Paging is attached only for a LinearLayoutManager, because PagingScrollListener takes
        // one; other layout managers get no scroll listener.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new PagingScrollListener(this, linearLayoutManager, 6));
        }
    }

    public final void openPosts(FeedComment comment) {
        // PostsActivity.pendingPosts is static state shared with that activity, and it is replaced
        // with an empty list before each launch.
        PostsActivity.pendingPosts = new ArrayList(0);
        Context context = this.context;
        Intent intent = new Intent(context, PostsActivity.class).putExtra("c", comment.parentPostId).putExtra("e", 1);
        String fullName = comment.author.getFullName(context, false);
        // Extra "b" gets the author's full name, or getAuthorName when the full name is null.
        context.startActivity(intent.putExtra("b", fullName == null ? comment.getAuthorName(context, false) : fullName));
    }

    @Override
    public final int getItemCount() {
        return this.posts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PressedCardCodeHolder holder2 = (PressedCardCodeHolder) holder;
        FeedComment comment = (FeedComment) this.posts.get(position);
        // The author line is the formatted creation time. The count line below uses a singular
        // string for kind 1 and a counted string otherwise; for example, kind 3 formats 3.
        String[] timeParts = util.DateFormatter.format(comment.createdAt, this.context);
        ((TextView) holder2.pressedCardCode.authorText).setText(this.context.getString(2131952859, timeParts[0], timeParts[1]));
        ((TextView) holder2.pressedCardCode.voteCountText).setText(String.valueOf(comment.rank));
        ((TextView) holder2.pressedCardCode.commentCountText).setText(comment.kind == 1 ? this.context.getString(2131952054, 1) : this.context.getString(2131952053, Integer.valueOf(comment.kind)));
        // z is true only for anonymous comments that have a subtitle, and only then is the type
        // label shown in its own view (0 VISIBLE, 8 GONE).
        boolean z = (!comment.anonymous || comment.subtitle == null) ? false : true;
        TextView textView = (TextView) holder2.pressedCardCode.authorLabelText;
        int i = z ? 0 : 8;
        if (z) {
            ((TextView) holder2.pressedCardCode.authorLabelText).setText(comment.getTypeLabel(this.context));
        }
        textView.setVisibility(i);
        // Non-anonymous comments, and anonymous ones with a subtitle, show the display text in
        // normal style (0). Anonymous ones without a subtitle show the type label in italics (2).
        if (!comment.anonymous || z) {
            ((TextView) holder2.pressedCardCode.titleText).setText(comment.getDisplayText());
            ((TextView) holder2.pressedCardCode.titleText).setTypeface(null, 0);
        } else {
            ((TextView) holder2.pressedCardCode.titleText).setText(comment.getTypeLabel(this.context));
            ((TextView) holder2.pressedCardCode.titleText).setTypeface(null, 2);
        }
        ((PressedCardView) holder2.pressedCardCode.card).setOnClickListener(new ClickDispatcher(this, 20, comment));
        ((PressedCardView) holder2.pressedCardCode.card).setOnLongClickListener(new LongClickHandler(this, comment, holder2, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this.context).inflate(2131558702, null, false);
        // i2 starts at the first ID, and each else branch sets the ID whose lookup failed, so the
        // exception names the missing view.
        int i2 = 2131362242;
        TextView textView = (TextView) ViewFinder.findChildViewById(2131362242, view);
        if (textView != null) {
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(2131362547, view);
            if (linearLayout != null) {
                PressedImageView imageView = (PressedImageView) ViewFinder.findChildViewById(2131362585, view);
                if (imageView != null) {
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(2131362586, view);
                    if (textView2 != null) {
                        TextView textView3 = (TextView) ViewFinder.findChildViewById(2131362838, view);
                        if (textView3 != null) {
                            TextView textView4 = (TextView) ViewFinder.findChildViewById(2131362851, view);
                            if (textView4 != null) {
                                TextView textView5 = (TextView) ViewFinder.findChildViewById(2131363021, view);
                                if (textView5 != null) {
                                    CommentRowBinding loginOptionsBinding = new CommentRowBinding((PressedCardView) view, (PressedCardView) view, textView, textView2, textView3, textView4, textView5);
                                    return new PressedCardCodeHolder(loginOptionsBinding);
                                }
                                i2 = 2131363021;
                            } else {
                                i2 = 2131362851;
                            }
                        } else {
                            i2 = 2131362838;
                        }
                    } else {
                        i2 = 2131362586;
                    }
                } else {
                    i2 = 2131362585;
                }
            } else {
                i2 = 2131362547;
            }
        }
        String concat = "Missing required view with ID: ".concat(view.getResources().getResourceName(i2));
        throw new NullPointerException(concat);
    }
}

/*
 * Lists comics for picking one and hands the chosen comic back to the calling activity. Each row
 * shows the summary, the updated and created dates, the page count, and a preview image loaded
 * with Glide. A tap goes through a ClickDispatcher of kind 13 that carries the comic. returnResult
 * puts the comic's id and summary into the result Intent with code 123 and finishes the activity.
 * A PagingScrollListener is attached only when the list uses a LinearLayoutManager.
 */
package app.solvero.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ComicRowBinding;
import app.chat.PagingScrollListener;
import app.dispatch2.ClickDispatcher;
import app.solvero.R;
import app.solvero.data.Comic;
import app.solvero.views.PressedConstraintLayout;
import base.HostActivity;
import viewutil.ViewFinder;
import viewholders.RelativeSlotHolder;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

public final class ChatPickerAdapter extends RecyclerView.Adapter<RelativeSlotHolder> {

    public final HostActivity activity;
    /**
     * Raw list whose entries are cast to Comic in onBindViewHolder; any other element type throws
     * ClassCastException at bind time.
     */
    public final List items;
    public final boolean showTime; 
    public final boolean showAvatar;
    public boolean multiSelect;
    public int selectedIndex;

    public ChatPickerAdapter(List comics, HostActivity activity, RecyclerView recyclerView, boolean showTime, boolean showAvatar) {
        items = comics;
        this.activity = activity;
        this.showTime = showTime; 
        this.showAvatar = showAvatar; 
        // With any other layout manager, or none, no paging listener is added.
        var manager = recyclerView.getLayoutManager();
        if(manager instanceof LinearLayoutManager) {
            var lm = (LinearLayoutManager) manager;
            recyclerView.addOnScrollListener(new PagingScrollListener(this, lm, 3));
        }
    }

    /**
     * The extras 'id' and 'ti' carry objectId and summary, and the caller sees result code 123.
     */
    public final void returnResult(Comic comic) {
        var i = new Intent();
        i.putExtra("id", comic.objectId);
        i.putExtra("ti", comic.summary);
        var context = activity;
        // setResult comes before finish so the result is delivered with the closing activity.
        context.setResult(123, i);
        context.finish();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RelativeSlotHolder holder, int position) {
        var comic = (Comic) items.get(position);
        var binding = holder.relativeSlot;
        ((TextView) binding.titleView).setText(comic.summary);
        long time = comic.updatedAt;
        var activity = this.activity;
        // Each format call returns a two-part array. The four parts fill chat_comic_dates in this
        // order: updated first, updated second, created first, created second.
        var text = util.DateFormatter.format(time, activity);
        var createdText = util.DateFormatter.format(comic.createdAt, activity);
        String dateTime = activity.getString(R.string.chat_comic_dates, new Object[] {
            text[0], 
            text[1],
            createdText[0],
            createdText[1]
        }); 
        ((TextView) binding.datesView).setText(dateTime);
        var countText = activity.getString(R.string.chat_comic_pages, new Object[] {comic.pageCount});
        ((TextView) binding.countView).setText(countText);
        var secondary = comic.getInfo();
        var avatarUrl = secondary.getPreviewUrl();
        var imageView = (ShapeableImageView) binding.imageView;
        // Clearing the drawable when there is no preview stops a recycled row from keeping the
        // previous comic's image.
        if(avatarUrl != null) {
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(avatarUrl).centerCrop()).into(imageView);
        } else {
            imageView.setImageDrawable(null);
        }
        var listener = new ClickDispatcher(this, 13, comic);
        ((PressedConstraintLayout) binding.itemLayout).setOnClickListener(listener);
        
    }

    @Override
    public RelativeSlotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's layout_ attributes are not applied
        // through a parent here.
        View view = LayoutInflater.from(activity).inflate(2131558461, null, false);
        // Each child is looked up by id; the first one missing is reported
        int missingId = 2131362121;
        var itemLayout = (PressedConstraintLayout) ViewFinder.findChildViewById(2131362121, view);
        if(itemLayout != null) {
            missingId = 2131362254;
            var datesView = (TextView) ViewFinder.findChildViewById(2131362254, view);
            if(datesView != null) {
                missingId = 2131362765;
                var countView = (TextView) ViewFinder.findChildViewById(2131362765, view);
                if(countView != null) {
                    missingId = 2131363041;
                    var imageView = (ShapeableImageView) ViewFinder.findChildViewById(2131363041, view);
                    if(imageView != null) {
                        missingId = 2131363047;
                        var titleView = (TextView) ViewFinder.findChildViewById(2131363047, view);
                        if(titleView != null) {
                            // The layout's root must be a RelativeLayout, or this cast throws.
                            var rootLayout = (RelativeLayout) view;
                            var rootBinding = new ComicRowBinding(rootLayout, itemLayout, datesView, countView, imageView, titleView);
                            return new RelativeSlotHolder(rootBinding);
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first lookup that returned null. For example, if the count
        // view is absent it is 2131362765, and getResourceName turns it into a readable name for
        // the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}

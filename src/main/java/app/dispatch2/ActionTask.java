/*
 * Holds a kind code and four untyped slots, and run() switches on the kind to carry out one step.
 * Kind 3 turns a feed query result into entries or reports its error. Kind 4 fills a layout with
 * premium item cards and sets up the fragment's action button. Kind 12 sends a chosen chat video,
 * compressing it first when UriMeta.getRatio exceeds 95, and kind 13 sends an already written
 * file. Any other kind builds rows of ban notices for a profile; where an Activity is held, view
 * changes go through runOnUiThread, while kind 4 touches its views on the calling thread.
 */
package app.dispatch2;

import app.chat.BaseFeedFragment;
import app.chat.ListUpdateTask;

import app.compress.CompressConfig;
import app.compress.OutputConfig;

import app.compressor.VideoCompressor;

import app.dispatch.SwitchTask;

import app.dispatch4.ActionClickListener;
import app.dispatch4.PremiumFragment;

import viewutil.ViewFinder;

import app.solvero.callbacks.ActionRunnable;
import app.solvero.callbacks.ChatSendFailure;
import app.solvero.callbacks.ChatUiRunnable;
import app.solvero.callbacks.UploadCallback2;

import app.solvero.data.PostFeed;
import app.solvero.data.PremiumItem;

import files.FileUtils;
import files.UriMeta;

import util.ActivityUtils;

import notifications.NotificationHelper;

import app.util.TextUtil;

import app.binding.CardItemBinding;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.solvero.ChatActivity;
import app.solvero.ProfileActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs one of many actions chosen by kind. The four untyped slots mean different things per kind,
 * and each branch casts them, so a constructor call with the wrong slot order fails only at run
 * time. The library cases R8 merged in here are kept in ActionTaskLibrary, outside the build.
 */
public final class ActionTask implements Runnable
{

    /**
     * Each slot's type depends on kind: in kind 12, arg1 is the ChatActivity, arg2 the message
     * text, arg3 the thumbnail ParseFile and arg4 the video Uri.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    /**
     * Kinds 3, 4, 12 and 13 each have their own branch, and every other value runs the default
     * profile branch.
     */
    public final int kind;

    /**
     * Fixes kind 4 and stores the fragment, the list of binding and item pairs, the target layout
     * and the context, in slot order.
     */
    public ActionTask( final PremiumFragment premiumFragment, final ArrayList list, final LinearLayout linearLayout, final Context context )
    {
        this.kind = 4;
        this.arg1 = premiumFragment;
        this.arg2 = list;
        this.arg3 = linearLayout;
        this.arg4 = context;
    }


    // Runnable
    @Override
    public final void run()
{
    switch ( this.kind )
    {
    case 3:
    {
        // Slots for kind 3: arg1 is the feed fragment, arg2 the activity, arg3 the raw result list
        // and arg4 the ParseException. A null arg4 marks success, because casting null passes.
        final BaseFeedFragment feed = ( BaseFeedFragment ) this.arg1;
        final Throwable error = ( ParseException ) this.arg4;
        final Activity activity = ( AppCompatActivity ) this.arg2;
        if ( error != null )
        {
            error.printStackTrace();
            // SwitchTask kind 15 receives the feed, the activity and the error, and runs on the UI
            // thread.
            activity.runOnUiThread( new SwitchTask( feed, activity, error, 15 ) );
        }
        else
        {
            // Entries are built on the calling thread from the raw list in arg3. Only the list
            // update runs on the UI thread, through ListUpdateTask kind 1.
            final ArrayList items = PostFeed.toEntries( activity, ( List ) this.arg3 );
            items.size();
            activity.runOnUiThread( new ListUpdateTask( feed, items, 1 ) );
        }
        return;
    }
    case 4:
    {
        final PremiumFragment fragment = ( PremiumFragment ) this.arg1;
        // Starts false, so an empty list, or one where every item is owned, leaves the fragment's
        // action button GONE (8). Any unowned item makes it VISIBLE (0). Either way the button
        // gets an ActionClickListener of kind 2.
        boolean showButton = false;
        for ( final Pair pair : ( List<Pair> ) this.arg2 )
        {
            final PremiumItem item = ( PremiumItem ) pair.second;
            if ( !item.owned )
            {
                showButton = true;
            }
            final MaterialCardView card = ( ( CardItemBinding ) pair.first ).card;
            ( ( LinearLayout ) this.arg3 ).addView( card );
            final CardItemBinding binding = ( CardItemBinding ) pair.first;
            final ImageView icon = binding.iconImage;
            // Owned items keep a disabled button.
            binding.actionButton.setEnabled( !item.owned );
            final Context context = ( Context ) this.arg4;
            // Types that start with "premium" load the first of two fixed ids into the icon, and
            // all other types load the second.
            com.bumptech.glide.Glide.with( context ).load( item.type.startsWith( "premium" ) ? 2131231365 : 2131755009 ).into( icon );
            final ParseObject selected = item.fromUser;
            if ( selected != null )
            {
                final ParseObject current = item.toUser;
                // The avatar is loaded only when both users exist and their object ids differ.
                // Matching ids leave the avatar view as it was.
                if ( current != null && !selected.getObjectId().equals( current.getObjectId() ) )
                {
                    // Since current is non-null here, the choice depends only on whether its
                    // object id is empty: empty picks fallbackImage, otherwise image.
                    com.bumptech.glide.Glide.with( context )
                            .load( ( TextUtil.isEmpty( current == null ? null : current.getObjectId() ) ? item.fallbackImage : item.image ).getDisplayUrl() )
                            .into( ( ( CardItemBinding ) pair.first ).avatarImage );
                }
            }
        }
        ( ( MaterialButton ) fragment.binding.actionButton ).setVisibility( showButton ? 0 : 8 );
        ( ( MaterialButton ) fragment.binding.actionButton ).setOnClickListener( new ActionClickListener( fragment, 2 ) );
        return;
    }
    case 12:
    {
        final Uri uri = ( Uri ) this.arg4;
        final int requestCode = ChatActivity.REQUEST_CODE;
        final ChatActivity activity = ( ChatActivity ) this.arg1;
        Throwable error;
        // Errors from the size check and from sending both end up here, are printed, and are
        // posted to the UI as ChatSendFailure.
        failed:
        {
            double size;
            try
            {
                // ChatUiRunnable kind 2 is posted before the uri is measured, so a failure in
                // getRatio is still followed by ChatSendFailure.
                activity.runOnUiThread( new ChatUiRunnable( activity, 2 ) );
                size = UriMeta.getRatio( activity, uri );
            }
            catch ( final Exception e )
            {
                error = e;
                // Skips the send code and lands on the shared error print at the end of the
                // labelled block.
                break failed;
            }
            final String text = ( String ) this.arg2;
            final ParseFile thumbnail = ( ParseFile ) this.arg3;
            try
            {
                // Large videos are compressed before sending
                if ( size > 95.0 )
                {
                    // ChatUiRunnable kind 3 is posted before compression starts.
                    activity.runOnUiThread( new ChatUiRunnable( activity, 3 ) );
                    final String fileName = TextUtil.newFileName( ".mp4" );
                    final OutputConfig output = new OutputConfig( fileName );
                    final CompressConfig config = new CompressConfig();
                    // Uses quality 2 with minBitrateCheck off, and passes the single input Uri in
                    // a one-element list.
                    config.quality = 2;
                    config.minBitrateCheck = false;
                    final ArrayList uris = new ArrayList<>( 1 );
                    uris.add( uri );
                    // 8 dp is converted to pixels for this screen and passed to the upload
                    // callback; for example, density 3.0 gives 24 px.
                    final int padding = ViewFinder.dpToPx( activity, 8.0F );
                    VideoCompressor.start( activity, uris, output, config, new UploadCallback2( activity, text, thumbnail, padding ) );
                    // Returns right after start, so this branch does not send the compressed file
                    // itself. Kind 13 does the sending for an UploadCallback2 held in arg1.
                    return;
                }
                // The video is copied from the Uri into a new .mp4 file, which becomes both the
                // ParseFile and the local file passed to sendVideo.
                final File file = FileUtils.copyToFile( activity, uri, TextUtil.newFileName( ".mp4" ) );
                activity.sendVideo( text, thumbnail, new ParseFile( file ), file );
                // Both returns in this try leave run() before the shared error handling below.
                return;
            }
            catch ( final Exception e )
            {
                error = e;
            }
        }
        // Reached only after an exception, so error is always set here.
        error.printStackTrace();
        activity.runOnUiThread( new ChatSendFailure( activity, error.getMessage() ) );
        return;
    }
    case 13:
    {
        // In kind 13, arg1 is an UploadCallback2, and its activity is the chat screen to send to.
        final ChatActivity activity = ( ( UploadCallback2 ) this.arg1 ).activity;
        // If the activity is no longer alive, nothing is shown or sent.
        if ( ActivityUtils.isAlive( activity ) )
        {
            // A notification with a fixed string is shown first and the file is sent after it,
            // both on the calling thread.
            NotificationHelper.from( activity ).show( activity.getString( 2131953241 ), false );
            final File file = ( File ) this.arg4;
            final ParseFile videoFile = new ParseFile( file );
            final int requestCode = ChatActivity.REQUEST_CODE;
            // arg2 is the text and arg3 the thumbnail, the same slots kind 12 uses.
            activity.sendVideo( ( String ) this.arg2, ( ParseFile ) this.arg3, videoFile, file );
        }
        return;
    }
    default:
    {
        final int requestCode = ProfileActivity.REQUEST_CODE;
        // Slots for the default kind: arg1 is the ProfileActivity, arg2 a LayoutInflater, arg3 the
        // target LinearLayout and arg4 a list of maps, one per ban entry.
        final ProfileActivity activity = ( ProfileActivity ) this.arg1;
        final ArrayList views = new ArrayList<>( 5 );
        final Iterator iterator = ( ( List ) this.arg4 ).iterator();
        LinearLayout layout;
        while ( true )
        {
            final boolean hasNext = iterator.hasNext();
            // layout is read before the exit check, so it is set even for an empty list; in that
            // case an empty list of views is still posted.
            layout = ( LinearLayout ) this.arg3;
            if ( !hasNext )
            {
                break;
            }
            final Map map = ( Map ) iterator.next();
            // Null entries are skipped and get no row.
            if ( map != null )
            {
                // "m": minutes, "r": reason, "t": ban type, "s": shadow ban
                final long minutes = ( ( Integer ) map.getOrDefault( "m", 0 ) ).intValue();
                String reason = ( String ) map.get( "r" );
                // minutes is a long, so 60000L times it cannot overflow: 50,000 minutes is
                // 3,000,000,000 ms past now. The two returned strings are used as the date and the
                // time.
                final String[] until = util.DateFormatter.format( 60000L * minutes + new Date().getTime(), activity );
                final int type = ( Integer ) map.getOrDefault( "t", 0 );
                final boolean shadow = ( Boolean ) map.getOrDefault( "s", Boolean.FALSE );
                // Only entries with positive minutes and a non-negative type get a row. An entry
                // with m = 0 or t = -1 is left out, although its end time was already formatted.
                if ( minutes > 0L && type >= 0 )
                {
                    // Inflated with the layout as parent for layout params, but not attached here.
                    final View view = ( ( LayoutInflater ) this.arg2 ).inflate( 2131558520, layout, false );
                    final TextView textView = ( TextView ) view.findViewById( 2131363021 );
                    final StringBuilder builder = new StringBuilder().append( shadow ? "Shadow ban - " : "" );
                    int message;
                    // Types 1 to 8 each pick their own message. Type 0 and any type above 8 share
                    // one fallback, so t = 9 reads like t = 0.
                    if ( type != 0 )
                    {
                        if ( type == 1 )
                        {
                            message = 2131952683;
                        }
                        else if ( type == 2 )
                        {
                            message = 2131952688;
                        }
                        else if ( type == 3 )
                        {
                            message = 2131952689;
                        }
                        else if ( type == 4 )
                        {
                            message = 2131952690;
                        }
                        else if ( type == 5 )
                        {
                            message = 2131952684;
                        }
                        else if ( type == 6 )
                        {
                            message = 2131952685;
                        }
                        else if ( type == 7 )
                        {
                            message = 2131952687;
                        }
                        else if ( type == 8 )
                        {
                            message = 2131952686;
                        }
                        else
                        {
                            message = 2131952682;
                        }
                    }
                    else
                    {
                        message = 2131952682;
                    }
                    final String date = until[0];
                    final String time = until[1];
                    // A missing reason becomes the empty string, so the formatted text never shows
                    // "null".
                    if ( reason == null )
                    {
                        reason = "";
                    }
                    // The message is formatted with date, time and reason, in that order, after
                    // the optional shadow ban prefix.
                    textView.setText( builder.append( activity.getString( message, date, time, reason ) ).toString() );
                    views.add( view );
                }
            }
        }
        // All rows are handed over at once, in list order, through ActionRunnable kind 4 on the UI
        // thread.
        activity.runOnUiThread( new ActionRunnable( activity, views, layout, 4 ) );
        return;
    }
    }
    }


    /**
     * Parameter order differs from the slot names: the second argument is stored in arg4, the
     * third in arg2 and the fourth in arg3.
     */
    public ActionTask( final Object arg1, final Object arg4, final Object arg2, final Object arg3, final int kind )
    {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg4 = arg4;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }
}

/*
 * Turns a list of SpanItem rows into notification cards, using each item's span size as its
 * RecyclerView view type. onCreateViewHolder inflates one of four layouts by that type. For types
 * 0 and 1 it checks that every required child view exists before building the binding.
 * onBindViewHolder fills only two holder kinds: a PressedCardKeyHolder gets a tap handler, and a
 * PressedCardSlotHolder is filled from a Notification2 whose type picks the message text, icon,
 * card colour and avatar. Items must match their type, because span size 0 rows are cast to
 * Notification2 and span size 1 rows to FixedSpanItem.
 */
package app.solvero.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardBinding;
import app.binding.KeyedLockCache;
import app.comics.ComicClickListener;
import app.dispatch2.ClickHandler;
import app.solvero.data.FixedSpanItem;
import app.solvero.data.MediaFile;
import app.solvero.data.Notification2;
import app.solvero.data.SpanItem;
import app.solvero.search.MultiActionClickListener;
import app.solvero.views.PressedCardView;
import app.solvero.views.PressedShapeableImageView;
import androidx.activity.result.ActivityResultLauncher;
import base.HostActivity;
import notifications.NotificationsFragment;
import com.google.android.material.color.MaterialColors;
import viewutil.ViewFinder;
import util.ActivityUtils;
import viewholders.BaseViewHolder;
import viewholders.PressedCardKeyHolder;
import viewholders.PressedCardSlotHolder;
import viewholders.ViewOnlyHolder;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

public final class ItemAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list itself, not a copy, read by position in getItemViewType and
     * onBindViewHolder.
     */
    public final List items;
    public final HostActivity activity;
    public final Object tag;
    public final NotificationsFragment clickListener;
    public final ActivityResultLauncher callback;

    public ItemAdapter(HostActivity activity, NotificationsFragment clickListener, List items, Object tag, ActivityResultLauncher callback) {
        this.items = items;
        this.activity = activity;
        this.tag = tag;
        this.clickListener = clickListener;
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Span size doubles as view type: 0, 1 and 2 pick specific layouts in onCreateViewHolder
        // and any other value gets the fallback layout, so span sizes must stay in step with those
        // layouts.
        return ((SpanItem) items.get(position)).getSpanSize();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the full notification card, later filled through PressedCardSlotHolder in
        // onBindViewHolder.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558472, parent, false);
            PressedCardView pressedCardView = (PressedCardView) view;
            // i is set to each ID just before its lookup, so when a lookup returns null and the
            // chain falls through, i still holds the ID of the missing view for the exception
            // below.
            int i = 2131362212;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(2131362212, view);
            if (frameLayout != null) {
                i = 2131362242;
                TextView textView = (TextView) ViewFinder.findChildViewById(2131362242, view);
                if (textView != null) {
                    i = 2131362669;
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(2131362669, view);
                    if (textView2 != null) {
                        i = 2131363021;
                        TextView textView3 = (TextView) ViewFinder.findChildViewById(2131363021, view);
                        if (textView3 != null) {
                            i = 2131363041;
                            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findChildViewById(2131363041, view);
                            if (shapeableImageView != null) {
                                i = 2131363146;
                                TextView textView4 = (TextView) ViewFinder.findChildViewById(2131363146, view);
                                if (textView4 != null) {
                                    i = 2131363169;
                                    PressedShapeableImageView pressedImageView = (PressedShapeableImageView) ViewFinder.findChildViewById(2131363169, view);
                                    if (pressedImageView != null) {
                                        i = 2131363172;
                                        TextView textView5 = (TextView) ViewFinder.findChildViewById(2131363172, view);
                                        if (textView5 != null) {
                                            i = 2131363191;
                                            ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131363191, view);
                                            if (imageView != null) {
                                                // The root card fills the first two binding slots,
                                                // followed by the nine children in lookup order.
                                                CardBinding binding = new CardBinding(pressedCardView, pressedCardView, frameLayout, textView, textView2, textView3, shapeableImageView, textView4, pressedImageView, textView5, imageView);
                                                return new PressedCardSlotHolder(binding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup in the chain above failed; getResourceName turns the
            // stored ID into a readable resource name for the message.
            String concat = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
            throw new NullPointerException(concat);
        }
        if (viewType == 1) {
            View view2 = LayoutInflater.from(parent.getContext()).inflate(2131558474, parent, false);
            PressedCardView pressedCardView2 = (PressedCardView) view2;
            // Type 1 only checks that its two children exist; the KeyedLockCache receives the root
            // card twice and no child reference.
            int i2 = 2131363137;
            if (((TextView) ViewFinder.findChildViewById(2131363137, view2)) != null) {
                i2 = 2131363169;
                if (((PressedShapeableImageView) ViewFinder.findChildViewById(2131363169, view2)) != null) {
                    KeyedLockCache keyedLockCache = new KeyedLockCache(pressedCardView2, pressedCardView2);
                    return new PressedCardKeyHolder(keyedLockCache);
                }
            }
            String concat2 = "Missing required view with ID: ".concat(view2.getResources().getResourceName(i2));
            throw new NullPointerException(concat2);
        }
        // Type 2 and the fallback carry no binding: the holder only wraps the inflated root, which
        // must be a PressedCardView or the cast throws ClassCastException.
        if (viewType == 2) {
            View u3 = LayoutInflater.from(parent.getContext()).inflate(2131558475, parent, false);
            if (u3 == null) {
                throw new NullPointerException("rootView");
            }
            return new ViewOnlyHolder((PressedCardView) u3);
        }
        View u6 = LayoutInflater.from(parent.getContext()).inflate(2131558473, parent, false);
        if (u6 == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewOnlyHolder((PressedCardView) u6);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are filled by holder class, not by view type; holders matching neither branch, such
        // as ViewOnlyHolder, are left as inflated.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        SpanItem spanItem = (SpanItem) items.get(position);
        if (baseViewHolder instanceof PressedCardKeyHolder) {
            PressedCardKeyHolder pressedCardKeyHolder = (PressedCardKeyHolder) baseViewHolder;
            FixedSpanItem fixedSpanItem = (FixedSpanItem) spanItem;
            ((PressedCardView) pressedCardKeyHolder.pressedCardKey.lockPool).setOnClickListener(new ClickHandler(this, 11));
            // The key card's whole root is its tap target, and ClickHandler gets this adapter and
            // mode 11 but nothing from the item.
            return;
        }
        if (baseViewHolder instanceof PressedCardSlotHolder) {
            PressedCardSlotHolder pressedCardSlotHolder = (PressedCardSlotHolder) baseViewHolder;
            Notification2 notification2 = (Notification2) spanItem;
            // active decides whether the author name and caption come from the notification or the
            // raw author ID is shown, and which of the two type 1 texts is used.
            boolean z = notification2.active;
            MediaFile mediaFile = notification2.postFiles;
            MediaFile mediaFile2 = notification2.media;
            // The thumbnail comes from media first, then postFiles, else null. For example, with
            // media null and postFiles present, the post file's thumbnail is used.
            String thumbUrl = mediaFile2 != null ? mediaFile2.getThumbUrl() : mediaFile == null ? null : mediaFile.getThumbUrl();
            HostActivity hostActivity = this.activity;
            if (thumbUrl != null) {
                // When a blurhash string is present, a 40 by 40 bitmap decoded from it is set on
                // the image view before Glide is asked to load the thumbnail URL into the same
                // view.
                String str = notification2.postThumbId;
                if (str != null) {
                    ((ShapeableImageView) pressedCardSlotHolder.pressedCardSlot.imageHolder).setImageBitmap(blurhash.BlurHashDecoder.decode(40, 40, str));
                }
                // The URL is recomputed in the same media-then-postFiles order as thumbUrl. The
                // detail text then becomes INVISIBLE rather than GONE, so the card keeps its
                // layout size.
                com.bumptech.glide.Glide.with(hostActivity).load(mediaFile2 != null ? mediaFile2.getThumbUrl() : mediaFile == null ? null : mediaFile.getThumbUrl()).into((ShapeableImageView) pressedCardSlotHolder.pressedCardSlot.imageHolder);
                ((ShapeableImageView) pressedCardSlotHolder.pressedCardSlot.imageHolder).setVisibility(View.VISIBLE);
                ((TextView) pressedCardSlotHolder.pressedCardSlot.detailText).setVisibility(View.INVISIBLE);
            } else {
                ((ShapeableImageView) pressedCardSlotHolder.pressedCardSlot.imageHolder).setImageDrawable(null);
                ((ShapeableImageView) pressedCardSlotHolder.pressedCardSlot.imageHolder).setVisibility(View.INVISIBLE);
                ((TextView) pressedCardSlotHolder.pressedCardSlot.detailText).setVisibility(View.VISIBLE);
                // Without a thumbnail the image was cleared and hidden above, so a recycled card
                // shows no earlier picture. The detail text shows the subtitle, or the title when
                // the subtitle is empty.
                String str2 = notification2.postSubtitle;
                ((TextView) pressedCardSlotHolder.pressedCardSlot.detailText).setText(str2.isEmpty() ? notification2.postTitle : str2);
            }
            // The caption shows only when the display name differs from the author label. With
            // authorDisplayName null the fallback equals the label, so the caption is GONE (8).
            // The subtitle shows that same display name or label.
            if (z) {
                TextView textView = (TextView) pressedCardSlotHolder.pressedCardSlot.captionText;
                String str3 = notification2.authorDisplayName;
                if (str3 == null) {
                    str3 = notification2.getAuthorLabel(hostActivity);
                }
                textView.setVisibility(!str3.equals(notification2.getAuthorLabel(hostActivity)) ? 0 : 8);
                ((TextView) pressedCardSlotHolder.pressedCardSlot.captionText).setText(notification2.getMessage(hostActivity));
                String str4 = notification2.authorDisplayName;
                if (str4 == null) {
                    str4 = notification2.getAuthorLabel(hostActivity);
                }
                pressedCardSlotHolder.pressedCardSlot.subtitleText.setText(str4);
            } else {
                ((TextView) pressedCardSlotHolder.pressedCardSlot.captionText).setVisibility(View.GONE);
                // Inactive notifications hide the caption and show the raw authorId as the
                // subtitle.
                pressedCardSlotHolder.pressedCardSlot.subtitleText.setText(notification2.authorId);
            }
            long j = notification2.updatedAt;
            int i = notification2.type;
            Long l = notification2.timestamp;
            String string;
            // i2 is the card colour resource (-1 for the theme colour), i3 the icon resource
            int i2 = -1;
            int i3;
            // Type 0 picks its text by postKind: kinds 0, 1, 2, 3, 4 and 6 each have their own
            // string, and 5 or any other kind gets the last, fallback string.
            if (i == 0) {
                int i4 = notification2.postKind;
                string = hostActivity.getString(i4 != 0 ? i4 != 1 ? i4 != 2 ? i4 != 3 ? i4 != 4 ? i4 != 6 ? 2131952692 : 2131952696 : 2131952699 : 2131952697 : 2131952694 : 2131952698 : 2131952695);
                i3 = 2131231184;
            } else if (i == 1) {
                string = z ? hostActivity.getString(2131952700) : hostActivity.getString(2131952723);
                i3 = 2131231160;
            } else if (i == 2) {
                // Types 2, 3 and 4 insert commentText into their string and each has its own icon;
                // type 5 reuses type 4's icon without inserting text.
                string = hostActivity.getString(2131952691, notification2.commentText);
                i3 = 2131231213;
            } else if (i == 3) {
                string = hostActivity.getString(2131952713, notification2.commentText);
                i3 = 2131231246;
            } else if (i == 4) {
                string = hostActivity.getString(2131952703, notification2.commentText);
                i3 = 2131231242;
            } else if (i == 5) {
                string = hostActivity.getString(2131952704);
                i3 = 2131231242;
            } else if (i == 50) {
                string = hostActivity.getString(2131952706);
                i3 = 2131231158;
            } else if (i == 51) {
                string = hostActivity.getString(2131952705);
                i3 = 2131231158;
            } else {
                // Every type handled by this switch, its default included, sets i2 to a colour
                // resource, which later selects the coloured card and fixed-avatar path.
                switch (i) {
                    case 100:
                    case 1001:
                    case 1002:
                    case 1003:
                    case 1004:
                    case 1005:
                    case 1006:
                    case 1007:
                    case 1008: {
                        // Elapsed time is timestamp minus updatedAt divided by 1000, then scaled
                        // to the largest unit that fits. For example, a difference of 7,200,000
                        // gives 7200 seconds, which is at least 3600 and below 86400, so it
                        // becomes 7200 / 3600 = 2 hours. Unboxing a null timestamp here throws
                        // NullPointerException.
                        long longValue = (l - j) / 1000L;
                        String str6;
                        if (longValue < 60L) {
                            str6 = "second";
                        } else if (longValue < 3600L) {
                            longValue /= 60L;
                            str6 = "minute";
                        } else if (longValue < 86400L) {
                            longValue /= 3600L;
                            str6 = "hour";
                        } else {
                            longValue /= 86400L;
                            str6 = "day";
                        }
                        // Any count other than 1 gets a plural unit, so 0 gives "seconds" and 1
                        // stays "day".
                        if (longValue != 1L) {
                            str6 = str6.concat("s");
                        }
                        int i5;
                        // Type 100 has no case of its own and takes the default string; 1001 to
                        // 1008 each map to a separate string.
                        switch (i) {
                            case 1001:
                                i5 = 2131952683;
                                break;
                            case 1002:
                                i5 = 2131952688;
                                break;
                            case 1003:
                                i5 = 2131952689;
                                break;
                            case 1004:
                                i5 = 2131952690;
                                break;
                            case 1005:
                                i5 = 2131952684;
                                break;
                            case 1006:
                                i5 = 2131952685;
                                break;
                            case 1007:
                                i5 = 2131952687;
                                break;
                            case 1008:
                                i5 = 2131952686;
                                break;
                            default:
                                i5 = 2131952682;
                                break;
                        }
                        String str5 = notification2.extraText;
                        // The string receives the count, the unit word and extraText, with a null
                        // extraText replaced by an empty string.
                        string = hostActivity.getString(i5, String.valueOf(longValue), str6, str5 == null ? "" : str5);
                        i2 = 2131099786;
                        i3 = 2131231263;
                        break;
                    }
                    case 101:
                    case 1011:
                    case 1012:
                    case 1013:
                    case 1014:
                    case 1015:
                    case 1016:
                    case 1017:
                    case 1018: {
                        int i5;
                        // The 101 series mirrors the 100 series: 101 takes the default string and
                        // 1011 to 1018 each their own, here with no format arguments.
                        switch (i) {
                            case 1011:
                                i5 = 2131952715;
                                break;
                            case 1012:
                                i5 = 2131952720;
                                break;
                            case 1013:
                                i5 = 2131952721;
                                break;
                            case 1014:
                                i5 = 2131952722;
                                break;
                            case 1015:
                                i5 = 2131952716;
                                break;
                            case 1016:
                                i5 = 2131952717;
                                break;
                            case 1017:
                                i5 = 2131952719;
                                break;
                            case 1018:
                                i5 = 2131952718;
                                break;
                            default:
                                i5 = 2131952714;
                                break;
                        }
                        string = hostActivity.getString(i5);
                        i2 = 2131099769;
                        i3 = 2131231176;
                        break;
                    }
                    case 200:
                        // getClass() on the boxed timestamp throws NullPointerException when it is
                        // null, before the Long is passed as the format argument. Types 200 and
                        // 201 share an icon, as do 202 and 203.
                        l.getClass();
                        string = hostActivity.getString(2131952711, l);
                        i2 = 2131099783;
                        i3 = 2131231365;
                        break;
                    case 201:
                        l.getClass();
                        string = hostActivity.getString(2131952712, l);
                        i2 = 2131099783;
                        i3 = 2131231365;
                        break;
                    case 202:
                        l.getClass();
                        string = hostActivity.getString(2131952701, l);
                        i2 = 2131099783;
                        i3 = 2131755009;
                        break;
                    case 203:
                        l.getClass();
                        string = hostActivity.getString(2131952702, l);
                        i2 = 2131099783;
                        i3 = 2131755009;
                        break;
                    // Any type not listed above still gets a text, colour and icon, so every
                    // notification type renders a complete card.
                    default:
                        string = hostActivity.getString(2131952724);
                        i2 = 2131099782;
                        i3 = 2131231161;
                        break;
                }
            }
            ((ImageView) pressedCardSlotHolder.pressedCardSlot.icon).setImageDrawable(ActivityUtils.getDrawable(hostActivity, i3));
            CardBinding cardBinding = pressedCardSlotHolder.pressedCardSlot;
            ((TextView) cardBinding.footerText).setText(string);
            // The card tap, the long press and the thumbnail/subtitle pair get separate listeners.
            // The last two share one MultiActionClickListener that also carries the active flag.
            ComicClickListener comicClickListener = new ComicClickListener(this, notification2, pressedCardSlotHolder, 5);
            PressedCardView pressedCardView = (PressedCardView) cardBinding.rightCard;
            pressedCardView.setOnClickListener(comicClickListener);
            pressedCardView.setOnLongClickListener(new LongClickHandler(this, pressedCardSlotHolder, notification2, 1));
            MaterialCardView materialCardView = pressedCardView;
            MultiActionClickListener onClickListener = new MultiActionClickListener(2, this, notification2, pressedCardSlotHolder, z);
            PressedShapeableImageView pressedShapeableImageView = (PressedShapeableImageView) cardBinding.thumbnail;
            pressedShapeableImageView.setOnClickListener(onClickListener);
            cardBinding.subtitleText.setOnClickListener(onClickListener);
            // The title shows updatedAt; DateFormatter returns two parts that fill the string's
            // two format arguments.
            String[] timeParts = util.DateFormatter.format(j);
            cardBinding.titleText.setText(hostActivity.getString(2131952816, timeParts[0], timeParts[1]));
            // authorIcons supplies the avatar only in the active case and for types 201 and 203.
            MediaFile mediaFile3 = notification2.authorIcons;
            // A set i2 marks a typed notification, and the card takes that colour. Types 201 and
            // 203 load the author icon with an error drawable, 200 and 202 reuse their type icon
            // as the avatar, and all other typed notifications use the 100-series icon.
            if (i2 != -1) {
                materialCardView.setCardBackgroundColor(hostActivity.getColor(i2));
                if (i != 201 && i != 203) {
                    if (i == 200) {
                        com.bumptech.glide.Glide.with(hostActivity).load(2131231365).into(pressedShapeableImageView);
                    } else if (i == 202) {
                        com.bumptech.glide.Glide.with(hostActivity).load(2131755009).into(pressedShapeableImageView);
                    } else {
                        com.bumptech.glide.Glide.with(hostActivity).load(2131231263).into(pressedShapeableImageView);
                    }
                } else {
                    ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(hostActivity).load(mediaFile3 == null ? null : mediaFile3.getThumbUrl()).error(2131231385)).into(pressedShapeableImageView);
                }
            } else {
                // Untyped notifications take the theme colour attribute, falling back to rgb(23,
                // 27, 32) when the attribute does not resolve.
                materialCardView.setCardBackgroundColor(MaterialColors.getColor(hostActivity, 2130968934, Color.rgb(23, 27, 32)));
                // Only active notifications with an author thumbnail show it; otherwise the fixed
                // avatar drawable is loaded, so the avatar is replaced on every bind.
                if (z && (mediaFile3 == null ? null : mediaFile3.getThumbUrl()) != null) {
                    ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(hostActivity).load(mediaFile3 == null ? null : mediaFile3.getThumbUrl()).error(2131231385)).into(pressedShapeableImageView);
                } else {
                    ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(hostActivity).load(2131231385).error(2131231385)).into(pressedShapeableImageView);
                }
            }
        }
    }
}

/*
 * Builds and fills an About screen: onCreateView inflates the layout, confirms that every required
 * child view exists and keeps them in an AboutBinding, and onViewCreated then fills that binding.
 * For a user who is not logged out, it reads three links from the cached Parse config, keeps them
 * as Uri fields and calls the "getAbout" cloud function. The BackgroundCallback for that call
 * hands the two returned lists to ProfileRowBuilder threads, which call addUserRow for user
 * entries. Statistics start at zero through updateStats and a "getStats" call is made, while
 * onButtonClicked routes taps by view ID. onCreateView must run first, since the later steps read
 * binding.
 */
package app.solvero.about;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.solvero.WebViewActivity;
import app.solvero.views.PressedImageView;
import app.solvero.views.PressedTextView;

import app.solvero.callbacks.LauncherFragment;

import app.binding.ContentItemBinding;

import app.chat.CallbackDispatcher;
import app.chat.ListItemsProvider;

import app.dispatch.SwitchTask;

import app.dispatch2.ClickHandler;

import app.dispatch4.ButtonClickListener;

import ads2.ParseHelper;

import app.binding.AboutHeaderBinding;

import viewutil.ViewFinder;

import app.binding.AboutBinding;

import dialogs.DialogHelper;

import util.ActivityUtils;

import com.parse.ParseCloud;
import com.parse.ParseConfig;
import com.parse.ParseUser;

import java.text.DecimalFormat;

public class AboutFragment extends LauncherFragment implements ListItemsProvider {
    /**
     * Set only by a successful onCreateView; onViewCreated and updateStats read it without a null
     * check, so neither may run before the view exists.
     */
    public AboutBinding binding;
    /**
     * Each of the three Uri fields stays null until its config string is present, and
     * onButtonClicked ignores a tap on the matching button while it is null.
     */
    public Uri discordUri;
    /**
     * Pattern "#.##" prints at most two fraction digits and drops trailing zeros, so 1.5 prints as
     * "1.5" and 2.0 as "2"; separators follow the default locale.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    public Uri telegramUri;
    public Uri translationUri;
    /**
     * Walks the required child IDs in a fixed order and sets missingId before each lookup, so the
     * first absent view stops the chain and the exception names exactly that ID. Only when every
     * lookup succeeds is the binding built and the root returned.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false: the parent only supplies layout parameters, and the fragment host
        // attaches the returned view itself.
        View view = layoutInflater.inflate(2131558587, viewGroup, false);
        int missingId = 2131362483;
        // The three image views are only checked here, not stored in the binding; onViewCreated
        // looks them up again by the same IDs to set click listeners.
        if ((PressedImageView)ViewFinder.findChildViewById(2131362483, view) != null) {
            missingId = 2131362512;
            if ((PressedImageView)ViewFinder.findChildViewById(2131362512, view) != null) {
                missingId = 2131362514;
                if ((PressedImageView)ViewFinder.findChildViewById(2131362514, view) != null) {
                    missingId = 2131362549;
                    LinearLayout mixedRowsLayout = (LinearLayout)ViewFinder.findChildViewById(2131362549, view);
                    if (mixedRowsLayout != null) {
                        missingId = 2131362554;
                        LinearLayout userRowsLayout = (LinearLayout)ViewFinder.findChildViewById(2131362554, view);
                        if (userRowsLayout != null) {
                            missingId = 2131362581;
                            View includedView = ViewFinder.findChildViewById(2131362581, view);
                            if (includedView != null) {
                                AboutHeaderBinding.bind(includedView);
                                missingId = 2131362966;
                                TextView seventhStatText = (TextView)ViewFinder.findChildViewById(2131362966, view);
                                if (seventhStatText != null) {
                                    missingId = 2131362967;
                                    TextView thirdStatText = (TextView)ViewFinder.findChildViewById(2131362967, view);
                                    if (thirdStatText != null) {
                                        missingId = 2131362968;
                                        TextView sixthStatText = (TextView)ViewFinder.findChildViewById(2131362968, view);
                                        if (sixthStatText != null) {
                                            missingId = 2131362969;
                                            TextView fifthStatText = (TextView)ViewFinder.findChildViewById(2131362969, view);
                                            if (fifthStatText != null) {
                                                missingId = 2131362970;
                                                TextView fourthStatText = (TextView)ViewFinder.findChildViewById(2131362970, view);
                                                if (fourthStatText != null) {
                                                    missingId = 2131362971;
                                                    TextView secondStatText = (TextView)ViewFinder.findChildViewById(2131362971, view);
                                                    if (secondStatText != null) {
                                                        missingId = 2131362972;
                                                        TextView ninthStatText = (TextView)ViewFinder.findChildViewById(2131362972, view);
                                                        if (ninthStatText != null) {
                                                            missingId = 2131362973;
                                                            TextView eighthStatText = (TextView)ViewFinder.findChildViewById(2131362973, view);
                                                            if (eighthStatText != null) {
                                                                missingId = 2131362974;
                                                                TextView firstStatText = (TextView)ViewFinder.findChildViewById(2131362974, view);
                                                                if (firstStatText != null) {
                                                                    missingId = 2131363073;
                                                                    TextView versionText = (TextView)ViewFinder.findChildViewById(2131363073, view);
                                                                    if (versionText != null) {
                                                                        missingId = 2131363092;
                                                                        TextView discordLinkText = (TextView)ViewFinder.findChildViewById(2131363092, view);
                                                                        if (discordLinkText != null) {
                                                                            missingId = 2131363135;
                                                                            TextView telegramLinkText = (TextView)ViewFinder.findChildViewById(2131363135, view);
                                                                            if (telegramLinkText != null) {
                                                                                missingId = 2131363142;
                                                                                TextView translationLinkText = (TextView)ViewFinder.findChildViewById(2131363142, view);
                                                                                if (translationLinkText != null) {
                                                                                    // The cast requires the layout's root element to be
                                                                                    // a NestedScrollView; any other root throws
                                                                                    // ClassCastException here even when every child
                                                                                    // exists.
                                                                                    NestedScrollView root = (NestedScrollView)view;
                                                                                    // Argument order must match the AboutBinding
                                                                                    // constructor; swapping two stat arguments would put
                                                                                    // a count into the wrong TextView without any error.
                                                                                    this.binding = new AboutBinding(root, mixedRowsLayout, userRowsLayout, seventhStatText, thirdStatText, sixthStatText, fifthStatText, fourthStatText, secondStatText, ninthStatText, eighthStatText, firstStatText, versionText, discordLinkText, telegramLinkText, translationLinkText);
                                                                                    return root;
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns missingId into its
        // full resource name so the message shows which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Runs after onCreateView, so binding is set. The logged-in branch fills the links and starts
     * "getAbout". The logged-out branch puts one placeholder string into all three link texts,
     * leaves the Uri fields untouched and sets no listener on the three link buttons. Statistics,
     * the version text and the two page buttons are handled the same way in both branches.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        if (!ParseHelper.isLoggedOut()) {
            // getCurrentConfig returns the config most recently fetched and cached by the Parse
            // SDK, without a network call; getString yields null for an absent key.
            ParseConfig parseConfig = ParseConfig.getCurrentConfig();
            String discordLink = parseConfig.getString("discord_link");
            String telegramLink = parseConfig.getString("telegram_link");
            String translationLink = parseConfig.getString("translation_link");
            // A missing link leaves its TextView with the layout's text and its Uri null, so
            // onButtonClicked later ignores that button.
            if (discordLink != null) {
                this.discordUri = Uri.parse(discordLink);
                ((TextView)this.binding.discordLinkText).setText(discordLink);
            }
            if (telegramLink != null) {
                this.telegramUri = Uri.parse(telegramLink);
                ((TextView)this.binding.telegramLinkText).setText(telegramLink);
            }
            if (translationLink != null) {
                this.translationUri = Uri.parse(translationLink);
                ((TextView)this.binding.translationLinkText).setText(translationLink);
            }
            // These are the image view IDs required by onCreateView, so findViewById finds them
            // here; onButtonClicked handles the same IDs.
            view.findViewById(2131362483).setOnClickListener(new ClickHandler(this, 3));
            view.findViewById(2131362512).setOnClickListener(new ClickHandler(this, 3));
            view.findViewById(2131362514).setOnClickListener(new ClickHandler(this, 3));
            // The two row layouts become extra1 and extra2; BackgroundCallback kind 0 fills extra1
            // from the list under "c" and extra2 from the list under "m".
            AboutBinding binding = this.binding;
            LinearLayout mixedRowsLayout = (LinearLayout)binding.mixedRowsLayout;
            LinearLayout userRowsLayout = (LinearLayout)binding.userRowsLayout;
            ParseCloud.callFunctionInBackground("getAbout", ParseHelper.newRequestParams(), new BackgroundCallback(this, mixedRowsLayout, userRowsLayout, 0));
        } else {
            ((TextView)this.binding.discordLinkText).setText(this.getString(2131953137));
            ((TextView)this.binding.telegramLinkText).setText(this.getString(2131953137));
            ((TextView)this.binding.translationLinkText).setText(this.getString(2131953137));
        }
        // Zeros fill every statistic text at once, before the asynchronous "getStats" call
        // returns.
        this.updateStats(0, 0, 0, 0, 0, 0, 0L, 0, 0);
        ParseCloud.callFunctionInBackground("getStats", ParseHelper.newRequestParams(), new CallbackDispatcher(this, 7));
        ((TextView)this.binding.versionText).setText(this.getString(2131951765, "1.52.1", 186));
        // Unlike the three link buttons, these two get listeners in both branches, so the pages
        // they open in onButtonClicked stay reachable while logged out.
        view.findViewById(2131363140).setOnClickListener(new ClickHandler(this, 3));
        view.findViewById(2131363113).setOnClickListener(new ClickHandler(this, 3));
    }
    /**
     * Dispatches by the tapped view's ID: two IDs open WebViewActivity, and the other three open
     * the stored Uri of their link. Any other ID does nothing.
     */
    public void onButtonClicked(View view) {
        int id = view.getId();
        if (id == 2131363140) {
            // The page choice travels in the static pageType field, not in an Intent extra, so it
            // must be assigned before startActivity and is shared by every launch.
            WebViewActivity.pageType = 1;
            this.startActivity(new Intent(this.requireContext(), WebViewActivity.class));
        } else if (id == 2131363113) {
            WebViewActivity.pageType = 2;
            this.startActivity(new Intent(this.requireContext(), WebViewActivity.class));
        } else if (id == 2131362483) {
            Uri uri = this.discordUri;
            if (uri != null && uri.toString().startsWith("https")) {
                DialogHelper.openLink(this.requireContext(), this.discordUri);
            }
        } else if (id == 2131362512) {
            Uri uri = this.telegramUri;
            if (uri != null && uri.toString().startsWith("https")) {
                DialogHelper.openLink(this.requireContext(), this.telegramUri);
            }
        } else if (id == 2131362514) {
            Uri uri = this.translationUri;
            if (uri != null && uri.toString().startsWith("https")) {
                DialogHelper.openLink(this.requireContext(), this.translationUri);
            }
        }
    }
    /**
     * Fills one inflated row for a user. ProfileRowBuilder calls it on a worker thread, and it
     * sets texts, sizes and padding directly on the row, which is not attached yet. Only the image
     * step is posted to the UI thread, through SwitchTask. It returns without changes when the
     * fragment has no activity or ActivityUtils.isAlive reports false.
     */
    public final void addUserRow(ContentItemBinding itemLayout, ParseUser user, String description) {
        Activity activity = this.getActivity();
        if (activity != null) {
            if (!ActivityUtils.isAlive(this)) {
                return;
            }
            // The username goes into footerText through a format string; actionText gets the
            // display name, and titleText gets the entry's description, which may be null.
            String usernameText = this.requireContext().getString(2131951784, user.getUsername());
            itemLayout.footerText.setText(usernameText);
            int index = 0;
            String displayName = ParseHelper.getDisplayName(user, false);
            PressedTextView pressedTextView = itemLayout.actionText;
            pressedTextView.setText(displayName);
            TextView textView = itemLayout.titleText;
            textView.setText(description);
            // The title is set smaller than the name, and style 1 is Typeface.BOLD, applied on top
            // of the name's current typeface.
            textView.setTextSize(12.0f);
            pressedTextView.setTextSize(16.0f);
            pressedTextView.setTypeface(pressedTextView.getTypeface(), 1);
            // 6 dp is converted to pixels for this context and used as padding on all four sides
            // of the row.
            int padding = ViewFinder.dpToPx(this.requireContext(), 6.0f);
            View root = itemLayout.root;
            root.setPadding(padding, padding, padding, padding);
            // A null value skips the scan and leaves imageUrl null.
            String imageName = user.getString("is");
            String noImageUrl = null;
            if (imageName != null) {
                int length = imageName.length();
                int codePoint;
                // The loop walks code points, advancing by Character.charCount so a surrogate pair
                // is one step, and stops at the first non-whitespace one; imageName is not
                // changed, so the URL uses it as stored.
                for (; index < length; index += Character.charCount(codePoint)) {
                    codePoint = imageName.codePointAt(index);
                    if (!Character.isWhitespace(codePoint)) {
                        if (!imageName.endsWith(".gif")) {
                            imageName.endsWith(".GIF");
                        }
                        break;
                    }
                }
            } else {
                imageName = null;
            }
            // The URL is the data URL, then "preview/", then the stored name: a data URL "D/" and
            // the name "a.png" give "D/preview/a.png". Without a name it stays null, and both
            // SwitchTask and the click listener receive that null.
            String imageUrl = imageName != null ? ParseHelper.getDataUrl() + "preview/" + imageName : noImageUrl;
            // The image step is posted to the UI thread with the row and the URL; the click
            // listener below captures the same user and URL.
            activity.runOnUiThread(new SwitchTask(this, imageUrl, itemLayout, 22));
            root.setOnClickListener(new ButtonClickListener(this, user, imageUrl, itemLayout, 1));
        }
    }

    /**
     * Writes nine counters through format strings. The seventh is a long and gets a second
     * argument, the value divided by 10^9 through decimalFormat, so 2500000000 gives 2.5 and
     * 1234567890 gives 1.23. onViewCreated calls this with all zeros first, which gives "0" for
     * the scaled value.
     */
    public final void updateStats(int firstCount, int secondCount, int thirdCount, int fourthCount, int fifthCount, int sixthCount, long seventhCount, int eighthCount, int ninthCount) {
        ((TextView)this.binding.firstStatText).setText(this.getString(2131951657, firstCount));
        ((TextView)this.binding.secondStatText).setText(this.getString(2131951653, secondCount));
        ((TextView)this.binding.thirdStatText).setText(this.getString(2131951649, thirdCount));
        ((TextView)this.binding.fourthStatText).setText(this.getString(2131951652, fourthCount));
        ((TextView)this.binding.fifthStatText).setText(this.getString(2131951651, fifthCount));
        ((TextView)this.binding.sixthStatText).setText(this.getString(2131951650, sixthCount));
        ((TextView)this.binding.seventhStatText).setText(this.getString(2131951648, seventhCount, this.decimalFormat.format((double)seventhCount / 1.0E9)));
        ((TextView)this.binding.eighthStatText).setText(this.getString(2131951656, eighthCount));
        ((TextView)this.binding.ninthStatText).setText(this.getString(2131951655, ninthCount));
    }
}

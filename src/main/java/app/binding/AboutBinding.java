/*
 * Plain holder of the about screen's views, filled once through the constructor, with every field
 * final. It has no inflate or bind method, so the code that builds it must find each view and pass
 * it in the constructor's exact order. The stat texts are taken in the order seventh, third,
 * sixth, fifth, fourth, second, ninth, eighth, first, so swapping two arguments of the same type
 * still compiles but fills the wrong line.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/**
 * View binding of fragment_about: the version, the three community links, the nine statistics
 * lines and the two row lists (mixed rows and user rows). AboutFragment looks the views up
 * itself; the three link icons and the about_header include are only checked for presence.
 */
public final class AboutBinding {
    public final NestedScrollView root;
    public final LinearLayout mixedRowsLayout;
    public final LinearLayout userRowsLayout;
    public final TextView seventhStatText;
    public final TextView thirdStatText;
    public final TextView sixthStatText;
    public final TextView fifthStatText;
    public final TextView fourthStatText;
    public final TextView secondStatText;
    public final TextView ninthStatText;
    public final TextView eighthStatText;
    public final TextView firstStatText;
    public final TextView versionText;
    public final TextView discordLinkText;
    public final TextView telegramLinkText;
    public final TextView translationLinkText;

    /**
     * Only stores references, so a null argument is kept as given. The sixteen views start with
     * the root and the two row layouts and end with the version text and the three link texts.
     */
    public AboutBinding(NestedScrollView root, LinearLayout mixedRowsLayout, LinearLayout userRowsLayout, TextView seventhStatText, TextView thirdStatText, TextView sixthStatText, TextView fifthStatText, TextView fourthStatText, TextView secondStatText, TextView ninthStatText, TextView eighthStatText, TextView firstStatText, TextView versionText, TextView discordLinkText, TextView telegramLinkText, TextView translationLinkText) {
        this.root = root;
        this.mixedRowsLayout = mixedRowsLayout;
        this.userRowsLayout = userRowsLayout;
        this.seventhStatText = seventhStatText;
        this.thirdStatText = thirdStatText;
        this.sixthStatText = sixthStatText;
        this.fifthStatText = fifthStatText;
        this.fourthStatText = fourthStatText;
        this.secondStatText = secondStatText;
        this.ninthStatText = ninthStatText;
        this.eighthStatText = eighthStatText;
        this.firstStatText = firstStatText;
        this.versionText = versionText;
        this.discordLinkText = discordLinkText;
        this.telegramLinkText = telegramLinkText;
        this.translationLinkText = translationLinkText;
    }
}

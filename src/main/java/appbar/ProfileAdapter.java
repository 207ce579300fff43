/*
 * Turns the app bar's vertical offset into a collapse fraction from 0 to 1 on each offset change.
 * From that fraction it sets the header's alpha, the alpha of the title, subtitle and image, and
 * the image's scale. The three public tuning fields are read on every call, so a change to them
 * takes effect at the next scroll.
 */
package appbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Follows the app bar's collapse on a profile or chat header: the expanded header fades out over
 * the first scrollRange of the collapse, and the toolbar's title, subtitle and image fade in from
 * startFraction over the next scrollRange, the image growing from endFraction to full size.
 */
public final class ProfileAdapter implements AppBarLayout.OnOffsetChangedListener {
    public final View header;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView image;
    public float endFraction = 0.1f;
    public float startFraction = 0.45f;
    public float scrollRange = 0.4f;

    public ProfileAdapter(View header, TextView title, TextView subtitle, ImageView image) {
        this.header = header;
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int total = appBarLayout.getTotalScrollRange();
        // A zero scroll range is treated as fully expanded, which also avoids a division by zero.
        float fraction = total == 0 ? 0f : Math.abs(verticalOffset) / (float) total;
        header.setAlpha(1f - Math.min(1f, fraction / scrollRange));
        // Example with the defaults: at fraction 0.65, (0.65 - 0.45) / 0.4 = 0.5, so the toolbar
        // views are half visible and the image scale is 0.1 + 0.9 * 0.5 = 0.55.
        float shown = Math.max(0f, Math.min(1f, (fraction - startFraction) / scrollRange));
        title.setAlpha(shown);
        subtitle.setAlpha(shown);
        image.setAlpha(shown);
        float scale = endFraction + (1f - endFraction) * shown;
        image.setScaleX(scale);
        image.setScaleY(scale);
    }
}

/*
 * Feeds a settings list of a ControlsView. Titles, subtitles and icons are parallel arrays indexed
 * by position. Each bind asks supportsFeature whether the attached playback offers the commands
 * for that row.
 */
package app.solvero.adapters;

import android.graphics.drawable.Drawable;
import controls.ControlsView;
import controls.SettingItemHolder;
import playback.Playback;
import playback.PlaybackBase;


/**
 * The library mode of MultiTypeAdapter, moved here unchanged: mode 2 is media3 PlayerControlView's
 * settings adapter (ControlsView = PlayerControlView, SettingItemHolder = its SubSettingViewHolder,
 * supportsFeature = its command checks). R8 merged it into the app's adapter; the served library
 * holds the real code, so this file stays left out of the build.
 */
final class MultiTypeAdapterLibrary extends RecyclerView.Adapter {
    /**
     * These are the icons, read as Drawable[], one per title.
     */
    public final Object context;
    /**
     * These are the subtitles, read as String[], all null when constructed.
     */
    public final Object items;
    /**
     * This ControlsView's playback decides which rows show, and its context inflates the rows.
     */
    public final View host;
    public final int mode;
    /**
     * These are the titles, read as String[]. Their length is the row count.
     */
    public final Object source;

    // Whether the row at this position is shown, depending on the commands the playback offers.
    public boolean supportsFeature(int i) {
        ControlsView controlsView = (ControlsView) this.host;
        Playback playback = controlsView.playback;
        if (playback == null) {
            return false;
        }
        // Position 0 needs command 13, position 1 needs both 30 and 29, and every other position
        // is always shown. With no playback attached, no row is shown.
        if (i != 0) {
            // For example, position 1 with command 30 but not 29 is hidden. Position 2 shows
            // whatever commands exist, as long as a playback is attached.
            return i != 1 ? true : ((PlaybackBase) playback).hasCommand(30) && ((PlaybackBase) controlsView.playback).hasCommand(29);
        }
        return ((PlaybackBase) playback).hasCommand(13);
    }

    @Override
    public final int getItemCount() {
        // Hidden rows are still counted; three titles always give three items.
        switch (this.mode) {
            default:
                return ((String[]) this.source).length;
        }
    }

    @Override
    public long getItemId(int i) {
        switch (this.mode) {
            case 2:
                // Mode 2 uses the position as the stable id.
                return i;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder view, int listAdapter) {
        switch (this.mode) {
            default:
                SettingItemHolder settingHolder = (SettingItemHolder) view;
                // Hidden rows get 0×0 layout params instead of being removed, so positions still
                // line up with the title array. -1 and -2 mean match_parent width and wrap_content
                // height.
                if (supportsFeature(listAdapter)) {
                    settingHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                } else {
                    settingHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }
                settingHolder.title.setText(((String[]) this.source)[listAdapter]);
                // The constructor fills this array with nulls, so a subtitle appears only after
                // its entry is set. A null entry hides the view.
                String str = ((String[]) this.items)[listAdapter];
                TextView textView = settingHolder.subtitle;
                if (str == null) {
                    // 8 is View.GONE.
                    textView.setVisibility(8);
                } else {
                    textView.setText(str);
                }
                // A null icon hides the image view.
                Drawable drawable = ((Drawable[]) this.context)[listAdapter];
                ImageView imageView2 = settingHolder.icon;
                if (drawable == null) {
                    imageView2.setVisibility(8);
                } else {
                    imageView2.setImageDrawable(drawable);
                }
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            default:
                // Rows inflate with the ControlsView's context, not the parent's.
                ControlsView controlsView = (ControlsView) this.host;
                return new SettingItemHolder(controlsView, LayoutInflater.from(controlsView.getContext()).inflate(2131558575, viewGroup, false));
        }
    }

    /**
     * Mode 2: subtitles start as an all-null array the same length as the titles. drawableArr must
     * have at least that many entries.
     */
    public MultiTypeAdapterLibrary(ControlsView controlsView, String[] strArr, Drawable[] drawableArr) {
        super();
        this.mode = 2;
        this.host = controlsView;
        this.source = strArr;
        // For example, titles {"Speed", "Audio"} give a subtitles array of two nulls, so both rows
        // bind with their subtitles hidden.
        this.items = new String[strArr.length];
        this.context = drawableArr;
    }
}

/*
 * Reacts to the two dialogs opened for a comic page: an options list and a removal confirmation.
 * Choosing option 0 sends setComicThumb, choosing option 1 opens a confirmation whose listener, of
 * kind 0, sends removeComicPage; both requests carry the page's post id and the comic id, and
 * their replies go to ComicCallback.
 */
package app.comics;

import ads2.ParseHelper;

import android.content.DialogInterface;
import android.widget.ProgressBar;
import android.view.View;

import com.parse.ParseCloud;

import java.util.HashMap;

import app.solvero.data.Post;

import dialogs.DialogHelper;

public final class ComicPageDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ComicPagesFragment fragment;
    public final Post comic;

    public ComicPageDialogListener(ComicPagesFragment fragment, Post comic, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.comic = comic;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 is the confirmation's action; any other kind reads which as the chosen list
        // position.
        switch (kind) {
            case 0:
                ComicPagesFragment fragment1 = this.fragment;
                Post comic1 = this.comic;
                HashMap params1 = ParseHelper.newRequestParams();
                params1.put("p", comic1.postId);
                params1.put("c", fragment1.comicId);
                ((ProgressBar)fragment1.binding.progressBar).setVisibility(View.VISIBLE);
                ParseCloud.callFunctionInBackground("removeComicPage", params1, new ComicCallback(fragment1, comic1, 1));
                break;
            default:
                ComicPagesFragment fragment = this.fragment;
                Post comic = this.comic;
                if (which == 0) {
                    HashMap params = ParseHelper.newRequestParams();
                    params.put("p", comic.postId);
                    params.put("c", fragment.comicId);
                    ((ProgressBar) fragment.binding.progressBar).setVisibility(View.VISIBLE);
                    ParseCloud.callFunctionInBackground("setComicThumb", params, new ComicCallback(fragment, comic, 0));
                } else {
                    // Positions other than 0 and 1 are ignored.
                    if (which != 1) return;
                    DialogHelper.showConfirmDialog(fragment.requireContext(), fragment.getString(2131952014), fragment.getString(2131952013), new ComicPageDialogListener(fragment, comic, 0), null);
                }
                break;
        }
    }

}

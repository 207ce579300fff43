/*
 * Completion handler for saving an edit to an existing post from UploadActivity. On failure it
 * ends loading and shows the error. On success it copies the uploaded file list, the three other
 * string lists and maxImages into existingPost, and takes the remaining fields and flags from the
 * activity's FilterManager. For a TextPost it also sets the text, then finishes with RESULT_OK.
 */
package app.solvero.callbacks;

import android.app.Activity;

import app.solvero.UploadActivity;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import app.solvero.data.Post;
import app.solvero.data.TextPost;
import ui.EmojiLoadCallback;
import viewmodel.FilterManager;

import java.util.ArrayList;
import java.util.List;

public final class UploadSaveCallback implements FunctionCallback {
    public final UploadActivity uploadActivity;
    public final ArrayList<String> uploadedFiles, tags, mentions;
    public final List<String> blockedUsers;
    public final int maxImages;

    public UploadSaveCallback(UploadActivity uploadActivity, ArrayList<String> uploadedFiles, ArrayList<String> tags, ArrayList<String> mentions, List<String> blockedUsers, int maxImages) {
        this.uploadActivity = uploadActivity;
        this.uploadedFiles = uploadedFiles;
        this.tags = tags;
        this.mentions = mentions;
        this.blockedUsers = blockedUsers;
        this.maxImages = maxImages;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void done(Object response, ParseException e) {
        if (e != null) {
            Post pendingPost = UploadActivity.pendingPost;
            uploadActivity.getClass();
            e.printStackTrace();
            uploadActivity.setLoading(false);
            EmojiLoadCallback.showSnackbar(uploadActivity.binding.rootLayout, e.getMessage() == null ? "Server error, please try again" : e.getMessage(), null);
        } else {
            // Null lists are stored as new empty lists, so these three fields end up non-null;
            // uploadedFiles is stored as given.
            ArrayList<String> emptyArray = new ArrayList<>(0);
            Post existingPost = uploadActivity.existingPost;
            existingPost.categoryIds = uploadedFiles;
            existingPost.firstRefIds = tags == null ? emptyArray : tags;
            existingPost.secondRefIds = mentions == null ? new ArrayList<>(0) : mentions;
            existingPost.tags = blockedUsers == null ? new ArrayList<>(0) : blockedUsers;
            existingPost.rating = maxImages;
            FilterManager filterManager = uploadActivity.viewModel;
            existingPost.title = filterManager.fileName;
            existingPost.imageName = filterManager.imageRef;
            existingPost.artist = filterManager.extra;
            String source = filterManager.sourceText;
            existingPost.source = source;
            existingPost.inactive = filterManager.flagDc;
            existingPost.deleted = filterManager.flagX;
            existingPost.locked = filterManager.flagL;

            if (existingPost instanceof TextPost) {
                TextPost t = (TextPost) existingPost;
                t.text = uploadActivity.viewModel.groupText;
                // cachedText is set to null along with the new text, so no earlier cached value
                // stays with the post.
                t.cachedText = null;
            }

            existingPost.source = source;

            // RESULT_OK is set before finishWithResult closes the screen.
            uploadActivity.setResult(Activity.RESULT_OK);
            uploadActivity.finishWithResult();
        }
    }
}

/*
 * Routes clicks on the upload screen by mode. Mode 0 opens a document picker for several images, 1
 * opens ComicsFragment inside FragmentViewActivity to change the category, and 2 opens
 * WebViewActivity with page type 3. Modes 3, 5 and 6 open the editor fragment with 0, 1 and 2,
 * mode 4 adds a tag row, and any other value adds the typed text as a tag chip. Both picker
 * launches go through adManager with an ActivityResultHandler whose mode is 0 for images and 1 for
 * the category.
 */
package app.solvero.callbacks;

import android.content.Intent;
import android.view.View;

import app.comics.ComicsFragment;
import app.solvero.FragmentViewActivity;
import app.solvero.R;
import app.solvero.UploadActivity;
import app.solvero.WebViewActivity;
import app.solvero.data.Post;

public final class UploadClickListener implements View.OnClickListener {
    public final UploadActivity activity;
    public final int mode;

    public UploadClickListener(UploadActivity uploadActivity, int mode) {
        this.mode = mode;
        this.activity = uploadActivity;
    }

    @Override
    public final void onClick(View view) {
        UploadActivity uploadActivity = this.activity;
        switch (this.mode) {
            case 0:
                Post post = UploadActivity.pendingPost;
                uploadActivity.getClass();
                Intent intent = Intent.createChooser(new Intent().setType("image/*").putExtra("android.intent.extra.ALLOW_MULTIPLE", true).addCategory("android.intent.category.OPENABLE").setAction("android.intent.action.OPEN_DOCUMENT"), "Select Pictures");
                ActivityResultHandler imagesHandler = new ActivityResultHandler(uploadActivity, 0);
                uploadActivity.adManager.launch(intent, imagesHandler, null);
                return;
            case 1:
                Post post2 = UploadActivity.pendingPost;
                uploadActivity.getClass();
                // The extras name the fragment class to host and pass the "sc" and "sd" flags plus
                // a title for the screen.
                Intent putExtra = new Intent(uploadActivity, FragmentViewActivity.class).putExtra("extra.c", ComicsFragment.class).putExtra("sc", true).putExtra("sd", true).putExtra("title", uploadActivity.getString(R.string.change_category));
                ActivityResultHandler categoryHandler = new ActivityResultHandler(uploadActivity, 1);
                uploadActivity.adManager.launch(putExtra, categoryHandler, null);
                return;
            case 2:
                Post post3 = UploadActivity.pendingPost;
                uploadActivity.getClass();
                // pageType is static, so it has to be set before startActivity for WebViewActivity
                // to see 3 when it reads it.
                WebViewActivity.pageType = 3;
                uploadActivity.startActivity(new Intent(uploadActivity, WebViewActivity.class));
                return;
            case 3:
                Post post4 = UploadActivity.pendingPost;
                uploadActivity.showEditorFragment(0);
                return;
            case 4:
                Post post5 = UploadActivity.pendingPost;
                uploadActivity.addTagRow();
                return;
            case 5:
                Post post6 = UploadActivity.pendingPost;
                uploadActivity.showEditorFragment(1);
                return;
            case 6:
                Post post7 = UploadActivity.pendingPost;
                uploadActivity.showEditorFragment(2);
                return;
            default:
                // The text is passed untrimmed, with true as the second argument, the same call
                // the Enter key path in UploadEditorActionListener makes.
                uploadActivity.addTagChip(uploadActivity.binding.emailInput.getText().toString(), true);
                return;
        }
    }
}

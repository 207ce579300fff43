/*
 * Drives the upload flow end to end, from the picker that the main screen's add action opens,
 * through the UploadActivity form, to the Post and Poll records left in LocalBackend. Each test
 * reaches a picker button through picker(), answers any activity the app starts for a source
 * outside it, fills the form through its bindings and taps the upload menu item. Screens.settle
 * lets queued work finish before the asserts. An accepted upload finishes the form, while a
 * refused one stays open with the app's message.
 */
package app.solvero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;

import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.solvero.adapters.CommentViewHolder;

import app.solvero.photopicker.utils.CameraActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.parse.LocalBackend;
import com.parse.ParseObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import picker.PhotoPickerFragment;

import viewholders.KeypadHolder;

/** Upload from the main screen's add action: the picker, the upload form and what createPost3 stores. */
@RunWith(RobolectricTestRunner.class)
public class UploadJobTest {
    /**
     * Null until a test or picker() opens a main screen; the edit test replaces it so the feed
     * loads the post it added.
     */
    private MainActivity main;

    /**
     * Each test starts from a backend holding only the signed-in member, whose objectId "me" the
     * quota and edit tests point their posts at.
     */
    @Before
    public void member() throws Exception {
        LocalBackend.reset();
        LocalBackend.load("{\"users\": [{\"objectId\": \"me\", \"username\": \"member\", \"password\": \"pw\", \"emailVerified\": true}],"
                + " \"currentUser\": \"member\"}");
    }

    @Test
    public void aPhotoFromTheCameraBecomesAnImagePostWithTags() throws Exception {
        // the phone's camera app
        shadowOf(Screens.app().getPackageManager()).addActivityIfNotPresent(new ComponentName("camera.app", "camera.app.Shoot"));
        // Registers a camera activity for ACTION_IMAGE_CAPTURE with the default category, so a
        // capture intent resolves on the Robolectric package manager; the CAMERA permission is
        // granted for the same run.
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(Screens.app().getPackageManager()).addIntentFilterForActivity(new ComponentName("camera.app", "camera.app.Shoot"), capture);
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.CAMERA);
        // The camera button starts the app's CameraActivity; building it from that same intent and
        // running setup makes it start the capture intent read next.
        picker().binding.cameraButton.performClick();
        Intent cameraScreen = shadowOf(Screens.app()).getNextStartedActivity();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraScreen).setup().get();
        Intent shot = shadowOf(Screens.app()).getNextStartedActivity();
        Uri photo = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // the camera saves its photo there
        // Writes the photo where the camera would, a file in the cache's camera folder named by
        // the output Uri's last path segment.
        Files.write(new File(camera.getCacheDir(), "camera/" + photo.getLastPathSegment()).toPath(), new byte[] {(byte) 0xff, (byte) 0xd8});
        // Results go back in the order the app chains them: first the capture result to
        // CameraActivity, then the result intent it set, back to main as the answer to
        // cameraScreen.
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK, null);
        shadowOf(main).receiveResult(cameraScreen, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        Screens.settle();
        UploadActivity upload = (UploadActivity) Screens.next();

        ((TextInputEditText) upload.binding.presenter.input).setText("Evening sky");
        // The tag is typed into emailInput and its end icon adds it, as the assert that "t" holds
        // just "sky" confirms.
        upload.binding.emailInput.setText("sky");
        upload.binding.emailLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        upload.binding.nextButton.performClick(); // rating: safe
        shadowOf(upload).clickMenuItem(R.id.menu_upload);
        Screens.settle();
        assertTrue(upload.isFinishing());
        // The predicate matches every Post, so the size check proves exactly one record was
        // stored.
        List<ParseObject> posts = LocalBackend.find("Post", post -> true);
        assertEquals(1, posts.size());
        assertEquals("Evening sky", posts.get(0).getString("f"));
        assertEquals(List.of("sky"), posts.get(0).getList("t"));
        // A camera photo stores "v" 0, against 3 for a poll and 4 for a video in the tests below.
        assertEquals(0, posts.get(0).getInt("v"));
    }

    @Test
    public void aPollPostKeepsItsQuestionAndOptions() throws Exception {
        // The poll button opens the form directly, with no activity result to answer.
        picker().binding.pollButton.performClick();
        UploadActivity upload = (UploadActivity) Screens.next();
        ((TextInputEditText) upload.optionsBinding.questionInput).setText("Tea or coffee?");
        ((EditText) ((View) upload.tagInputViews.get(0)).findViewById(R.id.removeContainer)).setText("Tea");
        // The form starts with one option row; the add row makes a second, whose input is then
        // filled at index 1.
        upload.optionsBinding.tagAddRow.performClick();
        ((EditText) ((View) upload.tagInputViews.get(1)).findViewById(R.id.removeContainer)).setText("Coffee");
        upload.binding.nextButton.performClick(); // rating: safe
        shadowOf(upload).clickMenuItem(R.id.menu_upload);
        Screens.settle();
        assertTrue(upload.isFinishing());
        ParseObject post = LocalBackend.find("Post", p -> true).get(0);
        assertEquals(3, post.getInt("v"));
        // The post points through "p" to a separate Poll record, which keeps the question in "q"
        // and the options in "o" in the order entered.
        ParseObject poll = LocalBackend.get("Poll", post.getParseObject("p").getObjectId());
        assertEquals("Tea or coffee?", poll.getString("q"));
        assertEquals(List.of("Tea", "Coffee"), poll.getList("o"));
        // Following a new MainActivity intent gives a main screen whose feed holds the poll, and
        // its card must show the question and both options.
        MainActivity home = (MainActivity) Screens.follow(new Intent(Screens.app(), MainActivity.class)); // the feed reloaded
        assertTrue(Screens.texts(FeedJobTest.holder(FeedJobTest.feed(home), post.getObjectId()).itemView).containsAll(List.of("Tea or coffee?", "Tea", "Coffee")));
    }

    @Test
    public void aPickedVideoBecomesAVideoPost() throws Exception {
        // The clip sits in the cache's camera folder and reaches the app as a content Uri through
        // the "app.solvero.fileprovider" authority; 64 zero bytes make it a non-empty file.
        File clip = new File(Screens.app().getCacheDir(), "camera/clip.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), new byte[64]);
        picker().binding.videoButton.performClick();
        // The video button starts a chooser, and answering it with RESULT_OK and the Uri as data
        // completes the pick.
        Intent chooser = shadowOf(Screens.app()).getNextStartedActivity();
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(Screens.app(), "app.solvero.fileprovider", clip)));
        Screens.settle();
        UploadActivity upload = (UploadActivity) Screens.next();
        ((TextInputEditText) upload.binding.presenter.input).setText("Waves");
        upload.binding.nextButton.performClick(); // rating: safe
        shadowOf(upload).clickMenuItem(R.id.menu_upload);
        Screens.settle();
        assertTrue(upload.isFinishing());
        ParseObject post = LocalBackend.find("Post", p -> true).get(0);
        // A video post stores "v" 4, and its "d1" object gains a "v" key.
        assertEquals(4, post.getInt("v"));
        assertTrue(post.getJSONObject("d1").has("v"));
    }

    @Test
    public void aShortTitleAMissingImageAndASpentQuotaAreRefusedWithTheAppsMessages() throws Exception {
        // "Hi" is one word, so the upload is refused with the minimum-words message and this form
        // stays open for the quota case at the end.
        picker().binding.textButton.performClick();
        UploadActivity text = (UploadActivity) Screens.next();
        ((TextInputEditText) text.binding.presenter.input).setText("Hi");
        text.binding.nextButton.performClick(); // rating: safe
        shadowOf(text).clickMenuItem(R.id.menu_upload);
        Screens.settle();
        assertTrue(Screens.shows(text, text.getString(R.string.quote_validation_min_words)));

        File photo = new File(Screens.app().getCacheDir(), "camera/photo.png");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        picker().binding.galleryButton.performClick(); // the document picker
        // The document picker's start intent is answered with the photo's content Uri, which opens
        // an image form holding that one picture.
        shadowOf(main).receiveResult(shadowOf(Screens.app()).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(Screens.app(), "app.solvero.fileprovider", photo)));
        Screens.settle();
        UploadActivity image = (UploadActivity) Screens.next();
        // The RecyclerView behind lockPool lists the picked images; the remove button of its first
        // holder takes out the only one, so the upload is refused as empty.
        RecyclerView images = (RecyclerView) image.imagesBinding.lockPool;
        ((CommentViewHolder) images.findViewHolderForAdapterPosition(0)).binding.removeButton.performClick();
        image.binding.nextButton.performClick(); // rating: safe
        shadowOf(image).clickMenuItem(R.id.menu_upload);
        Screens.settle();
        assertTrue(Screens.shows(image, image.getString(R.string.dialog_upload_alert_empty)));

        StringBuilder posts = new StringBuilder(); // the quota's posts in this hour
        // Builds ten comma-separated Post objects owned by "me", skipping the separator before the
        // first.
        for (int i = 0; i < 10; i++) posts.append(i == 0 ? "" : ",").append("{\"u\": ").append(Screens.pointer("_User", "me")).append(", \"v\": 1}");
        LocalBackend.load("{\"objects\": {\"Post\": [" + posts + "]}}");
        ((TextInputEditText) text.binding.presenter.input).setText("Long enough");
        // The earlier text form is reused with a two-word title, so the word rule passes and the
        // ten stored posts decide the outcome.
        shadowOf(text).clickMenuItem(R.id.menu_upload);
        Screens.settle();
        // The rate-limit message is formatted with 60, and the count staying at 10 proves nothing
        // was saved.
        assertTrue(Screens.shows(text, text.getString(R.string.dialog_upload_alert_ratelimit, 60)));
        assertEquals(10, LocalBackend.find("Post", p -> true).size());
    }

    @Test
    public void theMemberEditsTheirOwnPostFromItsInfoScreen() throws Exception {
        // The post is owned by "me", the signed-in member, and its "g" and "t" values are left for
        // the edit to keep.
        LocalBackend.load("{\"objects\": {\"Post\": [{\"objectId\": \"mine\", \"u\": " + Screens.pointer("_User", "me")
                + ", \"v\": 1, \"in\": true, \"f\": \"Old title\", \"g\": \"A walk in the park\", \"t\": [\"park\"]}]}}");
        // A new main screen is opened after the load so its feed includes "mine".
        main = Screens.main();
        ((KeypadHolder) FeedJobTest.holder(FeedJobTest.feed(main), "mine")).keypad.commentButton.performClick();
        // The keypad's comment button opens the post's info screen, whose edit item opens
        // UploadActivity.
        Activity info = Screens.next();
        shadowOf(info).clickMenuItem(R.id.menu_edit_post);
        UploadActivity edit = (UploadActivity) Screens.next();
        ((TextInputEditText) edit.binding.presenter.input).setText("New title");
        // Edits are saved through menu_done, not menu_upload; the asserts check the title changed
        // while the tags stayed ["park"].
        shadowOf(edit).clickMenuItem(R.id.menu_done);
        Screens.settle();
        assertTrue(edit.isFinishing());
        ParseObject post = LocalBackend.get("Post", "mine");
        assertEquals("New title", post.getString("f"));
        assertEquals(List.of("park"), post.getList("t"));
    }

    /** The main screen's add action opens the picker (again, when a main screen is open). */
    private PhotoPickerFragment picker() throws Exception {
        // Reuses the open main screen, so a test may call picker() more than once; each call taps
        // the add action again.
        if (main == null) main = Screens.main();
        shadowOf(main).clickMenuItem(R.id.action_new_section);
        Screens.settle();
        // The picker is found by type among the main screen's fragments, and the test fails with
        // "no picker" if none is there.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PhotoPickerFragment picker) return picker;
        }
        throw new AssertionError("no picker");
    }
}

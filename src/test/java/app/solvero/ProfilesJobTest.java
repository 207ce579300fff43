/*
 * Exercises the profile screens against a local backend seeded in loadBackend, always logged in as
 * the member with id me. Most tests reach ada's profile through adasProfile, which launches the
 * main screen and taps her display name on a post. Screens drives the taps, follows the activities
 * started and reads the shown texts, while LocalBackend.find and get check the rows each action
 * leaves. The helpers post, row and comment build the seed's JSON with Screens.pointer, so every
 * count asserted follows from which ids they link.
 */
package app.solvero;

import static app.solvero.Screens.pointer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImage;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.parse.LocalBackend;
import com.parse.ParseObject;

import java.io.ByteArrayInputStream;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Profiles, from the main screen: another member's profile from a post's author (names, bio, sections; follow,
 * unfollow, message), its section lists, editing one's own profile, blocking a member, and unfollowing a deleted
 * account.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilesJobTest {
    /** Ada has two posts (and bob one), favourites two posts, wrote two comments and has two followers. */
    @Before
    public void loadBackend() throws Exception {
        // Resetting first keeps Follow and Block rows saved by an earlier test out of these
        // counts.
        LocalBackend.reset();
        // Every comment points at p3, so ada's list shows her comments even though they are on
        // bob's post; her single Follow row, to bob, gives "1 following", and bob's favourite of
        // p2 is not hers.
        LocalBackend.load("{\"users\": [{\"objectId\": \"me\", \"username\": \"member\", \"password\": \"pw\", \"emailVerified\": true, \"dn\": \"Member\", \"i\": \"Hello\"},"
                + " {\"objectId\": \"ada\", \"username\": \"ada\", \"password\": \"pw\", \"dn\": \"Ada Lovelace\", \"i\": \"Engines\"},"
                + " {\"objectId\": \"bob\", \"username\": \"bob\", \"password\": \"pw\", \"dn\": \"Bob\"},"
                + " {\"objectId\": \"cy\", \"username\": \"cy\", \"password\": \"pw\", \"dn\": \"Cy\"}],"
                + " \"objects\": {\"Post\": [" + post("p1", "ada", "Sea", "2024-01-03") + ", " + post("p2", "ada", "Hills", "2024-01-02")
                + ", " + post("p3", "bob", "Bob's road", "2024-01-01") + "],"
                + " \"Fav\": [" + row("u", "ada", "p", "Post", "p3") + ", " + row("u", "ada", "p", "Post", "p1") + ", " + row("u", "bob", "p", "Post", "p2") + "],"
                + " \"Comment\": [" + comment("ada", "Lovely light") + ", " + comment("ada", "Which beach?") + ", " + comment("bob", "Bob was here") + "],"
                + " \"Follow\": [" + row("f", "bob", "t", "_User", "ada") + ", " + row("f", "cy", "t", "_User", "ada") + ", " + row("f", "ada", "t", "_User", "bob") + "]},"
                + " \"currentUser\": \"member\"}");
    }

    @Test
    public void aPostsAuthorsProfileShowsItsSectionsAndIsFollowedUnfollowedAndMessaged() throws Exception {
        Activity profile = adasProfile();
        List<String> texts = Screens.texts(profile);
        // Bob and Cy appear as her followers; "Bob was here" is bob's comment and must stay out of
        // her list.
        for (String shown : new String[] {"Ada Lovelace", "Engines", "2 posts", "2 favourites", "2 comments", "2 followers", "1 following",
                "Lovely light", "Which beach?", "Bob", "Cy"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        assertFalse(texts.contains("Bob was here"));

        // Following writes a Follow row from me and unfollowing deletes it, so the row count goes
        // 0, 1, 0 while the button text flips.
        Screens.tap(profile, "Follow");
        assertTrue(Screens.shows(profile, "Following"));
        assertEquals(1, LocalBackend.find("Follow", f -> "me".equals(f.getParseObject("f").getObjectId())).size());
        Screens.tap(profile, "Following");
        assertTrue(Screens.shows(profile, "Follow"));
        assertTrue(LocalBackend.find("Follow", f -> "me".equals(f.getParseObject("f").getObjectId())).isEmpty());

        // Message opens a chat titled with ada's display name rather than her username.
        Screens.tap(profile, "Message");
        Activity chat = Screens.next();
        assertTrue(chat instanceof ChatActivity);
        assertTrue(Screens.shows(chat, "Ada Lovelace"));
    }

    @Test
    public void theProfilesSectionsOpenTheirLists() throws Exception {
        ProfileActivity profile = adasProfile();
        // Tapping inside the given card limits the text search to that card's view tree; listed
        // then counts p1 and p2 for posts, and p3 and p1 for favourites.
        Screens.tap(profile.binding.cardSix, "2 posts");
        assertEquals(2, listed(Screens.next()));
        Screens.tap(profile.binding.cardOne, "2 favourites");
        assertEquals(2, listed(Screens.next()));
        // The followers list holds bob and cy only, and the comments list holds only ada's two
        // comments.
        Screens.tap(profile, "2 followers");
        Activity followers = Screens.next();
        assertTrue(Screens.texts(followers).containsAll(List.of("Bob", "Cy")));
        assertFalse(Screens.shows(followers, "Ada Lovelace"));
        Screens.tap(profile, "2 comments");
        Activity comments = Screens.next();
        assertTrue(Screens.texts(comments).containsAll(List.of("Lovely light", "Which beach?")));
        assertFalse(Screens.shows(comments, "Bob was here"));
    }

    @Test
    public void aMemberIsBlockedFromTheProfileListedAndUnblocked() throws Exception {
        ProfileActivity profile = adasProfile();
        // The hide option is reached through the menu item directly, and settle lets its dialog
        // appear.
        shadowOf(profile).clickMenuItem(R.id.menu_hide_user);
        Screens.settle();
        Dialog options = Screens.dialog("Hide this user");
        // Only the first checkbox is clicked; the saved row then has "va" false and "ca" true, so
        // the order of the dialog's boxes matters to this test.
        Screens.find(options.getWindow().getDecorView(), MaterialCheckBox.class).performClick();
        Screens.tap(options.getWindow().getDecorView(), "OK");
        ParseObject block = LocalBackend.find("Block", b -> true).get(0);
        assertEquals("ada", block.getParseObject("t").getObjectId());
        assertFalse(block.getBoolean("va"));
        assertTrue(block.getBoolean("ca"));

        // The blocked list is reached from the own profile's menu and lists ada by username, not
        // bob.
        MainActivity main = Screens.main();
        Screens.drawer(main, R.id.nav_profile);
        Activity own = Screens.next();
        shadowOf(own).clickMenuItem(R.id.menu_blocked_users);
        Activity blocked = Screens.next();
        assertTrue(Screens.shows(blocked, "ada"));
        assertFalse(Screens.shows(blocked, "bob"));

        // On reopening ada's profile from that list, the dialog shows the first box already
        // checked from the stored row; clearing it and confirming deletes the Block row entirely.
        Screens.tap(blocked, "ada");
        Activity again = Screens.next();
        shadowOf(again).clickMenuItem(R.id.menu_hide_user);
        Screens.settle();
        options = Screens.dialog("Hide this user");
        MaterialCheckBox first = Screens.find(options.getWindow().getDecorView(), MaterialCheckBox.class);
        assertTrue(first.isChecked());
        first.performClick();
        Screens.tap(options.getWindow().getDecorView(), "OK");
        assertTrue(LocalBackend.find("Block", b -> true).isEmpty());
    }

    @Test
    public void aDeletedAccountIsUnfollowedFromTheFollowingList() throws Exception {
        // Adds two follows from me on top of the seed; "gone" has no user row, so that follow
        // points at a missing account.
        LocalBackend.load("{\"objects\": {\"Follow\": [" + row("f", "me", "t", "_User", "gone") + ", " + row("f", "me", "t", "_User", "bob") + "]}}");
        MainActivity main = Screens.main();
        Screens.drawer(main, R.id.nav_profile);
        Activity own = Screens.next();
        // One's own profile shows no Follow button, and "2 following" counts both rows, the
        // missing account included.
        assertFalse(Screens.shows(own, "Follow"));
        Screens.tap(own, "2 following");
        Activity following = Screens.next();
        assertTrue(Screens.shows(following, "Bob"));
        // The missing account is listed as "Deleted user"; tapping it asks to remove it, and OK
        // deletes only that Follow row, leaving the one to bob.
        Screens.tap(following, "Deleted user");
        Screens.tap(Screens.dialog("Remove user").getWindow().getDecorView(), "OK");
        assertFalse(Screens.shows(following, "Deleted user"));
        assertTrue(Screens.shows(following, "Bob"));
        List<ParseObject> left = LocalBackend.find("Follow", f -> "me".equals(f.getParseObject("f").getObjectId()));
        assertEquals(1, left.size());
        assertEquals("bob", left.get(0).getParseObject("t").getObjectId());
    }

    @Test
    public void theOwnProfileIsEditedAndItsPicturesUploadedAndRemoved() throws Exception {
        MainActivity main = Screens.main();
        Screens.drawer(main, R.id.nav_profile);
        Activity own = Screens.next();
        shadowOf(own).clickMenuItem(R.id.menu_edit_profile);
        EditProfileActivity edit = (EditProfileActivity) Screens.next();
        // The edit screen starts from the stored display name.
        assertEquals("Member", edit.viewBinding.displayNameInput.getText().toString());

        // The two byte arrays differ, so each stored file can be matched to its picture:
        // avatarImage's bytes end up under "is" and photoImage's under "bs".
        pickAndCrop(edit, edit.viewBinding.avatarImage, new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, 1, 2, 3});
        pickAndCrop(edit, edit.viewBinding.photoImage, new byte[] {(byte) 0x89, 'P', 'N', 'G', 4, 5});
        ParseObject me = LocalBackend.get("_User", "me");
        assertArrayEquals(new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, 1, 2, 3}, LocalBackend.file(me.getString("is")));
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G', 4, 5}, LocalBackend.file(me.getString("bs")));
        // Tapping the photo again offers removal; item 1 of that dialog's list clears "bs" while
        // "is" keeps its file.
        edit.viewBinding.photoImage.performClick();
        Screens.settle();
        ((AlertDialog) Screens.dialog("Remove picture")).getListView().performItemClick(null, 1, 1);
        Screens.settle();
        assertEquals(null, LocalBackend.get("_User", "me").getString("bs"));
        assertTrue(LocalBackend.get("_User", "me").getString("is") != null);

        // An empty username is refused with the not-available message, and the screen stays open.
        edit.viewBinding.usernameInput.setText("");
        shadowOf(edit).clickMenuItem(R.id.item_save);
        Screens.settle();
        assertTrue(Screens.shows(edit, "This username is not available"));

        edit.viewBinding.usernameInput.setText("member2");
        // The display name is saved trimmed: " Member Two " becomes "Member Two".
        edit.viewBinding.displayNameInput.setText(" Member Two ");
        edit.viewBinding.bioInput.setText("New here");
        edit.viewBinding.monthButton.performClick();
        ((AlertDialog) Screens.dialog("Birth month")).getListView().performItemClick(null, 4, 4);
        edit.viewBinding.yearButton.performClick();
        View picker = Screens.dialog("OK").getWindow().getDecorView();
        // The year is set directly on the picker rather than by scrolling it.
        Screens.find(picker, NumberPicker.class).setValue(1990);
        Screens.tap(picker, "OK");
        shadowOf(edit).clickMenuItem(R.id.item_save);
        Screens.settle();
        // A successful save finishes the screen.
        assertTrue(edit.isFinishing());
        me = LocalBackend.get("_User", "me");
        assertEquals(List.of("member2", "Member Two", "New here"), List.of(me.getString("username"), me.getString("dn"), me.getString("i")));
        // "bd" holds milliseconds, read back here in the default time zone; the assertion expects
        // the 1st of the chosen month and year.
        Calendar birthday = Calendar.getInstance();
        birthday.setTimeInMillis(me.getLong("bd"));
        assertEquals(List.of(1990, Calendar.MAY, 1), List.of(birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH)));
    }

    /** Taps the picture, picks "from gallery", answers the chooser with an image and the cropper with it unchanged. */
    private static void pickAndCrop(EditProfileActivity edit, View picture, byte[] image) throws Exception {
        // The URI ends with the first byte printed as a signed number, so the two calls register
        // different streams.
        Uri uri = Uri.parse("content://media/picked/" + image[0]);
        // Registering the stream lets the app read exactly these bytes through its
        // ContentResolver.
        shadowOf(edit.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
        picture.performClick();
        Screens.settle();
        ((AlertDialog) Screens.dialog("Choose from gallery")).getListView().performItemClick(null, 0, 0);
        Screens.settle();
        // Answers the gallery request with the picked URI; the cropper's request is looked up only
        // after this one is answered, so the two results arrive in the order the app starts them.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        Screens.settle();
        // The crop result reports the same URI as both the original and the cropped image, so the
        // app uploads the bytes unchanged.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(uri, uri, null, new float[0], new Rect(), 0, new Rect(), 1)));
        Screens.settle();
    }

    private static ProfileActivity adasProfile() throws Exception {
        MainActivity main = Screens.main();
        // Screens.tap climbs to the nearest clickable parent, so the tap lands on whatever view
        // holds the author's name.
        Screens.tap(main, "Ada Lovelace");
        return (ProfileActivity) Screens.next();
    }

    private static int listed(Activity screen) {
        // Counts adapter items, not laid-out rows, so rows scrolled off screen are counted too.
        return Screens.find(screen.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount();
    }

    private static String post(String id, String author, String title, String day) {
        // createdAt comes from day, so p1 is the newest post and p3 the oldest; "g" repeats the
        // title with an exclamation mark.
        return "{\"objectId\": \"" + id + "\", \"u\": " + pointer("_User", author) + ", \"v\": 1, \"in\": true, \"f\": \"" + title
                + "\", \"g\": \"" + title + "!\", \"createdAt\": \"" + day + "T00:00:00Z\"}";
    }

    private static String row(String userKey, String user, String key, String className, String id) {
        // Builds an object holding two pointers: a user under userKey and an object of className
        // under key, which is the shape of the Fav and Follow rows.
        return "{\"" + userKey + "\": " + pointer("_User", user) + ", \"" + key + "\": " + pointer(className, id) + "}";
    }

    private static String comment(String author, String text) {
        // Every comment points at p3, whoever wrote it.
        return "{\"u\": " + pointer("_User", author) + ", \"p\": " + pointer("Post", "p3") + ", \"t\": \"" + text + "\"}";
    }
}

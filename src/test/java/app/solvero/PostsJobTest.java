/*
 * Drives posting and commenting under Robolectric. Before every test the in-memory backend is
 * reset and seeded with two users, with the member signed in, and each test then loads its own
 * posts and comments. Actions go through real views and view holders, found either by walking the
 * view tree or through Screens.row. Every step checks both the stored records and the texts on
 * screen. The comment helper builds Comment JSON for the seed, and keypad finds the feed's first
 * keypad row.
 */
package app.solvero;

import static app.solvero.Screens.pointer;
import static app.solvero.Screens.settle;
import static app.solvero.Screens.tap;
import static app.solvero.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.parse.LocalBackend;
import com.parse.ParseObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import viewholders.KeypadHolder;
import viewholders.PressedCardHolder;

/**
 * Posts: a member writes a text post that the home feed then shows; on another member's post in the
 * feed, the member favourites it, opens its comments and answers; the comments' own actions and reply thread.
 */
@RunWith(RobolectricTestRunner.class)
public class PostsJobTest {
    @Before
    public void signIn() throws Exception {
        // Clears records left by the previous test before the two users are loaded again.
        LocalBackend.reset();
        LocalBackend.load("{\"users\": [{\"objectId\": \"member\", \"username\": \"member\", \"password\": \"pw\", \"emailVerified\": true},"
                + " {\"objectId\": \"auth\", \"username\": \"author\", \"password\": \"pw\"}], \"currentUser\": \"member\"}");
    }

    @Test
    public void aTextPostIsCreatedAndShownInTheHomeFeed() throws Exception {
        MainActivity main = Screens.main();
        // The upload screen is opened directly with extra "d" set to 1; its two fields then get
        // the title and the caption.
        UploadActivity upload = (UploadActivity) Screens.follow(new Intent(main, UploadActivity.class).putExtra("d", 1));
        ((TextInputEditText) upload.binding.presenter.input).setText("Morning walk");
        ((TextInputEditText) upload.captionBinding.editText).setText("The river was frozen today.");
        upload.binding.nextButton.performClick(); // rating: safe
        // The upload menu item sends the post; settle lets the save finish, after which the screen
        // is expected to be finishing.
        shadowOf(upload).clickMenuItem(R.id.menu_upload);
        settle();
        assertTrue(upload.isFinishing());
        List<ParseObject> posts = LocalBackend.find("Post", post -> true);
        assertEquals(1, posts.size());
        // The title typed above ends up in the stored post's "f" field.
        assertEquals("Morning walk", posts.get(0).getString("f"));

        // A fresh launch reloads the home feed, which must now show both the caption and the
        // title.
        main = Screens.main();
        List<String> feed = texts(main);
        assertTrue(feed.toString(), feed.contains("The river was frozen today."));
        assertTrue(feed.toString(), feed.contains("Morning walk"));
    }

    @Test
    public void aFeedPostIsFavouritedAndItsCommentsReadAndAnswered() throws Exception {
        // The post starts with "k" at 0 and "j" at 1, matching its one seeded comment; the checks
        // below expect each to rise by one.
        LocalBackend.load("{\"objects\": {\"Post\": [{\"objectId\": \"p1\", \"u\": " + pointer("_User", "auth")
                + ", \"v\": 1, \"in\": true, \"g\": \"A long quiet day by the sea.\", \"j\": 1, \"k\": 0}],"
                + " \"Comment\": [{\"objectId\": \"c1\", \"u\": " + pointer("_User", "auth") + ", \"p\": " + pointer("Post", "p1")
                + ", \"t\": \"First light was lovely\", \"createdAt\": \"2024-01-01T00:00:00Z\"}]}}");
        MainActivity main = Screens.main();
        // The first keypad row found in the feed belongs to the only seeded post.
        KeypadHolder row = keypad(main.getWindow().getDecorView());

        row.keypad.clickArea.performClick(); // favourite
        settle();
        // Favouriting raises "k" from 0 to 1 and adds exactly one Fav record.
        assertEquals(1, LocalBackend.get("Post", "p1").getInt("k"));
        assertEquals(1, LocalBackend.find("Fav", fav -> true).size());

        row.keypad.menuButton.performClick(); // comments
        CommentActivity comments = (CommentActivity) Screens.next();
        assertTrue(texts(comments).contains("First light was lovely"));
        // The expected header is built with the same formatter and string resource as the screen,
        // so the check does not depend on how the date is written.
        String[] posted = util.DateFormatter.format(comments.post.timeCreated);
        assertTrue(texts(comments).contains(comments.getString(R.string.card_header_date, posted[0], posted[1])));

        // The end icon of the input's TextInputLayout acts as the send button.
        comments.getInputField().setText("Wish I had been there");
        ((TextInputLayout) comments.views.inputBinding.inputLayout).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        settle();
        assertTrue(texts(comments).contains("Wish I had been there"));
        assertEquals(1, LocalBackend.find("Comment", c -> "Wish I had been there".equals(c.getString("t"))).size());
        // Answering raises the post's "j" from 1 to 2.
        assertEquals(2, LocalBackend.get("Post", "p1").getInt("j"));
    }

    @Test
    @Config(qualifiers = "h1600dp") // every comment on one screen
    public void commentsAreFavouritedEditedReportedDeletedAndAThreadAnswered() throws Exception {
        // A third user writes the reply r1 under c1. c1 starts with "q" 1 and the post with "j" 3,
        // one for each seeded comment.
        LocalBackend.load("{\"users\": [{\"objectId\": \"fan\", \"username\": \"fan\", \"password\": \"pw\"}], \"objects\": {"
                + "\"Post\": [{\"objectId\": \"p1\", \"u\": " + pointer("_User", "auth") + ", \"v\": 1, \"in\": true,"
                + " \"g\": \"A long quiet day by the sea.\", \"j\": 3, \"k\": 0}], \"Comment\": ["
                + comment("c1", "auth", null, "First light was lovely", 1, "2024-01-01")
                + ", " + comment("r1", "fan", "c1", "It was golden", 0, "2024-01-02")
                + ", " + comment("c2", "member", null, "Mine to change", 0, "2024-01-03") + "]}}");
        MainActivity main = Screens.main();
        keypad(main.getWindow().getDecorView()).keypad.menuButton.performClick(); // comments
        // The comments screen lists only top-level comments; the reply r1 appears in c1's thread
        // further down.
        CommentActivity comments = (CommentActivity) Screens.next();

        card(comments, "First light was lovely").pressedCard.likeButton.performClick();
        settle();
        // Liking c1 sets its "s" from 0 to 1 and stores one CommentFav pointing at it.
        assertEquals(1, LocalBackend.get("Comment", "c1").getInt("s"));
        assertEquals(1, LocalBackend.find("CommentFav", fav -> "c1".equals(fav.getParseObject("c").getObjectId())).size());
        // The card is fetched again because the list rebinds after the like, and its texts must
        // now include the count "1".
        assertTrue(texts(card(comments, "First light was lovely").itemView).contains("1"));

        card(comments, "Mine to change").pressedCard.replyButton.performClick(); // the comment's menu
        // Screens.popup picks the named entry of the open popup menu; the edit dialog's only
        // EditText then takes the new text.
        Screens.popup("Edit");
        ((EditText) Screens.find(Screens.dialog().getWindow().getDecorView(), EditText.class)).setText("Changed my mind");
        tap(Screens.dialog().getWindow().getDecorView(), "OK");
        assertEquals("Changed my mind", LocalBackend.get("Comment", "c2").getString("t"));
        assertTrue(texts(comments).contains("Changed my mind"));

        // Reporting another user's comment stores one ReportedComment whose "i" points at c1.
        card(comments, "First light was lovely").pressedCard.replyButton.performClick();
        Screens.popup("Report");
        assertEquals(1, LocalBackend.find("ReportedComment", report -> "c1".equals(report.getParseObject("i").getObjectId())).size());

        card(comments, "Changed my mind").pressedCard.replyButton.performClick();
        Screens.popup("Delete");
        // The confirmation dialog's Delete button removes c2 from the store.
        tap(Screens.dialog().getWindow().getDecorView(), "Delete");
        assertEquals(null, LocalBackend.get("Comment", "c2"));
        assertEquals("Comment deleted", ShadowToast.getTextOfLatestToast());
        // Deleting the member's own comment lowers the post's "j" from 3 to 2.
        assertEquals(2, LocalBackend.get("Post", "p1").getInt("j"));
        assertFalse(texts(comments).contains("Changed my mind"));

        card(comments, "First light was lovely").pressedCard.menuButton.performClick(); // its replies
        CommentThreadActivity thread = (CommentThreadActivity) Screens.next();
        assertTrue(texts(thread).toString(), texts(thread).contains("It was golden"));
        // Liking the reply inside the thread raises r1's "s" from 0 to 1.
        card(thread, "It was golden").pressedCard.likeButton.performClick();
        settle();
        assertEquals(1, LocalBackend.get("Comment", "r1").getInt("s"));
        thread.getInputField().setText("Golden indeed");
        // The thread's only TextInputLayout is found by type; its end icon sends the answer.
        Screens.find(thread.getWindow().getDecorView(), TextInputLayout.class).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        settle();
        assertTrue(texts(thread).contains("Golden indeed"));
        ParseObject answer = LocalBackend.find("Comment", c -> "Golden indeed".equals(c.getString("t"))).get(0);
        // The answer points at c1 through "c", and c1's "q" rises from 1 to 2.
        assertEquals("c1", answer.getParseObject("c").getObjectId());
        assertEquals(2, LocalBackend.get("Comment", "c1").getInt("q"));
    }

    /**
     * Builds one Comment on p1. A null parent leaves out "c", making the comment top-level, and
     * "s" always starts at 0; for example, comment("r1", "fan", "c1", ...) gives a reply under c1.
     * The day gets a midnight UTC time appended to form createdAt.
     */
    private static String comment(String id, String author, String parent, String text, int replies, String day) {
        return "{\"objectId\": \"" + id + "\", \"u\": " + pointer("_User", author) + ", \"p\": " + pointer("Post", "p1")
                + (parent == null ? "" : ", \"c\": " + pointer("Comment", parent)) + ", \"t\": \"" + text + "\", \"q\": " + replies
                + ", \"s\": 0, \"createdAt\": \"" + day + "T00:00:00Z\"}";
    }

    private static PressedCardHolder card(Activity screen, String text) throws Exception {
        // The cast holds only when the row showing the text is bound by a PressedCardHolder.
        return (PressedCardHolder) Screens.row(screen, text);
    }

    /**
     * Depth-first search. Inside a RecyclerView it first checks the holders of the laid-out
     * children, then recurses into every child of any ViewGroup, returning the first KeypadHolder
     * found or null. Only attached children are visited, so a row scrolled off screen is never
     * found.
     */
    private static KeypadHolder keypad(View view) {
        if (view instanceof RecyclerView list) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)) instanceof KeypadHolder holder) return holder;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            KeypadHolder found = keypad(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}

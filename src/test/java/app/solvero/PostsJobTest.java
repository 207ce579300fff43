package app.solvero;

import static app.solvero.Screens.pointer;
import static app.solvero.Screens.settle;
import static app.solvero.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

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

import viewholders.KeypadHolder;

/**
 * Posts: a member writes a text post that the home feed then shows; on another member's post in the
 * feed, the member favourites it, opens its comments and answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PostsJobTest {
    @Before
    public void signIn() throws Exception {
        LocalBackend.reset();
        LocalBackend.load("{\"users\": [{\"username\": \"member\", \"password\": \"pw\", \"emailVerified\": true},"
                + " {\"objectId\": \"auth\", \"username\": \"author\", \"password\": \"pw\"}], \"currentUser\": \"member\"}");
    }

    @Test
    public void aTextPostIsCreatedAndShownInTheHomeFeed() throws Exception {
        MainActivity main = Screens.main();
        UploadActivity upload = (UploadActivity) Screens.follow(new Intent(main, UploadActivity.class).putExtra("d", 1));
        ((TextInputEditText) upload.binding.presenter.input).setText("Morning walk");
        ((TextInputEditText) upload.captionBinding.editText).setText("The river was frozen today.");
        upload.binding.nextButton.performClick(); // rating: safe
        shadowOf(upload).clickMenuItem(R.id.menu_upload);
        settle();
        assertTrue(upload.isFinishing());
        List<ParseObject> posts = LocalBackend.find("Post", post -> true);
        assertEquals(1, posts.size());
        assertEquals("Morning walk", posts.get(0).getString("f"));

        main = Screens.main();
        List<String> feed = texts(main);
        assertTrue(feed.toString(), feed.contains("The river was frozen today."));
        assertTrue(feed.toString(), feed.contains("Morning walk"));
    }

    @Test
    public void aFeedPostIsFavouritedAndItsCommentsReadAndAnswered() throws Exception {
        LocalBackend.load("{\"objects\": {\"Post\": [{\"objectId\": \"p1\", \"u\": " + pointer("_User", "auth")
                + ", \"v\": 1, \"in\": true, \"g\": \"A long quiet day by the sea.\", \"j\": 1, \"k\": 0}],"
                + " \"Comment\": [{\"objectId\": \"c1\", \"u\": " + pointer("_User", "auth") + ", \"p\": " + pointer("Post", "p1")
                + ", \"t\": \"First light was lovely\", \"createdAt\": \"2024-01-01T00:00:00Z\"}]}}");
        MainActivity main = Screens.main();
        KeypadHolder row = keypad(main.getWindow().getDecorView());

        row.keypad.clickArea.performClick(); // favourite
        settle();
        assertEquals(1, LocalBackend.get("Post", "p1").getInt("k"));
        assertEquals(1, LocalBackend.find("Fav", fav -> true).size());

        row.keypad.menuButton.performClick(); // comments
        CommentActivity comments = (CommentActivity) Screens.next();
        assertTrue(texts(comments).contains("First light was lovely"));

        comments.getInputField().setText("Wish I had been there");
        ((TextInputLayout) comments.views.inputBinding.inputLayout).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        settle();
        assertTrue(texts(comments).contains("Wish I had been there"));
        assertEquals(1, LocalBackend.find("Comment", c -> "Wish I had been there".equals(c.getString("t"))).size());
        assertEquals(2, LocalBackend.get("Post", "p1").getInt("j"));
    }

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

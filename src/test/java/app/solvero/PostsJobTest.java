package app.solvero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.parse.LocalBackend;
import com.parse.ParseObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        Application app = RuntimeEnvironment.getApplication();
        // No analytics sessions: their client needs a bound service that Robolectric does not run, and its failure
        // on a leftover thread makes the crash reporter end the test process.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putBoolean("firebase_sessions_enabled", false);
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    @Test
    public void aTextPostIsCreatedAndShownInTheHomeFeed() throws Exception {
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UploadActivity.class).putExtra("d", 1)).setup().get();
        settle();
        ((TextInputEditText) upload.binding.presenter.input).setText("Morning walk");
        ((TextInputEditText) upload.captionBinding.editText).setText("The river was frozen today.");
        upload.binding.nextButton.performClick(); // rating: safe
        shadowOf(upload).clickMenuItem(R.id.menu_upload);
        settle();
        assertTrue(upload.isFinishing());
        List<ParseObject> posts = LocalBackend.find("Post", post -> true);
        assertEquals(1, posts.size());
        assertEquals("Morning walk", posts.get(0).getString("f"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        List<String> feed = texts(main.getWindow().getDecorView());
        assertTrue(feed.toString(), feed.contains("The river was frozen today."));
        assertTrue(feed.toString(), feed.contains("Morning walk"));
    }

    @Test
    public void aFeedPostIsFavouritedAndItsCommentsReadAndAnswered() throws Exception {
        LocalBackend.load("{\"objects\": {\"Post\": [{\"objectId\": \"p1\", \"u\": " + pointer("_User", "auth")
                + ", \"v\": 1, \"in\": true, \"g\": \"A long quiet day by the sea.\", \"j\": 1, \"k\": 0}],"
                + " \"Comment\": [{\"objectId\": \"c1\", \"u\": " + pointer("_User", "auth") + ", \"p\": " + pointer("Post", "p1")
                + ", \"t\": \"First light was lovely\", \"createdAt\": \"2024-01-01T00:00:00Z\"}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        KeypadHolder row = keypad(main.getWindow().getDecorView());

        row.keypad.clickArea.performClick(); // favourite
        settle();
        assertEquals(1, LocalBackend.get("Post", "p1").getInt("k"));
        assertEquals(1, LocalBackend.find("Fav", fav -> true).size());

        row.keypad.menuButton.performClick(); // comments
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        assertTrue(texts(comments.getWindow().getDecorView()).contains("First light was lovely"));

        comments.getInputField().setText("Wish I had been there");
        ((TextInputLayout) comments.views.inputBinding.inputLayout).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        settle();
        assertTrue(texts(comments.getWindow().getDecorView()).contains("Wish I had been there"));
        assertEquals(1, LocalBackend.find("Comment", c -> "Wish I had been there".equals(c.getString("t"))).size());
        assertEquals(2, LocalBackend.get("Post", "p1").getInt("j"));
    }

    private static String pointer(String className, String objectId) {
        return "{\"__type\": \"Pointer\", \"className\": \"" + className + "\", \"objectId\": \"" + objectId + "\"}";
    }

    /** Lets the main looper and the app's background threads finish their work. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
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

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}

package app.solvero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.parse.LocalBackend;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Profiles: a member's profile screen shows the names loaded by getUserProfile3, and the edit screen
 * loads the member's own profile (getUserEditProfile3) and saves a new display name (editProfile3).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilesJobTest {
    @Before
    public void loadBackend() throws Exception {
        LocalBackend.reset();
        LocalBackend.load("{\"users\": ["
                + "{\"username\": \"member\", \"password\": \"pw\", \"emailVerified\": true, \"dn\": \"Member\", \"i\": \"Hello\"},"
                + "{\"username\": \"ada\", \"password\": \"pw\", \"emailVerified\": true, \"dn\": \"Ada Lovelace\", \"i\": \"Engines\"}],"
                + " \"currentUser\": \"member\"}");
    }

    @Test
    public void profileScreenShowsTheUsersNames() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("u", idOf("ada"));
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        settle(() -> !screen.loadingInProgress.get());
        assertEquals("Ada Lovelace", screen.binding.captionText.getText().toString());
        assertTrue(screen.binding.footerText.getText().toString().contains("ada"));
        assertEquals("Engines", screen.binding.subtitleText.getText().toString());
    }

    @Test
    public void editingTheProfileSavesTheNewDisplayName() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class).putExtra("u", idOf("member"));
        EditProfileActivity screen = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        settle(() -> "Member".equals(screen.viewBinding.displayNameInput.getText().toString()));
        assertEquals("member", screen.viewBinding.usernameInput.getText().toString());
        assertEquals("Hello", screen.viewBinding.bioInput.getText().toString());

        screen.viewBinding.displayNameInput.setText("  Member Two ");
        shadowOf(screen).clickMenuItem(R.id.item_save);
        settle(screen::isFinishing);
        assertTrue(screen.isFinishing());
        ParseObject member = LocalBackend.get("_User", idOf("member"));
        assertEquals("Member Two", member.getString("dn"));
        assertEquals("Hello", member.getString("i"));
    }

    private static String idOf(String username) {
        return LocalBackend.find("_User", user -> username.equals(((ParseUser) user).getUsername())).get(0).getObjectId();
    }

    /** Lets the backend's answers and the app's worker threads run until done, or for 5 s. */
    private static void settle(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

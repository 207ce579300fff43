/*
 * Checks which screen the launcher intent opens, with the backend emptied before each test: with
 * no stored user it is FirstLaunchActivity, and with a verified current user it is MainActivity.
 */
package app.solvero;

import static org.junit.Assert.assertEquals;

import com.parse.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher intent, as the start command (src/start) sends it, opens the right first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void emptyBackend() {
        LocalBackend.reset();
    }

    @Test
    public void newUserSeesTheFirstLaunchScreen() throws Exception {
        assertEquals(FirstLaunchActivity.class, Screens.launch().getClass());
    }

    @Test
    public void loggedInMemberSeesTheMainScreen() throws Exception {
        // Loading a verified member as the current user is the only difference from the first
        // test.
        LocalBackend.load("{\"users\": [{\"username\": \"member\", \"password\": \"pw\", \"emailVerified\": true}],"
                + " \"currentUser\": \"member\"}");
        assertEquals(MainActivity.class, Screens.launch().getClass());
    }
}

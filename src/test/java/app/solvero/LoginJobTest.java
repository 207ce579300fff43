/*
 * Covers a new user's path from the launcher: the first-launch pages, logging in with an email
 * (first a wrong password, then the right one), and signing up. The setup seeds one verified
 * member whose username differs from the email, together with a config website_base_url. The tests
 * drive the screens through taps, bindings and dialogs, let the backend answer with settle, then
 * check the current ParseUser, the stored rows, toasts and the next started activity. openLogin
 * and submitLogin are package-level so other tests can reuse them.
 */
package app.solvero;

import static app.solvero.Screens.app;
import static app.solvero.Screens.dialog;
import static app.solvero.Screens.launch;
import static app.solvero.Screens.next;
import static app.solvero.Screens.settle;
import static app.solvero.Screens.shows;
import static app.solvero.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.parse.LocalBackend;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import store.ChatPushStore;

/** A new user from the launcher: the first-launch pages, sign-up, log in with the email and a wrong password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    @Before
    public void backend() throws Exception {
        LocalBackend.reset();
        LocalBackend.load("{\"config\": {\"website_base_url\": \"https://web.example/\"}, \"users\": [{\"objectId\": \"m1\","
                + " \"username\": \"k3x9\", \"password\": \"pw\", \"email\": \"member@mail.example\", \"emailVerified\": true}]}");
    }

    @Test
    public void firstLaunchPagesOpenTheConfigsAddress() throws Exception {
        // With no session, the launcher opens the first-launch screen.
        Activity first = launch();
        assertEquals(FirstLaunchActivity.class, first.getClass());
        tap(first, app().getString(R.string.privacy_policy_title));
        // The page address is built from the config's website_base_url, a path and stay=1.
        assertEquals("https://web.example/r/privacy?stay=1", loaded(next()));
        tap(first, app().getString(R.string.terms_of_service_title));
        assertEquals("https://web.example/r/terms?stay=1", loaded(next()));
    }

    @Test
    public void memberLogsInWithEmailAndAWrongPasswordShowsTheError() throws Exception {
        LoginActivity login = openLogin();
        submitLogin(login, "member@mail.example", "wrong");
        // The wrong password leaves no one logged in and shows the server's message inside the
        // app's string.
        assertNull(ParseUser.getCurrentUser());
        assertTrue(shows(login, app().getString(R.string.dialog_login_alert_failed_server, "Invalid username/password.")));
        // After the failure the button and the email field are enabled again.
        assertTrue("the form is usable again", login.formBinding.primaryButton.isEnabled() && login.formBinding.emailInput.isEnabled());

        // The spaces around the email are ignored, and the login succeeds.
        submitLogin(login, " member@mail.example ", "pw");
        assertEquals(MainActivity.class, next().getClass());
        assertTrue(login.isFinishing());
        assertEquals("m1", ParseUser.getCurrentUser().getObjectId());
        // the session is kept as an account, which the launcher logs in again after a restart
        assertEquals("m1", new ChatPushStore(app(), 6).getAccounts().get(0).userId);
    }

    @Test
    public void signUpNeedsBirthDateAndConsentThenCreatesTheAccount() throws Exception {
        LoginActivity login = openLogin();
        login.formBinding.emailInput.setText("new@mail.example");
        login.formBinding.passwordInput.setText("secret");
        // Sign up switches to the consent step and hides the primary button.
        tap(login, app().getString(R.string.sign_up));
        assertEquals(View.GONE, login.formBinding.primaryButton.getVisibility());

        // nothing chosen yet: the screen asks for the rest and signs no one up
        login.consentBinding.confirmButton.performClick();
        settle();
        // Without a birth date and both consents, the screen shows the incomplete message.
        assertTrue(shows(login, app().getString(R.string.sign_up_incomplete)));

        login.consentBinding.monthButton.performClick();
        settle();
        ListView months = ((AlertDialog) dialog()).getListView();
        // Picks the third month, index 2 of month_array.
        months.performItemClick(null, 2, 2);
        login.consentBinding.yearButton.performClick();
        settle();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        login.consentBinding.termsCheckBox.performClick();
        login.consentBinding.privacyCheckBox.performClick();
        int year = Calendar.getInstance().get(Calendar.YEAR) - 10;
        assertEquals(app().getString(R.string.birth_date_selected, app().getResources().getTextArray(R.array.month_array)[2], year),
                login.consentBinding.birthLabel.getText().toString());

        // Confirming opens a final dialog, and only its positive button creates the account.
        login.consentBinding.confirmButton.performClick();
        settle();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        List<ParseObject> users = LocalBackend.find("_User", u -> "new@mail.example".equals(u.getString("email")));
        assertEquals(1, users.size());
        // The stored birth date is the millis of the 1st of month index 2 at midnight in the
        // default zone: clear() removes the time fields before set.
        Calendar birth = Calendar.getInstance();
        birth.clear();
        birth.set(year, 2, 1);
        assertEquals(birth.getTimeInMillis(), users.get(0).getLong("bd"));
        // The new account is also logged in, as the current user's id shows.
        assertEquals(app().getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
        assertEquals(users.get(0).getObjectId(), ParseUser.getCurrentUser().getObjectId());
        // the new member's email is not verified yet: the main screen opens the verify screen
        assertEquals(VerifyEmailActivity.class, next().getClass());
    }

    /** The launcher, then "Log in" on the first-launch screen. */
    static LoginActivity openLogin() throws Exception {
        // The launcher opens the first-launch screen, where "Log in" starts LoginActivity.
        Activity first = launch();
        tap(first, app().getString(R.string.login));
        return (LoginActivity) next();
    }

    /**
     * Fills the form, submits it, and waits for the backend's answer.
     */
    static void submitLogin(LoginActivity login, String email, String password) throws Exception {
        login.formBinding.emailInput.setText(email);
        login.formBinding.passwordInput.setText(password);
        login.formBinding.primaryButton.performClick();
        settle();
    }

    /**
     * Asserts that the page is a WebViewActivity and returns the last URL its WebView loaded.
     */
    private static String loaded(Activity page) {
        assertEquals(WebViewActivity.class, page.getClass());
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }
}

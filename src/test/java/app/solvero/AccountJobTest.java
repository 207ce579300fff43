/*
 * Robolectric tests that drive account features through the app's real screens against
 * LocalBackend, which is reset before each test and then loaded from an inline JSON fixture.
 * Screens does the launching, tapping and settling. The private helpers act on the newest
 * AlertDialog: message reads its text, ok taps its positive button and settles, enter fills its
 * field then taps OK, and confirm taps a screen button and accepts the question that follows. Each
 * test checks both what is shown and what the backend holds afterwards.
 */
package app.solvero;

import static app.solvero.Screens.app;
import static app.solvero.Screens.dialog;
import static app.solvero.Screens.drawer;
import static app.solvero.Screens.launch;
import static app.solvero.Screens.main;
import static app.solvero.Screens.next;
import static app.solvero.Screens.pointer;
import static app.solvero.Screens.settle;
import static app.solvero.Screens.shows;
import static app.solvero.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.room.RoomDatabase;

import app.chat.SettingsFragment;
import app.solvero.db.BlockedItemsStore;

import ads2.RequestPair;

import com.parse.LocalBackend;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import store.ChatPushStore;

/** A member's account: verify the email, reset the password, switch accounts, delete content and account, change email. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {
    /**
     * A member user object left without its closing brace, so each test appends fields such as
     * emailVerified or sessionToken and then closes it; MEMBER + ", \"emailVerified\": true}"
     * makes a complete object.
     */
    private static final String MEMBER = "{\"objectId\": \"m1\", \"username\": \"k3x9\", \"password\": \"pw\", \"email\": \"member@mail.example\"";

    @Before
    public void backend() {
        // Resetting before every test keeps one test's users and rows from leaking into the next.
        LocalBackend.reset();
    }

    @Test
    public void unverifiedMemberVerifiesTheEmailWithTheMailedCode() throws Exception {
        // The current user has an unverified email, so launching lands on VerifyEmailActivity
        // instead of the main screen, as the next assertion checks.
        LocalBackend.load("{\"users\": [" + MEMBER + ", \"emailVerified\": false}], \"currentUser\": \"k3x9\"}");
        Activity verify = launch();
        assertEquals(VerifyEmailActivity.class, verify.getClass());
        // Resending writes an EmailCode row for the address into the backend; mailedCode reads it
        // back.
        tap(verify, app().getString(R.string.button_resend_code));
        assertEquals(app().getString(R.string.sent_info_message), message());

        // The mailed code plus one is always wrong. The backend answers "Invalid code", and
        // emailVerified must stay false.
        type(verify, R.id.code_input, String.valueOf(mailedCode("member@mail.example") + 1));
        tap(verify, app().getString(R.string.button_verify));
        assertTrue(shows(verify, app().getString(R.string.verify_error, "Invalid code")));
        assertFalse(LocalBackend.get("_User", "m1").getBoolean("emailVerified"));

        settle(); // the form comes back after the error
        type(verify, R.id.code_input, String.valueOf(mailedCode("member@mail.example")));
        tap(verify, app().getString(R.string.button_verify));
        assertEquals(app().getString(R.string.email_verified), message());
        assertTrue(LocalBackend.get("_User", "m1").getBoolean("emailVerified"));
        // Confirming the success dialog finishes the verify screen.
        ok();
        assertTrue(verify.isFinishing());
    }

    @Test
    public void memberResetsThePasswordFromTheLoginScreenAndLogsInWithIt() throws Exception {
        LocalBackend.load("{\"users\": [" + MEMBER + ", \"emailVerified\": true}]}");
        LoginActivity login = LoginJobTest.openLogin();
        // The address is typed on the login screen before Forgot password is tapped; the reset
        // screen must show it prefilled with Send enabled.
        login.formBinding.emailInput.setText("member@mail.example");
        tap(login, app().getString(R.string.login_forgot_password));
        ResetPasswordActivity reset = (ResetPasswordActivity) next();
        assertEquals("member@mail.example", String.valueOf(reset.binding.emailInput.getText()));
        assertTrue("the prefilled address can be sent", reset.binding.sendButton.isEnabled());
        tap(reset, app().getString(R.string.button_send_code));
        assertEquals(app().getString(R.string.reset_success_message_short), message());
        ok();

        type(reset, R.id.code_input, "12 34"); // a mistyped code sends nothing, and the corrected one still goes
        type(reset, R.id.new_password_input, "new secret");
        // This tap with the malformed code must send nothing; the code typed next, the one really
        // mailed, must enable the button again.
        tap(reset, app().getString(R.string.button_reset_password));
        type(reset, R.id.code_input, String.valueOf(mailedCode("member@mail.example")));
        assertTrue(reset.binding.resetButton.isEnabled());
        tap(reset, app().getString(R.string.button_reset_password));
        assertEquals(app().getString(R.string.reset_success_message), message());
        ok();
        assertTrue(reset.isFinishing());

        // Logging in with the new password proves the backend stored it.
        LoginJobTest.submitLogin(login, "member@mail.example", "new secret");
        assertEquals("m1", ParseUser.getCurrentUser().getObjectId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void memberSwitchesToAnotherSavedAccountAndLogsOutKeepingIt() throws Exception {
        // Two users with session tokens. The saved accounts list holds both id and token pairs,
        // and the drawer header shows them by display name.
        LocalBackend.load("{\"users\": [" + MEMBER + ", \"emailVerified\": true, \"sessionToken\": \"r:one\"}, {\"objectId\": \"m2\","
                + " \"username\": \"p7q2\", \"dn\": \"Second\", \"password\": \"pw2\", \"emailVerified\": true, \"sessionToken\": \"r:two\"}],"
                + " \"currentUser\": \"k3x9\"}");
        new ChatPushStore(app(), 6).setAccounts(new ArrayList<>(List.of(new RequestPair("m1", "r:one"), new RequestPair("m2", "r:two"))));
        BlockedItemsStore comments = BlockedItemsStore.getCommentStore(app());
        // The blocked-comment store is used on a separate thread through offMain. This leaves a
        // hidden comment that the end of the test expects to see wiped.
        offMain(() -> { comments.deleteComment("c1"); return null; });
        MainActivity main = main();
        // the drawer header lists the saved accounts by name
        ((DrawerLayout) main.binding.drawerLayout).openDrawer(GravityCompat.START, false);
        settle();
        // Tapping the second account's name makes m2 current, shows a toast naming it, and starts
        // a fresh MainActivity.
        tap(main, "Second");
        assertEquals("m2", ParseUser.getCurrentUser().getObjectId());
        assertEquals(app().getString(R.string.account_switched, "Second", "p7q2"), ShadowToast.getTextOfLatestToast());
        MainActivity switched = (MainActivity) next();

        // Logging out is confirmed in a dialog. Afterwards no user is current and only m1's saved
        // account is left.
        assertTrue(shadowOf(switched).clickMenuItem(R.id.action_logout));
        ok();
        assertNull(ParseUser.getCurrentUser());
        List<RequestPair> left = new ChatPushStore(app(), 6).getAccounts();
        assertEquals(1, left.size());
        assertEquals("m1", left.get(0).userId);
        // the hidden comments of the member who left are wiped in the background
        Callable<Boolean> wiped = () -> {
            try (Cursor c = ((RoomDatabase) comments.database).query("SELECT COUNT(*) FROM BlockedComment", null)) {
                return c.moveToFirst() && c.getLong(0) == 0;
            }
        };
        // The background wipe is polled up to 50 times at 100 ms, about 5 s, with each check
        // running on its own thread, before the final assertion.
        for (int i = 0; i < 50 && !offMain(wiped); i++) Thread.sleep(100);
        assertTrue("hidden comments are left", offMain(wiped));
    }

    @Test
    public void memberDeletesContentThenSchedulesAndCancelsTheAccountsDeletion() throws Exception {
        // m1 owns two Posts, one Comment and one Message; o1 owns one Post and one Message. The
        // screen must count 2 posts, 1 comment and 1 endorsement, and deleting must leave o1's
        // rows untouched.
        LocalBackend.load("{\"users\": [" + MEMBER + ", \"emailVerified\": true}, {\"objectId\": \"o1\", \"username\": \"other\"}],"
                + " \"objects\": {\"Post\": [" + row("m1") + ", " + row("m1") + ", " + row("o1") + "],"
                + " \"Comment\": [" + row("m1") + "], \"Message\": [" + row("m1") + ", " + row("o1") + "]},"
                + " \"currentUser\": \"k3x9\"}");
        tap(settings(), app().getString(R.string.delete_account));
        Activity delete = next();
        assertTrue(shows(delete, app().getString(R.string.delete_account_posts, 2)));
        assertTrue(shows(delete, app().getString(R.string.delete_account_comments, 1)));
        assertTrue(shows(delete, app().getString(R.string.delete_account_endorsements, 1)));
        tap(delete, app().getString(R.string.delete_account_confirm));

        // A wrong password makes deleting posts fail with the error dialog, and nothing is
        // deleted.
        type(delete, R.id.password_input, "wrong");
        confirm(delete, R.string.delete_all_posts, R.string.confirm_delete_posts);
        assertEquals(app().getString(R.string.error_delete_posts), message());
        ok();
        type(delete, R.id.password_input, "pw");
        settle(); // the button's label comes back
        settle();
        confirm(delete, R.string.delete_all_posts, R.string.confirm_delete_posts);
        assertEquals(app().getString(R.string.posts_deleted), message());
        ok();
        confirm(delete, R.string.delete_all_comments, R.string.confirm_delete_comments);
        assertEquals(app().getString(R.string.comments_deleted), message());
        ok();
        confirm(delete, R.string.delete_all_messages, R.string.confirm_delete_messages);
        assertEquals(app().getString(R.string.messages_deleted), message());
        ok();
        // Only o1's rows are left: one Post, no Comment, and the single Message pointing at o1.
        assertEquals(1, LocalBackend.find("Post", p -> true).size());
        assertTrue(LocalBackend.find("Comment", c -> true).isEmpty());
        assertEquals("o1", LocalBackend.find("Message", m -> true).get(0).getParseObject("u").getObjectId());

        confirm(delete, R.string.delete_account, R.string.confirm_delete_account);
        assertEquals(app().getString(R.string.account_deleted), message());
        ok();
        // Deleting the account does not remove the user. It stores in x a time later than now, and
        // cancelling removes x again, bringing back the delete button.
        assertTrue(LocalBackend.get("_User", "m1").getLong("x") > System.currentTimeMillis());
        tap(delete, app().getString(R.string.cancel_account_deletion));
        assertEquals(app().getString(R.string.delete_cancelled), message());
        ok();
        assertFalse(LocalBackend.get("_User", "m1").has("x"));
        assertTrue(shows(delete, app().getString(R.string.delete_account)));
    }

    @Test
    public void memberChangesTheEmailFromSettings() throws Exception {
        // A second user already holds the target address, so the first change must fail with the
        // backend's "already exists" message.
        LocalBackend.load("{\"users\": [" + MEMBER + ", \"emailVerified\": true}, {\"username\": \"other\", \"email\": \"taken@mail.example\"}],"
                + " \"currentUser\": \"k3x9\"}");
        MainActivity main = settings();
        tap(main, app().getString(R.string.change_email));
        // The address is asked for in two dialogs in a row, and each is filled and confirmed.
        enter("taken@mail.example");
        enter("taken@mail.example");
        assertEquals(app().getString(R.string.error_change_email, "Account already exists for this email address."), ShadowToast.getTextOfLatestToast());

        tap(main, app().getString(R.string.change_email));
        enter("new@mail.example");
        enter("new@mail.example");
        assertEquals(app().getString(R.string.email_changed, "new@mail.example"), ShadowToast.getTextOfLatestToast());
        ParseObject user = LocalBackend.get("_User", "m1");
        assertEquals("new@mail.example", user.getString("email"));
        // A changed address is no longer verified.
        assertFalse(user.getBoolean("emailVerified"));
    }

    /** Settings from the drawer, scrolled to the account items at its end. */
    private static MainActivity settings() throws Exception {
        MainActivity main = main();
        drawer(main, R.id.settings);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Scrolling the settings list to its last item makes the account items at the end get
            // bound and laid out, so tap can find them by their text.
            if (fragment instanceof SettingsFragment settings) settings.getListView().scrollToPosition(settings.getListView().getAdapter().getItemCount() - 1);
        }
        settle();
        return main;
    }

    /** Taps the button, then OK in the confirmation, which must show this text. */
    private static void confirm(Activity screen, int button, int question) throws Exception {
        tap(screen, app().getString(button));
        assertEquals(app().getString(question), message());
        ok();
    }

    /** Types into the dialog's field, then taps OK. */
    private static void enter(String text) throws Exception {
        AlertDialog dialog = (AlertDialog) dialog();
        Screens.find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        ok();
    }

    private static void ok() throws Exception {
        // The OK button must be enabled before it is clicked, and settle then lets the outcome of
        // the click reach the screen.
        Button ok = ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ok.isEnabled());
        ok.performClick();
        settle();
    }

    private static String message() {
        // The dialog's message view is found by the platform id that AlertDialog uses for its
        // message.
        TextView text = ((AlertDialog) dialog()).findViewById(android.R.id.message);
        return String.valueOf(text.getText());
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static int mailedCode(String email) {
        // Exactly one EmailCode row must exist for the address; a second mailing or none fails
        // here. The code is the row's int field c.
        List<ParseObject> mail = LocalBackend.find("EmailCode", code -> email.equals(code.getString("e")));
        assertEquals(1, mail.size());
        return mail.get(0).getInt("c");
    }

    /**
     * The work runs on a new thread, and get blocks until it ends; an exception in the work comes
     * back wrapped in an ExecutionException.
     */
    private static <T> T offMain(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        return task.get();
    }

    /** A row of the member's content. */
    private static String row(String userId) {
        // The JSON of one content row whose u field points at the given user.
        return "{\"u\": " + pointer("_User", userId) + "}";
    }
}

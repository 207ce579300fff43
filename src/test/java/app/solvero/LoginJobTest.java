package app.solvero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.room.RoomDatabase;

import app.solvero.db.BlockedItemsStore;

import com.google.firebase.sessions.SessionLifecycleService;
import com.parse.LocalBackend;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import store.ChatPushStore;

/** Log in, sign up and log out, driven through the screens' own buttons, fields and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        LocalBackend.reset();
        // Robolectric binds services to a null binder; Firebase Sessions would then crash its background thread,
        // and Crashlytics ends the JVM. Its lifecycle service gets a messenger that takes the messages instead.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SessionLifecycleService.class)
                .setAction(String.valueOf(Process.myPid())).setPackage(app.getPackageName()),
                new ComponentName(app, SessionLifecycleService.class), new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        LocalBackend.load("{\"users\": [{\"objectId\": \"m1\", \"username\": \"member\", \"password\": \"pw\", \"email\": \"member@mail.example\", \"emailVerified\": true}]}");
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    @Test
    public void memberLogsInFromTheFirstLaunchScreenAndReachesTheMainScreen() throws Exception {
        Activity first = follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals(FirstLaunchActivity.class, first.getClass());
        first.findViewById(R.id.login).performClick();
        LoginActivity login = (LoginActivity) follow(shadowOf(app).getNextStartedActivity());

        submitLogin(login, "  member ", "pw");
        assertEquals(MainActivity.class, follow(shadowOf(app).getNextStartedActivity()).getClass());
        assertTrue(login.isFinishing());
        assertEquals("member", ParseUser.getCurrentUser().getUsername());
        // the session is kept as an account, which the launcher logs in again after a restart
        assertEquals("m1", new ChatPushStore(app, 6).getAccounts().get(0).userId);
    }

    @Test
    public void wrongPasswordKeepsTheFormWithTheServersError() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, "member", "wrong");
        assertNull(ParseUser.getCurrentUser());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shows(login.getWindow().getDecorView(), "Login failed: Invalid username/password."));
        assertTrue("the form is usable again", login.formBinding.primaryButton.isEnabled() && login.formBinding.emailInput.isEnabled());
        assertTrue(new ChatPushStore(app, 6).getAccounts().isEmpty());
    }

    @Test
    public void signUpNeedsBirthDateAndConsentThenCreatesTheAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.formBinding.emailInput.setText("new@mail.example");
        login.formBinding.passwordInput.setText("secret");
        login.formBinding.secondaryButton.performClick();
        idle();
        assertEquals(View.GONE, login.formBinding.primaryButton.getVisibility());

        // nothing chosen yet: the screen asks for the rest and signs no one up
        login.consentBinding.confirmButton.performClick();
        idle();
        assertTrue(shows(login.getWindow().getDecorView(), app.getString(R.string.sign_up_incomplete)));
        assertNull("no confirmation asked", ShadowDialog.getLatestDialog());

        login.consentBinding.monthButton.performClick();
        idle();
        latestDialog().getListView().performItemClick(null, 2, 2);
        login.consentBinding.yearButton.performClick();
        idle();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        login.consentBinding.termsCheckBox.performClick();
        login.consentBinding.privacyCheckBox.performClick();
        int year = Calendar.getInstance().get(Calendar.YEAR) - 10;
        assertEquals(app.getString(R.string.birth_date_selected, app.getResources().getTextArray(R.array.month_array)[2], year), login.consentBinding.birthLabel.getText().toString());

        login.consentBinding.confirmButton.performClick();
        idle();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        List<ParseObject> users = LocalBackend.find("_User", u -> "new@mail.example".equals(u.getString("email")));
        assertEquals(1, users.size());
        ParseUser current = ParseUser.getCurrentUser();
        assertEquals(users.get(0).getObjectId(), current.getObjectId());
        Calendar birth = Calendar.getInstance();
        birth.clear();
        birth.set(year, 2, 1);
        assertEquals(birth.getTimeInMillis(), users.get(0).getLong("bd"));
        assertEquals(app.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
        assertEquals(current.getObjectId(), new ChatPushStore(app, 6).getAccounts().get(0).userId);
        assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void logOutFromTheMenuForgetsTheUserAndClearsLocalBlocks() throws Exception {
        LocalBackend.load("{\"currentUser\": \"member\"}");
        new ChatPushStore(app, 6).addUser(ParseUser.getCurrentUser(), false);
        BlockedItemsStore comments = BlockedItemsStore.getCommentStore(app);
        offMain(() -> { comments.deleteComment("c1"); return null; });
        MainActivity main = (MainActivity) follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_logout));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(ParseUser.getCurrentUser());
        assertTrue(new ChatPushStore(app, 6).getAccounts().isEmpty());
        assertEquals(app.getString(R.string.logout_complete), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        // the hidden comments of the member who left are wiped in the background
        Callable<Boolean> wiped = () -> {
            try (Cursor c = ((RoomDatabase) comments.database).query("SELECT COUNT(*) FROM BlockedComment", null)) {
                return c.moveToFirst() && c.getLong(0) == 0;
            }
        };
        for (int i = 0; i < 50 && !offMain(wiped); i++) {
            Thread.sleep(100);
        }
        assertTrue("hidden comments are left", offMain(wiped));
    }

    private static void submitLogin(LoginActivity login, String name, String password) throws Exception {
        login.formBinding.emailInput.setText(name);
        login.formBinding.passwordInput.setText(password);
        login.formBinding.primaryButton.performClick();
        idle();
    }

    /** Starts the intent and each activity started after it until none starts; the last one still open. */
    private Activity follow(Intent intent) throws Exception {
        List<Activity> opened = new ArrayList<>();
        for (int quiet = 0; quiet < 20; ) {
            if (intent != null) {
                opened.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get());
                quiet = 0;
            } else {
                quiet++;
            }
            idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        opened.removeIf(Activity::isFinishing);
        assertFalse("no screen left open", opened.isEmpty());
        return opened.get(opened.size() - 1);
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(25); // background threads post their results
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static <T> T offMain(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        return task.get();
    }
}

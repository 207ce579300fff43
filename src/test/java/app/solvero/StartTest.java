package app.solvero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.os.Process;

import com.parse.LocalBackend;

import com.google.firebase.sessions.SessionLifecycleService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher intent, as the start command (src/start) sends it, opens the right first screen. The
 * screens are named, not referenced, so that this file compiles while they are still left out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void emptyBackend() {
        LocalBackend.reset();
    }

    @Test
    public void newUserSeesTheFirstLaunchScreen() throws Exception {
        Activity screen = launch();
        assertNotNull("no activity on screen", screen);
        assertEquals("app.solvero.FirstLaunchActivity", screen.getClass().getName());
    }

    @Test
    public void loggedInMemberSeesTheMainScreen() throws Exception {
        LocalBackend.load("{\"users\": [{\"username\": \"member\", \"password\": \"pw\", \"emailVerified\": true}],"
                + " \"currentUser\": \"member\"}");
        Activity screen = launch();
        assertNotNull("no activity on screen", screen);
        assertEquals("app.solvero.MainActivity", screen.getClass().getName());
    }

    /**
     * A short copy of the start command's launch: the manifest's content providers start (as Android
     * starts them with the app's process), the manifest's launcher intent starts its activity,
     * then each activity the app starts is started in turn, until none has started for 20 steps. The
     * screen is the last one started that has not finished.
     */
    private static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric binds services to a null binder; Firebase Sessions would then crash its background thread,
        // and Crashlytics ends the JVM. Its lifecycle service gets a messenger that takes the messages instead.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SessionLifecycleService.class)
                .setAction(String.valueOf(Process.myPid())).setPackage(app.getPackageName()),
                new ComponentName(app, SessionLifecycleService.class), new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Activity> opened = new ArrayList<>();
        for (int step = 0, quiet = 0; step < 300 && quiet < 20; step++) {
            if (intent != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                opened.add(Robolectric.buildActivity(type, intent).setup().get());
                quiet = 0;
            } else {
                quiet++;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25); // background threads post their results
            intent = shadowOf(app).getNextStartedActivity();
        }
        opened.removeIf(Activity::isFinishing);
        return opened.isEmpty() ? null : opened.get(opened.size() - 1);
    }
}

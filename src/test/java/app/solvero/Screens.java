package app.solvero;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.os.Process;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.sessions.SessionLifecycleService;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The job tests' one helper: starts the app as a phone does (process, then the launcher intent), follows the
 * activities it opens, lets the main looper and the app's background threads settle, and reads and taps the screen.
 */
public final class Screens {
    private Screens() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The launcher intent, after the process start (the manifest's content providers), followed until no activity
     * starts; the screen on top.
     */
    public static Activity launch() throws Exception {
        Application app = app();
        // Robolectric binds services to a null binder; Firebase Sessions would then crash its background thread,
        // and Crashlytics ends the JVM. Its lifecycle service gets a messenger that takes the messages instead.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SessionLifecycleService.class)
                .setAction(String.valueOf(Process.myPid())).setPackage(app.getPackageName()),
                new ComponentName(app, SessionLifecycleService.class), new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        return follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The launch of a logged-in member: the main screen. */
    public static MainActivity main() throws Exception {
        return (MainActivity) awaiting(launch(), MainActivity.class);
    }

    /** Starts the activity the app started last (a tap's result) and whatever it starts in turn; the screen on top. */
    public static Activity next() throws Exception {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return follow(intent);
    }

    /**
     * Starts the intent and each activity started after it, in the order they were started, until none has started
     * for a while (about a second of real time, for the app's background threads); the last one still open.
     */
    public static Activity follow(Intent intent) throws Exception {
        List<Activity> opened = new ArrayList<>();
        Deque<Intent> pending = new ArrayDeque<>();
        pending.add(intent);
        for (int quiet = 0; quiet < 30; ) {
            if (!pending.isEmpty()) {
                Intent started = pending.poll();
                opened.add(Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                        .asSubclass(Activity.class), started).setup().get());
                quiet = 0;
            } else {
                quiet++;
            }
            idle();
            // Robolectric hands back the newest started intent first
            List<Intent> newest = new ArrayList<>();
            for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
                newest.add(0, next);
            }
            pending.addAll(newest);
        }
        opened.removeIf(Activity::isFinishing);
        assertFalse("no screen left open", opened.isEmpty());
        settle();
        return opened.get(opened.size() - 1);
    }

    /** Opens a drawer item as a tap on it does. */
    public static void drawer(MainActivity main, int itemId) throws Exception {
        NavigationView navigation = find(main.getWindow().getDecorView(), NavigationView.class);
        assertNotNull("no drawer", navigation);
        assertTrue("no drawer item " + itemId, navigation.getMenu().performIdentifierAction(itemId, 0));
        settle();
    }

    /** Lets the main looper and the app's background threads finish their work. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 12; i++) {
            idle();
        }
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(25); // background threads post their results
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view with this text, or the clickable view that holds it. */
    public static void tap(Activity screen, String text) throws Exception {
        tap(screen.getWindow().getDecorView(), text);
    }

    public static void tap(Dialog dialog, String text) throws Exception {
        tap(dialog.getWindow().getDecorView(), text);
    }

    public static void tap(View root, String text) throws Exception {
        View view = withText(root, text);
        assertNotNull("nothing shows " + text + " in " + texts(root), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** The shown text view with exactly this text, or null. */
    public static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static boolean shows(Activity screen, String text) {
        return withText(screen.getWindow().getDecorView(), text) != null;
    }

    /** The shown texts, in view order. */
    public static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** The first view of this type below root, or null. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The app's dialog shown last. The ad SDK's terms dialog, a framework AlertDialog (the app builds none), may open
     * at any time on a slow machine, so it is passed over.
     */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).getClass() != android.app.AlertDialog.class) return shown.get(i);
        }
        throw new AssertionError("no dialog");
    }

    /** A pointer in the backend's JSON data. */
    public static String pointer(String className, String objectId) {
        return "{\"__type\": \"Pointer\", \"className\": \"" + className + "\", \"objectId\": \"" + objectId + "\"}";
    }

    /** The screen, or the one it starts when that comes late (a slow background thread on a busy machine). */
    public static Activity awaiting(Activity screen, Class<?> expected) throws Exception {
        for (int i = 0; i < 10 && !expected.isInstance(screen); i++) {
            settle();
            if (shadowOf(app()).peekNextStartedActivity() != null) screen = next();
        }
        return screen;
    }

    /** Hands the result a finished screen set to the screen that started it for a result. */
    public static void result(Activity caller, Activity finished) throws InterruptedException {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    /** The dialog shown last of those still showing this text (other dialogs, such as an SDK's, may open meanwhile). */
    public static Dialog dialog(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && withText(shown.get(i).getWindow().getDecorView(), text) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** Taps the shown item with this title in the screen's toolbar menu (its overflow included). */
    public static void menu(Activity screen, String title) throws Exception {
        Menu menu = find(screen.getWindow().getDecorView(), Toolbar.class).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible() && title.equals(String.valueOf(menu.getItem(i).getTitle()))) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                settle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** Taps the item with this title in the popup menu shown last. */
    public static void popup(String title) throws Exception {
        ListView list = find(shadowOf(app()).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no popup item " + title);
    }

    /** The row of the screen's list that shows this text, scrolled to (down, then up). */
    public static RecyclerView.ViewHolder row(Activity screen, String text) throws Exception {
        RecyclerView list = find(screen.getWindow().getDecorView(), RecyclerView.class);
        for (int direction : new int[] {1, -1}) {
            for (int scrolls = 0; scrolls < 20; scrolls++) {
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (withText(list.getChildAt(i), text) != null) return list.getChildViewHolder(list.getChildAt(i));
                }
                if (!list.canScrollVertically(direction)) break;
                list.scrollBy(0, direction * list.getHeight() / 2);
                idle();
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}

/*
 * Runs the app's activities in the Robolectric sandbox as a device's launcher and task stack
 * would. launch starts the manifest's content providers, starts the launcher activity, then calls
 * settle. settle advances the main looper in fixed steps, starts each activity the app asked for,
 * and destroys finished ones, bringing the one below back. The stack list pairs each
 * ActivityController with the lifecycle state this class drove it to, so pause, stop, restart,
 * resume and destroy are only ever called in a legal order. Static helpers read the result
 * afterwards: the showing dialog, the visible texts, and a PNG of the window.
 */
package app.solvero.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.sessions.SessionLifecycleService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app as its users' host runs it, inside a Robolectric sandbox: the launcher intent starts the
 * manifest's launcher activity, then every activity the app starts is started in turn (the one
 * below paused and stopped, or destroyed when it finished), until the app settles.
 */
public final class AppRun {
    /** App time that one step lets pass on the main looper. */
    static final Duration STEP = Duration.ofMillis(100);
    /**
     * Steps without a new activity, with the main looper idle and no thread the app started still
     * running, after which the app has settled.
     */
    static final int QUIET_STEPS = 10;
    /**
     * Upper bounds so that settle returns even for an app that never goes quiet: at most 600 steps
     * of 100 ms app time each, or 60 s of wall-clock time, whichever ends first.
     */
    static final int MAX_STEPS = 600;
    static final long MAX_MILLIS = 60_000;

    /**
     * The states are ordered, and stop relies on that order when it compares with <= and takes
     * Math.max, so their values must keep rising along the lifecycle.
     */
    private static final int RESUMED = 0, PAUSED = 1, STOPPED = 2, DESTROYED = 3;

    /**
     * One activity on the stack: its controller and the state reached so far. A new entry starts
     * RESUMED because start builds it with setup(), which runs the activity up to resumed.
     */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        int state = RESUMED;

        Entry(ActivityController<? extends Activity> controller) {
            this.controller = controller;
        }
    }

    /**
     * The sandbox's Application: the source of the package manager, the package name, and the
     * shadow that records the activities the app asked to start.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** The threads there before the launch; the others are the app's. */
    private final Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
    /**
     * The task stack, bottom at index 0 and top at the end. destroy removes an entry, so the list
     * only ever holds activities that are not destroyed.
     */
    private final List<Entry> stack = new ArrayList<>();
    /** Every activity started, in order. */
    public final List<String> started = new ArrayList<>();

    /** The manifest's launcher intent, as the home screen sends it. */
    public Intent launcherIntent() {
        // getLaunchIntentForPackage returns null when no activity carries the launcher intent
        // filter. That is turned into an error here, so launch never goes on with a null intent.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        // Of these flags start reads only FLAG_ACTIVITY_CLEAR_TASK. The two added here travel
        // inside the intent to the launched activity.
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    /** Sends the launcher intent and lets the app run until it settles. Returns the activity on screen, or null. */
    public Activity launch() throws Exception {
        // Providers are created before any activity, so the app's provider onCreate code has run
        // by the time the launcher activity's onCreate reads anything it set up.
        startProviders();
        start(launcherIntent());
        settle();
        return top();
    }

    /** Starts the manifest's content providers, as Android does when it starts the app's process. */
    public void startProviders() throws Exception {
        // Robolectric binds services to a null binder; Firebase Sessions would then crash its background thread,
        // and Crashlytics ends the process. Its lifecycle service gets a messenger that takes the messages instead.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SessionLifecycleService.class)
                .setAction(String.valueOf(Process.myPid())).setPackage(app.getPackageName()),
                new ComponentName(app, SessionLifecycleService.class), new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        // The providers come from the installed package info. The field is null when the manifest
        // declares none, hence the empty-array guard in the loop.
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            // Each provider class is loaded by name and created with its own ProviderInfo. A class
            // that is missing or is not a ContentProvider throws out of launch.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /** Starts the activity the intent names or resolves to, on top of the one on screen. */
    public void start(Intent intent) {
        // An explicit intent names its component. An implicit one is resolved against the
        // sandbox's package manager; when nothing matches, the start is logged and dropped, so the
        // run goes on.
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("no activity for " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            // The activity is built from a copy that names the resolved component; the intent the
            // caller passed is left unchanged.
            intent = new Intent(intent).setComponent(component);
        }
        // Starts that leave the app, such as a browser or a share sheet, are logged and ignored,
        // and the stack stays as it was.
        if (!component.getPackageName().equals(app.getPackageName())) {
            System.out.println("leaves the app: " + intent);
            return;
        }
        Class<? extends Activity> type;
        try {
            // Loading without initialization avoids running static initializers here. asSubclass
            // throws ClassCastException when the named class is not an Activity.
            type = Class.forName(component.getClassName(), false, getClass().getClassLoader()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no class for " + component.getClassName(), e);
        }
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        Entry below = topEntry();
        // Only the top entry can be RESUMED. It is paused before the new activity is set up, so
        // the old onPause runs before the new onCreate, as on a device.
        if (below != null && below.state == RESUMED) {
            below.controller.pause();
            below.state = PAUSED;
        }
        started.add(component.getClassName());
        stack.add(new Entry(Robolectric.buildActivity(type, intent).setup()));
        // Every entry below the new top is then destroyed if the intent cleared the task or the
        // activity had called finish, and otherwise stopped. The loop walks a copy because destroy
        // removes from stack. Example: the stack holds A, resumed, and B is started without flags:
        // A is paused, B is set up, and A is stopped, giving A stopped with B resumed.
        for (Entry e : new ArrayList<>(stack.subList(0, stack.size() - 1))) {
            if (clearTask || e.controller.get().isFinishing()) destroy(e);
            else stop(e);
        }
    }

    /**
     * Runs the main looper step by step, starting each activity the app starts, until the looper is
     * idle and no activity has started for QUIET_STEPS steps, or the step or time bound is reached.
     */
    public void settle() {
        // The wall-clock deadline is fixed once, so time spent inside started activities counts
        // against MAX_MILLIS.
        long end = System.currentTimeMillis() + MAX_MILLIS;
        int quiet = 0;
        for (int step = 0; step < MAX_STEPS && System.currentTimeMillis() < end; step++) {
            // idleFor moves the looper's clock forward by STEP and runs every message due by then,
            // including delayed posts such as a splash timer.
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            try {
                Thread.sleep(20); // background threads post their results
            } catch (InterruptedException e) {
                // The interrupt flag is set again, and settling stops early without an error.
                Thread.currentThread().interrupt();
                return;
            }
            boolean changed = false;
            Intent next;
            // Every start the app requested during this step is drained in request order. Each
            // start may set up an activity whose onCreate requests another start, which the next
            // step then picks up.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                start(next);
                changed = true;
            }
            changed |= dropFinished();
            // Any change, pending looper work or a busy app thread resets the count. Otherwise ten
            // quiet steps in a row end settling, which takes at least 1 s of app time after the
            // last activity change.
            if (changed || !shadowOf(Looper.getMainLooper()).isIdle() || appThreadRunning()) quiet = 0;
            else if (++quiet >= QUIET_STEPS) return;
        }
    }

    /**
     * Counts only threads created after this AppRun was built that are not daemons and are
     * RUNNABLE. A thread blocked or waiting on a queue does not hold settle open.
     */
    private boolean appThreadRunning() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && !t.isDaemon() && t.getState() == Thread.State.RUNNABLE) return true;
        }
        return false;
    }

    /** Destroys finished activities; the one then on top comes back to the front. */
    private boolean dropFinished() {
        boolean dropped = false;
        // The loop walks a copy because destroy removes entries from stack. Any finished activity
        // is destroyed, not only the top one.
        for (Entry e : new ArrayList<>(stack)) {
            if (e.controller.get().isFinishing()) {
                destroy(e);
                dropped = true;
            }
        }
        Entry top = topEntry();
        // The new top is brought back only when something was dropped. A STOPPED activity needs
        // restart, which runs onRestart and onStart, before resume, while a PAUSED one resumes
        // directly. topActivityResumed(true) then reports it as the top resumed activity.
        if (dropped && top != null && top.state != RESUMED) {
            if (top.state == STOPPED) top.controller.restart();
            top.controller.resume().topActivityResumed(true);
            top.state = RESUMED;
        }
        return dropped;
    }

    /**
     * Moves the entry forward only through the calls still owed. RESUMED gets pause then stop,
     * PAUSED gets stop, and STOPPED or DESTROYED get nothing; the state never moves back.
     */
    private static void stop(Entry e) {
        if (e.state == RESUMED) e.controller.pause();
        if (e.state <= PAUSED) e.controller.stop();
        e.state = Math.max(e.state, STOPPED);
    }

    /**
     * Destroying twice is a no-op. Going through stop first means the controller is never
     * destroyed while resumed or paused. The entry also leaves the stack here.
     */
    private void destroy(Entry e) {
        if (e.state == DESTROYED) return;
        stop(e);
        e.controller.destroy();
        e.state = DESTROYED;
        stack.remove(e);
    }

    private Entry topEntry() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** The activity on screen, or null when the app closed them all. */
    public Activity top() {
        // Null only when every entry has been destroyed, for example after the launcher activity
        // finished without starting another.
        Entry e = topEntry();
        return e == null ? null : e.controller.get();
    }

    /** The showing dialog over the screen, or null. */
    public static Dialog dialog() {
        // The latest dialog may already have been dismissed, so only one that is still showing is
        // returned.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The texts of the shown TextViews (labels, buttons, fields) under the view, in drawing order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is GONE or INVISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView t) {
            CharSequence text = t.getText();
            // Blank texts are skipped and the others are stripped. EditText is a TextView, so
            // typed field contents are included, but hints are not.
            if (text != null && !text.toString().isBlank()) out.add(text.toString().strip());
        }
        if (view instanceof ViewGroup g) {
            // Traversal is depth-first: a parent's text comes before its children's, and children
            // follow their index order.
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws the window's views into a PNG file; returns the picture's size as "WxH". */
    public static String png(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth();
        int h = decor.getHeight();
        // A decor view that was never laid out has zero size. It is then measured and laid out at
        // the display's pixel size; at xhdpi density, which is 2, a 360dp width gives 720 pixels.
        if (w <= 0 || h <= 0) {
            w = activity.getResources().getDisplayMetrics().widthPixels;
            h = activity.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = file.getAbsoluteFile().getParentFile();
        // The result of mkdirs is not checked. If the directory still does not exist, the
        // FileOutputStream constructor throws.
        if (dir != null) dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored. A false return from compress
            // becomes an IOException, so a missing picture is never reported as written.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException("PNG not written: " + file);
        }
        // The size returned is the one drawn, which is the display size when the fallback layout
        // ran.
        return w + "x" + h;
    }
}

/*
 * Command-line entry that runs the single test below through JUnitCore with the Robolectric
 * runner, prints any failure with its stack trace, and turns the outcome into an exit code. The
 * test sets the device qualifiers, resets and optionally loads LocalBackend, hands the run to
 * AppRun.launch, and reports the chain of started activities. It then prints the screen's visible
 * texts and those of any showing dialog, and writes a picture of the screen.
 */
package app.solvero.start;

import android.app.Activity;
import android.app.Dialog;

import com.parse.LocalBackend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as a phone's home screen does, lets it run until it settles, then
 * prints the activity on screen with its visible texts and writes the screen as a PNG.
 *
 * System properties:
 *   start.data        JSON file with the stand-in backend's starting data (LocalBackend.load: config,
 *                     users with passwords, objects by class, currentUser); empty or unset: an empty backend
 *   start.png         the PNG to write (default target/screen.png)
 *   start.qualifiers  the device's resource qualifiers (default w360dp-h640dp-xhdpi, a phone)
 *
 * Run through the pom's "start" profile; exits 0 when the app started and settled, 1 when it failed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static void main(String[] args) {
        // The property is only defaulted when absent, so a value given on the command line wins.
        // It is set before JUnitCore creates the Robolectric runner.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println("The app did not start: " + failure.getMessage());
            System.err.println(failure.getTrace());
        }
        // Exit 0 needs both a pass and exactly one test run; a run of zero tests, as when the test
        // cannot be found, exits 1.
        System.exit(result.wasSuccessful() && result.getRunCount() == 1 ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String qualifiers = System.getProperty("start.qualifiers", "");
        // A blank or unset property falls back to the phone qualifiers, so an empty -D value
        // behaves like no value.
        RuntimeEnvironment.setQualifiers(qualifiers.isBlank() ? "w360dp-h640dp-xhdpi" : qualifiers);

        // The backend is reset before loading, so only the file's data, or nothing, is present
        // when the app starts.
        LocalBackend.reset();
        String data = System.getProperty("start.data", "");
        if (!data.isBlank()) {
            // The file is read as UTF-8. A missing or unreadable file throws, which fails the test
            // and gives exit code 1.
            LocalBackend.load(new String(Files.readAllBytes(new File(data).toPath()), StandardCharsets.UTF_8));
            System.out.println("Backend data: " + data);
        } else {
            System.out.println("Backend data: none (empty backend)");
        }

        AppRun run = new AppRun();
        Activity screen = run.launch();
        System.out.println("Started: " + String.join(" -> ", run.started));
        // An app that closed every activity is reported but still counts as a success; no picture
        // is written.
        if (screen == null) {
            System.out.println("On screen: nothing (the app closed every activity)");
            return;
        }
        System.out.println("On screen: " + screen.getClass().getName());
        for (String text : AppRun.texts(screen.getWindow().getDecorView())) System.out.println("  " + text);
        Dialog dialog = AppRun.dialog();
        if (dialog != null && dialog.getWindow() != null) {
            System.out.println("Dialog:");
            for (String text : AppRun.texts(dialog.getWindow().getDecorView())) System.out.println("  " + text);
        }

        String png = System.getProperty("start.png", "");
        File file = new File(png.isBlank() ? "target/screen.png" : png);
        // png runs while this line's text is being built, so the file exists before the size is
        // printed. A write failure fails the run.
        System.out.println("Screen picture: " + file + " (" + AppRun.png(screen, file) + ")");
    }
}

/*
 * Robolectric tests that cross-check resources in two passes. One maps public.xml ids to their
 * type and name, then scans the main sources, with comments blanked, for literal ids in the app
 * package. It also reads each declared entry from R to compare the numbers. The other inflates
 * every file in res/layout with the app theme. Each test collects all its problems before one
 * assertion, so a single run reports every mismatch.
 */
package app.solvero.res;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.solvero.R;

/**
 * Checks the resources against the code: every numeric resource id the code uses is declared in
 * res/values/public.xml with the number R gives that name, and every layout inflates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    /**
     * Both paths are relative, so the tests find the files only when run with the module folder as
     * working directory.
     */
    private static final Path SRC = Paths.get("src/main/java");
    private static final Path RES = Paths.get("src/main/res");
    /**
     * Hex ids are 0x7f plus six hex digits. Decimal ones are any ten digits starting with 21,
     * which covers 0x7f000000 (2130706432) to 0x7fffffff (2147483647) and more; the package check
     * below drops the extra. The lookarounds stop a match from starting or ending inside a longer
     * word, number or dotted name.
     */
    private static final Pattern NUMBER = Pattern.compile("(?<![\\w.])(0x7f[0-9a-fA-F]{6}|21[0-9]{8})(?![\\w.])");
    private static final Pattern COMMENT = Pattern.compile("//[^\\n]*|/\\*.*?\\*/", Pattern.DOTALL);
    /**
     * Only entries with the attributes in exactly this order, closed by "/>" with no space, are
     * read.
     */
    private static final Pattern PUBLIC = Pattern.compile("<public type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x([0-9a-fA-F]+)\"/>");
    // Resource types of the numbers the code uses. Attributes (0x04) are not app resources here.
    private static final String[] TYPES = new String[0x17];
    static {
        TYPES[0x01] = "anim"; TYPES[0x03] = "array"; TYPES[0x05] = "bool"; TYPES[0x06] = "color";
        TYPES[0x07] = "dimen"; TYPES[0x08] = "drawable"; TYPES[0x0a] = "id"; TYPES[0x0d] = "layout";
        TYPES[0x0f] = "menu"; TYPES[0x10] = "mipmap"; TYPES[0x11] = "plurals"; TYPES[0x12] = "raw";
        TYPES[0x13] = "string"; TYPES[0x16] = "xml";
    }

    @Test
    public void numericIdsAreDeclaredWithTheirNumbers() throws Exception {
        Map<Integer, String[]> declared = new HashMap<>();
        Matcher p = PUBLIC.matcher(read(RES.resolve("values/public.xml")));
        while (p.find()) {
            // Keyed by id; if an id is repeated, the last entry wins.
            declared.put((int) Long.parseLong(p.group(3), 16), new String[]{p.group(1), p.group(2)});
        }
        // A sorted set, so the report comes out ordered and a number used twice in one file is
        // reported once.
        TreeSet<String> problems = new TreeSet<>();
        List<Path> sources;
        try (Stream<Path> walk = Files.walk(SRC)) {
            sources = walk.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList());
        }
        for (Path file : sources) {
            String name = file.getFileName().toString();
            // Library cases moved out of the app's files keep the library's own numbers.
            if (name.endsWith("Library.java") || file.endsWith(Paths.get("app/res/ResourceIds.java"))) continue;
            // Comments become a space, so numbers inside them are ignored and the text on either
            // side does not join.
            Matcher m = NUMBER.matcher(COMMENT.matcher(read(file)).replaceAll(" "));
            while (m.find()) {
                String s = m.group(1);
                long value = s.startsWith("0x") ? Long.parseLong(s.substring(2), 16) : Long.parseLong(s);
                // The type is bits 16 to 23: 2131034112 is 0x7f050000, which gives 0x05, bool.
                int type = (int) (value >> 16) & 0xff;
                // Skips numbers outside package 0x7f, such as 2100000000 (top byte 0x7d), and
                // types that have no TYPES entry.
                if ((value >> 24) != 0x7f || type >= TYPES.length || TYPES[type] == null) continue;
                if (!declared.containsKey((int) value)) {
                    problems.add(String.format("0x%08x (%s) in %s is not declared", value, TYPES[type], file));
                } else if (!declared.get((int) value)[0].equals(TYPES[type])) {
                    problems.add(String.format("0x%08x in %s is declared as %s", value, file, declared.get((int) value)[0]));
                }
            }
        }
        for (Map.Entry<Integer, String[]> e : declared.entrySet()) {
            String type = e.getValue()[0], name = e.getValue()[1];
            // A type with no R class, or a name with no field, throws here and ends the test
            // instead of being listed.
            int value = Class.forName("app.solvero.R$" + type).getField(name).getInt(null);
            if (value != e.getKey()) {
                problems.add(String.format("R.%s.%s is 0x%08x, public.xml says 0x%08x", type, name, value, e.getKey()));
            }
        }
        assertTrue(String.join("\n", problems), problems.isEmpty());
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Context themed = new ContextThemeWrapper(app, R.style.Theme_App);
        LayoutInflater inflater = LayoutInflater.from(themed);
        List<String> failures = new ArrayList<>();
        // Only the default layout folder is read; qualified folders are not.
        File[] files = RES.resolve("layout").toFile().listFiles((dir, f) -> f.endsWith(".xml"));
        for (File file : files) {
            String name = file.getName().substring(0, file.getName().length() - 4);
            int id = R.layout.class.getField(name).getInt(null);
            try {
                // The parent lets the root get layout params, while attachToRoot false keeps the
                // view unattached.
                inflater.inflate(id, new FrameLayout(themed), false);
            } catch (Throwable t) {
                Throwable cause = t;
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(name + ": " + cause);
            }
        }
        // Runs the tasks that inflated views posted to the main looper, so their errors surface
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failures.size() + " of " + files.length + " layouts fail:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private static String read(Path path) throws Exception {
        return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
    }
}

package app.text;

import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the regex rules that turn @mentions and URLs in user text into links. The library parts
 * R8 merged in here are kept in HtmlLinkifierLibrary, outside the build.
 */
public final class HtmlLinkifier {

    public static HtmlLinkifier instance;
    public final ArrayList entries;

    /**
     * Kind 2 preloads the two link rules, and every other kind starts empty.
     */
    public HtmlLinkifier(int kind) {
        switch (kind) {
            case 2: {
                // @mentions become profile links, plain URLs become anchors
                Pattern username = Pattern
                        .compile("\\B(?<!\\/)@([A-Za-z\\d_\\-.]{1,15})(?=[$|\\s]*)");
                Pattern url = Pattern
                        .compile("(https?:\\/\\/(?:www\\.)?[-a-zA-Z0-9@:%._\\+~#=]{1,256}\\.[a-zA-Z0-9()]{1,6}\\b(?:[-a-zA-Z0-9()@:%!_\\+*.,;'~#?&\\/=]*))");
                ArrayList list = new ArrayList(2);
                entries = list;
                // The mention rule runs first, and its href uses a non-http scheme, so the URL
                // rule below never matches inside it. The \B before @ skips an @ preceded by a
                // word character, as in "a@b".
                list.add(new Pair(username, "<a href=\"sampleapp://sampleapp.example/username/$1\">@$1</a>"));
                list.add(new Pair(url, "<a href=\"$1\">$1</a>"));
                return;
            }
            default:
                entries = new ArrayList();
        }
    }

    /**
     * The first call creates the kind 2 linkifier; later calls return that same object.
     */
    public static HtmlLinkifier getInstance() {
        if (instance == null) {
            instance = new HtmlLinkifier(2);
        }
        return instance;
    }

    public boolean matches(String input) {
        // Null or empty input never matches. Otherwise any rule finding a match anywhere is
        // enough.
        if (input == null || input.isEmpty()) return false;

        for (Pair rule : (ArrayList<Pair>) entries) {
            if (((Pattern) rule.first).matcher(input).find()) {
                return true;
            }
        }
        return false;
    }

    public Spanned linkify(String input) {
        if (input == null || input.isEmpty()) return HtmlCompat.fromHtml("", 0);

        // User text is escaped before the rules insert anchors, so those anchors are the only tags
        // it adds.
        input = TextUtils.htmlEncode(input);
        input = input.replace("\n", " <br>");

        for (Pair rule : (ArrayList<Pair>) entries) {
            Matcher matcher = ((Pattern) rule.first).matcher(input);
            input = matcher.replaceAll((String) rule.second);
        }

        return HtmlCompat.fromHtml(input, 0);
    }
}

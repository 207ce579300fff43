/*
 * Static helpers for integer status checks, string and StringBuilder concatenation, building small
 * JSON objects, and forwarding messages to a logger or listener. They share no state and can be
 * called in any order.
 */
package app.util;

import com.inmobi.media.b2_2;
import com.inmobi.media.e5_2;
import com.inmobi.media.p5_2;

import e7.h_2;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonAndStringUtils {
    public static final boolean isTerminalStatus(int i) {
        return i == 3 || i == 4 || i == 6;
    }

    /**
     * Codes 1 to 4 are returned unchanged; any other value reaches throw null, which raises
     * NullPointerException.
     */
    public static int mapStatusCode(int i) {
        if (i == 1 || i == 2 || i == 3) {
            return i;
        }
        if (i != 4) {
            throw null;
        }
        return 4;
    }

    /**
     * Codes 1 to 3 give false and 4 or 5 give true; any other value raises NullPointerException
     * through throw null.
     */
    public static boolean isNotRetryable(int i) {
        if (i == 1 || i == 2 || i == 3) {
            return false;
        }
        if (i != 4) {
            if (i == 5) {
                return true;
            }
            throw null;
        }
        return true;
    }

    /**
     * Integer.hashCode(i) is i itself, so (5, 2, 31) gives (5+2)*31=217; large inputs wrap on int
     * overflow.
     */
    public static int hashCombine(int i, int i2, int i3) {
        return (Integer.hashCode(i) + i2) * i3;
    }

    /**
     * h_2.e receives value and str before the result, the length of value minus i, is computed:
     * "abc" with i=1 gives 2.
     */
    public static int checkedLengthDiff(int i, String value, String str) {
        h_2.e(value, str);
        return value.length() - i;
    }

    public static String concatIntAndStrings(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    /**
     * Takes value from index i3 up to, not including, i+i2: "abcdef" with i=2, i2=3, i3=1 gives
     * "bcde"; out-of-range bounds throw IndexOutOfBoundsException.
     */
    public static String subSequenceToString(String value, int i, int i2, int i3) {
        return value.subSequence(i3, i + i2).toString();
    }

    public static String concatTwo(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    /**
     * The returned text comes from h_2.k applied to the exception's message and str2; value and
     * str only go to h_2.e.
     */
    public static String buildErrorMessage(String value, String str, Exception e, String str2) {
        h_2.e(value, str);
        return h_2.k(e.getMessage(), str2);
    }

    /**
     * A null first argument throws NullPointerException in the StringBuilder constructor, while
     * null later arguments are appended as "null".
     */
    public static String concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static String concatFour(String str, String str2, String str3, String str4) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).toString();
    }

    public static String concatFive(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString();
    }

    public static String appendLongAndString(StringBuilder sb, long j, String str) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static StringBuilder buildMixedSequence(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static StringBuilder newCheckedBuilder(String value, String str, String str2) {
        h_2.e(value, str);
        return new StringBuilder(str2);
    }

    /**
     * JSONObject.put throws the checked JSONException, for example for a null key, and it is
     * rethrown unchanged; equal keys leave only the second value.
     */
    public static JSONObject buildJsonPair(int i, int i2, String str, String str2) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(str, i);
            jSONObject.put(str2, i2);
            return jSONObject;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static JSONObject buildJsonSingle(int i, String str) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(str, i);
            return jSONObject;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static void dispatchControllerEvent(String value, e5_2 logger, String str) {
        String k = com.inmobi.ads.controllers.a_2.k();
        h_2.e(k, value);
        logger.b(k, str);
    }

    public static void appendIntsAndStrings(StringBuilder sb, int i, String str, int i2, String str2) {
        sb.append(i);
        sb.append(str);
        sb.append(i2);
        sb.append(str2);
    }

    public static void reportJsonError(JSONException jSONException, p5_2 listener) {
        listener.a(new b2_2(jSONException));
    }

    public static void dispatchControllerAlert(String value, e5_2 logger, String str) {
        String k = com.inmobi.ads.controllers.a_2.k();
        h_2.e(k, value);
        logger.c(k, str);
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as-is; the
        // return type only lets callers write throw.
        throw (T) th;
    }
}

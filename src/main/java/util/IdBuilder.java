/*
 * The given builder is changed too, so afterwards it holds the value and suffix as well as the
 * returned string.
 */
package util;

/** Ends a toString builder: appends the value and the closing text. */
public final class IdBuilder {
    public static String build(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}

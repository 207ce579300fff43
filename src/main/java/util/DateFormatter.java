/*
 * Both methods return a two-element array with the date at index 0 and the time at index 1. The
 * first uses the JVM default locale's medium date and short time. The second follows the device's
 * Android settings.
 */
package util;

import android.content.Context;

import java.text.DateFormat;
import java.util.Date;

/** Formats a time as {date, time}. */
public final class DateFormatter {
    public static String[] format(long time) {
        Date date = new Date(time);
        return new String[]{DateFormat.getDateInstance(DateFormat.MEDIUM).format(date), DateFormat.getTimeInstance(DateFormat.SHORT).format(date)};
    }

    /** In the device's date format and 12/24-hour setting. */
    public static String[] format(long time, Context context) {
        Date date = new Date(time);
        return new String[]{android.text.format.DateFormat.getMediumDateFormat(context).format(date), android.text.format.DateFormat.getTimeFormat(context).format(date)};
    }
}

/*
 * Formats epoch milliseconds with a pattern, building a new SimpleDateFormat on each call in the
 * default locale.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    public static String formatDate(String format, long millis) {
        return new SimpleDateFormat(format).format(new Date(millis));
    }
}

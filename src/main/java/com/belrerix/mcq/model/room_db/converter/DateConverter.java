/*
 * Formats a Date as day.month.year plus 24-hour hours, minutes and seconds, parses that text back,
 * and passes null through both ways.
 */
package com.belrerix.mcq.model.room_db.converter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateConverter {
    public static synchronized String fromObject(Date date) {
        // A fresh formatter per call uses the default locale and time zone; the pattern has no
        // milliseconds, so they are lost on a round trip.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        return date == null ? null : dateFormat.format(date);
    }

    public static synchronized Date fromString(String date) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
            return date != null ? dateFormat.parse(date) : null;
        } catch (ParseException e) {
            // Text not matching the pattern is logged and turned into null instead of an
            // exception.
            e.printStackTrace();
        }
        return null;
    }
}

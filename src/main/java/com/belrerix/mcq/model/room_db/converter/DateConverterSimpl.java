package com.belrerix.mcq.model.room_db.converter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateConverterSimpl {
    /**
     * One SimpleDateFormat is shared by every caller; these methods are synchronized, so calls
     * from several threads use it one at a time.
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");

    public static synchronized String fromObject(Date date) {
        return date == null ? null : sdf.format(date);
    }

    /**
     * Keeps only the day, month and year; a value that fails to parse is silently returned as
     * null.
     */
    public static synchronized Date fromString(String date) {
        Date dt = null;
        try {
            if (date != null) {
                dt = sdf.parse(date);
            }
        } catch (ParseException e) {
        }

        return dt;
    }
}

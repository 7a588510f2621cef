/*
 * Converts a list of Long to JSON array text and back, so the list fits in one text column.
 */
package com.belrerix.mcq.model.room_db.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LongListConverters {
    private static Gson gson = new GsonBuilder().create();

    public static String fromArrayList(List<Long> LongList) {
        return gson.toJson(LongList);
    }

    public static List<Long> fromString(String jsonLongList) {
        // The TypeToken gives Gson the Long element type, so a value such as 5 parses as Long
        // rather than Double.
        Type type = new TypeToken<ArrayList<Long>>() {}.getType();
        return gson.fromJson(jsonLongList, type);
    }
}

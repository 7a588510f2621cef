/*
 * Converts a Settings object to JSON text and back so it can be kept in one column.
 */
package com.belrerix.mcq.model.room_db.converter;

import com.belrerix.mcq.model.pojo.v_generalize.Settings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SettingsConverter {
    private static Gson gson = new GsonBuilder().create();

    public static String fromObject(Settings template) {
        return gson.toJson(template);
    }

    public static Settings fromString(String jsonTemplate) {
        // The TypeToken names Settings as the target type; null text parses to null.
        Type type = new TypeToken<Settings>() {}.getType();
        return gson.fromJson(jsonTemplate, type);
    }
}

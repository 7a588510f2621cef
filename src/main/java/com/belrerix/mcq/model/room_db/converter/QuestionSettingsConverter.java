/*
 * Serializes one QuestionSettingsEntity to JSON text and parses it back, letting the object sit in
 * a single database column.
 */
package com.belrerix.mcq.model.room_db.converter;

import com.belrerix.mcq.model.pojo.v_generalize.QuestionSettingsEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class QuestionSettingsConverter {
    private static Gson mGson = new GsonBuilder().create();

    public static String fromObject(QuestionSettingsEntity template) {
        return mGson.toJson(template);
    }

    public static QuestionSettingsEntity fromString(String jsonTemplate) {
        Type type = new TypeToken<QuestionSettingsEntity>() {}.getType();
        // A null string gives a null entity, since Gson returns null for null input.
        return mGson.fromJson(jsonTemplate, type);
    }
}

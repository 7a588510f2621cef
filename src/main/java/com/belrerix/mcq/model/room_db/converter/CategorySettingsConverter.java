/*
 * Serializes one CategorySettingsEntity to JSON and parses it back; CategoryEntityDAO_Impl uses
 * this pair for the settings column of category_set.
 */
package com.belrerix.mcq.model.room_db.converter;

import com.belrerix.mcq.model.pojo.v_generalize.CategorySettingsEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class CategorySettingsConverter {
    private static Gson mGson = new GsonBuilder().create();

    public static String fromObject(CategorySettingsEntity template) {
        return mGson.toJson(template);
    }

    public static CategorySettingsEntity fromString(String jsonTemplate) {
        Type type = new TypeToken<CategorySettingsEntity>() {}.getType();
        // Gson returns null for null input, so a NULL settings column reads back as a null entity.
        return mGson.fromJson(jsonTemplate, type);
    }
}

/*
 * Converts a list of AnswerEntity to JSON text and back for storage in one column, using a default
 * Gson that writes all non-transient, non-static fields.
 */
package com.belrerix.mcq.model.room_db.converter;

import com.belrerix.mcq.model.pojo.v_generalize.AnswerEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AnswerEntityListConverters {
    private static Gson mGson = new GsonBuilder().create();

    public static String fromArrayList(List<AnswerEntity> optionsList) {
        return mGson.toJson(optionsList);
    }

    public static List<AnswerEntity> fromString(String jsonOptions) {
        // The anonymous TypeToken subclass keeps the element type at run time, so parsed items are
        // AnswerEntity objects rather than generic maps.
        Type type = new TypeToken<ArrayList<AnswerEntity>>() {}.getType();
        return mGson.fromJson(jsonOptions, type);
    }
}

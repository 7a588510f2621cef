/*
 * Stores a list of Integer as JSON array text such as [3,7] and rebuilds it;
 * FavQuestionEntityDAO_Impl keeps tags this way.
 */
package com.belrerix.mcq.model.room_db.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class IntListConverters {
    private static Gson gson = new GsonBuilder().create();

    public static String fromArrayList(List<Integer> integerList) {
        return gson.toJson(integerList);
    }

    public static List<Integer> fromString(String jsonIntList) {
        // Naming Integer here makes Gson build Integer elements; with no element type, numbers
        // would come back as Double and int lookups would not match.
        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        return gson.fromJson(jsonIntList, type);
    }
}

/*
 * Turns a list of AnsQuestionEntity into JSON text and back, so the whole list can be kept in one
 * database column.
 */
package com.belrerix.mcq.model.room_db.converter;

import com.belrerix.mcq.model.pojo.v_generalize.AnsQuestionEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AnsQEntityListConverter {
    private static Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static String fromArrayList(List<AnsQuestionEntity> questionsList) {
        return gson.toJson(questionsList);
    }

    public static List<AnsQuestionEntity> fromString(String jsonQuestions) {
        Type type = new TypeToken<ArrayList<AnsQuestionEntity>>() {}.getType();
        return gson.fromJson(jsonQuestions, type);
    }
}

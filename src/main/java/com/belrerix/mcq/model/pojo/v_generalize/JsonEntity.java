/*
 * Defines the top-level shape of the data payload that Gson reads: lists of categories, questions
 * and tags, a success flag, a timestamp string and application-wide settings. It has no parcel
 * support and no logic of its own. Callers take the lists and settings out through its getters.
 */
package com.belrerix.mcq.model.pojo.v_generalize;

import com.belrerix.mcq.model.pojo.ApplicationSettings;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.belrerix.mcq.model.room_db.entity.QuestionEntity;
import com.belrerix.mcq.model.room_db.entity.TagEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class JsonEntity {

    /**
     * Kept as the raw string found under "app_data_date_time"; no parsing happens here.
     */
    @Expose
    @SerializedName("app_data_date_time")
    private String date;
    /**
     * The lists start empty, so keys missing from the JSON give empty lists rather than null. The
     * setters replace the whole list object.
     */
    @Expose
    private List<CategoryEntity> categories = new ArrayList<>();
    @Expose
    private List<QuestionEntity> questions = new ArrayList<>();
    @Expose
    private List<TagEntity> tags = new ArrayList<>();
    @Expose
    private boolean success;
    /**
     * Read from the "settings" key into an ApplicationSettings object.
     */
    @Expose
    @SerializedName("settings")
    private ApplicationSettings mApplicationSettings;

    public JsonEntity() {
    }

    public ApplicationSettings getApplicationSettings() {
        return mApplicationSettings;
    }

    public List<CategoryEntity> getCategories() {
        return categories;
    }

    public String getDate() {
        return date;
    }

    public List<QuestionEntity> getQuestions() {
        return questions;
    }

    public List<TagEntity> getTags() {
        return tags;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setApplicationSettings(ApplicationSettings settings) {
        this.mApplicationSettings = settings;
    }

    public void setCategories(List<CategoryEntity> categories) {
        this.categories = categories;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setQuestions(List<QuestionEntity> questions) {
        this.questions = questions;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTags(List<TagEntity> tags) {
        this.tags = tags;
    }
}

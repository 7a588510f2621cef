/*
 * Holds one question with its answer list, category, status, tag ids, an HTML flag and settings.
 * Gson fills it from JSON, and it also crosses component boundaries as a Parcelable. The Parcel
 * constructor mirrors writeToParcel field by field: question, answers, primaryId, id, categoryId,
 * status, tags, settings. is_html is not part of that sequence, so a copy rebuilt from a parcel
 * always has is_html false. Equality combines category id, id and question text, and the class
 * does not override hashCode.
 */
package com.belrerix.mcq.model.room_db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrerix.mcq.model.pojo.v_generalize.AnswerEntity;
import com.belrerix.mcq.model.pojo.v_generalize.QuestionSettingsEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuestionEntity implements Parcelable {

    /**
     * Reads values in the exact order writeToParcel writes them. Changing one side without the
     * other misaligns every following field.
     */
    protected QuestionEntity(Parcel in) {
        question = in.readString();
        // Rebuilds the answers with AnswerEntity.CREATOR, which pairs with writeTypedList on the
        // write side.
        answers = in.createTypedArrayList(AnswerEntity.CREATOR);
        primaryId = in.readLong();
        id = in.readInt();
        categoryId = in.readInt();
        status = in.readString();
        // readList adds into an existing list, so a fresh ArrayList is created first. Integer's
        // class loader is used to restore the boxed tag ids.
        tags = new ArrayList<>();
        in.readList(tags, Integer.class.getClassLoader());
        settings = in.readParcelable(QuestionSettingsEntity.class.getClassLoader());
    }

    public static final Creator<QuestionEntity> CREATOR = new Creator<QuestionEntity>() {
        @Override
        public QuestionEntity createFromParcel(Parcel in) {
            return new QuestionEntity(in);
        }

        @Override
        public QuestionEntity[] newArray(int size) {
            return new QuestionEntity[size];
        }
    };

    @Expose
    private long primaryId;

    @Expose
    private int id;

    @Expose
    private String question;

    /**
     * Gson maps the JSON key "answer" onto this list.
     */
    @Expose
    @SerializedName("answer")
    private List<AnswerEntity> answers;

    @Expose
    @SerializedName("category_id")
    private int categoryId;

    @Expose
    private String status;

    @Expose
    private List<Integer> tags;

    /**
     * Not written to the parcel, so this flag keeps its default false after unparcelling.
     */
    @Expose
    private boolean is_html;

    @Expose
    private QuestionSettingsEntity settings;


    public QuestionEntity() {
    }


    /**
     * Two questions are equal only if category id, id and question text all match, with the text
     * compared ignoring case. For example, id 3 in category 1 with "What is X?" equals id 3 in
     * category 1 with "what is x?", but the same text with id 4 does not.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof QuestionEntity)) {
            return false;
        }
        QuestionEntity tmp = (QuestionEntity) obj;
        return this.getCategoryId() == tmp.getCategoryId() && this.getId() == tmp.getId() && this.getQuestion().equalsIgnoreCase(tmp.getQuestion());
    }

    public List<AnswerEntity> getAnswers() {
        return answers;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getId() {
        return id;
    }

    public long getPrimaryId() {
        return primaryId;
    }

    public String getQuestion() {
        return question;
    }

    public QuestionSettingsEntity getSettings() {
        return settings;
    }

    public String getStatus() {
        return status;
    }

    public List<Integer> getTags() {
        return tags;
    }


    public boolean isIs_html() {
        return is_html;
    }

    public void setAnswers(List<AnswerEntity> answers) {
        this.answers = answers;
    }


    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setIs_html(boolean is_html) {
        this.is_html = is_html;
    }

    public void setPrimaryId(long primaryId) {
        this.primaryId = primaryId;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSettings(QuestionSettingsEntity settings) {
        this.settings = settings;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTags(List<Integer> tags) {
        this.tags = tags;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeTypedList(answers);
        dest.writeLong(primaryId);
        dest.writeInt(id);
        dest.writeInt(categoryId);
        dest.writeString(status);
        dest.writeList(tags);
        dest.writeParcelable(settings,flags);
    }
}

/*
 * Holds the state of one quiz: its category, lock flag, remaining and total time, submitted flag,
 * settings, exam category, creation time and the ids of its questions. The constructor stamps
 * createdAt with the current time, and setCreatedAt can overwrite it later. quizQuesIds starts as
 * an empty list, so the getter returns a usable list until a setter replaces it. All fields except
 * submitted carry @Expose.
 */
package com.belrerix.mcq.model.room_db.entity;

import com.belrerix.mcq.model.pojo.exam_category.ExamCategory;
import com.belrerix.mcq.model.pojo.v_generalize.Settings;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QuizEntity {

    /**
     * Serialized as "mt_id", the same JSON name that QuizQuestionEntity.quizId and
     * ScoreEntity.quizId use.
     */
    @Expose
    @SerializedName("mt_id")
    private long primaryId;

    @Expose
    @SerializedName("cat_id")
    private int categoryId;

    @Expose
    private boolean locked;


    @Expose
    private long leftTime;

    private boolean submitted;

    @Expose
    private long totalTime;

    @Expose
    private Settings mSettings;

    @Expose
    private ExamCategory mExamCategory;

    @Expose
    private Date createdAt;


    @Expose
    @SerializedName("quiz_q_ids")
    private List<Long> quizQuesIds = new ArrayList<>();

    /**
     * Creation time is taken here from System.currentTimeMillis, so each new instance records the
     * moment it was built.
     */
    public QuizEntity() {
        this.createdAt = new Date(System.currentTimeMillis());
    }

    public int getCategoryId() {
        return categoryId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public ExamCategory getExamCategory() {
        return mExamCategory;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public long getPrimaryId() {
        return primaryId;
    }

    public List<Long> getQuizQuesIds() {
        return quizQuesIds;
    }

    public Settings getSettings() {
        return mSettings;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isSubmitted() {
        return submitted;
    }


    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setExamCategory(ExamCategory Category) {
        this.mExamCategory = Category;
    }


    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setPrimaryId(long primaryId) {
        this.primaryId = primaryId;
    }

    public void setQuizQuesIds(List<Long> quizQuesIds) {
        this.quizQuesIds = quizQuesIds;
    }

    public void setSettings(Settings mSettings) {
        this.mSettings = mSettings;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

}

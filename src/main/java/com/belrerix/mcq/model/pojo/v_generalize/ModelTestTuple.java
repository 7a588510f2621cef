/*
 * Holds a compact description of one model test: id, flags, creation time, name, times, question
 * count, category id, Settings and exam category. ExamInfo.getInstance reads its id, name,
 * question count, flags, total time and Settings to build an ExamInfo for display.
 */
package com.belrerix.mcq.model.pojo.v_generalize;

import com.belrerix.mcq.model.pojo.exam_category.ExamCategory;
import com.google.gson.annotations.Expose;

import java.util.Date;

public class ModelTestTuple {
    private long mPrimaryId;
    private boolean mSubmitted;
    private boolean mLocked;
    private Date mCreatedTime;
    private String name;
    private long mTotalTime;
    private long mTimeLeft;
    /**
     * Stays 0 until setQuesSize runs, and a 0 here makes the total mark that ExamInfo computes 0.
     */
    private int quesSize = 0;
    private int mCategoryEntityId;

    @Expose
    private Settings mSettings;
    private ExamCategory mExamCategory;

    public ModelTestTuple() {
    }

    public int getCategoryEntityId() {
        return mCategoryEntityId;
    }

    public Date getCreatedTime() {
        return mCreatedTime;
    }

    public ExamCategory getExamCategory() {
        return mExamCategory;
    }

    public String getName() {
        return name;
    }

    public long getPrimaryId() {
        return mPrimaryId;
    }

    public int getQuesSize() {
        return quesSize;
    }

    /**
     * ExamInfo.getInstance handles a null return by falling back to a stored mark per question.
     */
    public Settings getSettings() {
        return mSettings;
    }

    public long getTimeLeft() {
        return mTimeLeft;
    }

    public long getTotalTime() {
        return mTotalTime;
    }

    public boolean isLocked() {
        return mLocked;
    }

    public boolean isSubmitted() {
        return mSubmitted;
    }

    public void setCategoryEntityId(int categoryEntityId) {
        this.mCategoryEntityId = categoryEntityId;
    }

    public void setCreatedTime(Date createdTime) {
        this.mCreatedTime = createdTime;
    }

    public void setExamCategory(ExamCategory examCategory) {
        this.mExamCategory = examCategory;
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrimaryId(long id) {
        this.mPrimaryId = id;
    }

    public void setQuesSize(int quesSize) {
        this.quesSize = quesSize;
    }

    public void setSettings(Settings settings) {
        this.mSettings = settings;
    }

    public void setSubmitted(boolean submitted) {
        mSubmitted = submitted;
    }

    public void setTimeLeft(long timeLeft) {
        this.mTimeLeft = timeLeft;
    }

    public void setTotalTime(long totalTime) {
        this.mTotalTime = totalTime;
    }
}

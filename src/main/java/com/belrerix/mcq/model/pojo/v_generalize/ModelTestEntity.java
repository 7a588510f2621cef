/*
 * Holds one model test as a full record: state flags, times, a category id, scoring Settings, an
 * exam category and the list of answered questions, each an AnsQuestionEntity. Every field carries
 * @Expose so Gson can carry the whole record. Unlike the Parcelable types beside it, it has no
 * parcel support. ModelTestTuple carries the same id, flags, times and settings in a lighter form,
 * with a name and a question count in place of the answer list.
 */
package com.belrerix.mcq.model.pojo.v_generalize;

import com.belrerix.mcq.model.pojo.exam_category.ExamCategory;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ModelTestEntity {

    @Expose
    private boolean submitted;
    @Expose
    private boolean locked;
    @Expose
    private long primaryId;

    /**
     * The three Date fields are independent of each other. The Date constructor sets only
     * createdTime and leaves the others null until their setters run.
     */
    @Expose
    private Date createdTime;
    @Expose
    private Date updateTime;
    @Expose
    private Date mCreatedTimeInSImp;
    /**
     * Total time and time left are plain longs; this class fixes no unit for them.
     */
    @Expose
    private long mTotalTime;
    @Expose
    private long mTimeLeft;
    @Expose
    private int mCategoryEntityId;

    @Expose
    private Settings mSettings;

    @Expose
    private ExamCategory mExamCategory;

    /**
     * Starts empty, so a record built by either constructor, or from JSON without this key, has an
     * empty list. setAnsQuestionEntities swaps in the caller's own list object.
     */
    @Expose
    private List<AnsQuestionEntity> mAnsQuestionEntities = new ArrayList<>();

    public ModelTestEntity() {
    }

    public ModelTestEntity(Date createdTime) {
        this.createdTime = createdTime;
    }

    public List<AnsQuestionEntity> getAnsQuestionEntities() {
        return mAnsQuestionEntities;
    }

    public int getCategoryEntityId() {
        return mCategoryEntityId;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public Date getCreatedTimeInSImp() {
        return mCreatedTimeInSImp;
    }

    public ExamCategory getExamCategory() {
        return mExamCategory;
    }

    public long getPrimaryId() {
        return primaryId;
    }

    public Settings getSettings() {
        return mSettings;
    }

    public long getTimeLeft() {
        return mTimeLeft;
    }

    public long getTotalTime() {
        return mTotalTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setAnsQuestionEntities(List<AnsQuestionEntity> ansQuestionEntities) {
        this.mAnsQuestionEntities = ansQuestionEntities;
    }

    public void setCategoryEntityId(int categoryEntityId) {
        this.mCategoryEntityId = categoryEntityId;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreatedTimeInSImp(Date createdTime) {
        this.mCreatedTimeInSImp = createdTime;
    }

    public void setExamCategory(ExamCategory examCategory) {
        this.mExamCategory = examCategory;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setPrimaryId(long primaryId) {
        this.primaryId = primaryId;
    }

    public void setSettings(Settings settings) {
        this.mSettings = settings;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public void setTimeLeft(long timeLeft) {
        this.mTimeLeft = timeLeft;
    }

    public void setTotalTime(long totalTime) {
        this.mTotalTime = totalTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }


}

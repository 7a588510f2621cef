/*
 * Holds the display summary of one model test, built from a ModelTestTuple by getInstance.
 * getInstance copies the id, title, question count, flags and total time, then computes the total
 * mark. The mark per question comes from the tuple's Settings when present, and otherwise from a
 * stored preference.
 */
package com.belrerix.mcq.model.pojo.v_generalize;

import com.libwork.libcommon.PreferenceHelper;

public class ExamInfo {
    private String title;
    private boolean submitted;
    private boolean mLocked;
    private int totalQ;
    private double totalMark;
    private long totalTime;
    private long mPrimaryId;

    public ExamInfo() {
    }

    /**
     * The total mark is the question count times the mark per question. For example, 20 questions
     * with settings giving 0.5 yield 10.0. With no settings and no stored value, the default of 1
     * passed to getFloat yields 20.0. A quesSize of 0 always gives a total of 0.
     */
    public static final ExamInfo getInstance(ModelTestTuple entity, PreferenceHelper preferences) {
        ExamInfo examInfo = new ExamInfo();
        examInfo.setPrimaryId(entity.getPrimaryId());
        examInfo.setTitle(entity.getName());
        examInfo.setTotalQ(entity.getQuesSize());
        examInfo.setSubmitted(entity.isSubmitted());
        examInfo.setLocked(entity.isLocked());
        examInfo.setTotalTime(entity.getTotalTime());


        Settings settings = entity.getSettings();
        if(settings == null) {
            // fall back to the stored mark per question
            float markPerQuestionValue = preferences.getFloat("key_mark_per_ques_", 1f);
            // The int times float product is a float, which setTotalMark then widens to double.
            examInfo.setTotalMark(entity.getQuesSize() * markPerQuestionValue);
        } else examInfo.setTotalMark(entity.getQuesSize() * settings.markPerQuestion());


        return examInfo;
    }

    public long getPrimaryId() {
        return mPrimaryId;
    }

    public String getTitle() {
        return title;
    }

    public double getTotalMark() {
        return totalMark;
    }

    public int getTotalQ() {
        return totalQ;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public boolean isLocked() {
        return mLocked;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
    }

    public void setPrimaryId(long primaryId) {
        this.mPrimaryId = primaryId;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalMark(double totalMark) {
        this.totalMark = totalMark;
    }

    public void setTotalQ(int totalQ) {
        this.totalQ = totalQ;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }
}

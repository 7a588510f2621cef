/*
 * Holds one score row for a quiz, with three integer counters wa, ra and skip kept as given. No
 * totals or checks are computed here.
 */
package com.belrerix.mcq.model.room_db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScoreEntity {


    @Expose
    @SerializedName("s_id")
    private long primaryId;

    /**
     * Serialized as "mt_id", matching the name of QuizEntity's primary key field.
     */
    @Expose
    @SerializedName("mt_id")
    private long quizId;

    @Expose
    private int wa;

    @Expose
    private int ra;

    @Expose
    private int skip;

    public long getPrimaryId() {
        return primaryId;
    }

    public long getQuizId() {
        return quizId;
    }

    public int getRa() {
        return ra;
    }

    public int getSkip() {
        return skip;
    }

    public int getWa() {
        return wa;
    }

    public void setPrimaryId(long primaryId) {
        this.primaryId = primaryId;
    }

    public void setQuizId(long quizId) {
        this.quizId = quizId;
    }

    public void setRa(int ra) {
        this.ra = ra;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setWa(int wa) {
        this.wa = wa;
    }
}

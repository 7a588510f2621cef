/*
 * Links one question, via questionId, to a quiz, via quizId, and holds two integer lists,
 * optionIndexes and answers. There is only get and set logic. Gson maps "qq_id", "mt_id" and
 * "q_id" onto the key, quiz and question fields, while the two lists use their field names as JSON
 * keys.
 */
package com.belrerix.mcq.model.room_db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizQuestionEntity {


    @Expose
    @SerializedName("qq_id")
    private long primaryId;

    /**
     * Uses the JSON name "mt_id", the same name that QuizEntity gives its primaryId.
     */
    @Expose
    @SerializedName("mt_id")
    private long quizId;

    @Expose
    @SerializedName("q_id")
    private int questionId;

    @Expose
    private List<Integer> optionIndexes;

    @Expose
    private List<Integer> answers;

    public List<Integer> getAnswers() {
        return answers;
    }

    public List<Integer> getOptionIndexes() {
        return optionIndexes;
    }

    public long getPrimaryId() {
        return primaryId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public long getQuizId() {
        return quizId;
    }

    /**
     * Stores the caller's list reference as is. Later changes to that list show through this
     * object.
     */
    public void setAnswers(List<Integer> answers) {
        this.answers = answers;
    }

    public void setOptionIndexes(List<Integer> optionIndexes) {
        this.optionIndexes = optionIndexes;
    }

    public void setPrimaryId(long primaryId) {
        this.primaryId = primaryId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }


    public void setQuizId(long quizId) {
        this.quizId = quizId;
    }
}

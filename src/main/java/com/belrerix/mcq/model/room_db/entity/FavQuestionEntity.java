/*
 * Plain holder that ties a question id to its category id and a list of tag ids, plus a local key
 * mPrimId. It has only getters and setters, and the setters store the given list reference as is.
 */
package com.belrerix.mcq.model.room_db.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

public class FavQuestionEntity {


    @Expose
    private long mPrimId;

    @Expose
    private int categoryId;

    @Expose
    private int questindId;

    @Expose
    private List<Integer> tags;

    public int getCategoryId() {
        return categoryId;
    }

    public long getPrimId() {
        return mPrimId;
    }

    public int getQuestindId() {
        return questindId;
    }

    public List<Integer> getTags() {
        return tags;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setPrimId(long mPrimId) {
        this.mPrimId = mPrimId;
    }

    public void setQuestindId(int questindId) {
        this.questindId = questindId;
    }

    public void setTags(List<Integer> tags) {
        this.tags = tags;
    }
}

/*
 * Pairs a tag id with its title and a local key mPrimId. Gson reads the title from the JSON key
 * "title" into the tag field.
 */
package com.belrerix.mcq.model.room_db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagEntity {

    @Expose
    private long mPrimId;

    @Expose
    private int id;

    @Expose
    @SerializedName("title")
    private String tag;

    public int getId() {
        return id;
    }

    public long getPrimId() {
        return mPrimId;
    }

    public String getTag() {
        return tag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrimId(long mPrimId) {
        this.mPrimId = mPrimId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

/*
 * Holds one question together with the options a user picked for it, so it can be read from JSON
 * by Gson and passed between Android components as a Parcelable. The CREATOR hands each incoming
 * parcel to the protected Parcel constructor, which rebuilds the question, answer list and id.
 */
package com.belrerix.mcq.model.pojo.v_generalize;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrerix.mcq.model.room_db.entity.QuestionEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AnsQuestionEntity implements Parcelable {

    public AnsQuestionEntity(){}

    /**
     * Serialized under "users_ans". The list starts empty, so a JSON payload without that key
     * leaves an empty list rather than null.
     */
    @Expose
    @SerializedName("users_ans")
    private List<Integer> mAnswers = new ArrayList<>();
    /**
     * The id and the question are serialized under their own field names.
     */
    @Expose
    private long mId;

    @Expose
    private QuestionEntity mQuestionEntity;
    public List<Integer> getAnswers() {
        return mAnswers;
    }

    public long getId() {
        return mId;
    }

    public QuestionEntity getQuestionEntity() {
        return mQuestionEntity;
    }

    public void setAnswers(List<Integer> answers) {
        this.mAnswers = answers;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setQuestionEntity(QuestionEntity questionEntity) {
        this.mQuestionEntity = questionEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds the question first, then the answer list and the id. The Parcel
        // constructor must read them in this same order.
        dest.writeParcelable(this.mQuestionEntity, flags);
        dest.writeList(this.mAnswers);
        dest.writeLong(this.mId);
    }

    /**
     * A new list is created first because readList adds into the list it is given and needs a
     * non-null target to fill.
     */
    protected AnsQuestionEntity(Parcel in) {
        this.mQuestionEntity = in.readParcelable(QuestionEntity.class.getClassLoader());
        this.mAnswers = new ArrayList<Integer>();
        in.readList(this.mAnswers, Integer.class.getClassLoader());
        this.mId = in.readLong();
    }

    public static final Parcelable.Creator<AnsQuestionEntity> CREATOR = new Parcelable.Creator<AnsQuestionEntity>() {
        @Override
        public AnsQuestionEntity createFromParcel(Parcel source) {
            return new AnsQuestionEntity(source);
        }

        @Override
        public AnsQuestionEntity[] newArray(int size) {
            return new AnsQuestionEntity[size];
        }
    };
}

/*
 * Parcelable, Gson-serialisable state of one test attempt: its answered questions, submitted and
 * locked flags, remaining and total time, and the category id. The JSON keys are fixed by
 * SerializedName and differ from several field names, for example mTimeLeft is stored as
 * "timeleft". writeToParcel and the private Parcel constructor move the same six values in the
 * same order, so the two must be changed together.
 */
package com.belrerix.mcq.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrerix.mcq.model.pojo.v_generalize.AnsQuestionEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelTest implements Parcelable {


    @Expose
    @SerializedName("mAnsQuestionEntities")
    private List<AnsQuestionEntity> mAnsQuestionEntities;

    /**
     * A newly constructed test starts as not submitted.
     */
    @Expose
    @SerializedName("submitted")
    private boolean submitted = false;

    @Expose
    @SerializedName("timeleft")
    private long mTimeLeft;

    @Expose
    @SerializedName("totalTime")
    private long mTotalTime;

    @Expose
    @SerializedName("locked")
    private boolean mLocked;

    @Expose
    @SerializedName("categoryId")
    private int categoryId;

    public ModelTest() {

    }

    public List<AnsQuestionEntity> getAnsQuestionEntities() {
        return mAnsQuestionEntities;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public boolean getSubmitted() {
        return submitted;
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

    public void setAnsQuestionEntities(List<AnsQuestionEntity> ansQuestionEntities) {
        mAnsQuestionEntities = ansQuestionEntities;
    }

    public void setCategoryId(final int categoryId) {
        this.categoryId = categoryId;
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
    }

    public void setSubmitted(final boolean submitted) {
        this.submitted = submitted;
    }

    public void setTimeLeft(long timeLeft) {
        mTimeLeft = timeLeft;
    }

    public void setTotalTime(final long totalTime) {
        mTotalTime = totalTime;
    }

    public static final Creator<ModelTest> CREATOR = new Creator<ModelTest>() {
        @Override
        public ModelTest createFromParcel(final Parcel in) {
            return new ModelTest(in);
        }

        @Override
        public ModelTest[] newArray(final int size) {
            return new ModelTest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int i) {
        // Field order and widths must match the Parcel constructor below: submitted is a byte,
        // while locked is a full int.
        dest.writeTypedList(this.mAnsQuestionEntities);
        dest.writeByte(this.submitted ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mTimeLeft);
        dest.writeLong(this.mTotalTime);
        dest.writeInt(this.mLocked ? 1 : 0);
        dest.writeInt(this.categoryId);
    }

    private ModelTest(final Parcel in) {
        // A null list is written as a length of -1 and comes back as null, not as an empty list.
        this.mAnsQuestionEntities = in.createTypedArrayList(AnsQuestionEntity.CREATOR);
        this.submitted = in.readByte() != 0;
        this.mTimeLeft = in.readLong();
        this.mTotalTime = in.readLong();
        // Only the int 1 restores locked as true, matching the 1/0 written above.
        this.mLocked = in.readInt() == 1 ? true : false;
        this.categoryId = in.readInt();
    }
}

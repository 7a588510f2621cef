/*
 * Holds the result of one finished model test: the test id, topic, date, and the counts of
 * correct, wrong and unattempted answers. Its JSON keys are set by @SerializedName, and it
 * supports parcels for passing between components.
 */
package com.belrerix.mcq.model.pojo.v_generalize;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ResultSummaryEntity implements Parcelable {
    @SerializedName("model_test_id")
    private long mTestId;
    @SerializedName("topic")
    private String mTopic;
    /**
     * Stored as a long; this class fixes no unit or epoch for it.
     */
    @SerializedName("date")
    private long mDate;
    @SerializedName("correct")
    private int correctAnswers;
    @SerializedName("wrong")
    private int wrongAnswers;
    @SerializedName("unattempted")
    private int mUnattempted;

    public ResultSummaryEntity() {
    }

    /**
     * getCa and setCa work on the correct-answer count, and getWa and setWa work on the
     * wrong-answer count.
     */
    public int getCa() {
        return correctAnswers;
    }

    public long getDate() {
        return mDate;
    }

    public long getTestId() {
        return mTestId;
    }


    public String getTopic() {
        return mTopic;
    }


    public int getUnattempted() {
        return mUnattempted;
    }


    public int getWa() {
        return wrongAnswers;
    }


    public void setCa(int ca) {
        correctAnswers = ca;
    }


    public void setDate(long date) {
        this.mDate = date;
    }

    public void setTestId(long testId) {
        this.mTestId = testId;
    }


    public void setTopic(String topic) {
        this.mTopic = topic;
    }

    public void setUnattempted(int unAttempted) {
        this.mUnattempted = unAttempted;
    }

    public void setWa(int wa) {
        this.wrongAnswers = wa;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written as a long, a string, a long, then three ints. The constructor
        // reads them in that same order, so any change on one side must be made on the other.
        dest.writeLong(this.mTestId);
        dest.writeString(this.mTopic);
        dest.writeLong(this.mDate);
        dest.writeInt(this.correctAnswers);
        dest.writeInt(this.wrongAnswers);
        dest.writeInt(this.mUnattempted);
    }

    protected ResultSummaryEntity(Parcel in) {
        this.mTestId = in.readLong();
        this.mTopic = in.readString();
        this.mDate = in.readLong();
        this.correctAnswers = in.readInt();
        this.wrongAnswers = in.readInt();
        this.mUnattempted = in.readInt();
    }

    public static final Parcelable.Creator<ResultSummaryEntity> CREATOR = new Parcelable.Creator<ResultSummaryEntity>() {
        @Override
        public ResultSummaryEntity createFromParcel(Parcel source) {
            return new ResultSummaryEntity(source);
        }

        @Override
        public ResultSummaryEntity[] newArray(int size) {
            return new ResultSummaryEntity[size];
        }
    };
}

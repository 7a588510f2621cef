/*
 * Pairs a question id with an integer solved value and a long primary key, and can travel as a
 * Parcelable. writeToParcel writes primaryId, quesId and then solved, and the Parcel constructor
 * reads them back in that same order. solved has no @Expose, unlike the other two fields.
 */
package com.belrerix.mcq.model.room_db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class QAEntity implements Parcelable {


    public static final Creator<QAEntity> CREATOR = new Creator<QAEntity>() {
        @Override
        public QAEntity createFromParcel(Parcel in) {
            return new QAEntity(in);
        }

        @Override
        public QAEntity[] newArray(int size) {
            return new QAEntity[size];
        }
    };
    @Expose
    private long primaryId;
    @Expose
    private int quesId;
    private int solved;

    public QAEntity() {

    }


    public long getPrimaryId() {
        return primaryId;
    }

    public int getQuesId() {
        return quesId;
    }

    public int getSolved() {
        return solved;
    }


    public void setPrimaryId(long primaryId) {
        this.primaryId = primaryId;
    }

    public void setQuesId(int quesId) {
        this.quesId = quesId;
    }

    public void setSolved(int solved) {
        this.solved = solved;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(primaryId);
        dest.writeInt(quesId);
        dest.writeInt(solved);
    }

    /**
     * Used by CREATOR. It reads a long and then two ints, and this sequence must mirror
     * writeToParcel exactly, or every value after the first mismatch is misread.
     */
    public QAEntity(Parcel in) {
        primaryId = in.readLong();
        quesId = in.readInt();
        solved = in.readInt();
    }
}

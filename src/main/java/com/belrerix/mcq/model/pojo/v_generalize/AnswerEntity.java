/*
 * Represents one answer option of a question: its text, and a flag marking it as the correct one.
 * It can be read from JSON by Gson and passed between components as a Parcelable.
 */
package com.belrerix.mcq.model.pojo.v_generalize;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnswerEntity implements Parcelable{

    // serialized under its field name: marks the correct option
    @Expose
    private boolean c;
    @Expose
    @SerializedName("o")
    private String option;

    public AnswerEntity() {
    }

    public String getOption() {
        return option;
    }

    public boolean isC() {
        return c;
    }

    public void setC(boolean c) {
        this.c = c;
    }

    /**
     * Sets the option text, which is the field serialized under "o".
     */
    public void setO(String o) {
        this.option = o;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag travels as one byte, 1 for true and 0 for false. The constructor below treats
        // any non-zero byte as true.
        dest.writeByte(this.c ? (byte) 1 : (byte) 0);
        dest.writeString(this.option);
    }

    protected AnswerEntity(Parcel in) {
        this.c = in.readByte() != 0;
        this.option = in.readString();
    }

    public static final Parcelable.Creator<AnswerEntity> CREATOR = new Parcelable.Creator<AnswerEntity>() {
        @Override
        public AnswerEntity createFromParcel(Parcel source) {
            return new AnswerEntity(source);
        }

        @Override
        public AnswerEntity[] newArray(int size) {
            return new AnswerEntity[size];
        }
    };
}

/*
 * Holds per-question settings: a previous-exam flag, two exam strings and a no-shuffle flag. Gson
 * reads them from JSON under their field names, and they pass between components as a Parcelable.
 */
package com.belrerix.mcq.model.pojo.v_generalize;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class QuestionSettingsEntity implements Parcelable {

    @Expose
    private boolean is_previous;
    @Expose
    private String exam_y;
    @Expose
    private String exam_n;
    @Expose
    private boolean not_shuffle;

    public QuestionSettingsEntity() {
    }

    /**
     * getExam and setExam work on exam_n, while getExam_y and setExam_y work on exam_y.
     */
    public String getExam() {
        return exam_n;
    }

    public String getExam_y() {
        return exam_y;
    }

    public boolean getIs_previous() {
        return is_previous;
    }

    public boolean getNotShuffle() {
        return not_shuffle;
    }

    public void setExam(String exam_n) {
        this.exam_n = exam_n;
    }

    public void setExam_y(String exam_y) {
        this.exam_y = exam_y;
    }

    public void setIs_previous(boolean is_previous) {
        this.is_previous = is_previous;
    }

    public void setNotShuffle(boolean not_shuffle) {
        this.not_shuffle = not_shuffle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is is_previous, exam_n, exam_y, not_shuffle, which differs from the
        // order the fields are declared in. The constructor must read the two strings in this same
        // order, or their values swap.
        dest.writeInt(this.is_previous ? 1 : 0);
        dest.writeString(this.exam_n);
        dest.writeString(this.exam_y);
        dest.writeInt(this.not_shuffle ? 1 : 0);
    }

    protected QuestionSettingsEntity(Parcel in) {
        this.is_previous = in.readInt() == 1;
        this.exam_n = in.readString();
        this.exam_y = in.readString();
        this.not_shuffle = in.readInt() == 1;
    }

    public static final Parcelable.Creator<QuestionSettingsEntity> CREATOR = new Parcelable.Creator<QuestionSettingsEntity>() {
        @Override
        public QuestionSettingsEntity createFromParcel(Parcel source) {
            return new QuestionSettingsEntity(source);
        }

        @Override
        public QuestionSettingsEntity[] newArray(int size) {
            return new QuestionSettingsEntity[size];
        }
    };
}

/*
 * Holds the scoring and timing settings for one model test. It is built from ApplicationSettings
 * by getSettingsFromApplicationSettings, or rebuilt from a parcel. ExamInfo multiplies
 * markPerQuestion by the question count to get a total mark.
 */
package com.belrerix.mcq.model.pojo.v_generalize;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrerix.mcq.model.pojo.ApplicationSettings;

public class Settings implements Parcelable {
    // field names are kept short as they end up in serialized data
    private int nme;
    private int ttd;
    private float mpq;
    private boolean nm;
    private float nmp;

    public Settings() {
    }

    /**
     * Copies five values across one by one. The argument must not be null, because its getters are
     * called on it directly.
     */
    public static Settings getSettingsFromApplicationSettings(ApplicationSettings applicationSettings) {
        Settings settings = new Settings();
        settings.setMarkPerQuestion(applicationSettings.getMarkPerQuestion());
        settings.setNegativeMarking(applicationSettings.getNegativeMarkEnabled());
        settings.setNegativeMarkPerQuestion(applicationSettings.getNegativeMarking());
        settings.setNumberOfQuestion(applicationSettings.getQuestionPerExam());
        settings.setTimeDuration(applicationSettings.getExamTimeDuration());
        return settings;
    }

    public float markPerQuestion() {
        return mpq;
    }

    public float negativeMarkPerQuestion() {
        return nmp;
    }

    public boolean negativeMarking() {
        return nm;
    }

    public int numberOfQuestion() {
        return nme;
    }

    public void setMarkPerQuestion(float markPerQuestion) {
        this.mpq = markPerQuestion;
    }

    public void setNegativeMarkPerQuestion(float negativeMarkPerQuestion) {
        this.nmp = negativeMarkPerQuestion;
    }

    public void setNegativeMarking(boolean has) {
        this.nm = has;
    }

    public void setNumberOfQuestion(int numberOfQuestion) {
        this.nme = numberOfQuestion;
    }

    public void setTimeDuration(int timeDuration) {
        this.ttd = timeDuration;
    }

    public int timeDuration() {
        return ttd;
    }

    @Override
    public String toString() {
        // With nme 20 and mpq 1.5, this gives "number of question: 20" and "mark per question:
        // 1.500000" on two lines. Time and negative-marking values are not included.
        return String.format("number of question: %d\nmark per question: %f", nme, mpq);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.nme);
        dest.writeInt(this.ttd);
        dest.writeFloat(this.mpq);
        // The flag is written as 1 or 0 and read back as true only when it is 1.
        dest.writeInt(this.nm ? 1 : 0);
        dest.writeFloat(this.nmp);
    }

    protected Settings(Parcel in) {
        this.nme = in.readInt();
        this.ttd = in.readInt();
        this.mpq = in.readFloat();
        this.nm = in.readInt() == 1;
        this.nmp = in.readFloat();
    }

    public static final Parcelable.Creator<Settings> CREATOR = new Parcelable.Creator<Settings>() {
        @Override
        public Settings createFromParcel(Parcel source) {
            return new Settings(source);
        }

        @Override
        public Settings[] newArray(int size) {
            return new Settings[size];
        }
    };
}

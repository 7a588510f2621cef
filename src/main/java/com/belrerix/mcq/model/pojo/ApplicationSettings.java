/*
 * Parcelable, Gson-exposed holder of exam settings: questions per exam (qpe), exam time (et), mark
 * per question (m), a negative-marking switch (nme) and the negative mark (nm). Getters expose
 * these under descriptive names, and the Parcel writer and private constructor copy the five
 * fields in the same fixed order.
 */
package com.belrerix.mcq.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class ApplicationSettings implements Parcelable {

    @Expose
    private int qpe;
    @Expose
    private int et;
    @Expose
    private float m;
    @Expose
    private boolean nme;
    @Expose
    private float nm;

    public ApplicationSettings() {
    }

    @Override
    public String toString() {
        return "qpe " + qpe + " et " + et + " m " + m + " nme " + nme + " nm " + nm;
    }

    public float getMarkPerQuestion() {
        return m;
    }

    public float getNegativeMarking() {
        return nm;
    }

    public int getExamTimeDuration() {
        return et;
    }

    public int getQuestionPerExam() {
        return qpe;
    }

    public boolean getNegativeMarkEnabled() {
        return nme;
    }

    public static final Creator<ApplicationSettings> CREATOR = new Creator<ApplicationSettings>() {
        @Override
        public ApplicationSettings createFromParcel(final Parcel in) {
            return new ApplicationSettings(in);
        }

        @Override
        public ApplicationSettings[] newArray(final int size) {
            return new ApplicationSettings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int i) {
        // The write order here must stay identical to the read order in the Parcel constructor, or
        // values shift into the wrong fields.
        dest.writeInt(this.qpe);
        dest.writeInt(this.et);
        dest.writeFloat(this.m);
        // The boolean travels as an int, 1 for true and 0 for false; the reader treats only 1 as
        // true.
        dest.writeInt(this.nme ? 1 : 0);
        dest.writeFloat(this.nm);
    }

    private ApplicationSettings(final Parcel in) {
        this.qpe = in.readInt();
        this.et = in.readInt();
        this.m = in.readFloat();
        this.nme = in.readInt() == 1 ? true : false;
        this.nm = in.readFloat();
    }
}

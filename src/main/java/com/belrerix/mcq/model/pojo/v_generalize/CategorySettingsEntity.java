/*
 * Holds per-category exam settings that Gson reads from JSON under their short field names, and
 * that pass between components as a Parcelable. Accessors with readable names map those names to
 * meaning; for example, markPerQuestion returns ct_m and howManyQuestionPickFromCategory returns
 * ct_nmqt. writeToParcel and the Parcel constructor handle all ten fields in the same order. A new
 * field must be added at the same position in both, or every later value is read into the wrong
 * field.
 */
package com.belrerix.mcq.model.pojo.v_generalize;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class CategorySettingsEntity implements Parcelable {

    // field names are the JSON keys
    @Expose
    private boolean os;
    @Expose
    private int ct_qpe;
    @Expose
    private int ct_et;
    @Expose
    private float ct_m;
    @Expose
    private boolean ct_nme;
    @Expose
    private float ct_nm;
    /**
     * ct_it has no getter or setter in this class, but it still travels through the parcel with
     * the other fields.
     */
    @Expose
    private boolean ct_it;
    @Expose
    private int ct_nmqt;
    @Expose
    private boolean show_in_exam;
    @Expose
    private boolean not_practicable;

    public CategorySettingsEntity() {
    }

    public int howManyQuestionPickFromCategory() {
        return ct_nmqt;
    }

    public float markPerQuestion() {
        return ct_m;
    }

    public float negativeMarkPerQuestion() {
        return ct_nm;
    }

    public boolean negativeMarking () {
        return ct_nme;
    }

    public boolean notPracticable() {
        return not_practicable;
    }

    public boolean overrideApplicationSettings() {
        return os;
    }

    public int questionPerExam() {
        return ct_qpe;
    }

    public void setHowManyQuestionPickFromCategory(int howMany) {
        this.ct_nmqt = howMany;
    }

    public void setMarkPerQuestion(float markPerQuestion) {
        this.ct_m = markPerQuestion;
    }

    public void setNegativeMarkPerQuestion(float negativeMarkPerQuestion) {
        this.ct_nm = negativeMarkPerQuestion;
    }

    public void setNegativeMarking(boolean negMarking) {
        this.ct_nme = negMarking;
    }

    public void setQuestionPerExam(int ques) {
        this.ct_qpe = ques;
    }

    /**
     * Setter for ct_et, which timeDuration reads back; this class does not fix a unit for it.
     */
    public void setTimeDuration(int timeDur) {
        this.ct_et = timeDur;
    }
    public boolean showInExam() {
        return show_in_exam;
    }

    public int timeDuration() {
        return ct_et;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as ints, 1 or 0. The constructor reads a value back as true only
        // when it is exactly 1.
        dest.writeInt(this.os ? 1 : 0);
        dest.writeInt(this.ct_qpe);
        dest.writeInt(this.ct_et);
        dest.writeFloat(this.ct_m);
        dest.writeInt(this.ct_nme ? 1 : 0);
        dest.writeFloat(this.ct_nm);
        dest.writeInt(this.ct_it ? 1 : 0);
        dest.writeInt(this.ct_nmqt);
        dest.writeInt(this.show_in_exam ? 1 : 0);
        dest.writeInt(this.not_practicable ? 1 : 0);
    }

    protected CategorySettingsEntity(Parcel in) {
        this.os = in.readInt() == 1;
        this.ct_qpe = in.readInt();
        this.ct_et = in.readInt();
        this.ct_m = in.readFloat();
        this.ct_nme = in.readInt() == 1;
        this.ct_nm = in.readFloat();
        this.ct_it = in.readInt() == 1;
        this.ct_nmqt = in.readInt();
        this.show_in_exam = in.readInt() == 1;
        this.not_practicable = in.readInt() == 1;
    }

    public static final Parcelable.Creator<CategorySettingsEntity> CREATOR = new Parcelable.Creator<CategorySettingsEntity>() {
        @Override
        public CategorySettingsEntity createFromParcel(Parcel source) {
            return new CategorySettingsEntity(source);
        }

        @Override
        public CategorySettingsEntity[] newArray(int size) {
            return new CategorySettingsEntity[size];
        }
    };
}

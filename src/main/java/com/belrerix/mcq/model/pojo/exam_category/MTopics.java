/*
 * Parcelable, Gson-serialisable description of a topic: its category entity, a long index, an
 * ExamCategory value and a locked flag. getFileName builds a JSON file name from the index, the
 * category name and the exam category. The Parcel writer and protected constructor handle the four
 * fields in the same order, with the enum carried as an ordinal.
 */
package com.belrerix.mcq.model.pojo.exam_category;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.DateFormatter;

import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MTopics implements Parcelable {

    @Expose
    @SerializedName("categoryEntity")
    private CategoryEntity mCategoryEntity;

    @Expose
    @SerializedName("index")
    private long index;

    @Expose
    @SerializedName("examCategory")
    private ExamCategory examCategory;

    /**
     * Topics start unlocked unless setLocked changes this.
     */
    @Expose
    @SerializedName("locked")
    private boolean locked = false;

    public MTopics() {
    }

    public CategoryEntity getCategoryEntity() {
        return mCategoryEntity;
    }

    final public ExamCategory getExamCategory() {
        return examCategory;
    }

    public String getFileName() {
        // Builds date_name_category_.json with the index formatted by the "yyyy-MM-dd" pattern,
        // e.g. category "Physics" gives "<date>_Physics_<ExamCategory name>_.json". It needs both
        // the category entity and the exam category to be set, since neither is null-checked.
        return DateFormatter.formatDate("yyyy-MM-dd", getIndex()) + '_' + getCategoryEntity().getName() + '_' + getExamCategory().name() + "_.json";
    }

    final public long getIndex() {
        return index;
    }

    /**
     * Always returns the empty string here.
     */
    public String getTitle() {
        return "";
    }

    final public boolean getLocked() {
        return locked;
    }

    public void setCategoryEntity(final CategoryEntity categoryEntity) {
        mCategoryEntity = categoryEntity;
    }

    final public void setExamCategory(final ExamCategory examCategory) {
        this.examCategory = examCategory;
    }

    final public void setIndex(final long index) {
        this.index = index;
    }

    final public void setLocked(final boolean locked) {
        this.locked = locked;
    }

    public static final Parcelable.Creator<MTopics> CREATOR = new Parcelable.Creator<MTopics>() {
        @Override
        public MTopics createFromParcel(final Parcel source) {
            return new MTopics(source);
        }

        @Override
        public MTopics[] newArray(final int size) {
            return new MTopics[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The category entity is nested with writeParcelable, so the reader must use
        // readParcelable with CategoryEntity's class loader.
        dest.writeParcelable(mCategoryEntity, flags);
        dest.writeLong(index);
        // The enum is stored as its ordinal, with -1 for null, so the reader depends on
        // ExamCategory keeping the same constant order.
        dest.writeInt(this.examCategory == null ? -1 : this.examCategory.ordinal());
        dest.writeByte(locked ? (byte) 1 : (byte) 0);
    }

    protected MTopics(final Parcel in) {
        mCategoryEntity = in.readParcelable(CategoryEntity.class.getClassLoader());
        index = in.readLong();
        int tmpExamCategory = in.readInt();
        // -1 restores null; any other value indexes ExamCategory.values() directly.
        this.examCategory = tmpExamCategory == -1 ? null : ExamCategory.values()[tmpExamCategory];
        locked = in.readByte() != 0;
    }
}

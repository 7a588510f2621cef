/*
 * Holds one category record that Gson fills from JSON through the annotated fields and that can
 * travel between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must handle the same fields in the same order: name, icon, id, position, parentId,
 * totalQues, then settings. mPrimId is never written to the parcel, so a copy rebuilt from a
 * parcel has mPrimId 0. Equality and hashing both use only id, so two objects with the same id are
 * treated as the same category.
 */
package com.belrerix.mcq.model.room_db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrerix.mcq.model.pojo.v_generalize.CategorySettingsEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryEntity implements Parcelable {

    /**
     * Reads values back in exactly the order writeToParcel writes them. Reordering either side
     * shifts every later value into the wrong field, for example placing position into id.
     */
    private CategoryEntity(Parcel in) {
        name = in.readString();
        icon = in.readString();
        id = in.readInt();
        position = in.readInt();
        parentId = in.readInt();
        totalQues = in.readInt();
        // The nested settings object is rebuilt using CategorySettingsEntity's class loader, and
        // it must stay the last value read to match the write order.
        mSettingsEntity = in.readParcelable(CategorySettingsEntity.class.getClassLoader());
    }

    public static final Creator<CategoryEntity> CREATOR = new Creator<CategoryEntity>() {
        @Override
        public CategoryEntity createFromParcel(Parcel in) {
            return new CategoryEntity(in);
        }

        @Override
        public CategoryEntity[] newArray(int size) {
            return new CategoryEntity[size];
        }
    };

    @Expose
    private long mPrimId;

    @Expose
    private int id;

    @Expose
    @SerializedName("title")
    private String name;

    @Expose
    @SerializedName("icon_url")
    private String icon;

    @Expose
    @SerializedName("sort_weight")
    private int position;

    @Expose
    @SerializedName("parent_id")
    private int parentId;


    @Expose
    @SerializedName("settings")
    private CategorySettingsEntity mSettingsEntity;


    private int totalQues = -1;


    public CategoryEntity() {
    }

    /**
     * Compares only ids, so titles, icons and mPrimId are ignored. For example, two objects with
     * id 5 and different titles are equal. hashCode returns that same id, which keeps equal
     * objects in the same hash bucket.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CategoryEntity)) {
            return false;
        }
        return ((CategoryEntity) obj).getId() == this.getId();
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public int getPosition() {
        return position;
    }

    public long getPrimId() {
        return mPrimId;
    }

    public CategorySettingsEntity getSettingsEntity() {
        return mSettingsEntity;
    }

    public int getTotalQues() {
        return totalQues;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrimId(long mPrimId) {
        this.mPrimId = mPrimId;
    }

    public void setSettingsEntity(CategorySettingsEntity settingsEntity) {
        this.mSettingsEntity = settingsEntity;
    }

    public void setTotalQues(int totalQues) {
        this.totalQues = totalQues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeInt(id);
        dest.writeInt(position);
        dest.writeInt(parentId);
        dest.writeInt(totalQues);
        // The caller's flags are passed on to the nested settings object. A null settings value
        // round-trips as null.
        dest.writeParcelable(mSettingsEntity, flags);
    }
}

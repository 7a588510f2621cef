/*
 * Declares the category queries and keeps one concrete step, clearAndinsertAll, which runs a
 * delete and then an insert. Children are read by parent id, both as rows and as a count.
 */
package com.belrerix.mcq.model.room_db.dao;

import com.belrerix.mcq.model.pojo.v_generalize.CategorySettingsEntity;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import java.util.List;

/**
 * Data access for one table; {@link #clearAndinsertAll} replaces its rows.
 */
public abstract class CategoryEntityDAO {

    public abstract void DeleteAll();

    /**
     * The delete runs before the insert, so the rows in the given list are not themselves removed.
     */
    public void clearAndinsertAll(List<CategoryEntity> moviesList) {
        DeleteAll();
        insertAll(moviesList);
    }

    public abstract List<CategoryEntity> getAllCategories();

    public abstract CategoryEntity getCategory(int cat_id);

    public abstract int getTotalSubCategory(int parentId);

    public abstract long insert(CategoryEntity categoryEntity);

    public abstract void insertAll(List<CategoryEntity> categoryEntities);

    public abstract int total();

    /**
     * This overload takes a parent id; the one without arguments takes no filter.
     */
    public abstract List<CategoryEntity> getAllCategories(int parentId);
}

/*
 * Declares storage for tags, and clearAndinsertAll replaces all of them. Tags are read only as a
 * whole list, through getAllQues.
 */
package com.belrerix.mcq.model.room_db.dao;

import com.belrerix.mcq.model.room_db.entity.TagEntity;
import java.util.List;

/**
 * Data access for one table; {@link #clearAndinsertAll} replaces its rows.
 */
public abstract class TagEntityDAO {

    public abstract void insertAll(List<TagEntity> questionEntities);

    public abstract long insert(TagEntity questionEntity);

    public abstract void deleteAll();

    /**
     * The rows are deleted first, so the list given becomes the whole set of stored tags.
     */
    public void clearAndinsertAll(List<TagEntity> questionEntities) {
        deleteAll();
        insertAll(questionEntities);
    }

    public abstract int total();

    public abstract List<TagEntity> getAllQues();
}

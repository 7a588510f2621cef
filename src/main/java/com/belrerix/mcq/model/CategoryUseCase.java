package com.belrerix.mcq.model;

import com.belrerix.mcq.model.room_db.entity.CategoryEntity;

import java.util.List;

/**
 * Walks a category tree one level at a time and reports each level to its listeners.
 */
public interface CategoryUseCase {

    void loadDataAndNotify(String categoryFileName, int level);

    void popDataAndNotify();

    /**
     * True means the caller should leave, as CategoryListActivity then finishes; false means it
     * pops a level instead.
     */
    boolean onBackPressed();

    interface Listener {
        void onLoadedLevel(List<CategoryEntity> categoryEntities, String title);

        void onReachedLeaf(CategoryEntity categoryEntity);

        void onError(Exception e);
    }
}

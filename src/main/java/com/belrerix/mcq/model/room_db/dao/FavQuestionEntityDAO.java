/*
 * Declares add, remove, clear, count and four lookups for favourite questions, by category, tag or
 * question id.
 */
package com.belrerix.mcq.model.room_db.dao;

import com.belrerix.mcq.model.room_db.entity.FavQuestionEntity;
import java.util.List;

/**
 * Data access for one table.
 */
public interface FavQuestionEntityDAO {

    long insert(FavQuestionEntity favQuestionEntity);

    int delete(int qid);

    void deleteAll();

    List<FavQuestionEntity> getAllFavQues();

    List<FavQuestionEntity> getFavQuesByCategory(int categoryId);

    List<FavQuestionEntity> getFavQuesByTag(int tag);

    List<FavQuestionEntity> getFavQues(int questid);

    int total();
}

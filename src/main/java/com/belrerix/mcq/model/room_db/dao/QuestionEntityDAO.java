/*
 * Declares the question queries and keeps one concrete step, clearAndinsertAll. Questions can be
 * read all at once, by category id, by tag id or by id.
 */
package com.belrerix.mcq.model.room_db.dao;

import com.belrerix.mcq.model.room_db.entity.QuestionEntity;
import java.util.List;

/**
 * Data access for one table; {@link #clearAndinsertAll} replaces its rows.
 */
public abstract class QuestionEntityDAO {

    public abstract void insertAll(List<QuestionEntity> questionEntities);

    public abstract long insert(QuestionEntity questionEntity);

    public abstract int total();

    public abstract void deleteAll();

    /**
     * deleteAll runs first, so afterwards the stored rows are exactly the given list and not the
     * rows that were there before.
     */
    public void clearAndinsertAll(List<QuestionEntity> questionEntities) {
        deleteAll();
        insertAll(questionEntities);
    }

    public abstract List<QuestionEntity> getAllQues();

    public abstract List<QuestionEntity> getQues(int catId);

    public abstract List<QuestionEntity> getQuesByTag(int tagId);

    public abstract int getTotalQuestionUnderCategory(int categoryId);

    public abstract QuestionEntity getQuestion(int qid);
}

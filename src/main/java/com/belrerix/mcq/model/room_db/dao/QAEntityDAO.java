/*
 * Declares insert, update, a single lookup and counts for question answers; the solved state is
 * passed and returned as plain ints.
 */
package com.belrerix.mcq.model.room_db.dao;

import com.belrerix.mcq.model.room_db.entity.QAEntity;

/**
 * Data access for one table.
 */
public interface QAEntityDAO {

    long insert(QAEntity qaEntity);

    int update(QAEntity qaEntity);

    QAEntity getQAEntity(int quesId);

    int total();

    int getNumberOfRows(int solved);

    int isThisQuestionSolved(int qId);
}

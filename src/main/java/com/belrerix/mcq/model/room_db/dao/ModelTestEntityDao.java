/*
 * Declares storage and lookups for model tests, most of them filtered by an ExamCategory. Primary
 * ids are taken as long by get and getTuple, but as int by getSettings, so a long id must be
 * narrowed to call it.
 */
package com.belrerix.mcq.model.room_db.dao;

import com.belrerix.mcq.model.pojo.exam_category.ExamCategory;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.model.pojo.v_generalize.Settings;
import java.util.Date;
import java.util.List;

/**
 * Data access for one table.
 */
public interface ModelTestEntityDao {

    long insert(ModelTestEntity mModelTestEntity);

    int update(ModelTestEntity mModelTestEntity);

    int clearModelTest(ExamCategory category);

    int deleteIncompleteModelTest(ExamCategory category);

    ModelTestEntity get(long primaryId);

    ModelTestEntity getLastCreatedModelTestByCategoryId(int categoryEntityId);

    Settings getSettings(int primaryId);

    List<ModelTestTuple> getAllModelTest(ExamCategory tempExamCategory);

    List<ModelTestTuple> getAllModelTest(Date date, ExamCategory tempExamCategory);

    /**
     * This method has the same parameter types as getAllModelTest(ExamCategory, int), so it needs
     * its own name; Java cannot overload two methods with the same signature.
     */
    List<ModelTestTuple> getAllModelTestLimit(ExamCategory tempExamCategory, int modelTestId);

    List<ModelTestTuple> getAllModelTest(ExamCategory tempExamCategory, int modelTestId);

    /**
     * The overloads of getAllModelTest differ only in their parameter types (none, Date, int or
     * boolean after the category), so the type of the argument picks which one runs.
     */
    List<ModelTestTuple> getAllModelTest(ExamCategory tempExamCategory, boolean submitted);

    ModelTestTuple getTuple(ExamCategory tempExamCategory, int modelTestId, long primaryId);

    ModelTestEntity getLastCreatedModelTestByCategoryIdAndExamType(int categoryEntityId, ExamCategory tempExamCategory);
}

package com.belrerix.mcq.model;

import com.belrerix.mcq.model.room_db.entity.QuizEntity;

import java.util.List;

/**
 * Builds the quizzes of one kind of model test.
 */
public interface ModelTestDesign {
    /**
     * Each implementation decides which quizzes a test of that category gets.
     */
    List<QuizEntity> getModelTestList(int categoryId);
}

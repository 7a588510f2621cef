/*
 * Declares storage for quizzes, their questions and their scores, with one insert and one update
 * for each of the three entity types. Quiz ids are passed as long, while category ids are passed
 * as int.
 */
package com.belrerix.mcq.model.room_db.dao;

import com.belrerix.mcq.model.pojo.exam_category.ExamCategory;
import com.belrerix.mcq.model.room_db.entity.QuizEntity;
import com.belrerix.mcq.model.room_db.entity.QuizQuestionEntity;
import com.belrerix.mcq.model.room_db.entity.ScoreEntity;
import java.util.List;

/**
 * Data access for one table.
 */
public interface QuizEntityDAO {

    long insert(QuizEntity mQuizEntity);

    long insertQuizQuestion(QuizQuestionEntity mQuizEntity);

    long insertScore(ScoreEntity mQuizEntity);

    int update(QuizEntity mQuizEntity);

    int updateQuizQuestionEntity(QuizQuestionEntity mQuizQuestionEntity);

    int updateScore(ScoreEntity mScoreEntity);

    List<QuizEntity> getALlQuiz();

    List<QuizEntity> getAllQuizByCategoryId(int catId);

    List<QuizEntity> getAllQuizByExamType(ExamCategory mExamCategory);

    QuizEntity getLastCreatedQuizByCategoryId(int catId);

    QuizEntity getQuizById(long quizId);

    QuizQuestionEntity getQuizQuestionById(long qqId);

    /**
     * This lookup and getScoreByQuizId both key on the quiz id, which links questions and scores
     * to their quiz.
     */
    List<QuizQuestionEntity> getQuizQuestionByQuizId(long quizId);

    ScoreEntity getScoreByQuizId(long quizId);
}

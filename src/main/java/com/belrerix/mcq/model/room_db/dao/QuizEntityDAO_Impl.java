/*
 * Stores and loads quiz records, the rows for each question in a quiz, and a quiz's score in
 * SQLite through Room. The constructor builds one insert statement and one update statement per
 * table. Each has a bind step that copies the entity's getters into numbered placeholders, passing
 * list, date, settings and exam-category fields through converter classes and turning booleans
 * into 1 or 0. Every write method runs its single statement inside a transaction on the shared
 * database. Every read method acquires a pooled query, walks the cursor and fills new entities
 * through setters with the reverse conversions, then closes the cursor and releases the query in a
 * finally block.
 */
package com.belrerix.mcq.model.room_db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.belrerix.mcq.model.pojo.exam_category.ExamCategory;
import com.belrerix.mcq.model.room_db.converter.DateConverter;
import com.belrerix.mcq.model.room_db.converter.ExamCategoryConverter;
import com.belrerix.mcq.model.room_db.converter.IntListConverters;
import com.belrerix.mcq.model.room_db.converter.LongListConverters;
import com.belrerix.mcq.model.room_db.converter.SettingsConverter;
import com.belrerix.mcq.model.room_db.entity.QuizEntity;
import com.belrerix.mcq.model.room_db.entity.QuizQuestionEntity;
import com.belrerix.mcq.model.room_db.entity.ScoreEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no mutable state beyond the database handle and six adapters fixed at construction. Calls
 * stay independent of each other, and each one opens and closes its own transaction or cursor.
 */
public final class QuizEntityDAO_Impl implements QuizEntityDAO {
    /**
     * Shared database handle. Every adapter is built on it, and every transaction and query in
     * this class runs through it, so writes here join whatever transaction rules that database
     * applies.
     */
    private final RoomDatabase __db;

    /**
     * Insert adapter for the quizis table. The insert method uses it to write one quiz row and
     * return the new row id.
     */
    private final EntityInsertionAdapter<QuizEntity> __insertionAdapterOfQuizEntity;

    /**
     * Insert adapter for the quizis_ques table. It writes one row linking a question id to a quiz
     * id, together with its option-index and answer lists.
     */
    private final EntityInsertionAdapter<QuizQuestionEntity> __insertionAdapterOfQuizQuestionEntity;

    /**
     * Insert adapter for the score table. It writes one row holding the three counters of a quiz:
     * ra, wa and skip.
     */
    private final EntityInsertionAdapter<ScoreEntity> __insertionAdapterOfScoreEntity;

    /**
     * Update adapter for quizis. It rewrites every column of the row whose mt_id equals the
     * entity's primary id.
     */
    private final EntityDeletionOrUpdateAdapter<QuizEntity> __updateAdapterOfQuizEntity;

    /**
     * Update adapter for quizis_ques. It matches the row on qq_id and rewrites all five columns.
     */
    private final EntityDeletionOrUpdateAdapter<QuizQuestionEntity> __updateAdapterOfQuizQuestionEntity;

    /**
     * Update adapter for score. It matches the row on s_id and rewrites all five columns.
     */
    private final EntityDeletionOrUpdateAdapter<ScoreEntity> __updateAdapterOfScoreEntity;

    /**
     * Builds all six adapters up front on the given database. Each adapter's SQL text comes from
     * createQuery, and each bind call fills that SQL's placeholders in order. The column list in
     * every SQL string must stay in step with its bind indexes: adding a column means changing
     * both the string and every index after it.
     */
    public QuizEntityDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuizEntity = new EntityInsertionAdapter<QuizEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict, such as a duplicate mt_id, abort this
                // statement and raise an exception rather than replace the row. nullif(?, 0) turns
                // a primary id of 0 into NULL, so an entity that was never saved gives the key
                // column NULL instead of a literal 0. Any other id is inserted as given, for
                // example 7 stays 7.
                return "INSERT OR ABORT INTO `quizis`(`mt_id`,`cat_id`,`mExamCategory`,`quiz_q_ids`,`totalTime`,`leftTime`,`locked`,`submitted`,`created_at`,`mSettings`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuizEntity value) {
                // Placeholder 1 is the primary id. The nullif in the SQL handles the 0 case, so
                // the raw value is bound here.
                stmt.bindLong(1, value.getPrimaryId());
                stmt.bindLong(2, value.getCategoryId());
                // The converter may return null. In that case the column is bound as SQL NULL
                // rather than 0, which keeps "no category" distinct from a category stored as 0.
                final Integer _tmp;
                _tmp = ExamCategoryConverter.fromObject(value.getExamCategory());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                final String _tmp_1;
                // The question-id list is stored as one string produced by the converter. A null
                // result becomes SQL NULL.
                _tmp_1 = LongListConverters.fromArrayList(value.getQuizQuesIds());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }
                // The two times are bound as longs with no range check, so any value the entity
                // holds, negative included, is stored as is.
                stmt.bindLong(5, value.getTotalTime());
                stmt.bindLong(6, value.getLeftTime());
                final int _tmp_2;
                // SQLite has no boolean type, so locked is stored as 1 for true and 0 for false.
                // The readers below map any non-zero value back to true.
                _tmp_2 = value.isLocked() ? 1 : 0;
                stmt.bindLong(7, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isSubmitted() ? 1 : 0;
                stmt.bindLong(8, _tmp_3);
                final String _tmp_4;
                // The creation date goes in as the converter's string form. The read queries sort
                // on this column, so ordering follows those stored values.
                _tmp_4 = DateConverter.fromObject(value.getCreatedAt());
                if (_tmp_4 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_4);
                }
                final String _tmp_5;
                // Settings are stored as the converter's string. A null result is bound as SQL
                // NULL.
                _tmp_5 = SettingsConverter.fromObject(value.getSettings());
                if (_tmp_5 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_5);
                }
            }
        };
        this.__insertionAdapterOfQuizQuestionEntity = new EntityInsertionAdapter<QuizQuestionEntity>(__db) {
            @Override
            public String createQuery() {
                // Same conflict rule and nullif key handling as the quiz insert. A qq_id of 0
                // becomes NULL, and a duplicate non-zero qq_id aborts with an exception.
                return "INSERT OR ABORT INTO `quizis_ques`(`qq_id`,`q_id`,`mt_id`,`optionIndexes`,`answers`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuizQuestionEntity value) {
                // Placeholders follow the column order in the SQL: qq_id, q_id, mt_id,
                // optionIndexes, answers.
                stmt.bindLong(1, value.getPrimaryId());
                stmt.bindLong(2, value.getQuestionId());
                // mt_id ties this question row to its quiz. getQuizQuestionByQuizId later filters
                // on this value.
                stmt.bindLong(3, value.getQuizId());
                final String _tmp;
                // The option indexes and the answers pass through the same int-list converter, so
                // both columns share one string format. A null result is bound as NULL.
                _tmp = IntListConverters.fromArrayList(value.getOptionIndexes());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = IntListConverters.fromArrayList(value.getAnswers());
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_1);
                }
            }
        };
        this.__insertionAdapterOfScoreEntity = new EntityInsertionAdapter<ScoreEntity>(__db) {
            @Override
            public String createQuery() {
                // The score row is linked to its quiz through mt_id. A primary id of 0 becomes
                // NULL through nullif, the same way as in the other inserts.
                return "INSERT OR ABORT INTO `score`(`s_id`,`mt_id`,`ra`,`wa`,`skip`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ScoreEntity value) {
                // Binds the key and then the quiz id. The three counters follow in the SQL's
                // column order.
                stmt.bindLong(1, value.getPrimaryId());
                stmt.bindLong(2, value.getQuizId());
                // ra, wa and skip are each bound as plain integers, with no check that they are
                // non-negative or add up to anything.
                stmt.bindLong(3, value.getRa());
                stmt.bindLong(4, value.getWa());
                stmt.bindLong(5, value.getSkip());
            }
        };
        this.__updateAdapterOfQuizEntity = new EntityDeletionOrUpdateAdapter<QuizEntity>(__db) {
            @Override
            public String createQuery() {
                // The SET list includes mt_id itself, and the WHERE clause also matches on mt_id.
                // Placeholder 11 is the key used to find the row. OR ABORT raises an exception on
                // a constraint conflict. If no row has that id, nothing changes.
                return "UPDATE OR ABORT `quizis` SET `mt_id` = ?,`cat_id` = ?,`mExamCategory` = ?,`quiz_q_ids` = ?,`totalTime` = ?,`leftTime` = ?,`locked` = ?,`submitted` = ?,`created_at` = ?,`mSettings` = ? WHERE `mt_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuizEntity value) {
                // Placeholders 1 to 10 repeat the insert's bindings exactly, so a stored row and
                // an updated row convert fields the same way.
                stmt.bindLong(1, value.getPrimaryId());
                stmt.bindLong(2, value.getCategoryId());
                final Integer _tmp;
                _tmp = ExamCategoryConverter.fromObject(value.getExamCategory());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = LongListConverters.fromArrayList(value.getQuizQuesIds());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }
                stmt.bindLong(5, value.getTotalTime());
                stmt.bindLong(6, value.getLeftTime());
                final int _tmp_2;
                _tmp_2 = value.isLocked() ? 1 : 0;
                stmt.bindLong(7, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isSubmitted() ? 1 : 0;
                stmt.bindLong(8, _tmp_3);
                final String _tmp_4;
                _tmp_4 = DateConverter.fromObject(value.getCreatedAt());
                if (_tmp_4 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_4);
                }
                final String _tmp_5;
                _tmp_5 = SettingsConverter.fromObject(value.getSettings());
                if (_tmp_5 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_5);
                }
                // The WHERE key is bound from the same getter as placeholder 1, so the row is
                // matched by its current id and its key is rewritten to the same value.
                stmt.bindLong(11, value.getPrimaryId());
            }
        };
        this.__updateAdapterOfQuizQuestionEntity = new EntityDeletionOrUpdateAdapter<QuizQuestionEntity>(__db) {
            @Override
            public String createQuery() {
                // Placeholder 6 is the qq_id used to find the row, and the SET list rewrites qq_id
                // to the same value.
                return "UPDATE OR ABORT `quizis_ques` SET `qq_id` = ?,`q_id` = ?,`mt_id` = ?,`optionIndexes` = ?,`answers` = ? WHERE `qq_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, QuizQuestionEntity value) {
                // Placeholders 1 to 5 match the insert's order. Both list columns again go through
                // the int-list converter.
                stmt.bindLong(1, value.getPrimaryId());
                stmt.bindLong(2, value.getQuestionId());
                stmt.bindLong(3, value.getQuizId());
                final String _tmp;
                _tmp = IntListConverters.fromArrayList(value.getOptionIndexes());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = IntListConverters.fromArrayList(value.getAnswers());
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_1);
                }
                // Binds the same primary id a second time, this time for the WHERE clause. An id
                // that matches no row leaves the table unchanged and gives a count of 0.
                stmt.bindLong(6, value.getPrimaryId());
            }
        };
        this.__updateAdapterOfScoreEntity = new EntityDeletionOrUpdateAdapter<ScoreEntity>(__db) {
            @Override
            public String createQuery() {
                // Matches on s_id and rewrites all five columns, including s_id, which keeps its
                // current value.
                return "UPDATE OR ABORT `score` SET `s_id` = ?,`mt_id` = ?,`ra` = ?,`wa` = ?,`skip` = ? WHERE `s_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ScoreEntity value) {
                // The first five placeholders mirror the score insert.
                stmt.bindLong(1, value.getPrimaryId());
                stmt.bindLong(2, value.getQuizId());
                stmt.bindLong(3, value.getRa());
                stmt.bindLong(4, value.getWa());
                stmt.bindLong(5, value.getSkip());
                // Placeholder 6 is the WHERE key, taken from the same primary id as placeholder 1.
                stmt.bindLong(6, value.getPrimaryId());
            }
        };
    }

    /**
     * Inserts one quiz row inside a transaction and returns the id that insertAndReturnId reports.
     * setTransactionSuccessful runs only if the insert returns normally. On an exception, such as
     * an OR ABORT conflict, endTransaction in finally closes the transaction without marking it
     * successful, so the insert is rolled back and the exception propagates.
     */
    @Override
    public long insert(QuizEntity mQuizEntity) {
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfQuizEntity.insertAndReturnId(mQuizEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts one question row in its own transaction and returns the id reported by the adapter.
     * Callers that add many questions to one quiz get one transaction per call from this method.
     */
    @Override
    public long insertQuizQuestion(QuizQuestionEntity mQuizEntity) {
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfQuizQuestionEntity.insertAndReturnId(mQuizEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts one score row and returns its id. A failure rolls back through the finally block and
     * rethrows.
     */
    @Override
    public long insertScore(ScoreEntity mQuizEntity) {
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfScoreEntity.insertAndReturnId(mQuizEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the number of rows the update changed. handle adds this count to _total: 1 when a
     * row with the entity's primary id exists, 0 when none does. A caller can test for 0 to see
     * that nothing was saved.
     */
    @Override
    public int update(QuizEntity mQuizEntity) {
        int _total = 0;
        __db.beginTransaction();
        try {
            // The += on a zeroed total sums the affected rows from handle. Only one entity is
            // passed, so the result is that entity's count.
            _total += __updateAdapterOfQuizEntity.handle(mQuizEntity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates one question row by qq_id in a transaction. Returns 1 if the row was found and 0 if
     * it was not, as reported by handle.
     */
    @Override
    public int updateQuizQuestionEntity(QuizQuestionEntity mQuizQuestionEntity) {
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __updateAdapterOfQuizQuestionEntity.handle(mQuizQuestionEntity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates one score row by s_id. The returned count is 0 when no score with that primary id
     * exists.
     */
    @Override
    public int updateScore(ScoreEntity mScoreEntity) {
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __updateAdapterOfScoreEntity.handle(mScoreEntity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every quiz, oldest first by created_at, as a new list. An empty table gives an empty
     * list, never null.
     */
    @Override
    public List<QuizEntity> getALlQuiz() {
        final String _sql = "SELECT * FROM quizis order by created_at ASC";
        // The query takes 0 arguments. acquire takes a statement from Room's pool, and the finally
        // block must release it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // getColumnIndexOrThrow raises an exception if a column is missing from the result.
            // The later getters therefore never read an index of -1.
            final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("mt_id");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("cat_id");
            final int _cursorIndexOfExamCategory = _cursor.getColumnIndexOrThrow("mExamCategory");
            final int _cursorIndexOfQuizQuesIds = _cursor.getColumnIndexOrThrow("quiz_q_ids");
            final int _cursorIndexOfTotalTime = _cursor.getColumnIndexOrThrow("totalTime");
            final int _cursorIndexOfLeftTime = _cursor.getColumnIndexOrThrow("leftTime");
            final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
            final int _cursorIndexOfSubmitted = _cursor.getColumnIndexOrThrow("submitted");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("mSettings");
            // Sizes the list to the cursor's row count so the loop adds items without resizing.
            final List<QuizEntity> _result = new ArrayList<QuizEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final QuizEntity _item;
                _item = new QuizEntity();
                final long _tmpPrimaryId;
                _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
                _item.setPrimaryId(_tmpPrimaryId);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                _item.setCategoryId(_tmpCategoryId);
                final ExamCategory _tmpExamCategory;
                final Integer _tmp;
                // Checks for NULL before getInt, so a missing category reaches the converter as
                // null rather than 0.
                if (_cursor.isNull(_cursorIndexOfExamCategory)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfExamCategory);
                }
                _tmpExamCategory = ExamCategoryConverter.fromInt(_tmp);
                _item.setExamCategory(_tmpExamCategory);
                final String _tmp_1;
                // getString gives null for a NULL column, and that null goes straight to the
                // converter.
                _tmp_1 = _cursor.getString(_cursorIndexOfQuizQuesIds);
                _item.setQuizQuesIds(LongListConverters.fromString(_tmp_1));
                final long _tmpTotalTime;
                _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                _item.setTotalTime(_tmpTotalTime);
                final long _tmpLeftTime;
                _tmpLeftTime = _cursor.getLong(_cursorIndexOfLeftTime);
                _item.setLeftTime(_tmpLeftTime);
                final boolean _tmpLocked;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfLocked);
                // Any non-zero stored value reads as true, so the 1 or 0 written by the adapters
                // round-trips exactly.
                _tmpLocked = _tmp_2 != 0;
                _item.setLocked(_tmpLocked);
                final boolean _tmpSubmitted;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfSubmitted);
                _tmpSubmitted = _tmp_3 != 0;
                _item.setSubmitted(_tmpSubmitted);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.setCreatedAt(DateConverter.fromString(_tmp_4));
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfSettings);
                _item.setSettings(SettingsConverter.fromString(_tmp_5));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and returns the statement to the pool on both the normal and the
            // exception path. Neither may be used after this point.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the quizzes whose cat_id equals catId. The SQL has no ORDER BY, so row order is
     * whatever SQLite yields. A category with no quizzes gives an empty list.
     */
    @Override
    public List<QuizEntity> getAllQuizByCategoryId(int catId) {
        final String _sql = "SELECT * FROM quizis where cat_id= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The single placeholder is bound before the query runs. Its index starts at 1, as SQLite
        // expects.
        _statement.bindLong(_argIndex, catId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("mt_id");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("cat_id");
            final int _cursorIndexOfExamCategory = _cursor.getColumnIndexOrThrow("mExamCategory");
            final int _cursorIndexOfQuizQuesIds = _cursor.getColumnIndexOrThrow("quiz_q_ids");
            final int _cursorIndexOfTotalTime = _cursor.getColumnIndexOrThrow("totalTime");
            final int _cursorIndexOfLeftTime = _cursor.getColumnIndexOrThrow("leftTime");
            final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
            final int _cursorIndexOfSubmitted = _cursor.getColumnIndexOrThrow("submitted");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("mSettings");
            // Same row-to-entity mapping as getALlQuiz. A change to the column list must be made
            // in each of these read methods.
            final List<QuizEntity> _result = new ArrayList<QuizEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final QuizEntity _item;
                _item = new QuizEntity();
                final long _tmpPrimaryId;
                _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
                _item.setPrimaryId(_tmpPrimaryId);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                _item.setCategoryId(_tmpCategoryId);
                final ExamCategory _tmpExamCategory;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfExamCategory)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfExamCategory);
                }
                _tmpExamCategory = ExamCategoryConverter.fromInt(_tmp);
                _item.setExamCategory(_tmpExamCategory);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfQuizQuesIds);
                _item.setQuizQuesIds(LongListConverters.fromString(_tmp_1));
                final long _tmpTotalTime;
                _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                _item.setTotalTime(_tmpTotalTime);
                final long _tmpLeftTime;
                _tmpLeftTime = _cursor.getLong(_cursorIndexOfLeftTime);
                _item.setLeftTime(_tmpLeftTime);
                final boolean _tmpLocked;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfLocked);
                _tmpLocked = _tmp_2 != 0;
                _item.setLocked(_tmpLocked);
                final boolean _tmpSubmitted;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfSubmitted);
                _tmpSubmitted = _tmp_3 != 0;
                _item.setSubmitted(_tmpSubmitted);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.setCreatedAt(DateConverter.fromString(_tmp_4));
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfSettings);
                _item.setSettings(SettingsConverter.fromString(_tmp_5));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns quizzes whose stored category equals the converted argument, oldest first.
     */
    @Override
    public List<QuizEntity> getAllQuizByExamType(ExamCategory mExamCategory) {
        final String _sql = "SELECT * FROM quizis where mExamCategory= ? order by created_at ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final Integer _tmp;
        // If the converter returns null, the placeholder is bound as NULL. In SQL, mExamCategory =
        // NULL is never true, so that case returns an empty list even for rows whose category is
        // NULL.
        _tmp = ExamCategoryConverter.fromObject(mExamCategory);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("mt_id");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("cat_id");
            final int _cursorIndexOfExamCategory = _cursor.getColumnIndexOrThrow("mExamCategory");
            final int _cursorIndexOfQuizQuesIds = _cursor.getColumnIndexOrThrow("quiz_q_ids");
            final int _cursorIndexOfTotalTime = _cursor.getColumnIndexOrThrow("totalTime");
            final int _cursorIndexOfLeftTime = _cursor.getColumnIndexOrThrow("leftTime");
            final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
            final int _cursorIndexOfSubmitted = _cursor.getColumnIndexOrThrow("submitted");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("mSettings");
            // The local names shift by one here (_tmp_1 onwards) because _tmp already holds the
            // bound argument. The mapping itself is unchanged.
            final List<QuizEntity> _result = new ArrayList<QuizEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final QuizEntity _item;
                _item = new QuizEntity();
                final long _tmpPrimaryId;
                _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
                _item.setPrimaryId(_tmpPrimaryId);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                _item.setCategoryId(_tmpCategoryId);
                final ExamCategory _tmpExamCategory;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfExamCategory)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfExamCategory);
                }
                _tmpExamCategory = ExamCategoryConverter.fromInt(_tmp_1);
                _item.setExamCategory(_tmpExamCategory);
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfQuizQuesIds);
                _item.setQuizQuesIds(LongListConverters.fromString(_tmp_2));
                final long _tmpTotalTime;
                _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                _item.setTotalTime(_tmpTotalTime);
                final long _tmpLeftTime;
                _tmpLeftTime = _cursor.getLong(_cursorIndexOfLeftTime);
                _item.setLeftTime(_tmpLeftTime);
                final boolean _tmpLocked;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfLocked);
                _tmpLocked = _tmp_3 != 0;
                _item.setLocked(_tmpLocked);
                final boolean _tmpSubmitted;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfSubmitted);
                _tmpSubmitted = _tmp_4 != 0;
                _item.setSubmitted(_tmpSubmitted);
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfCreatedAt);
                _item.setCreatedAt(DateConverter.fromString(_tmp_5));
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfSettings);
                _item.setSettings(SettingsConverter.fromString(_tmp_6));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the quiz in the category with the highest created_at, or null if the category has
     * none. If two quizzes share the top created_at value, the SQL does not say which one is
     * returned.
     */
    @Override
    public QuizEntity getLastCreatedQuizByCategoryId(int catId) {
        final String _sql = "SELECT * FROM quizis where cat_id= ? order by created_at DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, catId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("mt_id");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("cat_id");
            final int _cursorIndexOfExamCategory = _cursor.getColumnIndexOrThrow("mExamCategory");
            final int _cursorIndexOfQuizQuesIds = _cursor.getColumnIndexOrThrow("quiz_q_ids");
            final int _cursorIndexOfTotalTime = _cursor.getColumnIndexOrThrow("totalTime");
            final int _cursorIndexOfLeftTime = _cursor.getColumnIndexOrThrow("leftTime");
            final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
            final int _cursorIndexOfSubmitted = _cursor.getColumnIndexOrThrow("submitted");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("mSettings");
            // Only the first row is read. LIMIT 1 already caps the result at one row.
            final QuizEntity _result;
            // moveToFirst is false on an empty result, which leads to the null branch below
            // instead of an exception.
            if (_cursor.moveToFirst()) {
                _result = new QuizEntity();
                final long _tmpPrimaryId;
                _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
                _result.setPrimaryId(_tmpPrimaryId);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                _result.setCategoryId(_tmpCategoryId);
                final ExamCategory _tmpExamCategory;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfExamCategory)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfExamCategory);
                }
                _tmpExamCategory = ExamCategoryConverter.fromInt(_tmp);
                _result.setExamCategory(_tmpExamCategory);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfQuizQuesIds);
                _result.setQuizQuesIds(LongListConverters.fromString(_tmp_1));
                final long _tmpTotalTime;
                _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                _result.setTotalTime(_tmpTotalTime);
                final long _tmpLeftTime;
                _tmpLeftTime = _cursor.getLong(_cursorIndexOfLeftTime);
                _result.setLeftTime(_tmpLeftTime);
                final boolean _tmpLocked;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfLocked);
                _tmpLocked = _tmp_2 != 0;
                _result.setLocked(_tmpLocked);
                final boolean _tmpSubmitted;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfSubmitted);
                _tmpSubmitted = _tmp_3 != 0;
                _result.setSubmitted(_tmpSubmitted);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
                _result.setCreatedAt(DateConverter.fromString(_tmp_4));
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfSettings);
                _result.setSettings(SettingsConverter.fromString(_tmp_5));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one quiz by mt_id. Returns null when no row has that id, so callers must check for
     * null before use.
     */
    @Override
    public QuizEntity getQuizById(long quizId) {
        final String _sql = "SELECT * FROM quizis where mt_id= ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, quizId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("mt_id");
            final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("cat_id");
            final int _cursorIndexOfExamCategory = _cursor.getColumnIndexOrThrow("mExamCategory");
            final int _cursorIndexOfQuizQuesIds = _cursor.getColumnIndexOrThrow("quiz_q_ids");
            final int _cursorIndexOfTotalTime = _cursor.getColumnIndexOrThrow("totalTime");
            final int _cursorIndexOfLeftTime = _cursor.getColumnIndexOrThrow("leftTime");
            final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
            final int _cursorIndexOfSubmitted = _cursor.getColumnIndexOrThrow("submitted");
            final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
            final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("mSettings");
            final QuizEntity _result;
            // On a hit, the same field-by-field conversion as the list queries fills one entity.
            if (_cursor.moveToFirst()) {
                _result = new QuizEntity();
                final long _tmpPrimaryId;
                _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
                _result.setPrimaryId(_tmpPrimaryId);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                _result.setCategoryId(_tmpCategoryId);
                final ExamCategory _tmpExamCategory;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfExamCategory)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfExamCategory);
                }
                _tmpExamCategory = ExamCategoryConverter.fromInt(_tmp);
                _result.setExamCategory(_tmpExamCategory);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfQuizQuesIds);
                _result.setQuizQuesIds(LongListConverters.fromString(_tmp_1));
                final long _tmpTotalTime;
                _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                _result.setTotalTime(_tmpTotalTime);
                final long _tmpLeftTime;
                _tmpLeftTime = _cursor.getLong(_cursorIndexOfLeftTime);
                _result.setLeftTime(_tmpLeftTime);
                final boolean _tmpLocked;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfLocked);
                _tmpLocked = _tmp_2 != 0;
                _result.setLocked(_tmpLocked);
                final boolean _tmpSubmitted;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfSubmitted);
                _tmpSubmitted = _tmp_3 != 0;
                _result.setSubmitted(_tmpSubmitted);
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
                _result.setCreatedAt(DateConverter.fromString(_tmp_4));
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfSettings);
                _result.setSettings(SettingsConverter.fromString(_tmp_5));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the question row with the given qq_id, or null if there is none. The SQL has no
     * LIMIT, but only the first row is read, so any further matches are ignored.
     */
    @Override
    public QuizQuestionEntity getQuizQuestionById(long qqId) {
        final String _sql = "SELECT * FROM quizis_ques where qq_id= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, qqId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("qq_id");
            final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("q_id");
            final int _cursorIndexOfQuizId = _cursor.getColumnIndexOrThrow("mt_id");
            final int _cursorIndexOfOptionIndexes = _cursor.getColumnIndexOrThrow("optionIndexes");
            final int _cursorIndexOfAnswers = _cursor.getColumnIndexOrThrow("answers");
            final QuizQuestionEntity _result;
            // An empty cursor skips straight to the null result.
            if (_cursor.moveToFirst()) {
                _result = new QuizQuestionEntity();
                final long _tmpPrimaryId;
                _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
                _result.setPrimaryId(_tmpPrimaryId);
                final int _tmpQuestionId;
                _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
                _result.setQuestionId(_tmpQuestionId);
                final long _tmpQuizId;
                _tmpQuizId = _cursor.getLong(_cursorIndexOfQuizId);
                _result.setQuizId(_tmpQuizId);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfOptionIndexes);
                _result.setOptionIndexes(IntListConverters.fromString(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfAnswers);
                _result.setAnswers(IntListConverters.fromString(_tmp_1));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all question rows whose mt_id equals quizId, in the order SQLite yields them, since
     * there is no ORDER BY. A quiz with no questions gives an empty list.
     */
    @Override
    public List<QuizQuestionEntity> getQuizQuestionByQuizId(long quizId) {
        final String _sql = "SELECT * FROM quizis_ques where mt_id= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, quizId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("qq_id");
            final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("q_id");
            final int _cursorIndexOfQuizId = _cursor.getColumnIndexOrThrow("mt_id");
            final int _cursorIndexOfOptionIndexes = _cursor.getColumnIndexOrThrow("optionIndexes");
            final int _cursorIndexOfAnswers = _cursor.getColumnIndexOrThrow("answers");
            // Capacity comes from the row count, as in the quiz list queries.
            final List<QuizQuestionEntity> _result = new ArrayList<QuizQuestionEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final QuizQuestionEntity _item;
                _item = new QuizQuestionEntity();
                final long _tmpPrimaryId;
                _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
                _item.setPrimaryId(_tmpPrimaryId);
                final int _tmpQuestionId;
                _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
                _item.setQuestionId(_tmpQuestionId);
                final long _tmpQuizId;
                _tmpQuizId = _cursor.getLong(_cursorIndexOfQuizId);
                _item.setQuizId(_tmpQuizId);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfOptionIndexes);
                // Both list columns use the int-list converter's reverse direction, matching how
                // the adapters wrote them.
                _item.setOptionIndexes(IntListConverters.fromString(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfAnswers);
                _item.setAnswers(IntListConverters.fromString(_tmp_1));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the score row of a quiz, or null if none exists. If more than one score row shares
     * the same mt_id, LIMIT 1 returns one of them with no defined order.
     */
    @Override
    public ScoreEntity getScoreByQuizId(long quizId) {
        final String _sql = "SELECT * FROM score where mt_id= ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, quizId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("s_id");
            final int _cursorIndexOfQuizId = _cursor.getColumnIndexOrThrow("mt_id");
            final int _cursorIndexOfRa = _cursor.getColumnIndexOrThrow("ra");
            final int _cursorIndexOfWa = _cursor.getColumnIndexOrThrow("wa");
            final int _cursorIndexOfSkip = _cursor.getColumnIndexOrThrow("skip");
            final ScoreEntity _result;
            // The three counters are read with getInt and set unchanged.
            if (_cursor.moveToFirst()) {
                _result = new ScoreEntity();
                final long _tmpPrimaryId;
                _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
                _result.setPrimaryId(_tmpPrimaryId);
                final long _tmpQuizId;
                _tmpQuizId = _cursor.getLong(_cursorIndexOfQuizId);
                _result.setQuizId(_tmpQuizId);
                final int _tmpRa;
                _tmpRa = _cursor.getInt(_cursorIndexOfRa);
                _result.setRa(_tmpRa);
                final int _tmpWa;
                _tmpWa = _cursor.getInt(_cursorIndexOfWa);
                _result.setWa(_tmpWa);
                final int _tmpSkip;
                _tmpSkip = _cursor.getInt(_cursorIndexOfSkip);
                _result.setSkip(_tmpSkip);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Releases the cursor and the pooled statement whether the lookup found a row or not.
            _cursor.close();
            _statement.release();
        }
    }
}

/*
 * Stores and loads questions in the question_set table of the given RoomDatabase. On write, three
 * converter classes turn the answers, tags and settings fields into text; on read, they turn that
 * text back into objects. The constructor builds one insertion adapter and one shared DELETE
 * statement, which every insert, bulk insert and clear reuses. Each write runs in a transaction
 * that commits only if nothing throws, and clearAndinsertAll wraps the superclass method so all
 * its work commits or rolls back together. The read methods share one mapping: look up all nine
 * column indices, then copy each column of a row into a new QuestionEntity.
 */
package com.belrerix.mcq.model.room_db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.belrerix.mcq.model.room_db.converter.AnswerEntityListConverters;
import com.belrerix.mcq.model.room_db.converter.IntListConverters;
import com.belrerix.mcq.model.room_db.converter.QuestionSettingsConverter;
import com.belrerix.mcq.model.room_db.entity.QuestionEntity;

import java.util.ArrayList;
import java.util.List;

public final class QuestionEntityDAO_Impl extends QuestionEntityDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuestionEntity> __insertionAdapterOfQuestionEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public QuestionEntityDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding positions follow the column list in createQuery: question 1, answers 2, primaryId 3,
    // id 4, categoryId 5, status 6, is_html 7, tags 8, settings 9. Adding a column means changing
    // both the SQL and these indices together.
    this.__insertionAdapterOfQuestionEntity = new EntityInsertionAdapter<QuestionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a key clash throw instead of replacing the row. nullif stores a primaryId
        // of 0 as NULL.
        return "INSERT OR ABORT INTO `question_set`(`question`,`answers`,`primaryId`,`id`,`categoryId`,`status`,`is_html`,`tags`,`settings`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionEntity value) {
        // A null string is bound with bindNull so the column holds SQL NULL, and the same check
        // repeats for each text column below.
        if (value.getQuestion() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuestion());
        }
        final String _tmp;
        // The answers list is turned into text by the converter, and a null result from the
        // converter is stored as SQL NULL.
        _tmp = AnswerEntityListConverters.fromArrayList(value.getAnswers());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getPrimaryId());
        stmt.bindLong(4, value.getId());
        stmt.bindLong(5, value.getCategoryId());
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        final int _tmp_1;
        // The boolean is stored as an integer, true binding 1 and false binding 0. The read
        // methods turn it back with != 0.
        _tmp_1 = value.isIs_html() ? 1 : 0;
        stmt.bindLong(7, (long) _tmp_1);
        final String _tmp_2;
        _tmp_2 = IntListConverters.fromArrayList(value.getTags());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = QuestionSettingsConverter.fromObject(value.getSettings());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
      }
    };
    // The DELETE is compiled once and handed out on each acquire. Each acquire must be paired with
    // a release so the same statement can be reused.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from question_set";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<QuestionEntity> questionEntities) {
    __db.beginTransaction();
    try {
      // Every entity is inserted inside one transaction. Because the statement uses OR ABORT, a
      // single clash throws, setTransactionSuccessful is skipped and the whole batch is rolled
      // back. For example, in a batch of 50 where the 30th row clashes, none of the 50 rows stay.
      __insertionAdapterOfQuestionEntity.insert(questionEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final QuestionEntity questionEntity) {
    __db.beginTransaction();
    try {
      // Returns the row id of the new row, and a clash throws rather than returning a value.
      long _result = __insertionAdapterOfQuestionEntity.insertAndReturnId(questionEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int total() {
    final String _sql = "SELECT COUNT(*) from question_set";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) returns one row even for an empty table, giving 0 in that case.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of question_set. The statement is released in finally after
      // endTransaction, whether or not the delete threw.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void clearAndinsertAll(final List<QuestionEntity> questionEntities) {
    __db.beginTransaction();
    try {
      // The superclass body runs inside this transaction, so if it throws partway, endTransaction
      // rolls back every change it made and the table keeps its earlier rows.
      super.clearAndinsertAll(questionEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<QuestionEntity> getAllQues() {
    final String _sql = "SELECT * FROM question_set";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so a table
      // lacking any of these nine columns fails here before any row is read.
      final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
      final int _cursorIndexOfAnswers = _cursor.getColumnIndexOrThrow("answers");
      final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("primaryId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfIsHtml = _cursor.getColumnIndexOrThrow("is_html");
      final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
      final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("settings");
      // The list is sized to the row count up front. The cursor starts before the first row, so
      // moveToNext visits each row once, and an empty table gives an empty list, never null.
      final List<QuestionEntity> _result = new ArrayList<QuestionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuestionEntity _item;
        _item = new QuestionEntity();
        final String _tmpQuestion;
        _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        _item.setQuestion(_tmpQuestion);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAnswers);
        // The converter rebuilds the answers list from its stored text, and what it returns for a
        // NULL column is what callers receive.
        _item.setAnswers(AnswerEntityListConverters.fromString(_tmp));
        final long _tmpPrimaryId;
        _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
        _item.setPrimaryId(_tmpPrimaryId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final boolean _tmpIs_html;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHtml);
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
        _tmpIs_html = _tmp_1 != 0;
        _item.setIs_html(_tmpIs_html);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTags);
        _item.setTags(IntListConverters.fromString(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSettings);
        _item.setSettings(QuestionSettingsConverter.fromString(_tmp_3));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<QuestionEntity> getQues(final int catId) {
    // Uses the same row mapping as getAllQues, but only for rows whose categoryId equals catId. A
    // category with no questions yields an empty list.
    final String _sql = "SELECT * from question_set where categoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, catId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
      final int _cursorIndexOfAnswers = _cursor.getColumnIndexOrThrow("answers");
      final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("primaryId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfIsHtml = _cursor.getColumnIndexOrThrow("is_html");
      final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
      final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("settings");
      final List<QuestionEntity> _result = new ArrayList<QuestionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuestionEntity _item;
        _item = new QuestionEntity();
        final String _tmpQuestion;
        _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        _item.setQuestion(_tmpQuestion);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAnswers);
        _item.setAnswers(AnswerEntityListConverters.fromString(_tmp));
        final long _tmpPrimaryId;
        _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
        _item.setPrimaryId(_tmpPrimaryId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final boolean _tmpIs_html;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHtml);
        _tmpIs_html = _tmp_1 != 0;
        _item.setIs_html(_tmpIs_html);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTags);
        _item.setTags(IntListConverters.fromString(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSettings);
        _item.setSettings(QuestionSettingsConverter.fromString(_tmp_3));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<QuestionEntity> getQuesByTag(final int tagId) {
    // Matches the tag id as a substring of the stored tags text. For example, tag 1 also matches
    // tags text holding 12 or 21; only questions whose tag list holds the tag itself are kept.
    final String _sql = "SELECT * FROM question_set where tags LIKE '%' || ?  || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The tag id is bound as a number, and the || concatenation turns it into text, so tag 7
    // builds the pattern %7%.
    _statement.bindLong(_argIndex, tagId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
      final int _cursorIndexOfAnswers = _cursor.getColumnIndexOrThrow("answers");
      final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("primaryId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfIsHtml = _cursor.getColumnIndexOrThrow("is_html");
      final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
      final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("settings");
      // The capacity counts every LIKE match, including rows that the check below later drops.
      final List<QuestionEntity> _result = new ArrayList<QuestionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuestionEntity _item;
        _item = new QuestionEntity();
        final String _tmpQuestion;
        _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        _item.setQuestion(_tmpQuestion);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAnswers);
        _item.setAnswers(AnswerEntityListConverters.fromString(_tmp));
        final long _tmpPrimaryId;
        _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
        _item.setPrimaryId(_tmpPrimaryId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final boolean _tmpIs_html;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHtml);
        _tmpIs_html = _tmp_1 != 0;
        _item.setIs_html(_tmpIs_html);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTags);
        _item.setTags(IntListConverters.fromString(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSettings);
        _item.setSettings(QuestionSettingsConverter.fromString(_tmp_3));
        // tagId is boxed to an Integer, so contains compares it by value with each tag in the
        // converted list.
        if (_item.getTags().contains(tagId)) {
          _result.add(_item);
        }
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getTotalQuestionUnderCategory(final int categoryId) {
    // The count is read by position 0, so the column alias has no effect on the result.
    final String _sql = "SELECT COUNT(*) as \"Number of Rows\" FROM question_set WHERE categoryId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public QuestionEntity getQuestion(final int qid) {
    final String _sql = "SELECT * from question_set where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, qid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
      final int _cursorIndexOfAnswers = _cursor.getColumnIndexOrThrow("answers");
      final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("primaryId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfIsHtml = _cursor.getColumnIndexOrThrow("is_html");
      final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
      final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("settings");
      final QuestionEntity _result;
      // Only the first row with this id is mapped, and an id that matches no row returns null.
      if (_cursor.moveToFirst()) {
        _result = new QuestionEntity();
        final String _tmpQuestion;
        _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        _result.setQuestion(_tmpQuestion);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAnswers);
        _result.setAnswers(AnswerEntityListConverters.fromString(_tmp));
        final long _tmpPrimaryId;
        _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
        _result.setPrimaryId(_tmpPrimaryId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final boolean _tmpIs_html;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHtml);
        _tmpIs_html = _tmp_1 != 0;
        _result.setIs_html(_tmpIs_html);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTags);
        _result.setTags(IntListConverters.fromString(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfSettings);
        _result.setSettings(QuestionSettingsConverter.fromString(_tmp_3));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

package com.belrerix.mcq.model.room_db.dao;

import android.database.Cursor;

import b.r.c_2;
import b.r.f_2;
import b.r.i;
import b.r.j;

import com.belrerix.mcq.model.room_db.converter.AnswerEntityListConverters;
import com.belrerix.mcq.model.room_db.converter.IntListConverters;
import com.belrerix.mcq.model.room_db.converter.QuestionSettingsConverter;
import com.belrerix.mcq.model.room_db.entity.QuestionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores questions in question_set. List columns and settings are kept as strings through the
 * converter classes.
 */
public final class QuestionEntityDAO_Impl extends QuestionEntityDAO {
  private final f_2 __db;

  private final c_2<QuestionEntity> __insertionAdapterOfQuestionEntity;

  private final j __preparedStmtOfDeleteAll;

  public QuestionEntityDAO_Impl(f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionEntity = new c_2<QuestionEntity>(__db) {
      @Override
      public String createQuery() {
        // ABORT makes the insert fail on a key conflict rather than replace the row. primaryId 0
        // becomes NULL so SQLite generates the key.
        return "INSERT OR ABORT INTO `question_set`(`question`,`answers`,`primaryId`,`id`,`categoryId`,`status`,`is_html`,`tags`,`settings`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.s.a.f_2 stmt, QuestionEntity value) {
        // Null strings are bound as SQL NULL, because a null value cannot be bound as text.
        if (value.getQuestion() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getQuestion());
        }
        final String _tmp;
        // The answer list is stored as one string. When the converter returns null, the column is
        // stored as NULL.
        _tmp = AnswerEntityListConverters.fromArrayList(value.getAnswers());
        if (_tmp == null) {
          stmt.a(2);
        } else {
          stmt.a(2, _tmp);
        }
        stmt.a(3, value.getPrimaryId());
        stmt.a(4, value.getId());
        stmt.a(5, value.getCategoryId());
        if (value.getStatus() == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.getStatus());
        }
        final int _tmp_1;
        // The boolean is stored as 0 or 1, and the read paths treat any value other than 0 as
        // true.
        _tmp_1 = value.isIs_html() ? 1 : 0;
        stmt.a(7, (long) _tmp_1);
        final String _tmp_2;
        _tmp_2 = IntListConverters.fromArrayList(value.getTags());
        if (_tmp_2 == null) {
          stmt.a(8);
        } else {
          stmt.a(8, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = QuestionSettingsConverter.fromObject(value.getSettings());
        if (_tmp_3 == null) {
          stmt.a(9);
        } else {
          stmt.a(9, _tmp_3);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new j(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from question_set";
        return _query;
      }
    };
  }

  /**
   * All rows go in inside one transaction. Under ABORT, one conflicting row throws before
   * setTransactionSuccessful runs, so none of the batch is kept.
   */
  @Override
  public void insertAll(final List<QuestionEntity> questionEntities) {
    __db.beginTransaction();
    try {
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
    final i _statement = i.b(_sql, 0);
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
      _statement.b();
    }
  }

  @Override
  public void deleteAll() {
    // The delete statement is shared and reused, so it is released in finally even when the delete
    // throws.
    final b.s.a.f_2 _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.n();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Runs the superclass clear-and-insert inside one transaction, so the table is never left
   * cleared but not refilled. Nested transactions inside super join this one.
   */
  @Override
  public void clearAndinsertAll(final List<QuestionEntity> questionEntities) {
    __db.beginTransaction();
    try {
      super.clearAndinsertAll(questionEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<QuestionEntity> getAllQues() {
    final String _sql = "SELECT * FROM question_set";
    final i _statement = i.b(_sql, 0);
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
      // getCount sizes the list to the row count before the loop walks the rows.
      final List<QuestionEntity> _result = new ArrayList<QuestionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuestionEntity _item;
        _item = new QuestionEntity();
        final String _tmpQuestion;
        _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
        _item.setQuestion(_tmpQuestion);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAnswers);
        // A NULL column reaches the converter as a null string. What comes back depends on the
        // converter.
        _item.setAnswers(AnswerEntityListConverters.fromString(_tmp));
        final long _tmpPrimaryId;
        // A NULL integer column reads as 0 with getLong or getInt.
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
      _statement.b();
    }
  }

  @Override
  public List<QuestionEntity> getQues(final int catId) {
    final String _sql = "SELECT * from question_set where categoryId = ?";
    final i _statement = i.b(_sql, 1);
    int _argIndex = 1;
    _statement.a(_argIndex, catId);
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
      _statement.b();
    }
  }

  @Override
  public List<QuestionEntity> getQuesByTag(final int tagId) {
    // Matches the tag id as a substring of the stored tags text. For example, tag 1 also matches
    // tags text holding 12 or 21, so the result can include questions without that exact tag.
    final String _sql = "SELECT * FROM question_set where tags LIKE '%' || ?  || '%'";
    final i _statement = i.b(_sql, 1);
    int _argIndex = 1;
    _statement.a(_argIndex, tagId);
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
      _statement.b();
    }
  }

  @Override
  public int getTotalQuestionUnderCategory(final int categoryId) {
    // The column alias has no effect on the result, because the count is read by index 0.
    final String _sql = "SELECT COUNT(*) as \"Number of Rows\" FROM question_set WHERE categoryId= ?";
    final i _statement = i.b(_sql, 1);
    int _argIndex = 1;
    _statement.a(_argIndex, categoryId);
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
      _statement.b();
    }
  }

  /**
   * Looks up by id, not by primaryId. Returns null when nothing matches, and only the first row
   * when several do.
   */
  @Override
  public QuestionEntity getQuestion(final int qid) {
    final String _sql = "SELECT * from question_set where id = ?";
    final i _statement = i.b(_sql, 1);
    int _argIndex = 1;
    _statement.a(_argIndex, qid);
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
      _statement.b();
    }
  }
}

/*
 * Stores ModelTestEntity objects as rows of the model_tests table and reads them back, using the
 * Room library on the RoomDatabase handed to the constructor. Write paths use adapters and shared
 * statements built once in the constructor. Each write runs inside a transaction that is marked
 * successful only after its statement finishes. Read paths acquire a one-use RoomSQLiteQuery, bind
 * arguments in placeholder order, walk the cursor and release both in a finally block. Dates, the
 * exam category, the answer list and the settings pass through converter classes on the way in and
 * their reverse methods on the way out, while booleans are stored as 1 or 0.
 */
package com.belrerix.mcq.model.room_db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.belrerix.mcq.model.pojo.exam_category.ExamCategory;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestEntity;
import com.belrerix.mcq.model.pojo.v_generalize.ModelTestTuple;
import com.belrerix.mcq.model.pojo.v_generalize.Settings;
import com.belrerix.mcq.model.room_db.converter.AnsQEntityListConverter;
import com.belrerix.mcq.model.room_db.converter.DateConverter;
import com.belrerix.mcq.model.room_db.converter.DateConverterSimpl;
import com.belrerix.mcq.model.room_db.converter.ExamCategoryConverter;
import com.belrerix.mcq.model.room_db.converter.SettingsConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ModelTestEntityDao_Impl implements ModelTestEntityDao {
  /**
   * Database every statement and query in this class runs against; transactions begin and end on
   * it, so all methods share its connection and transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by insert; its bind method fills the twelve placeholders of an INSERT OR
   * REPLACE, so a row whose primaryId already exists is overwritten rather than causing a conflict
   * error.
   */
  private final EntityInsertionAdapter<ModelTestEntity> __insertionAdapterOfModelTestEntity;

  /**
   * Built once and reused by update; it binds the same twelve column values as the insertion
   * adapter plus a thirteenth, the key used in the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<ModelTestEntity> __updateAdapterOfModelTestEntity;

  /**
   * Reusable compiled DELETE for every row of one test_category, shared across calls through
   * acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearModelTest;

  /**
   * Reusable compiled DELETE limited to rows of one test_category whose submitted column is 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteIncompleteModelTest;

  /**
   * All four writers are created here and keep only their SQL and binding logic; nothing touches
   * the database until a DAO method runs them.
   */
  public ModelTestEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfModelTestEntity = new EntityInsertionAdapter<ModelTestEntity>(__db) {
      // Placeholder numbers must follow the column order in createQuery below: 1 primaryId, 2
      // locked, 3 submitted, 4 createdTime, 5 updateTime, 6 mCreatedTimeInSImp, 7 time_left, 8
      // total_time, 9 test_category, 10 mCategoryEntityId, 11 mAnsQuestionEntities, 12 mSettings.
      // Reordering either side silently writes values into the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, ModelTestEntity value) {
        stmt.bindLong(1, value.getPrimaryId());
        // Booleans are stored as integers; for example locked = true and submitted = false bind 1
        // and 0. deleteIncompleteModelTest and the submitted filter later depend on exactly this 0
        // encoding.
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSubmitted() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // Nullable converted values take bindNull instead of bindString, because the string binder
        // cannot be given a null value; the same pattern repeats for each converted column below.
        final String _tmp_2;
        _tmp_2 = DateConverter.fromObject(value.getCreatedTime());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = DateConverter.fromObject(value.getUpdateTime());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        // This column uses DateConverterSimpl rather than DateConverter, so its stored text can
        // differ from createdTime even for the same instant; getAllModelTest(Date, ExamCategory)
        // compares against this column using the same converter.
        final String _tmp_4;
        _tmp_4 = DateConverterSimpl.fromObject(value.getCreatedTimeInSImp());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        stmt.bindLong(7, value.getTimeLeft());
        stmt.bindLong(8, value.getTotalTime());
        // The exam category is converted to a boxed Integer so that a null result can be stored as
        // SQL NULL rather than as a number.
        final Integer _tmp_5;
        _tmp_5 = ExamCategoryConverter.fromObject(value.getExamCategory());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_5);
        }
        // Primitive int and long fields are bound directly, since they can never be null.
        stmt.bindLong(10, value.getCategoryEntityId());
        final String _tmp_6;
        // The answer list is flattened into a single string column; the reads rebuild it with
        // AnsQEntityListConverter.fromString.
        _tmp_6 = AnsQEntityListConverter.fromArrayList(value.getAnsQuestionEntities());
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = SettingsConverter.fromObject(value.getSettings());
        if (_tmp_7 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_7);
        }
      }

      // OR REPLACE makes insert an upsert keyed on the table's uniqueness constraints, so calling
      // insert twice with the same primaryId leaves one row holding the second call's values.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `model_tests`(`primaryId`,`locked`,`submitted`,`createdTime`,`updateTime`,`mCreatedTimeInSImp`,`time_left`,`total_time`,`test_category`,`mCategoryEntityId`,`mAnsQuestionEntities`,`mSettings`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfModelTestEntity = new EntityDeletionOrUpdateAdapter<ModelTestEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, ModelTestEntity value) {
        // Positions 1 to 12 mirror the insertion adapter so that both writers encode every field
        // identically; a change to one binding has to be made in both.
        stmt.bindLong(1, value.getPrimaryId());
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSubmitted() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final String _tmp_2;
        _tmp_2 = DateConverter.fromObject(value.getCreatedTime());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = DateConverter.fromObject(value.getUpdateTime());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = DateConverterSimpl.fromObject(value.getCreatedTimeInSImp());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        stmt.bindLong(7, value.getTimeLeft());
        stmt.bindLong(8, value.getTotalTime());
        final Integer _tmp_5;
        _tmp_5 = ExamCategoryConverter.fromObject(value.getExamCategory());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_5);
        }
        stmt.bindLong(10, value.getCategoryEntityId());
        final String _tmp_6;
        _tmp_6 = AnsQEntityListConverter.fromArrayList(value.getAnsQuestionEntities());
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = SettingsConverter.fromObject(value.getSettings());
        if (_tmp_7 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_7);
        }
        // Position 13 feeds the WHERE primaryId = ? clause. Position 1 also sets primaryId, to the
        // same value, so the key column ends up unchanged.
        stmt.bindLong(13, value.getPrimaryId());
      }

      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement and throws on a constraint violation. A primaryId
        // with no matching row simply updates nothing.
        return "UPDATE OR ABORT `model_tests` SET `primaryId` = ?,`locked` = ?,`submitted` = ?,`createdTime` = ?,`updateTime` = ?,`mCreatedTimeInSImp` = ?,`time_left` = ?,`total_time` = ?,`test_category` = ?,`mCategoryEntityId` = ?,`mAnsQuestionEntities` = ?,`mSettings` = ? WHERE `primaryId` = ?";
      }
    };
    this.__preparedStmtOfClearModelTest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Category is the only filter, so every row of that category is removed whatever its
        // submitted or locked state.
        final String _query = "DELETE from model_tests where test_category = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteIncompleteModelTest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still holding submitted = 0 are removed; rows written with submitted = true
        // were stored as 1 and survive.
        final String _query = "DELETE from model_tests where test_category = ? and submitted = 0";
        return _query;
      }
    };
  }

  /**
   * The new row's id returned by insertAndReturnId is passed back to the caller.
   */
  @Override
  public long insert(ModelTestEntity mModelTestEntity) {
    // If insertAndReturnId throws, setTransactionSuccessful is skipped, and endTransaction in the
    // finally block then rolls the insert back.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfModelTestEntity.insertAndReturnId(mModelTestEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed: 1 when a row with the entity's primaryId exists and 0 when
   * none does.
   */
  @Override
  public int update(ModelTestEntity mModelTestEntity) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the entity and executes the UPDATE, returning the count of affected rows,
      // which is added to a total that starts at 0.
      _total +=__updateAdapterOfModelTestEntity.handle(mModelTestEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were deleted, which is 0 when the category has no rows.
   */
  @Override
  public int clearModelTest(final ExamCategory category) {
    // The shared statement is taken before the transaction opens and handed back only after it
    // ends, in the finally block, so it is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearModelTest.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final Integer _tmp;
      _tmp = ExamCategoryConverter.fromObject(category);
      // If the converter yields null, the placeholder is bound as NULL; in SQL, test_category =
      // NULL is never true, so nothing is deleted in that case.
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      // executeUpdateDelete returns the affected row count, which this method returns after the
      // commit is marked.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing lets the next call reuse the same compiled statement; skipping it would leave
      // the shared statement held.
      __preparedStmtOfClearModelTest.release(_stmt);
    }
  }

  /**
   * Same flow as clearModelTest (acquire, bind category, delete, commit, release), but the SQL
   * adds submitted = 0, so only rows never marked submitted are removed.
   */
  @Override
  public int deleteIncompleteModelTest(final ExamCategory category) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIncompleteModelTest.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final Integer _tmp;
      _tmp = ExamCategoryConverter.fromObject(category);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _tmp);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIncompleteModelTest.release(_stmt);
    }
  }

  /**
   * Loads one full entity by key, or returns null when no row has that primaryId.
   */
  @Override
  public ModelTestEntity get(final long primaryId) {
    final String _sql = "SELECT * FROM model_tests where primaryId = ?";
    // The second argument, 1, is the number of placeholders in the SQL; RoomSQLiteQuery.acquire
    // reuses pooled query objects, which is why release is called in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, primaryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are located by name because SELECT * gives no fixed order; getColumnIndexOrThrow
      // throws if the table lacks a name, so these strings must match the schema used by the
      // writers.
      final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("primaryId");
      final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
      final int _cursorIndexOfSubmitted = _cursor.getColumnIndexOrThrow("submitted");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfCreatedTimeInSImp = _cursor.getColumnIndexOrThrow("mCreatedTimeInSImp");
      final int _cursorIndexOfTimeLeft = _cursor.getColumnIndexOrThrow("time_left");
      final int _cursorIndexOfTotalTime = _cursor.getColumnIndexOrThrow("total_time");
      final int _cursorIndexOfExamCategory = _cursor.getColumnIndexOrThrow("test_category");
      final int _cursorIndexOfCategoryEntityId = _cursor.getColumnIndexOrThrow("mCategoryEntityId");
      final int _cursorIndexOfAnsQuestionEntities = _cursor.getColumnIndexOrThrow("mAnsQuestionEntities");
      final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("mSettings");
      final ModelTestEntity _result;
      // moveToFirst returning false means an empty result, which gives the null branch at the
      // bottom; when the result has rows, only the first is read.
      if (_cursor.moveToFirst()) {
        _result = new ModelTestEntity();
        final long _tmpPrimaryId;
        _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
        _result.setPrimaryId(_tmpPrimaryId);
        final boolean _tmpLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocked);
        // Any nonzero integer reads back as true, matching the 1/0 encoding used when writing.
        _tmpLocked = _tmp != 0;
        _result.setLocked(_tmpLocked);
        final boolean _tmpSubmitted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubmitted);
        _tmpSubmitted = _tmp_1 != 0;
        _result.setSubmitted(_tmpSubmitted);
        final Date _tmpCreatedTime;
        final String _tmp_2;
        // getString returns null for a NULL column, and that null is passed straight to the
        // converter.
        _tmp_2 = _cursor.getString(_cursorIndexOfCreatedTime);
        _tmpCreatedTime = DateConverter.fromString(_tmp_2);
        _result.setCreatedTime(_tmpCreatedTime);
        final Date _tmpUpdateTime;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfUpdateTime);
        _tmpUpdateTime = DateConverter.fromString(_tmp_3);
        _result.setUpdateTime(_tmpUpdateTime);
        final Date _tmpCreatedTimeInSImp;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCreatedTimeInSImp);
        _tmpCreatedTimeInSImp = DateConverterSimpl.fromString(_tmp_4);
        _result.setCreatedTimeInSImp(_tmpCreatedTimeInSImp);
        final long _tmpTimeLeft;
        _tmpTimeLeft = _cursor.getLong(_cursorIndexOfTimeLeft);
        _result.setTimeLeft(_tmpTimeLeft);
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _result.setTotalTime(_tmpTotalTime);
        final ExamCategory _tmpExamCategory;
        final Integer _tmp_5;
        // The NULL check comes first so that a stored NULL category reaches fromInt as null
        // instead of being read as a number.
        if (_cursor.isNull(_cursorIndexOfExamCategory)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfExamCategory);
        }
        _tmpExamCategory = ExamCategoryConverter.fromInt(_tmp_5);
        _result.setExamCategory(_tmpExamCategory);
        final int _tmpCategoryEntityId;
        // getInt is used without a NULL check here, as the writers always store a value in this
        // column.
        _tmpCategoryEntityId = _cursor.getInt(_cursorIndexOfCategoryEntityId);
        _result.setCategoryEntityId(_tmpCategoryEntityId);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAnsQuestionEntities);
        _result.setAnsQuestionEntities(AnsQEntityListConverter.fromString(_tmp_6));
        final Settings _tmpSettings;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfSettings);
        _tmpSettings = SettingsConverter.fromString(_tmp_7);
        _result.setSettings(_tmpSettings);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed on every path, including exceptions thrown while mapping
      // a row.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with the greatest createdTime for the given mCategoryEntityId, or null if that
   * id has no rows.
   */
  @Override
  public ModelTestEntity getLastCreatedModelTestByCategoryId(final int categoryEntityId) {
    // createdTime is stored as text produced by DateConverter, so DESC orders by string
    // comparison; the row picked as latest is the chronologically newest only if that text sorts
    // in time order. LIMIT 1 keeps at most one row.
    final String _sql = "SELECT * FROM model_tests where mCategoryEntityId= ? order by createdTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryEntityId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("primaryId");
      final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
      final int _cursorIndexOfSubmitted = _cursor.getColumnIndexOrThrow("submitted");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfCreatedTimeInSImp = _cursor.getColumnIndexOrThrow("mCreatedTimeInSImp");
      final int _cursorIndexOfTimeLeft = _cursor.getColumnIndexOrThrow("time_left");
      final int _cursorIndexOfTotalTime = _cursor.getColumnIndexOrThrow("total_time");
      final int _cursorIndexOfExamCategory = _cursor.getColumnIndexOrThrow("test_category");
      final int _cursorIndexOfCategoryEntityId = _cursor.getColumnIndexOrThrow("mCategoryEntityId");
      final int _cursorIndexOfAnsQuestionEntities = _cursor.getColumnIndexOrThrow("mAnsQuestionEntities");
      final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("mSettings");
      final ModelTestEntity _result;
      // The column mapping below matches get(long) field for field; a schema change has to be made
      // in every full-entity reader.
      if (_cursor.moveToFirst()) {
        _result = new ModelTestEntity();
        final long _tmpPrimaryId;
        _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
        _result.setPrimaryId(_tmpPrimaryId);
        final boolean _tmpLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp != 0;
        _result.setLocked(_tmpLocked);
        final boolean _tmpSubmitted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSubmitted);
        _tmpSubmitted = _tmp_1 != 0;
        _result.setSubmitted(_tmpSubmitted);
        final Date _tmpCreatedTime;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCreatedTime);
        _tmpCreatedTime = DateConverter.fromString(_tmp_2);
        _result.setCreatedTime(_tmpCreatedTime);
        final Date _tmpUpdateTime;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfUpdateTime);
        _tmpUpdateTime = DateConverter.fromString(_tmp_3);
        _result.setUpdateTime(_tmpUpdateTime);
        final Date _tmpCreatedTimeInSImp;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCreatedTimeInSImp);
        _tmpCreatedTimeInSImp = DateConverterSimpl.fromString(_tmp_4);
        _result.setCreatedTimeInSImp(_tmpCreatedTimeInSImp);
        final long _tmpTimeLeft;
        _tmpTimeLeft = _cursor.getLong(_cursorIndexOfTimeLeft);
        _result.setTimeLeft(_tmpTimeLeft);
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _result.setTotalTime(_tmpTotalTime);
        final ExamCategory _tmpExamCategory;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfExamCategory)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfExamCategory);
        }
        _tmpExamCategory = ExamCategoryConverter.fromInt(_tmp_5);
        _result.setExamCategory(_tmpExamCategory);
        final int _tmpCategoryEntityId;
        _tmpCategoryEntityId = _cursor.getInt(_cursorIndexOfCategoryEntityId);
        _result.setCategoryEntityId(_tmpCategoryEntityId);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAnsQuestionEntities);
        _result.setAnsQuestionEntities(AnsQEntityListConverter.fromString(_tmp_6));
        final Settings _tmpSettings;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfSettings);
        _tmpSettings = SettingsConverter.fromString(_tmp_7);
        _result.setSettings(_tmpSettings);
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
   * Reads only the settings column, for example to avoid decoding the answer list; returns null
   * when no row has that primaryId.
   */
  @Override
  public Settings getSettings(final int primaryId) {
    final String _sql = "SELECT mSettings from model_tests where primaryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int key is bound with bindLong, widening it to the same 64-bit form that primaryId is
    // stored with.
    _statement.bindLong(_argIndex, primaryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Settings _result;
      if (_cursor.moveToFirst()) {
        final String _tmp;
        // Index 0 is safe because the query selects exactly one column.
        _tmp = _cursor.getString(0);
        _result = SettingsConverter.fromString(_tmp);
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
   * Returns every row of one category as ModelTestTuple objects, oldest createdTime first; gives
   * an empty list, never null, when nothing matches.
   */
  @Override
  public List<ModelTestTuple> getAllModelTest(final ExamCategory tempExamCategory) {
    // Only eight columns are selected, so updateTime, mCreatedTimeInSImp, test_category and
    // mAnsQuestionEntities are never read into the tuples.
    final String _sql = "SELECT primaryId, locked, submitted, time_left, total_time, createdTime, mCategoryEntityId, mSettings FROM model_tests where test_category = ? order by createdTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = ExamCategoryConverter.fromObject(tempExamCategory);
    // A null category binds NULL, and test_category = NULL matches no row, so the result is then
    // an empty list.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("primaryId");
      final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
      final int _cursorIndexOfSubmitted = _cursor.getColumnIndexOrThrow("submitted");
      final int _cursorIndexOfTimeLeft = _cursor.getColumnIndexOrThrow("time_left");
      final int _cursorIndexOfTotalTime = _cursor.getColumnIndexOrThrow("total_time");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfCategoryEntityId = _cursor.getColumnIndexOrThrow("mCategoryEntityId");
      final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("mSettings");
      // getCount sizes the list up front; the loop then appends one tuple per row in cursor order,
      // which is the ORDER BY order.
      final List<ModelTestTuple> _result = new ArrayList<ModelTestTuple>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ModelTestTuple _item;
        _item = new ModelTestTuple();
        final long _tmpPrimaryId;
        _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
        _item.setPrimaryId(_tmpPrimaryId);
        final boolean _tmpLocked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_1 != 0;
        _item.setLocked(_tmpLocked);
        final boolean _tmpSubmitted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSubmitted);
        _tmpSubmitted = _tmp_2 != 0;
        _item.setSubmitted(_tmpSubmitted);
        final long _tmpTimeLeft;
        _tmpTimeLeft = _cursor.getLong(_cursorIndexOfTimeLeft);
        _item.setTimeLeft(_tmpTimeLeft);
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final Date _tmpCreatedTime;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCreatedTime);
        _tmpCreatedTime = DateConverter.fromString(_tmp_3);
        _item.setCreatedTime(_tmpCreatedTime);
        final int _tmpCategoryEntityId;
        _tmpCategoryEntityId = _cursor.getInt(_cursorIndexOfCategoryEntityId);
        _item.setCategoryEntityId(_tmpCategoryEntityId);
        final Settings _tmpSettings;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfSettings);
        _tmpSettings = SettingsConverter.fromString(_tmp_4);
        _item.setSettings(_tmpSettings);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters by category and by exact text equality on mCreatedTimeInSImp, so the date matches only
   * rows whose stored string is identical to what DateConverterSimpl.fromObject produces for it.
   */
  @Override
  public List<ModelTestTuple> getAllModelTest(final Date date, final ExamCategory tempExamCategory) {
    // No ORDER BY here, so unlike the other list queries the order of the returned tuples is left
    // to SQLite.
    final String _sql = "SELECT primaryId, locked, submitted, time_left, total_time, createdTime, mCategoryEntityId, mSettings FROM model_tests where test_category = ? AND mCreatedTimeInSImp = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = ExamCategoryConverter.fromObject(tempExamCategory);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Placeholders are filled left to right as they appear in the SQL: 1 for test_category, 2 for
    // mCreatedTimeInSImp.
    _argIndex = 2;
    final String _tmp_1;
    _tmp_1 = DateConverterSimpl.fromObject(date);
    // When the converted date is null the placeholder becomes NULL, and since mCreatedTimeInSImp =
    // NULL is never true, the list comes back empty.
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("primaryId");
      final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
      final int _cursorIndexOfSubmitted = _cursor.getColumnIndexOrThrow("submitted");
      final int _cursorIndexOfTimeLeft = _cursor.getColumnIndexOrThrow("time_left");
      final int _cursorIndexOfTotalTime = _cursor.getColumnIndexOrThrow("total_time");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfCategoryEntityId = _cursor.getColumnIndexOrThrow("mCategoryEntityId");
      final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("mSettings");
      final List<ModelTestTuple> _result = new ArrayList<ModelTestTuple>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ModelTestTuple _item;
        _item = new ModelTestTuple();
        final long _tmpPrimaryId;
        _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
        _item.setPrimaryId(_tmpPrimaryId);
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
        final long _tmpTimeLeft;
        _tmpTimeLeft = _cursor.getLong(_cursorIndexOfTimeLeft);
        _item.setTimeLeft(_tmpTimeLeft);
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final Date _tmpCreatedTime;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCreatedTime);
        _tmpCreatedTime = DateConverter.fromString(_tmp_4);
        _item.setCreatedTime(_tmpCreatedTime);
        final int _tmpCategoryEntityId;
        _tmpCategoryEntityId = _cursor.getInt(_cursorIndexOfCategoryEntityId);
        _item.setCategoryEntityId(_tmpCategoryEntityId);
        final Settings _tmpSettings;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfSettings);
        _tmpSettings = SettingsConverter.fromString(_tmp_5);
        _item.setSettings(_tmpSettings);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * modelTestId is matched against mCategoryEntityId, not primaryId; the result is capped at the
   * three earliest rows by createdTime.
   */
  @Override
  public List<ModelTestTuple> getAllModelTestLimit(final ExamCategory tempExamCategory,
      final int modelTestId) {
    // LIMIT 3 applies after ordering; with five matching rows, the three with the smallest
    // createdTime strings are returned and the other two are dropped.
    final String _sql = "SELECT primaryId, locked, submitted, time_left, total_time, createdTime, mCategoryEntityId, mSettings FROM model_tests where test_category = ? and mCategoryEntityId = ? order by createdTime asc LIMIT 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = ExamCategoryConverter.fromObject(tempExamCategory);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // Second placeholder, bound from modelTestId, is the mCategoryEntityId filter.
    _statement.bindLong(_argIndex, modelTestId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("primaryId");
      final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
      final int _cursorIndexOfSubmitted = _cursor.getColumnIndexOrThrow("submitted");
      final int _cursorIndexOfTimeLeft = _cursor.getColumnIndexOrThrow("time_left");
      final int _cursorIndexOfTotalTime = _cursor.getColumnIndexOrThrow("total_time");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfCategoryEntityId = _cursor.getColumnIndexOrThrow("mCategoryEntityId");
      final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("mSettings");
      final List<ModelTestTuple> _result = new ArrayList<ModelTestTuple>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ModelTestTuple _item;
        _item = new ModelTestTuple();
        final long _tmpPrimaryId;
        _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
        _item.setPrimaryId(_tmpPrimaryId);
        final boolean _tmpLocked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_1 != 0;
        _item.setLocked(_tmpLocked);
        final boolean _tmpSubmitted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSubmitted);
        _tmpSubmitted = _tmp_2 != 0;
        _item.setSubmitted(_tmpSubmitted);
        final long _tmpTimeLeft;
        _tmpTimeLeft = _cursor.getLong(_cursorIndexOfTimeLeft);
        _item.setTimeLeft(_tmpTimeLeft);
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final Date _tmpCreatedTime;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCreatedTime);
        _tmpCreatedTime = DateConverter.fromString(_tmp_3);
        _item.setCreatedTime(_tmpCreatedTime);
        final int _tmpCategoryEntityId;
        _tmpCategoryEntityId = _cursor.getInt(_cursorIndexOfCategoryEntityId);
        _item.setCategoryEntityId(_tmpCategoryEntityId);
        final Settings _tmpSettings;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfSettings);
        _tmpSettings = SettingsConverter.fromString(_tmp_4);
        _item.setSettings(_tmpSettings);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter as getAllModelTestLimit without the three-row cap, so every matching row is
   * returned, oldest first.
   */
  @Override
  public List<ModelTestTuple> getAllModelTest(final ExamCategory tempExamCategory,
      final int modelTestId) {
    final String _sql = "SELECT primaryId, locked, submitted, time_left, total_time, createdTime, mCategoryEntityId, mSettings FROM model_tests where test_category = ? and mCategoryEntityId = ? order by createdTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = ExamCategoryConverter.fromObject(tempExamCategory);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, modelTestId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("primaryId");
      final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
      final int _cursorIndexOfSubmitted = _cursor.getColumnIndexOrThrow("submitted");
      final int _cursorIndexOfTimeLeft = _cursor.getColumnIndexOrThrow("time_left");
      final int _cursorIndexOfTotalTime = _cursor.getColumnIndexOrThrow("total_time");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfCategoryEntityId = _cursor.getColumnIndexOrThrow("mCategoryEntityId");
      final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("mSettings");
      final List<ModelTestTuple> _result = new ArrayList<ModelTestTuple>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ModelTestTuple _item;
        _item = new ModelTestTuple();
        final long _tmpPrimaryId;
        _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
        _item.setPrimaryId(_tmpPrimaryId);
        final boolean _tmpLocked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_1 != 0;
        _item.setLocked(_tmpLocked);
        final boolean _tmpSubmitted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSubmitted);
        _tmpSubmitted = _tmp_2 != 0;
        _item.setSubmitted(_tmpSubmitted);
        final long _tmpTimeLeft;
        _tmpTimeLeft = _cursor.getLong(_cursorIndexOfTimeLeft);
        _item.setTimeLeft(_tmpTimeLeft);
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final Date _tmpCreatedTime;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCreatedTime);
        _tmpCreatedTime = DateConverter.fromString(_tmp_3);
        _item.setCreatedTime(_tmpCreatedTime);
        final int _tmpCategoryEntityId;
        _tmpCategoryEntityId = _cursor.getInt(_cursorIndexOfCategoryEntityId);
        _item.setCategoryEntityId(_tmpCategoryEntityId);
        final Settings _tmpSettings;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfSettings);
        _tmpSettings = SettingsConverter.fromString(_tmp_4);
        _item.setSettings(_tmpSettings);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters one category by submitted state; true selects rows stored with 1 and false selects
   * rows stored with 0.
   */
  @Override
  public List<ModelTestTuple> getAllModelTest(final ExamCategory tempExamCategory,
      final boolean submitted) {
    final String _sql = "SELECT primaryId, locked, submitted, time_left, total_time, createdTime, mCategoryEntityId, mSettings FROM model_tests where test_category = ? and submitted = ? order by createdTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = ExamCategoryConverter.fromObject(tempExamCategory);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final int _tmp_1;
    // The flag is encoded as 1 or 0, the same way the writers store it, so the equality test lines
    // up with the stored values.
    _tmp_1 = submitted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("primaryId");
      final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
      final int _cursorIndexOfSubmitted = _cursor.getColumnIndexOrThrow("submitted");
      final int _cursorIndexOfTimeLeft = _cursor.getColumnIndexOrThrow("time_left");
      final int _cursorIndexOfTotalTime = _cursor.getColumnIndexOrThrow("total_time");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfCategoryEntityId = _cursor.getColumnIndexOrThrow("mCategoryEntityId");
      final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("mSettings");
      final List<ModelTestTuple> _result = new ArrayList<ModelTestTuple>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ModelTestTuple _item;
        _item = new ModelTestTuple();
        final long _tmpPrimaryId;
        _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
        _item.setPrimaryId(_tmpPrimaryId);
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
        final long _tmpTimeLeft;
        _tmpTimeLeft = _cursor.getLong(_cursorIndexOfTimeLeft);
        _item.setTimeLeft(_tmpTimeLeft);
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final Date _tmpCreatedTime;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCreatedTime);
        _tmpCreatedTime = DateConverter.fromString(_tmp_4);
        _item.setCreatedTime(_tmpCreatedTime);
        final int _tmpCategoryEntityId;
        _tmpCategoryEntityId = _cursor.getInt(_cursorIndexOfCategoryEntityId);
        _item.setCategoryEntityId(_tmpCategoryEntityId);
        final Settings _tmpSettings;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfSettings);
        _tmpSettings = SettingsConverter.fromString(_tmp_5);
        _item.setSettings(_tmpSettings);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one tuple by category, mCategoryEntityId (bound from modelTestId) and primaryId
   * together; returns null if any of the three does not match.
   */
  @Override
  public ModelTestTuple getTuple(final ExamCategory tempExamCategory, final int modelTestId,
      final long primaryId) {
    // Since primaryId is compared with equality, at most one row is expected; if several matched,
    // the ORDER BY picks the one with the smallest createdTime.
    final String _sql = "SELECT primaryId, locked, submitted, time_left, total_time, createdTime, mCategoryEntityId, mSettings FROM model_tests where test_category = ? and mCategoryEntityId = ? and primaryId = ? order by createdTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = ExamCategoryConverter.fromObject(tempExamCategory);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, modelTestId);
    _argIndex = 3;
    // Third placeholder is primaryId; bind positions must stay in the order of the WHERE clause.
    _statement.bindLong(_argIndex, primaryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("primaryId");
      final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
      final int _cursorIndexOfSubmitted = _cursor.getColumnIndexOrThrow("submitted");
      final int _cursorIndexOfTimeLeft = _cursor.getColumnIndexOrThrow("time_left");
      final int _cursorIndexOfTotalTime = _cursor.getColumnIndexOrThrow("total_time");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfCategoryEntityId = _cursor.getColumnIndexOrThrow("mCategoryEntityId");
      final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("mSettings");
      final ModelTestTuple _result;
      // Only the first row is mapped, and an empty cursor yields null.
      if (_cursor.moveToFirst()) {
        _result = new ModelTestTuple();
        final long _tmpPrimaryId;
        _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
        _result.setPrimaryId(_tmpPrimaryId);
        final boolean _tmpLocked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_1 != 0;
        _result.setLocked(_tmpLocked);
        final boolean _tmpSubmitted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSubmitted);
        _tmpSubmitted = _tmp_2 != 0;
        _result.setSubmitted(_tmpSubmitted);
        final long _tmpTimeLeft;
        _tmpTimeLeft = _cursor.getLong(_cursorIndexOfTimeLeft);
        _result.setTimeLeft(_tmpTimeLeft);
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _result.setTotalTime(_tmpTotalTime);
        final Date _tmpCreatedTime;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCreatedTime);
        _tmpCreatedTime = DateConverter.fromString(_tmp_3);
        _result.setCreatedTime(_tmpCreatedTime);
        final int _tmpCategoryEntityId;
        _tmpCategoryEntityId = _cursor.getInt(_cursorIndexOfCategoryEntityId);
        _result.setCategoryEntityId(_tmpCategoryEntityId);
        final Settings _tmpSettings;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfSettings);
        _tmpSettings = SettingsConverter.fromString(_tmp_4);
        _result.setSettings(_tmpSettings);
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
   * Same as getLastCreatedModelTestByCategoryId with an added category filter: returns the full
   * entity with the greatest createdTime text for both values, or null.
   */
  @Override
  public ModelTestEntity getLastCreatedModelTestByCategoryIdAndExamType(final int categoryEntityId,
      final ExamCategory tempExamCategory) {
    final String _sql = "SELECT * FROM model_tests where mCategoryEntityId= ? and test_category= ? order by createdTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Here mCategoryEntityId comes first in the SQL, so it takes position 1 and the category takes
    // position 2, the reverse of the list queries.
    _statement.bindLong(_argIndex, categoryEntityId);
    _argIndex = 2;
    final Integer _tmp;
    _tmp = ExamCategoryConverter.fromObject(tempExamCategory);
    // A null converted category binds NULL, which matches nothing, so the method then returns
    // null.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("primaryId");
      final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
      final int _cursorIndexOfSubmitted = _cursor.getColumnIndexOrThrow("submitted");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfCreatedTimeInSImp = _cursor.getColumnIndexOrThrow("mCreatedTimeInSImp");
      final int _cursorIndexOfTimeLeft = _cursor.getColumnIndexOrThrow("time_left");
      final int _cursorIndexOfTotalTime = _cursor.getColumnIndexOrThrow("total_time");
      final int _cursorIndexOfExamCategory = _cursor.getColumnIndexOrThrow("test_category");
      final int _cursorIndexOfCategoryEntityId = _cursor.getColumnIndexOrThrow("mCategoryEntityId");
      final int _cursorIndexOfAnsQuestionEntities = _cursor.getColumnIndexOrThrow("mAnsQuestionEntities");
      final int _cursorIndexOfSettings = _cursor.getColumnIndexOrThrow("mSettings");
      final ModelTestEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new ModelTestEntity();
        final long _tmpPrimaryId;
        _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
        _result.setPrimaryId(_tmpPrimaryId);
        final boolean _tmpLocked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_1 != 0;
        _result.setLocked(_tmpLocked);
        final boolean _tmpSubmitted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSubmitted);
        _tmpSubmitted = _tmp_2 != 0;
        _result.setSubmitted(_tmpSubmitted);
        final Date _tmpCreatedTime;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCreatedTime);
        _tmpCreatedTime = DateConverter.fromString(_tmp_3);
        _result.setCreatedTime(_tmpCreatedTime);
        final Date _tmpUpdateTime;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfUpdateTime);
        _tmpUpdateTime = DateConverter.fromString(_tmp_4);
        _result.setUpdateTime(_tmpUpdateTime);
        final Date _tmpCreatedTimeInSImp;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfCreatedTimeInSImp);
        _tmpCreatedTimeInSImp = DateConverterSimpl.fromString(_tmp_5);
        _result.setCreatedTimeInSImp(_tmpCreatedTimeInSImp);
        final long _tmpTimeLeft;
        _tmpTimeLeft = _cursor.getLong(_cursorIndexOfTimeLeft);
        _result.setTimeLeft(_tmpTimeLeft);
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _result.setTotalTime(_tmpTotalTime);
        final ExamCategory _tmpExamCategory;
        final Integer _tmp_6;
        // As in get(long), a NULL category column is passed to fromInt as null rather than read
        // with getInt.
        if (_cursor.isNull(_cursorIndexOfExamCategory)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfExamCategory);
        }
        _tmpExamCategory = ExamCategoryConverter.fromInt(_tmp_6);
        _result.setExamCategory(_tmpExamCategory);
        final int _tmpCategoryEntityId;
        _tmpCategoryEntityId = _cursor.getInt(_cursorIndexOfCategoryEntityId);
        _result.setCategoryEntityId(_tmpCategoryEntityId);
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfAnsQuestionEntities);
        _result.setAnsQuestionEntities(AnsQEntityListConverter.fromString(_tmp_7));
        final Settings _tmpSettings;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfSettings);
        _tmpSettings = SettingsConverter.fromString(_tmp_8);
        _result.setSettings(_tmpSettings);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and query are released in finally, so the pooled query is returned even if a
      // converter throws while mapping.
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Reads and writes rows of the qaentity_list table, which pairs a question id (quesId) with a
 * solved value, on the RoomDatabase given to the constructor. The constructor builds two adapters
 * once: one for insert-or-replace and one for update by primaryId. Each write runs in its own
 * transaction that commits only if the adapter call returns without throwing. Each read takes a
 * RoomSQLiteQuery from a pool, binds its argument and walks the Cursor. In a finally block it
 * closes the cursor and then releases the query, so the database resources are freed when the
 * method returns.
 */
package com.belrerix.mcq.model.room_db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.belrerix.mcq.model.room_db.entity.QAEntity;

public final class QAEntityDAO_Impl implements QAEntityDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QAEntity> __insertionAdapterOfQAEntity;

  private final EntityDeletionOrUpdateAdapter<QAEntity> __updateAdapterOfQAEntity;

  public QAEntityDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert statement is built once and reused for every insert, and the binding order must
    // match its column list: quesId goes in slot 1, primaryId in slot 2 and solved in slot 3.
    this.__insertionAdapterOfQAEntity = new EntityInsertionAdapter<QAEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a key is replaced instead of raising an error.
        // nullif stores a primaryId of 0 as NULL rather than as 0.
        return "INSERT OR REPLACE INTO `qaentity_list`(`quesId`,`primaryId`,`solved`) VALUES (?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QAEntity value) {
        stmt.bindLong(1, value.getQuesId());
        stmt.bindLong(2, value.getPrimaryId());
        stmt.bindLong(3, value.getSolved());
      }
    };
    this.__updateAdapterOfQAEntity = new EntityDeletionOrUpdateAdapter<QAEntity>(__db) {
      @Override
      public String createQuery() {
        // The fourth placeholder is the WHERE key, so a primaryId that matches no row changes
        // nothing.
        return "UPDATE OR ABORT `qaentity_list` SET `quesId` = ?,`primaryId` = ?,`solved` = ? WHERE `primaryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QAEntity value) {
        stmt.bindLong(1, value.getQuesId());
        stmt.bindLong(2, value.getPrimaryId());
        stmt.bindLong(3, value.getSolved());
        // primaryId is bound twice: once as the new column value and once to find the row being
        // updated.
        stmt.bindLong(4, value.getPrimaryId());
      }
    };
  }

  @Override
  public long insert(final QAEntity qaEntity) {
    __db.beginTransaction();
    try {
      // Returns the row id reported for the inserted row. If the adapter throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
      long _result = __insertionAdapterOfQAEntity.insertAndReturnId(qaEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final QAEntity qaEntity) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns how many rows the UPDATE changed, so the result is 0 when no row has this
      // primaryId and 1 when one does.
      _total += __updateAdapterOfQAEntity.handle(qaEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public QAEntity getQAEntity(final int quesId) {
    final String _sql = "SELECT * FROM qaentity_list where quesId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, quesId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfQuesId = _cursor.getColumnIndexOrThrow("quesId");
      final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("primaryId");
      final int _cursorIndexOfSolved = _cursor.getColumnIndexOrThrow("solved");
      final QAEntity _result;
      // Only the first matching row is read, so any other rows with the same quesId are ignored.
      // No match yields null.
      if (_cursor.moveToFirst()) {
        _result = new QAEntity();
        final int _tmpQuesId;
        _tmpQuesId = _cursor.getInt(_cursorIndexOfQuesId);
        _result.setQuesId(_tmpQuesId);
        final long _tmpPrimaryId;
        _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
        _result.setPrimaryId(_tmpPrimaryId);
        final int _tmpSolved;
        _tmpSolved = _cursor.getInt(_cursorIndexOfSolved);
        _result.setSolved(_tmpSolved);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, so a released query is never
      // still backing an open cursor.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int total() {
    final String _sql = "SELECT COUNT(*) from qaentity_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields one row even for an empty table, so the 0 fallback applies only if the
      // cursor comes back empty.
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
  public int getNumberOfRows(final int solved) {
    final String _sql = "SELECT COUNT(*) FROM qaentity_list WHERE solved = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, solved);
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
  public int isThisQuestionSolved(final int qId) {
    final String _sql = "SELECT solved FROM qaentity_list where quesId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, qId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // A quesId with no row reads as 0, the same as a row whose solved is 0, so this value alone
      // does not tell an absent question from one stored as 0.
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
}

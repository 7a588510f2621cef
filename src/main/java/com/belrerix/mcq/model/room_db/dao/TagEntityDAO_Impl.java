/*
 * Stores and loads tag rows (mPrimId, id, tag) in the tag_set table of the given RoomDatabase. The
 * constructor builds an insert-or-replace adapter and a shared DELETE statement, which the write
 * methods reuse. Each write runs in a transaction that commits only if no exception escapes.
 * clearAndinsertAll runs the superclass method inside one transaction, and getAllQues maps every
 * row of tag_set into a list of TagEntity.
 */
package com.belrerix.mcq.model.room_db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.belrerix.mcq.model.room_db.entity.TagEntity;

import java.util.ArrayList;
import java.util.List;

public final class TagEntityDAO_Impl extends TagEntityDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TagEntity> __insertionAdapterOfTagEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TagEntityDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTagEntity = new EntityInsertionAdapter<TagEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a key is replaced instead of aborting the insert.
        // nullif stores an mPrimId of 0 as NULL.
        return "INSERT OR REPLACE INTO `tag_set`(`mPrimId`,`id`,`tag`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagEntity value) {
        stmt.bindLong(1, value.getPrimId());
        stmt.bindLong(2, value.getId());
        // A null tag text is bound as SQL NULL.
        if (value.getTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTag());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from tag_set";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<TagEntity> questionEntities) {
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so an exception on any row rolls back every
      // row of the batch.
      __insertionAdapterOfTagEntity.insert(questionEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final TagEntity questionEntity) {
    __db.beginTransaction();
    try {
      // Returns the row id reported for the inserted or replacing row.
      long _result = __insertionAdapterOfTagEntity.insertAndReturnId(questionEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of tag_set. The shared statement is released only after the transaction
      // has ended.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void clearAndinsertAll(final List<TagEntity> questionEntities) {
    __db.beginTransaction();
    try {
      // The superclass body runs inside this transaction, so if it throws, every change it made is
      // rolled back together.
      super.clearAndinsertAll(questionEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int total() {
    final String _sql = "SELECT COUNT(*) from tag_set";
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
  public List<TagEntity> getAllQues() {
    final String _sql = "SELECT * FROM tag_set";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPrimId = _cursor.getColumnIndexOrThrow("mPrimId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      // getColumnIndexOrThrow above fails if a column is missing. The cursor starts before the
      // first row, so an empty table yields an empty list, not null.
      final List<TagEntity> _result = new ArrayList<TagEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TagEntity _item;
        _item = new TagEntity();
        final long _tmpPrimId;
        _tmpPrimId = _cursor.getLong(_cursorIndexOfPrimId);
        _item.setPrimId(_tmpPrimId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

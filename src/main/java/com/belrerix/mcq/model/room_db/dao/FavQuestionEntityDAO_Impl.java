/*
 * Implements FavQuestionEntityDAO over the favques_set table of a RoomDatabase, storing each
 * favourite's question id, category id and tag list, with the tags kept as JSON text through
 * IntListConverters. The constructor builds one insertion adapter and two shared DELETE
 * statements; insert, delete and deleteAll each run in a transaction that commits only once
 * setTransactionSuccessful is reached. Read methods acquire a pooled query, map every cursor row
 * onto a new FavQuestionEntity, and close the cursor and release the query in finally blocks. The
 * tag search adds a filter in Java after a coarse SQL match.
 */
package com.belrerix.mcq.model.room_db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.belrerix.mcq.model.room_db.converter.IntListConverters;
import com.belrerix.mcq.model.room_db.entity.FavQuestionEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class FavQuestionEntityDAO_Impl implements FavQuestionEntityDAO {
  /**
   * Database that every statement here runs on and whose transaction calls bracket each write.
   */
  private final RoomDatabase __db;

  /**
   * Binds a FavQuestionEntity into the INSERT OR REPLACE statement used by insert.
   */
  private final EntityInsertionAdapter<FavQuestionEntity> __insertionAdapterOfFavQuestionEntity;

  /**
   * Shared compiled delete-by-question statement; delete acquires it and must release it so later
   * calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Shared compiled statement that empties the table, handed out and returned by deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavQuestionEntityDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavQuestionEntity = new EntityInsertionAdapter<FavQuestionEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif makes a primary key of 0 NULL so the database picks the key; OR REPLACE
        // overwrites a row whose key already exists.
        return "INSERT OR REPLACE INTO `favques_set`(`mPrimId`,`questindId`,`categoryId`,`tags`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavQuestionEntity value) {
        // Placeholder 1 feeds nullif, so 0 here means no key has been chosen yet.
        stmt.bindLong(1, value.getPrimId());
        stmt.bindLong(2, value.getQuestindId());
        stmt.bindLong(3, value.getCategoryId());
        final String _tmp;
        // The tag list becomes JSON text such as [2,5], which getFavQuesByTag later searches with
        // LIKE and parses back.
        _tmp = IntListConverters.fromArrayList(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by questindId, so every favourite row for that question goes, not just one.
        final String _query = "DELETE FROM favques_set where questindId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favques_set";
        return _query;
      }
    };
  }

  @Override
  public long insert(FavQuestionEntity favQuestionEntity) {
    __db.beginTransaction();
    try {
      // Returns the row id SQLite gave the new or replaced row.
      long _result = __insertionAdapterOfFavQuestionEntity.insertAndReturnId(favQuestionEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(int qid) {
    // The statement is acquired outside the transaction and released in finally even when the
    // delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // qid is widened to long because SQLite integers are bound through bindLong.
      _stmt.bindLong(_argIndex, (long) qid);
      // The number of removed rows: two favourite rows for question 7 give 2, and no match gives
      // 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // The commit mark comes before the return, so a thrown delete skips it and endTransaction
      // rolls back.
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Unlike delete, the count of removed rows is dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<FavQuestionEntity> getAllFavQues() {
    final String _sql = "SELECT * FROM favques_set";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once; a missing column throws instead of reading the wrong
      // value.
      final int _cursorIndexOfPrimId = _cursor.getColumnIndexOrThrow("mPrimId");
      final int _cursorIndexOfQuestindId = _cursor.getColumnIndexOrThrow("questindId");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
      final List<FavQuestionEntity> _result = new ArrayList<FavQuestionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavQuestionEntity _item;
        _item = new FavQuestionEntity();
        final long _tmpPrimId;
        _tmpPrimId = _cursor.getLong(_cursorIndexOfPrimId);
        _item.setPrimId(_tmpPrimId);
        final int _tmpQuestindId;
        _tmpQuestindId = _cursor.getInt(_cursorIndexOfQuestindId);
        _item.setQuestindId(_tmpQuestindId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final List<Integer> _tmpTags;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTags);
        // Tags come back as Integer elements through the converter's TypeToken; a NULL column
        // gives a null list.
        _tmpTags = IntListConverters.fromString(_tmp);
        _item.setTags(_tmpTags);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavQuestionEntity> getFavQuesByCategory(int categoryId) {
    // Keeps only favourites stored under the given category; none gives an empty list.
    final String _sql = "SELECT * FROM favques_set where categoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPrimId = _cursor.getColumnIndexOrThrow("mPrimId");
      final int _cursorIndexOfQuestindId = _cursor.getColumnIndexOrThrow("questindId");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
      final List<FavQuestionEntity> _result = new ArrayList<FavQuestionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavQuestionEntity _item;
        _item = new FavQuestionEntity();
        final long _tmpPrimId;
        _tmpPrimId = _cursor.getLong(_cursorIndexOfPrimId);
        _item.setPrimId(_tmpPrimId);
        final int _tmpQuestindId;
        _tmpQuestindId = _cursor.getInt(_cursorIndexOfQuestindId);
        _item.setQuestindId(_tmpQuestindId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final List<Integer> _tmpTags;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTags);
        _tmpTags = IntListConverters.fromString(_tmp);
        _item.setTags(_tmpTags);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavQuestionEntity> getFavQuesByTag(int tag) {
    // LIKE matches the tag as a substring of the JSON text, so tag 1 also matches rows holding 12
    // or 21; only rows whose tag list holds the tag itself are kept.
    final String _sql = "SELECT * FROM favques_set where tags LIKE '%' || ?  || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is bound as a number, and SQLite turns it into text inside the || concatenation, so
    // tag 4 builds the pattern %4%.
    _statement.bindLong(_argIndex, tag);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPrimId = _cursor.getColumnIndexOrThrow("mPrimId");
      final int _cursorIndexOfQuestindId = _cursor.getColumnIndexOrThrow("questindId");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
      final List<FavQuestionEntity> _result = new ArrayList<FavQuestionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavQuestionEntity _item;
        _item = new FavQuestionEntity();
        final long _tmpPrimId;
        _tmpPrimId = _cursor.getLong(_cursorIndexOfPrimId);
        _item.setPrimId(_tmpPrimId);
        final int _tmpQuestindId;
        _tmpQuestindId = _cursor.getInt(_cursorIndexOfQuestindId);
        _item.setQuestindId(_tmpQuestindId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final List<Integer> _tmpTags;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTags);
        _tmpTags = IntListConverters.fromString(_tmp);
        _item.setTags(_tmpTags);
        // contains boxes tag into an Integer and compares it by equals with the parsed elements,
        // which works because IntListConverters builds Integer values.
        if (_tmpTags.contains(tag)) {
          _result.add(_item);
        }
      }
      // The list holds only exact tag matches, so it can be shorter than the capacity taken from
      // getCount.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavQuestionEntity> getFavQues(int questid) {
    // Returns a list because this query puts no limit on how many rows share one questindId.
    final String _sql = "SELECT * FROM favques_set where questindId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, questid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPrimId = _cursor.getColumnIndexOrThrow("mPrimId");
      final int _cursorIndexOfQuestindId = _cursor.getColumnIndexOrThrow("questindId");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
      final List<FavQuestionEntity> _result = new ArrayList<FavQuestionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavQuestionEntity _item;
        _item = new FavQuestionEntity();
        final long _tmpPrimId;
        _tmpPrimId = _cursor.getLong(_cursorIndexOfPrimId);
        _item.setPrimId(_tmpPrimId);
        final int _tmpQuestindId;
        _tmpQuestindId = _cursor.getInt(_cursorIndexOfQuestindId);
        _item.setQuestindId(_tmpQuestindId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final List<Integer> _tmpTags;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTags);
        _tmpTags = IntListConverters.fromString(_tmp);
        _item.setTags(_tmpTags);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int total() {
    final String _sql = "SELECT COUNT(*) from favques_set";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // COUNT(*) gives one row with the total number of favourites; an empty table yields 0.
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

/*
 * Runs the SQL behind CategoryEntityDAO for the category_set table on a RoomDatabase. Writes go
 * through two objects built once in the constructor: an insertion adapter that binds a
 * CategoryEntity into an INSERT OR REPLACE, and a shared DELETE statement. Each write sits in its
 * own transaction that commits only once setTransactionSuccessful is reached. Reads acquire a
 * pooled query, bind any argument, walk the cursor and copy columns onto new CategoryEntity
 * objects, turning the settings JSON back into an object through CategorySettingsConverter.
 * Cursors and pooled statements are closed or released in finally blocks, so an exception cannot
 * leak them.
 */
package com.belrerix.mcq.model.room_db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.belrerix.mcq.model.pojo.v_generalize.CategorySettingsEntity;
import com.belrerix.mcq.model.room_db.converter.CategorySettingsConverter;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the abstract CategoryEntityDAO, so clearAndinsertAll keeps the parent's logic and only
 * adds a transaction around it.
 */
public final class CategoryEntityDAO_Impl extends CategoryEntityDAO {
    /**
     * Database that every query runs on and whose beginTransaction and endTransaction calls
     * bracket each write.
     */
    private final RoomDatabase __db;

    /**
     * Binds a CategoryEntity into the INSERT OR REPLACE statement; insert and insertAll both go
     * through this one adapter.
     */
    private final EntityInsertionAdapter<CategoryEntity> __insertionAdapterOfCategoryEntity;

    /**
     * One compiled DELETE reused across calls; every acquire must be matched by a release so the
     * next caller can take it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public CategoryEntityDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCategoryEntity = new EntityInsertionAdapter<CategoryEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a primary key of 0 into NULL, so an entity whose key was never set
                // gets a database-chosen key; a nonzero key that already exists makes OR REPLACE
                // overwrite that row.
                return "INSERT OR REPLACE INTO `category_set`(`mPrimId`,`name`,`icon`,`id`,`position`,`parentId`,`settings`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CategoryEntity value) {
                // Placeholder 1 is the nullif argument, so binding 0 here stores NULL, not 0.
                statement.bindLong(1, value.getPrimId());
                // bindString does not take null, so the nullable string columns get an explicit
                // bindNull instead.
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                if (value.getIcon() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getIcon());
                }
                // id, position and parentId are ints and are bound as longs with no null case.
                statement.bindLong(4, value.getId());
                statement.bindLong(5, value.getPosition());
                statement.bindLong(6, value.getParentId());
                // Placeholder 7 matches the settings column in the column list; the entity's
                // settings object is stored as JSON text.
                final String _tmp = CategorySettingsConverter.fromObject(value.getSettingsEntity());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE from category_set";
            }
        };
    }





    @Override
    public void DeleteAll() {
        // The statement is acquired before the transaction starts, and the finally block hands it
        // back even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // If the delete throws, this line is skipped and endTransaction rolls the delete back.
            __db.setTransactionSuccessful();
        } finally {
            // The transaction is ended before the statement is released, so the statement is not
            // handed to another caller while still in use.
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void clearAndinsertAll(List<CategoryEntity> moviesList) {
        __db.beginTransaction();
        try {
            // Whatever the parent method does runs inside this transaction, so its changes commit
            // together or roll back together if it throws.
            super.clearAndinsertAll(moviesList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<CategoryEntity> getAllCategories() {
        final String _sql = "SELECT * FROM category_set";
        // Takes a query object from Room's pool sized for zero arguments; it must be released
        // after the cursor is done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up once before the loop; a missing column throws
            // IllegalArgumentException instead of reading the wrong data.
            final int _cursorIndexOfPrimId = _cursor.getColumnIndexOrThrow("mPrimId");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
            final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
            final int _cursorIndexOfSettingsEntity = _cursor.getColumnIndexOrThrow("settings");
            // The count only sizes the list up front; an empty table gives an empty list, not
            // null.
            final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CategoryEntity _item;
                _item = new CategoryEntity();
                final long _tmpPrimId;
                _tmpPrimId = _cursor.getLong(_cursorIndexOfPrimId);
                _item.setPrimId(_tmpPrimId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpIcon;
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                _item.setIcon(_tmpIcon);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final int _tmpParentId;
                _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                _item.setParentId(_tmpParentId);
                final CategorySettingsEntity _tmpSettingsEntity;
                final String _tmp;
                // The settings column holds JSON text written by bind; a NULL value parses to a
                // null settings entity.
                _tmp = _cursor.getString(_cursorIndexOfSettingsEntity);
                _tmpSettingsEntity = CategorySettingsConverter.fromString(_tmp);
                _item.setSettingsEntity(_tmpSettingsEntity);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed first and the pooled query is then returned, both in finally so
            // a mapping error cannot leak either.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CategoryEntity getCategory(int cat_id) {
        // Matches on the id column, not the mPrimId key, so several rows could share the value.
        final String _sql = "SELECT * from category_set where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, cat_id);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfPrimId = _cursor.getColumnIndexOrThrow("mPrimId");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
            final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
            final int _cursorIndexOfSettingsEntity = _cursor.getColumnIndexOrThrow("settings");
            final CategoryEntity _result;
            // Only the first row is mapped; with no ORDER BY, which row comes first among
            // duplicates is not fixed.
            if (_cursor.moveToFirst()) {
                _result = new CategoryEntity();
                final long _tmpPrimId;
                _tmpPrimId = _cursor.getLong(_cursorIndexOfPrimId);
                _result.setPrimId(_tmpPrimId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final String _tmpIcon;
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                _result.setIcon(_tmpIcon);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final int _tmpParentId;
                _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                _result.setParentId(_tmpParentId);
                final CategorySettingsEntity _tmpSettingsEntity;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfSettingsEntity);
                _tmpSettingsEntity = CategorySettingsConverter.fromString(_tmp);
                _result.setSettingsEntity(_tmpSettingsEntity);
            } else {
                // No matching row gives null, so callers must check before using the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getTotalSubCategory(int parentId) {
        // Counts the direct children of one category: with three rows whose parentId is 5, a call
        // with 5 returns 3, and a parent with no children returns 0.
        final String _sql = "SELECT COUNT(*) as \"Number of Rows\" FROM category_set WHERE parentId= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, parentId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // The count is read by position 0, since the quoted alias with spaces is not used
                // to find the column.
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
    public long insert(CategoryEntity categoryEntity) {
        __db.beginTransaction();
        try {
            // Returns the row id SQLite gave the inserted or replaced row.
            long _result = __insertionAdapterOfCategoryEntity.insertAndReturnId(categoryEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<CategoryEntity> categoryEntities) {
        __db.beginTransaction();
        try {
            // All rows go in under one transaction, so a failure on any row leaves none of them
            // stored.
            __insertionAdapterOfCategoryEntity.insert(categoryEntities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int total() {
        final String _sql = "SELECT COUNT(*) from category_set";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // COUNT(*) gives a single row holding the number of rows in category_set.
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
    public List<CategoryEntity> getAllCategories(int parentId) {
        // Same mapping as the unfiltered getAllCategories, but keeps only the rows whose parentId
        // equals the argument.
        final String _sql = "SELECT * FROM category_set where parentId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, parentId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfPrimId = _cursor.getColumnIndexOrThrow("mPrimId");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
            final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
            final int _cursorIndexOfSettingsEntity = _cursor.getColumnIndexOrThrow("settings");
            final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CategoryEntity _item;
                _item = new CategoryEntity();
                final long _tmpPrimId;
                _tmpPrimId = _cursor.getLong(_cursorIndexOfPrimId);
                _item.setPrimId(_tmpPrimId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpIcon;
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                _item.setIcon(_tmpIcon);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final int _tmpParentId;
                _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                _item.setParentId(_tmpParentId);
                final CategorySettingsEntity _tmpSettingsEntity;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfSettingsEntity);
                _tmpSettingsEntity = CategorySettingsConverter.fromString(_tmp);
                _item.setSettingsEntity(_tmpSettingsEntity);
                _result.add(_item);
            }
            // A parent with no child rows gives an empty list.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

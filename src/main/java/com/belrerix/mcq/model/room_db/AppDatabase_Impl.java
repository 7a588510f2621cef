/*
 * Defines the nine-table SQLite schema for the app's Room database at schema version 2, and
 * supplies the open helper, invalidation tracker and DAO instances that the AppDatabase base class
 * relies on. createOpenHelper wraps a delegate: createAllTables builds a fresh file,
 * validateMigration checks each table after an upgrade, and onOpen wires the opened connection
 * into the tracker before user callbacks run. clearAllTables empties every table in one
 * transaction and then compacts the file. The seven DAO accessors each build their implementation
 * lazily, once per database object, and pass this object in, so every DAO shares its connection
 * and tracker.
 */
package com.belrerix.mcq.model.room_db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.RoomOpenHelper;

import com.belrerix.mcq.model.room_db.dao.CategoryEntityDAO;
import com.belrerix.mcq.model.room_db.dao.CategoryEntityDAO_Impl;
import com.belrerix.mcq.model.room_db.dao.FavQuestionEntityDAO;
import com.belrerix.mcq.model.room_db.dao.FavQuestionEntityDAO_Impl;
import com.belrerix.mcq.model.room_db.dao.ModelTestEntityDao;
import com.belrerix.mcq.model.room_db.dao.ModelTestEntityDao_Impl;
import com.belrerix.mcq.model.room_db.dao.QAEntityDAO;
import com.belrerix.mcq.model.room_db.dao.QAEntityDAO_Impl;
import com.belrerix.mcq.model.room_db.dao.QuestionEntityDAO;
import com.belrerix.mcq.model.room_db.dao.QuestionEntityDAO_Impl;
import com.belrerix.mcq.model.room_db.dao.QuizEntityDAO;
import com.belrerix.mcq.model.room_db.dao.QuizEntityDAO_Impl;
import com.belrerix.mcq.model.room_db.dao.TagEntityDAO;
import com.belrerix.mcq.model.room_db.dao.TagEntityDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The same nine table names appear in createAllTables, dropAllTables, validateMigration,
 * createInvalidationTracker and clearAllTables, so adding, renaming or removing a table means
 * changing all five places the same way.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is set at most once, by its accessor below. Because the field
   * is volatile, a thread that reads a non-null value outside the lock also sees a fully
   * constructed DAO.
   */
  private volatile QuestionEntityDAO _questionEntityDAO;

  private volatile CategoryEntityDAO _categoryEntityDAO;

  private volatile TagEntityDAO _tagEntityDAO;

  private volatile FavQuestionEntityDAO _favQuestionEntityDAO;

  private volatile ModelTestEntityDao _modelTestEntityDao;

  private volatile QuizEntityDAO _quizEntityDAO;

  private volatile QAEntityDAO _qAEntityDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the delegate's version 2 with the file's stored version: a new file
    // gets createAllTables, and an older one goes through the configured migrations and then
    // validateMigration. The first hash passed after the delegate is the same string that
    // createAllTables writes into room_master_table, and the helper checks the stored value
    // against it on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key is primaryId, which auto-increments. The separate id and categoryId columns are
        // plain NOT NULL integers with no UNIQUE index, so the schema allows duplicate id values.
        // Column names, types and nullability here must match the question_set check in
        // validateMigration exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `question_set` (`question` TEXT, `answers` TEXT, `primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `status` TEXT, `is_html` INTEGER NOT NULL, `tags` TEXT, `settings` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category_set` (`mPrimId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `icon` TEXT, `id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `settings` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tag_set` (`mPrimId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `tag` TEXT)");
        // The column name questindId is used as it stands, and the check in validateMigration
        // expects that exact spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favques_set` (`mPrimId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `questindId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `tags` TEXT)");
        // Here primaryId is declared as a table-level PRIMARY KEY without AUTOINCREMENT, unlike
        // the other eight tables, so SQLite may reuse the key value of a deleted row.
        // test_category and quizis.mExamCategory are the only INTEGER columns in the schema that
        // allow NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `model_tests` (`primaryId` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `submitted` INTEGER NOT NULL, `createdTime` TEXT, `updateTime` TEXT, `mCreatedTimeInSImp` TEXT, `time_left` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `test_category` INTEGER, `mCategoryEntityId` INTEGER NOT NULL, `mAnsQuestionEntities` TEXT, `mSettings` TEXT, PRIMARY KEY(`primaryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quizis` (`mt_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cat_id` INTEGER NOT NULL, `mExamCategory` INTEGER, `quiz_q_ids` TEXT, `totalTime` INTEGER NOT NULL, `leftTime` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `submitted` INTEGER NOT NULL, `created_at` TEXT, `mSettings` TEXT)");
        // No foreign key is declared for mt_id, here or in score. SQLite therefore neither checks
        // that the value exists in quizis nor removes these rows when a quizis row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quizis_ques` (`qq_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `q_id` INTEGER NOT NULL, `mt_id` INTEGER NOT NULL, `optionIndexes` TEXT, `answers` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `score` (`s_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mt_id` INTEGER NOT NULL, `ra` INTEGER NOT NULL, `wa` INTEGER NOT NULL, `skip` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `qaentity_list` (`quesId` INTEGER NOT NULL, `primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `solved` INTEGER NOT NULL)");
        // room_master_table holds a single row, id 42, that stores the identity hash. INSERT OR
        // REPLACE keeps it to one row even when createAllTables runs again after dropAllTables,
        // which leaves this table in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9ac549f28552f685481c4ffe2ef30861\")");
      }

      // Used when the database is recreated destructively, for example on a configured fallback
      // when no migration path exists; createAllTables then runs afterwards. All nine schema
      // tables are dropped, but room_master_table is not.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `question_set`");
        _db.execSQL("DROP TABLE IF EXISTS `category_set`");
        _db.execSQL("DROP TABLE IF EXISTS `tag_set`");
        _db.execSQL("DROP TABLE IF EXISTS `favques_set`");
        _db.execSQL("DROP TABLE IF EXISTS `model_tests`");
        _db.execSQL("DROP TABLE IF EXISTS `quizis`");
        _db.execSQL("DROP TABLE IF EXISTS `quizis_ques`");
        _db.execSQL("DROP TABLE IF EXISTS `score`");
        _db.execSQL("DROP TABLE IF EXISTS `qaentity_list`");
      }

      // Runs only for a newly created file, after createAllTables. It forwards to each registered
      // callback in list order, and mCallbacks is null when no callback was added.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Order matters here: mDatabase is set and the invalidation tracker is initialised on this
      // connection before any user callback runs, so a callback that queries or observes tables
      // finds the tracker ready.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each table it builds the expected TableInfo and compares it
      // with TableInfo.read from the live file. A difference in any column's name, type, NOT NULL
      // flag or primary-key position, or in foreign keys or indices, throws IllegalStateException,
      // and the first failing table stops the remaining checks.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // TableInfo.Column takes the name, the declared type, a notNull flag and the column's
        // position in the primary key. So ("primaryId", "INTEGER", true, 1) means NOT NULL and
        // first key column, while position 0 means the column is not part of the key. The map
        // capacity of 9 equals this table's column count.
        final HashMap<String, TableInfo.Column> _columnsQuestionEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsQuestionEntity.put("question", new TableInfo.Column("question", "TEXT", false, 0));
        _columnsQuestionEntity.put("answers", new TableInfo.Column("answers", "TEXT", false, 0));
        _columnsQuestionEntity.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1));
        _columnsQuestionEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsQuestionEntity.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0));
        _columnsQuestionEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsQuestionEntity.put("is_html", new TableInfo.Column("is_html", "INTEGER", true, 0));
        _columnsQuestionEntity.put("tags", new TableInfo.Column("tags", "TEXT", false, 0));
        _columnsQuestionEntity.put("settings", new TableInfo.Column("settings", "TEXT", false, 0));
        // Both sets are empty, so the expected table has no foreign keys or indices; an index
        // added to question_set by a migration would make the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionEntity = new TableInfo("question_set", _columnsQuestionEntity, _foreignKeysQuestionEntity, _indicesQuestionEntity);
        // TableInfo.read reads the actual schema of the named table from the open file. If a
        // migration dropped or never created the table, no columns are found and the equals check
        // fails.
        final TableInfo _existingQuestionEntity = TableInfo.read(_db, "question_set");
        if (! _infoQuestionEntity.equals(_existingQuestionEntity)) {
          throw new IllegalStateException("Migration didn't properly handle question_set(com.belrerix.mcq.model.room_db.entity.QuestionEntity).\n"
                  + " Expected:\n" + _infoQuestionEntity + "\n"
                  + " Found:\n" + _existingQuestionEntity);
        }
        // Same check for category_set, where the key column is mPrimId and id, position and
        // parentId are NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsCategoryEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsCategoryEntity.put("mPrimId", new TableInfo.Column("mPrimId", "INTEGER", true, 1));
        _columnsCategoryEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCategoryEntity.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsCategoryEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsCategoryEntity.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsCategoryEntity.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0));
        _columnsCategoryEntity.put("settings", new TableInfo.Column("settings", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryEntity = new TableInfo("category_set", _columnsCategoryEntity, _foreignKeysCategoryEntity, _indicesCategoryEntity);
        final TableInfo _existingCategoryEntity = TableInfo.read(_db, "category_set");
        if (! _infoCategoryEntity.equals(_existingCategoryEntity)) {
          throw new IllegalStateException("Migration didn't properly handle category_set(com.belrerix.mcq.model.room_db.entity.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategoryEntity + "\n"
                  + " Found:\n" + _existingCategoryEntity);
        }
        // tag_set has three columns; only tag may be NULL.
        final HashMap<String, TableInfo.Column> _columnsTagEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsTagEntity.put("mPrimId", new TableInfo.Column("mPrimId", "INTEGER", true, 1));
        _columnsTagEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsTagEntity.put("tag", new TableInfo.Column("tag", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTagEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTagEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTagEntity = new TableInfo("tag_set", _columnsTagEntity, _foreignKeysTagEntity, _indicesTagEntity);
        final TableInfo _existingTagEntity = TableInfo.read(_db, "tag_set");
        if (! _infoTagEntity.equals(_existingTagEntity)) {
          throw new IllegalStateException("Migration didn't properly handle tag_set(com.belrerix.mcq.model.room_db.entity.TagEntity).\n"
                  + " Expected:\n" + _infoTagEntity + "\n"
                  + " Found:\n" + _existingTagEntity);
        }
        // favques_set expects questindId, spelled as in createAllTables; a migration that creates
        // the column under another name fails here.
        final HashMap<String, TableInfo.Column> _columnsFavQuestionEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsFavQuestionEntity.put("mPrimId", new TableInfo.Column("mPrimId", "INTEGER", true, 1));
        _columnsFavQuestionEntity.put("questindId", new TableInfo.Column("questindId", "INTEGER", true, 0));
        _columnsFavQuestionEntity.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0));
        _columnsFavQuestionEntity.put("tags", new TableInfo.Column("tags", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavQuestionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavQuestionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavQuestionEntity = new TableInfo("favques_set", _columnsFavQuestionEntity, _foreignKeysFavQuestionEntity, _indicesFavQuestionEntity);
        final TableInfo _existingFavQuestionEntity = TableInfo.read(_db, "favques_set");
        if (! _infoFavQuestionEntity.equals(_existingFavQuestionEntity)) {
          throw new IllegalStateException("Migration didn't properly handle favques_set(com.belrerix.mcq.model.room_db.entity.FavQuestionEntity).\n"
                  + " Expected:\n" + _infoFavQuestionEntity + "\n"
                  + " Found:\n" + _existingFavQuestionEntity);
        }
        // model_tests declares its key as a table constraint rather than inline, but TableInfo
        // still records primaryId at position 1, so it compares equal to this entry as long as the
        // column is INTEGER NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsModelTestEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsModelTestEntity.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1));
        _columnsModelTestEntity.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0));
        _columnsModelTestEntity.put("submitted", new TableInfo.Column("submitted", "INTEGER", true, 0));
        _columnsModelTestEntity.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0));
        _columnsModelTestEntity.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0));
        _columnsModelTestEntity.put("mCreatedTimeInSImp", new TableInfo.Column("mCreatedTimeInSImp", "TEXT", false, 0));
        _columnsModelTestEntity.put("time_left", new TableInfo.Column("time_left", "INTEGER", true, 0));
        _columnsModelTestEntity.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0));
        _columnsModelTestEntity.put("test_category", new TableInfo.Column("test_category", "INTEGER", false, 0));
        _columnsModelTestEntity.put("mCategoryEntityId", new TableInfo.Column("mCategoryEntityId", "INTEGER", true, 0));
        _columnsModelTestEntity.put("mAnsQuestionEntities", new TableInfo.Column("mAnsQuestionEntities", "TEXT", false, 0));
        _columnsModelTestEntity.put("mSettings", new TableInfo.Column("mSettings", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModelTestEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModelTestEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModelTestEntity = new TableInfo("model_tests", _columnsModelTestEntity, _foreignKeysModelTestEntity, _indicesModelTestEntity);
        final TableInfo _existingModelTestEntity = TableInfo.read(_db, "model_tests");
        if (! _infoModelTestEntity.equals(_existingModelTestEntity)) {
          throw new IllegalStateException("Migration didn't properly handle model_tests(com.belrerix.mcq.model.pojo.v_generalize.ModelTestEntity).\n"
                  + " Expected:\n" + _infoModelTestEntity + "\n"
                  + " Found:\n" + _existingModelTestEntity);
        }
        // quizis is checked with ten columns; mExamCategory, quiz_q_ids, created_at and mSettings
        // are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsQuizEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsQuizEntity.put("mt_id", new TableInfo.Column("mt_id", "INTEGER", true, 1));
        _columnsQuizEntity.put("cat_id", new TableInfo.Column("cat_id", "INTEGER", true, 0));
        _columnsQuizEntity.put("mExamCategory", new TableInfo.Column("mExamCategory", "INTEGER", false, 0));
        _columnsQuizEntity.put("quiz_q_ids", new TableInfo.Column("quiz_q_ids", "TEXT", false, 0));
        _columnsQuizEntity.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", true, 0));
        _columnsQuizEntity.put("leftTime", new TableInfo.Column("leftTime", "INTEGER", true, 0));
        _columnsQuizEntity.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0));
        _columnsQuizEntity.put("submitted", new TableInfo.Column("submitted", "INTEGER", true, 0));
        _columnsQuizEntity.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsQuizEntity.put("mSettings", new TableInfo.Column("mSettings", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuizEntity = new TableInfo("quizis", _columnsQuizEntity, _foreignKeysQuizEntity, _indicesQuizEntity);
        final TableInfo _existingQuizEntity = TableInfo.read(_db, "quizis");
        if (! _infoQuizEntity.equals(_existingQuizEntity)) {
          throw new IllegalStateException("Migration didn't properly handle quizis(com.belrerix.mcq.model.room_db.entity.QuizEntity).\n"
                  + " Expected:\n" + _infoQuizEntity + "\n"
                  + " Found:\n" + _existingQuizEntity);
        }
        // quizis_ques has its own key qq_id; mt_id is an ordinary NOT NULL integer with position
        // 0.
        final HashMap<String, TableInfo.Column> _columnsQuizQuestionEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsQuizQuestionEntity.put("qq_id", new TableInfo.Column("qq_id", "INTEGER", true, 1));
        _columnsQuizQuestionEntity.put("q_id", new TableInfo.Column("q_id", "INTEGER", true, 0));
        _columnsQuizQuestionEntity.put("mt_id", new TableInfo.Column("mt_id", "INTEGER", true, 0));
        _columnsQuizQuestionEntity.put("optionIndexes", new TableInfo.Column("optionIndexes", "TEXT", false, 0));
        _columnsQuizQuestionEntity.put("answers", new TableInfo.Column("answers", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizQuestionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizQuestionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuizQuestionEntity = new TableInfo("quizis_ques", _columnsQuizQuestionEntity, _foreignKeysQuizQuestionEntity, _indicesQuizQuestionEntity);
        final TableInfo _existingQuizQuestionEntity = TableInfo.read(_db, "quizis_ques");
        if (! _infoQuizQuestionEntity.equals(_existingQuizQuestionEntity)) {
          throw new IllegalStateException("Migration didn't properly handle quizis_ques(com.belrerix.mcq.model.room_db.entity.QuizQuestionEntity).\n"
                  + " Expected:\n" + _infoQuizQuestionEntity + "\n"
                  + " Found:\n" + _existingQuizQuestionEntity);
        }
        // score expects four NOT NULL integer columns besides the key s_id.
        final HashMap<String, TableInfo.Column> _columnsScoreEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsScoreEntity.put("s_id", new TableInfo.Column("s_id", "INTEGER", true, 1));
        _columnsScoreEntity.put("mt_id", new TableInfo.Column("mt_id", "INTEGER", true, 0));
        _columnsScoreEntity.put("ra", new TableInfo.Column("ra", "INTEGER", true, 0));
        _columnsScoreEntity.put("wa", new TableInfo.Column("wa", "INTEGER", true, 0));
        _columnsScoreEntity.put("skip", new TableInfo.Column("skip", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScoreEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScoreEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScoreEntity = new TableInfo("score", _columnsScoreEntity, _foreignKeysScoreEntity, _indicesScoreEntity);
        final TableInfo _existingScoreEntity = TableInfo.read(_db, "score");
        if (! _infoScoreEntity.equals(_existingScoreEntity)) {
          throw new IllegalStateException("Migration didn't properly handle score(com.belrerix.mcq.model.room_db.entity.ScoreEntity).\n"
                  + " Expected:\n" + _infoScoreEntity + "\n"
                  + " Found:\n" + _existingScoreEntity);
        }
        // quesId is listed before the key column primaryId. Map order does not affect the
        // comparison, because columns are matched by name and key position.
        final HashMap<String, TableInfo.Column> _columnsQAEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsQAEntity.put("quesId", new TableInfo.Column("quesId", "INTEGER", true, 0));
        _columnsQAEntity.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1));
        _columnsQAEntity.put("solved", new TableInfo.Column("solved", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQAEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQAEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQAEntity = new TableInfo("qaentity_list", _columnsQAEntity, _foreignKeysQAEntity, _indicesQAEntity);
        final TableInfo _existingQAEntity = TableInfo.read(_db, "qaentity_list");
        if (! _infoQAEntity.equals(_existingQAEntity)) {
          throw new IllegalStateException("Migration didn't properly handle qaentity_list(com.belrerix.mcq.model.room_db.entity.QAEntity).\n"
                  + " Expected:\n" + _infoQAEntity + "\n"
                  + " Found:\n" + _existingQAEntity);
        }
      }
    }, "9ac549f28552f685481c4ffe2ef30861", "baca76039c896431b66ab509b080ac79");
    // Builds the helper from the configuration's context, the configured name and the open
    // callback. Every database file opened through this class is therefore checked against these
    // two hashes.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfig.name(configuration.name);
    _sqliteConfig.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig_1 = _sqliteConfig.build();
    // The SQLite implementation comes from the configuration's factory, so the caller chooses how
    // the file is actually opened. The helper returned here owns the connection used by every DAO.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig_1);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists every table that observers can watch. A write through a DAO marks the affected tables
    // as changed, and observable queries on them run again. A table missing from this list would
    // never trigger such notifications.
    return new InvalidationTracker(this, "question_set","category_set","tag_set","favques_set","model_tests","quizis","quizis_ques","score","qaentity_list");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes, the checkpoint and VACUUM below can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine DELETEs run in one transaction. If any of them throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back every delete, leaving all tables as they were.
      // Since no foreign keys are declared, the order of the deletes does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `question_set`");
      _db.execSQL("DELETE FROM `category_set`");
      _db.execSQL("DELETE FROM `tag_set`");
      _db.execSQL("DELETE FROM `favques_set`");
      _db.execSQL("DELETE FROM `model_tests`");
      _db.execSQL("DELETE FROM `quizis`");
      _db.execSQL("DELETE FROM `quizis_ques`");
      _db.execSQL("DELETE FROM `score`");
      _db.execSQL("DELETE FROM `qaentity_list`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs whether or not the deletes committed. The FULL checkpoint copies write-ahead-log
      // pages into the main file, and the cursor is closed at once because only the side effect is
      // wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already held an outer transaction,
      // endTransaction above only closed the inner level, so the file is not compacted in that
      // case.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: once the DAO exists, the unlocked read returns it without
   * locking. Before that, the lock on this object and the second null check make all concurrent
   * first callers receive the same single QuestionEntityDAO_Impl.
   */
  @Override
  public QuestionEntityDAO questionEntityDAO() {
    if (_questionEntityDAO != null) {
      return _questionEntityDAO;
    } else {
      synchronized(this) {
        if(_questionEntityDAO == null) {
          _questionEntityDAO = new QuestionEntityDAO_Impl(this);
        }
        return _questionEntityDAO;
      }
    }
  }

  /**
   * All seven accessors lock the same monitor, this object. Two threads creating different DAOs
   * for the first time may briefly wait on each other, but later calls take no lock.
   */
  @Override
  public CategoryEntityDAO categoryEntityDAO() {
    if (_categoryEntityDAO != null) {
      return _categoryEntityDAO;
    } else {
      synchronized(this) {
        if(_categoryEntityDAO == null) {
          _categoryEntityDAO = new CategoryEntityDAO_Impl(this);
        }
        return _categoryEntityDAO;
      }
    }
  }

  /**
   * Returns the one TagEntityDAO_Impl bound to this object; a separate AppDatabase_Impl instance
   * creates its own DAOs.
   */
  @Override
  public TagEntityDAO tagEntityDAO() {
    if (_tagEntityDAO != null) {
      return _tagEntityDAO;
    } else {
      synchronized(this) {
        if(_tagEntityDAO == null) {
          _tagEntityDAO = new TagEntityDAO_Impl(this);
        }
        return _tagEntityDAO;
      }
    }
  }

  /**
   * The DAO is given this object, so its queries go through the open helper and invalidation
   * tracker set up above.
   */
  @Override
  public FavQuestionEntityDAO favQuestionEntityDAO() {
    if (_favQuestionEntityDAO != null) {
      return _favQuestionEntityDAO;
    } else {
      synchronized(this) {
        if(_favQuestionEntityDAO == null) {
          _favQuestionEntityDAO = new FavQuestionEntityDAO_Impl(this);
        }
        return _favQuestionEntityDAO;
      }
    }
  }

  /**
   * The return inside the synchronized block reads the field after any write made under the same
   * lock, so this accessor never returns null.
   */
  @Override
  public ModelTestEntityDao modelTestEntityDao() {
    if (_modelTestEntityDao != null) {
      return _modelTestEntityDao;
    } else {
      synchronized(this) {
        if(_modelTestEntityDao == null) {
          _modelTestEntityDao = new ModelTestEntityDao_Impl(this);
        }
        return _modelTestEntityDao;
      }
    }
  }

  /**
   * If two callers race past the first null check, only the first to take the lock constructs
   * QuizEntityDAO_Impl; the second finds the field set and returns that same instance.
   */
  @Override
  public QuizEntityDAO quizEntityDAO() {
    if (_quizEntityDAO != null) {
      return _quizEntityDAO;
    } else {
      synchronized(this) {
        if(_quizEntityDAO == null) {
          _quizEntityDAO = new QuizEntityDAO_Impl(this);
        }
        return _quizEntityDAO;
      }
    }
  }

  /**
   * The field is named _qAEntityDAO while the method is qaEntityDAO. The method name must stay as
   * it is, because it overrides the abstract accessor declared in AppDatabase.
   */
  @Override
  public QAEntityDAO qaEntityDAO() {
    if (_qAEntityDAO != null) {
      return _qAEntityDAO;
    } else {
      synchronized(this) {
        if(_qAEntityDAO == null) {
          _qAEntityDAO = new QAEntityDAO_Impl(this);
        }
        return _qAEntityDAO;
      }
    }
  }
}

package com.belrerix.mcq.model.room_db;

import b.r.h;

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
 * Room database implementation for nine tables. The table list, column definitions and identity
 * hash must change together, or validation fails on open.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  private volatile QuestionEntityDAO _questionEntityDAO;

  private volatile CategoryEntityDAO _categoryEntityDAO;

  private volatile TagEntityDAO _tagEntityDAO;

  private volatile FavQuestionEntityDAO _favQuestionEntityDAO;

  private volatile ModelTestEntityDao _modelTestEntityDao;

  private volatile QuizEntityDAO _quizEntityDAO;

  private volatile QAEntityDAO _qAEntityDAO;

  @Override
  protected b.s.a.c_2 createOpenHelper(b.r.a_2 configuration) {
    // The 2 passed here is the schema version. If a table's shape changes without raising it, an
    // existing install keeps its old tables and validateMigration rejects them.
    final h _openCallback = new h(configuration, new h.a_2(2) {
      @Override
      public void createAllTables(b.s.a.b_2 _db) {
        _db.b("CREATE TABLE IF NOT EXISTS `question_set` (`question` TEXT, `answers` TEXT, `primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `status` TEXT, `is_html` INTEGER NOT NULL, `tags` TEXT, `settings` TEXT)");
        _db.b("CREATE TABLE IF NOT EXISTS `category_set` (`mPrimId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `icon` TEXT, `id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `settings` TEXT)");
        _db.b("CREATE TABLE IF NOT EXISTS `tag_set` (`mPrimId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `tag` TEXT)");
        _db.b("CREATE TABLE IF NOT EXISTS `favques_set` (`mPrimId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `questindId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `tags` TEXT)");
        // model_tests is the only table whose key has no AUTOINCREMENT, so inserts must supply
        // primaryId themselves. Reusing a value collides with the existing row.
        _db.b("CREATE TABLE IF NOT EXISTS `model_tests` (`primaryId` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `submitted` INTEGER NOT NULL, `createdTime` TEXT, `updateTime` TEXT, `mCreatedTimeInSImp` TEXT, `time_left` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `test_category` INTEGER, `mCategoryEntityId` INTEGER NOT NULL, `mAnsQuestionEntities` TEXT, `mSettings` TEXT, PRIMARY KEY(`primaryId`))");
        _db.b("CREATE TABLE IF NOT EXISTS `quizis` (`mt_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cat_id` INTEGER NOT NULL, `mExamCategory` INTEGER, `quiz_q_ids` TEXT, `totalTime` INTEGER NOT NULL, `leftTime` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `submitted` INTEGER NOT NULL, `created_at` TEXT, `mSettings` TEXT)");
        _db.b("CREATE TABLE IF NOT EXISTS `quizis_ques` (`qq_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `q_id` INTEGER NOT NULL, `mt_id` INTEGER NOT NULL, `optionIndexes` TEXT, `answers` TEXT)");
        _db.b("CREATE TABLE IF NOT EXISTS `score` (`s_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mt_id` INTEGER NOT NULL, `ra` INTEGER NOT NULL, `wa` INTEGER NOT NULL, `skip` INTEGER NOT NULL)");
        // qaentity_list keeps one row per solved flag under its own generated key, so nothing here
        // stops two rows from sharing a quesId.
        _db.b("CREATE TABLE IF NOT EXISTS `qaentity_list` (`quesId` INTEGER NOT NULL, `primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `solved` INTEGER NOT NULL)");
        _db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The first hash stored here must match the first hash passed to the open callback below.
        // On a mismatch, opening an existing file fails instead of using tables whose shape may
        // differ.
        _db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9ac549f28552f685481c4ffe2ef30861\")");
      }

      // Drops every entity table but leaves room_master_table alone. Its hash row is rewritten by
      // createAllTables through INSERT OR REPLACE, which keeps id 42 as the only row.
      @Override
      public void dropAllTables(b.s.a.b_2 _db) {
        _db.b("DROP TABLE IF EXISTS `question_set`");
        _db.b("DROP TABLE IF EXISTS `category_set`");
        _db.b("DROP TABLE IF EXISTS `tag_set`");
        _db.b("DROP TABLE IF EXISTS `favques_set`");
        _db.b("DROP TABLE IF EXISTS `model_tests`");
        _db.b("DROP TABLE IF EXISTS `quizis`");
        _db.b("DROP TABLE IF EXISTS `quizis_ques`");
        _db.b("DROP TABLE IF EXISTS `score`");
        _db.b("DROP TABLE IF EXISTS `qaentity_list`");
      }

      // Runs the registered callbacks only after the tables exist. A callback that seeds data
      // relies on createAllTables having run first.
      @Override
      protected void onCreate(b.s.a.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      // mDatabase is assigned and invalidation tracking set up before any callback runs. A
      // callback that queries through a DAO then sees a live database whose table changes notify
      // observers.
      @Override
      public void onOpen(b.s.a.b_2 _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      // Runs after a migration. It compares each table's actual columns with the shape the
      // entities expect and throws on the first table that differs, so a partly migrated database
      // never reaches the DAOs.
      @Override
      protected void validateMigration(b.s.a.b_2 _db) {
        // The last constructor argument is the primary key position: 1 for the key column, 0 for
        // every other column. The boolean is the NOT NULL flag, and it must agree with the CREATE
        // statement, here false for TEXT columns and for the nullable INTEGER columns.
        final HashMap<String, b.r.l.a_2.a_3> _columnsQuestionEntity = new HashMap<String, b.r.l.a_2.a_3>(9);
        _columnsQuestionEntity.put("question", new b.r.l.a_2.a_3("question", "TEXT", false, 0));
        _columnsQuestionEntity.put("answers", new b.r.l.a_2.a_3("answers", "TEXT", false, 0));
        _columnsQuestionEntity.put("primaryId", new b.r.l.a_2.a_3("primaryId", "INTEGER", true, 1));
        _columnsQuestionEntity.put("id", new b.r.l.a_2.a_3("id", "INTEGER", true, 0));
        _columnsQuestionEntity.put("categoryId", new b.r.l.a_2.a_3("categoryId", "INTEGER", true, 0));
        _columnsQuestionEntity.put("status", new b.r.l.a_2.a_3("status", "TEXT", false, 0));
        _columnsQuestionEntity.put("is_html", new b.r.l.a_2.a_3("is_html", "INTEGER", true, 0));
        _columnsQuestionEntity.put("tags", new b.r.l.a_2.a_3("tags", "TEXT", false, 0));
        _columnsQuestionEntity.put("settings", new b.r.l.a_2.a_3("settings", "TEXT", false, 0));
        // Empty sets state that the table has no foreign keys or indices. Adding either to a
        // CREATE statement without listing it here makes validation fail.
        final HashSet<b.r.l.a_2.b_2> _foreignKeysQuestionEntity = new HashSet<b.r.l.a_2.b_2>(0);
        final HashSet<b.r.l.a_2.d_2> _indicesQuestionEntity = new HashSet<b.r.l.a_2.d_2>(0);
        final b.r.l.a_2 _infoQuestionEntity = new b.r.l.a_2("question_set", _columnsQuestionEntity, _foreignKeysQuestionEntity, _indicesQuestionEntity);
        final b.r.l.a_2 _existingQuestionEntity = b.r.l.a_2.a(_db, "question_set");
        if (! _infoQuestionEntity.equals(_existingQuestionEntity)) {
          throw new IllegalStateException("Migration didn't properly handle question_set(com.belrerix.mcq.model.room_db.entity.QuestionEntity).\n"
                  + " Expected:\n" + _infoQuestionEntity + "\n"
                  + " Found:\n" + _existingQuestionEntity);
        }
        final HashMap<String, b.r.l.a_2.a_3> _columnsCategoryEntity = new HashMap<String, b.r.l.a_2.a_3>(7);
        _columnsCategoryEntity.put("mPrimId", new b.r.l.a_2.a_3("mPrimId", "INTEGER", true, 1));
        _columnsCategoryEntity.put("name", new b.r.l.a_2.a_3("name", "TEXT", false, 0));
        _columnsCategoryEntity.put("icon", new b.r.l.a_2.a_3("icon", "TEXT", false, 0));
        _columnsCategoryEntity.put("id", new b.r.l.a_2.a_3("id", "INTEGER", true, 0));
        _columnsCategoryEntity.put("position", new b.r.l.a_2.a_3("position", "INTEGER", true, 0));
        _columnsCategoryEntity.put("parentId", new b.r.l.a_2.a_3("parentId", "INTEGER", true, 0));
        _columnsCategoryEntity.put("settings", new b.r.l.a_2.a_3("settings", "TEXT", false, 0));
        final HashSet<b.r.l.a_2.b_2> _foreignKeysCategoryEntity = new HashSet<b.r.l.a_2.b_2>(0);
        final HashSet<b.r.l.a_2.d_2> _indicesCategoryEntity = new HashSet<b.r.l.a_2.d_2>(0);
        final b.r.l.a_2 _infoCategoryEntity = new b.r.l.a_2("category_set", _columnsCategoryEntity, _foreignKeysCategoryEntity, _indicesCategoryEntity);
        final b.r.l.a_2 _existingCategoryEntity = b.r.l.a_2.a(_db, "category_set");
        if (! _infoCategoryEntity.equals(_existingCategoryEntity)) {
          throw new IllegalStateException("Migration didn't properly handle category_set(com.belrerix.mcq.model.room_db.entity.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategoryEntity + "\n"
                  + " Found:\n" + _existingCategoryEntity);
        }
        final HashMap<String, b.r.l.a_2.a_3> _columnsTagEntity = new HashMap<String, b.r.l.a_2.a_3>(3);
        _columnsTagEntity.put("mPrimId", new b.r.l.a_2.a_3("mPrimId", "INTEGER", true, 1));
        _columnsTagEntity.put("id", new b.r.l.a_2.a_3("id", "INTEGER", true, 0));
        _columnsTagEntity.put("tag", new b.r.l.a_2.a_3("tag", "TEXT", false, 0));
        final HashSet<b.r.l.a_2.b_2> _foreignKeysTagEntity = new HashSet<b.r.l.a_2.b_2>(0);
        final HashSet<b.r.l.a_2.d_2> _indicesTagEntity = new HashSet<b.r.l.a_2.d_2>(0);
        final b.r.l.a_2 _infoTagEntity = new b.r.l.a_2("tag_set", _columnsTagEntity, _foreignKeysTagEntity, _indicesTagEntity);
        final b.r.l.a_2 _existingTagEntity = b.r.l.a_2.a(_db, "tag_set");
        if (! _infoTagEntity.equals(_existingTagEntity)) {
          throw new IllegalStateException("Migration didn't properly handle tag_set(com.belrerix.mcq.model.room_db.entity.TagEntity).\n"
                  + " Expected:\n" + _infoTagEntity + "\n"
                  + " Found:\n" + _existingTagEntity);
        }
        final HashMap<String, b.r.l.a_2.a_3> _columnsFavQuestionEntity = new HashMap<String, b.r.l.a_2.a_3>(4);
        _columnsFavQuestionEntity.put("mPrimId", new b.r.l.a_2.a_3("mPrimId", "INTEGER", true, 1));
        _columnsFavQuestionEntity.put("questindId", new b.r.l.a_2.a_3("questindId", "INTEGER", true, 0));
        _columnsFavQuestionEntity.put("categoryId", new b.r.l.a_2.a_3("categoryId", "INTEGER", true, 0));
        _columnsFavQuestionEntity.put("tags", new b.r.l.a_2.a_3("tags", "TEXT", false, 0));
        final HashSet<b.r.l.a_2.b_2> _foreignKeysFavQuestionEntity = new HashSet<b.r.l.a_2.b_2>(0);
        final HashSet<b.r.l.a_2.d_2> _indicesFavQuestionEntity = new HashSet<b.r.l.a_2.d_2>(0);
        final b.r.l.a_2 _infoFavQuestionEntity = new b.r.l.a_2("favques_set", _columnsFavQuestionEntity, _foreignKeysFavQuestionEntity, _indicesFavQuestionEntity);
        final b.r.l.a_2 _existingFavQuestionEntity = b.r.l.a_2.a(_db, "favques_set");
        if (! _infoFavQuestionEntity.equals(_existingFavQuestionEntity)) {
          throw new IllegalStateException("Migration didn't properly handle favques_set(com.belrerix.mcq.model.room_db.entity.FavQuestionEntity).\n"
                  + " Expected:\n" + _infoFavQuestionEntity + "\n"
                  + " Found:\n" + _existingFavQuestionEntity);
        }
        // Twelve columns, matching the CREATE statement for model_tests. test_category is INTEGER
        // but nullable, unlike the other integers in this table.
        final HashMap<String, b.r.l.a_2.a_3> _columnsModelTestEntity = new HashMap<String, b.r.l.a_2.a_3>(12);
        _columnsModelTestEntity.put("primaryId", new b.r.l.a_2.a_3("primaryId", "INTEGER", true, 1));
        _columnsModelTestEntity.put("locked", new b.r.l.a_2.a_3("locked", "INTEGER", true, 0));
        _columnsModelTestEntity.put("submitted", new b.r.l.a_2.a_3("submitted", "INTEGER", true, 0));
        _columnsModelTestEntity.put("createdTime", new b.r.l.a_2.a_3("createdTime", "TEXT", false, 0));
        _columnsModelTestEntity.put("updateTime", new b.r.l.a_2.a_3("updateTime", "TEXT", false, 0));
        _columnsModelTestEntity.put("mCreatedTimeInSImp", new b.r.l.a_2.a_3("mCreatedTimeInSImp", "TEXT", false, 0));
        _columnsModelTestEntity.put("time_left", new b.r.l.a_2.a_3("time_left", "INTEGER", true, 0));
        _columnsModelTestEntity.put("total_time", new b.r.l.a_2.a_3("total_time", "INTEGER", true, 0));
        _columnsModelTestEntity.put("test_category", new b.r.l.a_2.a_3("test_category", "INTEGER", false, 0));
        _columnsModelTestEntity.put("mCategoryEntityId", new b.r.l.a_2.a_3("mCategoryEntityId", "INTEGER", true, 0));
        _columnsModelTestEntity.put("mAnsQuestionEntities", new b.r.l.a_2.a_3("mAnsQuestionEntities", "TEXT", false, 0));
        _columnsModelTestEntity.put("mSettings", new b.r.l.a_2.a_3("mSettings", "TEXT", false, 0));
        final HashSet<b.r.l.a_2.b_2> _foreignKeysModelTestEntity = new HashSet<b.r.l.a_2.b_2>(0);
        final HashSet<b.r.l.a_2.d_2> _indicesModelTestEntity = new HashSet<b.r.l.a_2.d_2>(0);
        final b.r.l.a_2 _infoModelTestEntity = new b.r.l.a_2("model_tests", _columnsModelTestEntity, _foreignKeysModelTestEntity, _indicesModelTestEntity);
        final b.r.l.a_2 _existingModelTestEntity = b.r.l.a_2.a(_db, "model_tests");
        if (! _infoModelTestEntity.equals(_existingModelTestEntity)) {
          throw new IllegalStateException("Migration didn't properly handle model_tests(com.belrerix.mcq.model.pojo.v_generalize.ModelTestEntity).\n"
                  + " Expected:\n" + _infoModelTestEntity + "\n"
                  + " Found:\n" + _existingModelTestEntity);
        }
        final HashMap<String, b.r.l.a_2.a_3> _columnsQuizEntity = new HashMap<String, b.r.l.a_2.a_3>(10);
        _columnsQuizEntity.put("mt_id", new b.r.l.a_2.a_3("mt_id", "INTEGER", true, 1));
        _columnsQuizEntity.put("cat_id", new b.r.l.a_2.a_3("cat_id", "INTEGER", true, 0));
        _columnsQuizEntity.put("mExamCategory", new b.r.l.a_2.a_3("mExamCategory", "INTEGER", false, 0));
        _columnsQuizEntity.put("quiz_q_ids", new b.r.l.a_2.a_3("quiz_q_ids", "TEXT", false, 0));
        _columnsQuizEntity.put("totalTime", new b.r.l.a_2.a_3("totalTime", "INTEGER", true, 0));
        _columnsQuizEntity.put("leftTime", new b.r.l.a_2.a_3("leftTime", "INTEGER", true, 0));
        _columnsQuizEntity.put("locked", new b.r.l.a_2.a_3("locked", "INTEGER", true, 0));
        _columnsQuizEntity.put("submitted", new b.r.l.a_2.a_3("submitted", "INTEGER", true, 0));
        _columnsQuizEntity.put("created_at", new b.r.l.a_2.a_3("created_at", "TEXT", false, 0));
        _columnsQuizEntity.put("mSettings", new b.r.l.a_2.a_3("mSettings", "TEXT", false, 0));
        final HashSet<b.r.l.a_2.b_2> _foreignKeysQuizEntity = new HashSet<b.r.l.a_2.b_2>(0);
        final HashSet<b.r.l.a_2.d_2> _indicesQuizEntity = new HashSet<b.r.l.a_2.d_2>(0);
        final b.r.l.a_2 _infoQuizEntity = new b.r.l.a_2("quizis", _columnsQuizEntity, _foreignKeysQuizEntity, _indicesQuizEntity);
        final b.r.l.a_2 _existingQuizEntity = b.r.l.a_2.a(_db, "quizis");
        if (! _infoQuizEntity.equals(_existingQuizEntity)) {
          throw new IllegalStateException("Migration didn't properly handle quizis(com.belrerix.mcq.model.room_db.entity.QuizEntity).\n"
                  + " Expected:\n" + _infoQuizEntity + "\n"
                  + " Found:\n" + _existingQuizEntity);
        }
        final HashMap<String, b.r.l.a_2.a_3> _columnsQuizQuestionEntity = new HashMap<String, b.r.l.a_2.a_3>(5);
        _columnsQuizQuestionEntity.put("qq_id", new b.r.l.a_2.a_3("qq_id", "INTEGER", true, 1));
        _columnsQuizQuestionEntity.put("q_id", new b.r.l.a_2.a_3("q_id", "INTEGER", true, 0));
        _columnsQuizQuestionEntity.put("mt_id", new b.r.l.a_2.a_3("mt_id", "INTEGER", true, 0));
        _columnsQuizQuestionEntity.put("optionIndexes", new b.r.l.a_2.a_3("optionIndexes", "TEXT", false, 0));
        _columnsQuizQuestionEntity.put("answers", new b.r.l.a_2.a_3("answers", "TEXT", false, 0));
        final HashSet<b.r.l.a_2.b_2> _foreignKeysQuizQuestionEntity = new HashSet<b.r.l.a_2.b_2>(0);
        final HashSet<b.r.l.a_2.d_2> _indicesQuizQuestionEntity = new HashSet<b.r.l.a_2.d_2>(0);
        final b.r.l.a_2 _infoQuizQuestionEntity = new b.r.l.a_2("quizis_ques", _columnsQuizQuestionEntity, _foreignKeysQuizQuestionEntity, _indicesQuizQuestionEntity);
        final b.r.l.a_2 _existingQuizQuestionEntity = b.r.l.a_2.a(_db, "quizis_ques");
        if (! _infoQuizQuestionEntity.equals(_existingQuizQuestionEntity)) {
          throw new IllegalStateException("Migration didn't properly handle quizis_ques(com.belrerix.mcq.model.room_db.entity.QuizQuestionEntity).\n"
                  + " Expected:\n" + _infoQuizQuestionEntity + "\n"
                  + " Found:\n" + _existingQuizQuestionEntity);
        }
        final HashMap<String, b.r.l.a_2.a_3> _columnsScoreEntity = new HashMap<String, b.r.l.a_2.a_3>(5);
        _columnsScoreEntity.put("s_id", new b.r.l.a_2.a_3("s_id", "INTEGER", true, 1));
        _columnsScoreEntity.put("mt_id", new b.r.l.a_2.a_3("mt_id", "INTEGER", true, 0));
        _columnsScoreEntity.put("ra", new b.r.l.a_2.a_3("ra", "INTEGER", true, 0));
        _columnsScoreEntity.put("wa", new b.r.l.a_2.a_3("wa", "INTEGER", true, 0));
        _columnsScoreEntity.put("skip", new b.r.l.a_2.a_3("skip", "INTEGER", true, 0));
        final HashSet<b.r.l.a_2.b_2> _foreignKeysScoreEntity = new HashSet<b.r.l.a_2.b_2>(0);
        final HashSet<b.r.l.a_2.d_2> _indicesScoreEntity = new HashSet<b.r.l.a_2.d_2>(0);
        final b.r.l.a_2 _infoScoreEntity = new b.r.l.a_2("score", _columnsScoreEntity, _foreignKeysScoreEntity, _indicesScoreEntity);
        final b.r.l.a_2 _existingScoreEntity = b.r.l.a_2.a(_db, "score");
        if (! _infoScoreEntity.equals(_existingScoreEntity)) {
          throw new IllegalStateException("Migration didn't properly handle score(com.belrerix.mcq.model.room_db.entity.ScoreEntity).\n"
                  + " Expected:\n" + _infoScoreEntity + "\n"
                  + " Found:\n" + _existingScoreEntity);
        }
        // The map's insertion order does not matter. quesId appearing before the key column is
        // harmless, because matching is done by column name and key position.
        final HashMap<String, b.r.l.a_2.a_3> _columnsQAEntity = new HashMap<String, b.r.l.a_2.a_3>(3);
        _columnsQAEntity.put("quesId", new b.r.l.a_2.a_3("quesId", "INTEGER", true, 0));
        _columnsQAEntity.put("primaryId", new b.r.l.a_2.a_3("primaryId", "INTEGER", true, 1));
        _columnsQAEntity.put("solved", new b.r.l.a_2.a_3("solved", "INTEGER", true, 0));
        final HashSet<b.r.l.a_2.b_2> _foreignKeysQAEntity = new HashSet<b.r.l.a_2.b_2>(0);
        final HashSet<b.r.l.a_2.d_2> _indicesQAEntity = new HashSet<b.r.l.a_2.d_2>(0);
        final b.r.l.a_2 _infoQAEntity = new b.r.l.a_2("qaentity_list", _columnsQAEntity, _foreignKeysQAEntity, _indicesQAEntity);
        final b.r.l.a_2 _existingQAEntity = b.r.l.a_2.a(_db, "qaentity_list");
        if (! _infoQAEntity.equals(_existingQAEntity)) {
          throw new IllegalStateException("Migration didn't properly handle qaentity_list(com.belrerix.mcq.model.room_db.entity.QAEntity).\n"
                  + " Expected:\n" + _infoQAEntity + "\n"
                  + " Found:\n" + _existingQAEntity);
        }
      }
    }, "9ac549f28552f685481c4ffe2ef30861", "baca76039c896431b66ab509b080ac79");
    // Builds the helper from the configuration's context, the name in configuration.c and the open
    // callback. Every database file opened through this class is therefore checked against these
    // two hashes.
    final b.s.a.c_2.b_2.a_2 _sqliteConfig = b.s.a.c_2.b_2.a(configuration.b);
    _sqliteConfig.a(configuration.c);
    _sqliteConfig.a(_openCallback);
    final b.s.a.c_2.b_2 _sqliteConfig_1 = _sqliteConfig.a();
    final b.s.a.c_2 _helper = configuration.a.a(_sqliteConfig_1);
    return _helper;
  }

  @Override
  protected b.r.d_2 createInvalidationTracker() {
    // Lists exactly the tables that observers can watch. A new table left out of this list never
    // triggers invalidation for queries that read it.
    return new b.r.d_2(this, "question_set","category_set","tag_set","favques_set","model_tests","quizis","quizis_ques","score","qaentity_list");
  }

  /**
   * Empties every table inside one transaction. If any DELETE throws, the whole clear rolls back
   * and no table is left half cleared.
   */
  @Override
  public void clearAllTables() {
    // Blocking work, so calling it on the main thread is rejected up front, before a connection is
    // taken.
    super.assertNotMainThread();
    final b.s.a.b_2 _db = super.getOpenHelper().a();
    try {
      super.beginTransaction();
      // No foreign keys are declared between these tables, so the DELETE order has no constraint
      // effect. A new table with a foreign key would need its child table cleared first.
      _db.b("DELETE FROM `question_set`");
      _db.b("DELETE FROM `category_set`");
      _db.b("DELETE FROM `tag_set`");
      _db.b("DELETE FROM `favques_set`");
      _db.b("DELETE FROM `model_tests`");
      _db.b("DELETE FROM `quizis`");
      _db.b("DELETE FROM `quizis_ques`");
      _db.b("DELETE FROM `score`");
      _db.b("DELETE FROM `qaentity_list`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended in finally so a failed DELETE still releases it. The checkpoint
      // and VACUUM also run on failure.
      super.endTransaction();
      // A FULL checkpoint writes the write-ahead log back into the main file, so VACUUM below can
      // then shrink that file. The cursor is closed at once because only the side effect is
      // wanted.
      _db.d("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped whenever the connection still
      // reports one in progress.
      if (!_db.s()) {
        _db.b("VACUUM");
      }
    }
  }

  /**
   * Lazy singleton per database, created with double-checked locking. The volatile field lets the
   * unlocked first read see a fully built DAO, and the second check inside the lock stops two
   * threads from each building one.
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
        // Returning from inside the lock means a thread that lost the race gets the instance the
        // winner stored, not a second one.
        return _questionEntityDAO;
      }
    }
  }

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

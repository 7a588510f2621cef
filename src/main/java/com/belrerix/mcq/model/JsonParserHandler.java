/*
 * Imports the bundled question bank from a JSON asset into the Room database once per data
 * version, working on a background thread and reporting to listeners on the main thread. parseJson
 * starts a thread that calls the synchronized initAll. initAll checks stored markers in
 * KPSettings, parses the asset with Gson, stores the exam settings, replaces categories, tags and
 * questions, recomputes per-leaf question counts and removes unfinished tests. The version code
 * and data date are written last, so a run that throws before then leaves them unchanged and the
 * import is tried again next time.
 */
package com.belrerix.mcq.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belrerix.mcq.application.MyApplication;
import com.belrerix.mcq.model.common.ObservableBaseModelHandler;
import com.belrerix.mcq.model.pojo.ApplicationSettings;
import com.belrerix.mcq.model.pojo.exam_category.ExamCategory;
import com.belrerix.mcq.model.pojo.v_generalize.JsonEntity;
import com.belrerix.mcq.model.room_db.AppDatabase;
import com.belrerix.mcq.model.room_db.dao.CategoryEntityDAO;
import com.belrerix.mcq.model.room_db.dao.QuestionEntityDAO;
import com.belrerix.mcq.model.room_db.dao.TagEntityDAO;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.belrerix.mcq.model.room_db.entity.QuestionEntity;
import com.belrerix.mcq.model.room_db.entity.TagEntity;
import com.google.gson.Gson;
import com.known.english_grammar_test_app_offline.R;
import com.libwork.libcommon.KPSettings;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public class JsonParserHandler extends ObservableBaseModelHandler<JsonParserHandler.Listener> {
    private AppDatabase mAppDatabase;
    private Context mContext;
    private KPSettings mKPSettings;
    private Handler mHandler;
    private Gson mGson;

    public JsonParserHandler(Context context, AppDatabase appDatabase, Gson gson) {
        this.mContext = context;
        // Bound to the main looper, so every onJsonParsed and onError call runs on the main
        // thread.
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mAppDatabase = appDatabase;
        this.mGson = gson;
        mKPSettings = MyApplication.getInstance().getKpSettings();
    }

    public void parseJson() {
        new Thread(new Runnable() {
            public void run() {
                initAll();
            }
        }).start();
    }

    private synchronized void initAll() {
        try {
            int versionCode = mKPSettings.getInt("_key_app_version_code");

            // -1 marks a missing points total. The default from resources is seeded before the
            // version check, so it happens even when the import is skipped.
            if (mKPSettings.getInt("_key_total_points_earned_", -1) == -1) {
                int point = mContext.getResources().getInteger(R.integer.default_points);
                mKPSettings.put("_key_total_points_earned_", point);
            }

            // A stored version code of 3, written at the end of a successful import, skips all
            // parsing and reports no change.
            if (versionCode == 3) {
                for (final Listener listener : getListeners()) {
                    post(new Runnable() {
                        public void run() {
                            listener.onJsonParsed(false);
                        }
                    });
                }
                return;
            }
            final JsonEntity jsonEntity;
            // The asset is named after the package, for example com.example.app.json.
            // Try-with-resources closes the reader even when Gson throws.
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(mContext.getAssets().open(mContext.getApplicationContext().getPackageName() + ".json")))) {
                jsonEntity = mGson.fromJson(reader, JsonEntity.class);
            }
            String lastDataDateTime = mKPSettings.getString("_key_app_data_date_time_", "0");
            String currentDataDateTime = jsonEntity.getDate();
            // The stored date defaults to "0", and an equal date (ignoring case) means this data
            // was already imported. A null date in the asset never matches, so it always leads to
            // a full import.
            if (currentDataDateTime != null && lastDataDateTime.equalsIgnoreCase(currentDataDateTime)) {
                for (final Listener listener : getListeners()) {
                    post(new Runnable() {
                        public void run() {
                            listener.onJsonParsed(false);
                        }
                    });
                }
                return;
            }
            if (jsonEntity.getApplicationSettings() != null) {
                mKPSettings.put("_key_settings_format_", mGson.toJson(jsonEntity.getApplicationSettings()));
                ApplicationSettings applicationSettings = jsonEntity.getApplicationSettings();
                mKPSettings.put("key_mark_per_ques_", applicationSettings.getMarkPerQuestion());
                mKPSettings.put("_key_negative_mark_per_ques_", applicationSettings.getNegativeMarking());
                mKPSettings.put("_key_negative_mark_enabled_", applicationSettings.getNegativeMarkEnabled());
                mKPSettings.put("_key_ques_per_exam_", applicationSettings.getQuestionPerExam());

                // Time per question is the exam duration times 60, split evenly and rounded up. A
                // duration of 10 with 7 questions gives 600/7 ≈ 85.7, which is stored as 86.
                double dTimePerQuestion = (applicationSettings.getExamTimeDuration() * 60F) / applicationSettings.getQuestionPerExam();
                long timePerQuestion = (long) Math.ceil(dTimePerQuestion);
                mKPSettings.put("_key_time_per_ques_", timePerQuestion);
            }
            // Categories and questions must be stored before the per-leaf counts are computed,
            // because those counts are read back from the database.
            insertCategories(jsonEntity.getCategories(),
                    mAppDatabase.categoryEntityDAO());
            insertTags(jsonEntity.getTags(), mAppDatabase.tagEntityDAO());
            insertQuestions(jsonEntity.getQuestions(),
                    mAppDatabase.questionEntityDAO());
            saveTotalQPerLeafInSharedPref(mKPSettings);
            // Unfinished EXAM and DAILY model tests are removed after the question tables are
            // replaced.
            deleteIncompletedModelTest(ExamCategory.EXAM);
            deleteIncompletedModelTest(ExamCategory.DAILY);

            if (jsonEntity.getQuestions() != null) {
                mKPSettings.put("_key_total_questions_set_", jsonEntity.getQuestions().size());
            }

            mKPSettings.put("_key_app_version_code", 3);
            mKPSettings.put("_key_app_data_date_time_", currentDataDateTime);
            for (final Listener listener : getListeners()) {
                post(new Runnable() {
                    public void run() {
                        listener.onJsonParsed(true);
                    }
                });
            }
        } catch (final Exception e) {
            e.printStackTrace();
            for (final Listener listener : getListeners()) {
                post(new Runnable() {
                    public void run() {
                        listener.onError(e);
                    }
                });
            }
        }
    }

    private void deleteIncompletedModelTest(ExamCategory examCategory) {
        mAppDatabase.modelTestEntityDao()
                .deleteIncompleteModelTest(examCategory);
    }

    private void insertCategories(List<CategoryEntity> categoryEntityList, CategoryEntityDAO categoryEntityDAO) {
        categoryEntityDAO.clearAndinsertAll(categoryEntityList);
    }

    private void insertQuestions(List<QuestionEntity> questionEntityList, QuestionEntityDAO questionEntityDAO) {
        questionEntityDAO.clearAndinsertAll(questionEntityList);
    }

    private void insertTags(List<TagEntity> tagEntityList, TagEntityDAO tagEntityDAO) {
        tagEntityDAO.clearAndinsertAll(tagEntityList);
    }

    private void post(Runnable runnable) {
        if (mHandler != null) {
            mHandler.post(runnable);
        }
    }

    /**
     * Stores the question count of each category that has no subcategories under the key
     * id_parentId; for example, category 12 under parent 3 is stored as 12_3.
     */
    private void saveTotalQPerLeafInSharedPref(KPSettings kpSettings) {
        List<CategoryEntity> categoryEntityList = mAppDatabase.categoryEntityDAO().getAllCategories();
        for (CategoryEntity categoryEntity : categoryEntityList) {
            if (mAppDatabase.categoryEntityDAO().getTotalSubCategory(categoryEntity.getId()) == 0) {
                int totalQuestion = mAppDatabase.questionEntityDAO().getTotalQuestionUnderCategory(categoryEntity.getId());
                kpSettings.put(categoryEntity.getId() + "_" + categoryEntity.getParentId(), totalQuestion);
            }
        }
    }

    public interface Listener {
        void onJsonParsed(boolean change);

        void onError(Exception ex);
    }

}

/*
 * Runs reads and writes of favourite questions on a new worker thread for each load, insert and
 * delete call, then reports each result to every registered listener. The loads fetch favourite
 * rows and turn them into full questions with one question lookup per row. Insert and delete share
 * an id set that keeps two operations on the same question from running at once. Listener
 * callbacks run on that worker thread, not on the caller's.
 */
package com.belrerix.mcq.model.room_db;

import app.listener.ListenerRegistry;

import com.belrerix.mcq.model.room_db.entity.FavQuestionEntity;
import com.belrerix.mcq.model.room_db.entity.QuestionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * getListeners comes from ListenerRegistry, and every callback fires on the worker thread that did
 * the work, so a listener that needs the caller's thread must switch to it itself.
 */
public class AppDatabaseUseCase extends ListenerRegistry<AppDatabaseUseCase.Listener> {

    private AppDatabase mAppDatabase;
    /**
     * Ids of questions whose insert or delete is still in progress, so a second tap on the same
     * question is ignored until the first finishes. The id is added on the caller's thread and
     * removed on the worker thread, so the set is synchronized.
     */
    private Set<Integer> entityIds = Collections.synchronizedSet(new HashSet<Integer>());

    public AppDatabaseUseCase(AppDatabase appDatabase) {
        mAppDatabase = appDatabase;
    }

    public void loadAllData() {
        // The anonymous Runnable can only read a final local, so the field is copied here; if
        // onDestroy has already run, null is what gets captured.
        final AppDatabase appDatabase = mAppDatabase;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                List<FavQuestionEntity> favQuestionEntityList = appDatabase.favQuestionEntityDAO().getAllFavQues();
                List<QuestionEntity> questionEntityList = new ArrayList<>();
                for (FavQuestionEntity entity : favQuestionEntityList) {
                    // This makes one question query per favourite row, in the order the favourites
                    // came back; for example, three favourites give three getQuestion calls and a
                    // list of three.
                    questionEntityList.add(appDatabase.questionEntityDAO().getQuestion(entity.getQuestindId()));
                }

                for (Listener listener : getListeners()) {
                    // Only this full load uses dataAllLoadedFromDb; the category and tag loads
                    // report through dataLoadedFromDb, which lets a listener tell a complete list
                    // from a filtered one.
                    listener.dataAllLoadedFromDb(questionEntityList);
                }
            }
        };
        Thread mThread = new Thread(r);
        mThread.start();
    }

    /**
     * Works like loadAllData, but the favourite rows are first filtered by category id.
     */
    public void loadDataByCategory(final int categroyId) {
        final AppDatabase appDatabase = mAppDatabase;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                List<FavQuestionEntity> favQuestionEntityList = appDatabase.favQuestionEntityDAO().getFavQuesByCategory(categroyId);
                List<QuestionEntity> questionEntityList = new ArrayList<>();
                for (FavQuestionEntity entity : favQuestionEntityList) {
                    questionEntityList.add(appDatabase.questionEntityDAO().getQuestion(entity.getQuestindId()));
                }

                for (Listener listener : getListeners()) {
                    listener.dataLoadedFromDb(questionEntityList);
                }
            }
        };
        Thread mThread = new Thread(r);
        mThread.start();
    }

    /**
     * Filters by tag, and it reports through the same callback as the category load, so a listener
     * cannot tell which filter produced the list.
     */
    public void loadDataByTag(final int tag) {
        final AppDatabase appDatabase = mAppDatabase;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                List<FavQuestionEntity> favQuestionEntityList = appDatabase.favQuestionEntityDAO().getFavQuesByTag(tag);
                List<QuestionEntity> questionEntityList = new ArrayList<>();
                for (FavQuestionEntity entity : favQuestionEntityList) {
                    questionEntityList.add(appDatabase.questionEntityDAO().getQuestion(entity.getQuestindId()));
                }

                for (Listener listener : getListeners()) {
                    listener.dataLoadedFromDb(questionEntityList);
                }
            }
        };
        Thread mThread = new Thread(r);
        mThread.start();
    }

    public void insertData(final QuestionEntity entity, final int positionInListView) {
        // The id is added here, before the worker starts, so a second call for the same question
        // stops at this check until the first finishes.
        if (!entityIds.add(entity.getId())) {
            return;
        }
        final AppDatabase appDatabase = mAppDatabase;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                FavQuestionEntity favQuestionEntity = new FavQuestionEntity();
                favQuestionEntity.setQuestindId(entity.getId());
                favQuestionEntity.setCategoryId(entity.getCategoryId());
                favQuestionEntity.setTags(entity.getTags());
                // The insert returns the new row id; 0 is treated as failure.
                long insertId = appDatabase.favQuestionEntityDAO().insert(favQuestionEntity);
                // On failure the id is released without any callback, so the caller can retry; a
                // second tap that arrived while this was running was already dropped at the check
                // above.
                if (insertId == 0) {
                    entityIds.remove(entity.getId());
                } else {
                    // Listeners are told before the id is removed, so a repeat call for this
                    // question is still ignored while callbacks run.
                    for (Listener listener : getListeners()) {
                        listener.dataInsertedIntoDb(entity, positionInListView);
                    }
                    entityIds.remove(entity.getId());
                }
            }
        };
        Thread mThread = new Thread(r);
        mThread.start();
    }

    public void deleteData(final QuestionEntity entity, final int positionInListView) {
        // Uses the same set as insertData, so an insert and a delete for one question cannot
        // overlap either.
        if (!entityIds.add(entity.getId())) {
            return;
        }
        final AppDatabase appDatabase = mAppDatabase;

        Runnable r = new Runnable() {
            @Override
            public void run() {
                // The row is deleted by question id (entity.getId()), the same value insertData
                // stores as the favourite's question id.
                int rowAffected = appDatabase.favQuestionEntityDAO().delete(entity.getId());
                // Zero rows means no favourite existed for this question; the id is released with
                // no callback.
                if (rowAffected == 0) {
                    entityIds.remove(entity.getId());
                } else {
                    for (Listener listener : getListeners()) {
                        listener.dataDeletedFromDb(entity, positionInListView);
                    }
                    entityIds.remove(entity.getId());
                }
            }
        };
        Thread mThread = new Thread(r);
        mThread.start();
    }

    /**
     * This call has no id guard, and listeners are notified even when there was nothing to delete.
     */
    public void deleteAllData() {
        final AppDatabase appDatabase = mAppDatabase;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                appDatabase.favQuestionEntityDAO().deleteAll();
                for (Listener listener : getListeners()) {
                    listener.dataAllDeletedFromDb();
                }
            }
        };
        Thread mThread = new Thread(r);
        mThread.start();
    }

    /**
     * Work already started keeps the database it was given; a call made after this one throws a
     * NullPointerException when its thread reaches the database.
     */
    public void onDestroy() {
        mAppDatabase = null;
    }

    /**
     * positionInListView is passed back unchanged from insertData or deleteData, so the caller can
     * update that row.
     */
    public interface Listener {
        void dataLoadedFromDb(List<QuestionEntity> questionEntityList);

        void dataAllLoadedFromDb(List<QuestionEntity> questionEntityList);

        void dataInsertedIntoDb(QuestionEntity questionEntity, int positionInListView);

        void dataDeletedFromDb(QuestionEntity questionEntity, int positionInListView);

        void dataAllDeletedFromDb();
    }
}

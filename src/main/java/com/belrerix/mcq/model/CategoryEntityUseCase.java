/*
 * Serves a category tree to listeners level by level and keeps a back stack of the levels shown.
 * loadDataAndNotify runs loadDataAndNotifyCaller on a new thread, which reads all categories once
 * into mCategoryEntityTree and selects the children of the requested level. It fills in their
 * question totals, then either reports a leaf or makes the level current in mPair, pushing the
 * previous current level onto mStack. popDataAndNotify restores the top of that stack. Both
 * workers are synchronized on this object, and every listener call is posted through the Handler
 * given to the constructor.
 */
package com.belrerix.mcq.model;

import android.os.Handler;
import android.util.Pair;

import com.belrerix.mcq.model.common.ObservableBaseModelHandler;
import com.belrerix.mcq.model.pojo.v_generalize.CategorySettingsEntity;
import com.belrerix.mcq.model.room_db.AppDatabase;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.libwork.libcommon.KPSettings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

public class CategoryEntityUseCase extends ObservableBaseModelHandler<CategoryUseCase.Listener> implements CategoryUseCase{
    /**
     * Parent id of the top-level categories; no parent name is reported at this level.
     */
    public static final int ROOT_ID = 0;
    private KPSettings mKPSettings;
    private AppDatabase mAppDatabase;
    /**
     * Filled from the database on the first load and reused after that; it is reloaded only while
     * null or empty.
     */
    private List<CategoryEntity> mCategoryEntityTree; // to store entities
    /**
     * Holds previously shown levels as (level id, visible children) pairs. It stays null until a
     * load gets past the leaf check.
     */
    private Stack<Pair<Integer, List<CategoryEntity>>> mStack;
    /**
     * Holds the level currently shown; it is not on mStack until another level replaces it.
     */
    private Pair<Integer, List<CategoryEntity>> mPair;
    private Handler mHandler;

    public CategoryEntityUseCase(KPSettings kpSettings, AppDatabase db, Handler handler)  {
        mKPSettings = kpSettings;
        mAppDatabase = db;
        mCategoryEntityTree = null;
        mStack = null;
        mPair = null;
        mHandler = handler;
    }

    private List<CategoryEntity> getCategoryEntityList(String categoryFileName) {
        return mAppDatabase.categoryEntityDAO().getAllCategories();
    }

    /**
     * Sums the stored counts of the leaves below a category. For example, category 5 with kept
     * children 7 (count 10) and 8 (count 4) gives 14. Children dropped by searchByParentId are not
     * counted, and a category with no kept children uses its own stored count. searchByParentId
     * itself calls this method for leaf children.
     */
    private int getTotalQuestion(CategoryEntity categoryEntity) {
        List<CategoryEntity> list = searchByParentId(mCategoryEntityTree, categoryEntity.getId());
        if (list == null || list.size() ==0)
            return getTotalQuestionUnderCategory(categoryEntity);
        int quesCounter = 0;
        for (CategoryEntity entity: list) {
            quesCounter += getTotalQuestion(entity);
        }
        return quesCounter;
    }

    private int getTotalQuestionUnderCategory(CategoryEntity categoryEntity) {
        // the question count is stored in the settings under "<id>_<parentId>"
        int quesCounter = 0;
        // For category 12 under parent 3 the key is "12_3"; a missing key counts as 0.
        String key = categoryEntity.getId()+"_"+categoryEntity.getParentId();
        quesCounter = mKPSettings.getInt(key, 0);


        return (quesCounter);
    }

    private synchronized void loadDataAndNotifyCaller(String categoryFileName, int level) {
        try {

            if (mCategoryEntityTree == null || mCategoryEntityTree.size() == 0) {
                mCategoryEntityTree = getCategoryEntityList(categoryFileName);
            }
            // A level of -1 or an empty category table is reported to every listener as onError
            // with a NoSuchElementException.
            if (level==-1 || mCategoryEntityTree == null || mCategoryEntityTree.size() == 0) {
                //no data to show
                for (Listener l : getListeners()) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            l.onError(new NoSuchElementException());
                        }
                    });
                }
                return;
            }

            List<CategoryEntity> entities = searchByParentId(mCategoryEntityTree, level);
            // Totals are written on the cached entity objects themselves, so lists handed to
            // listeners earlier show them too.
            for (CategoryEntity categoryEntity: entities) {
                //get total question
                categoryEntity.setTotalQues(getTotalQuestion(categoryEntity));
            }

            // No kept children means the level itself is a leaf. If no category has that id,
            // entity is null and the resulting exception reaches listeners through the catch block
            // as onError.
            if (entities == null || entities.size() == 0) {
                //not found next level or last leaf of the tree
                CategoryEntity entity = searchById(mCategoryEntityTree, level);
                entity.setTotalQues(getTotalQuestion(entity));
                // On the very first load mStack is still null, so a leaf level falls through and
                // is shown as an ordinary, empty level instead of reaching onReachedLeaf.
                if (mStack != null) {
                    for (Listener l : getListeners()) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                l.onReachedLeaf(entity);
                            }
                        });
                    }
                    return;
                }

            }
            if (mStack == null)
                mStack = new Stack<>();
            // A level already on the stack leaves mPair unchanged, so the current level is shown
            // again. Otherwise the current level is pushed unless it is the same level being
            // reloaded. For example, showing 0 then 4 pushes (0) and makes 4 current, while
            // loading 4 again only replaces its pair.
            if (!searchInStack(mStack, level)) {
                if (mPair != null && mPair.first != level) {
                    mStack.push(mPair);
                }
                mPair = new Pair<>(level, entities);

            }
            final CategoryEntity parentEntity = searchById(mCategoryEntityTree, mPair.first);
            // The parent name is null at the root or when the level id matches no category.
            final String parent = ( mPair.first == CategoryEntityUseCase.ROOT_ID || (parentEntity == null) ) ? null : parentEntity.getName();
            final List<CategoryEntity> levelEntities = mPair.second;

            for (Listener l : getListeners()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The level is taken when posted, so a later load or pop does not change
                        // what this runnable shows.
                        l.onLoadedLevel(levelEntities, parent);
                    }
                });

            }

        } catch (Exception e) {
            // Any exception during loading reaches every listener as onError, posted through the
            // handler.
            for (Listener l : getListeners()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        l.onError(e);
                    }
                });
            }
        }

    }

    /**
     * Counts all direct children, including those marked not practicable, so a parent of such
     * children still counts as having children in searchByParentId.
     */
    private int numberOfChildNode(List<CategoryEntity> entities, int id) {
        int c = 0;
        for (CategoryEntity e : entities) {
            if (e.getParentId() == id) {
                c++;
            }
        }
        return c;
    }

    private synchronized void popupDataAndNotifyCaller() {
        // popDataAndNotify checks emptiness first, but an earlier pop may have emptied the stack
        // since then.
        if (mStack.empty())
            return;
        // The popped pair carries the children list stored when it was pushed, so totals are not
        // recomputed.
        mPair = mStack.pop();
        final List<CategoryEntity> levelEntities = mPair.second;
        for (Listener l : getListeners()) {
            final CategoryEntity parentEntity = searchById(mCategoryEntityTree, mPair.first);
            final String parent = ( mPair.first == CategoryEntityUseCase.ROOT_ID || (parentEntity == null) ) ? null : parentEntity.getName();
            post(new Runnable() {
                @Override
                public void run() {
                    l.onLoadedLevel(levelEntities, parent);
                }
            });
        }

    }

    private void post(Runnable r) {
        // Without a handler, notifications are dropped.
        if (mHandler!=null)
            mHandler.post(r);
    }

    @Override
    public void loadDataAndNotify(final String categoryFileName, final int level){
        // Each call starts its own thread, which waits 100 ms before loading. An interrupted wait
        // is ignored and loading goes on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
                loadDataAndNotifyCaller(categoryFileName, level);
            }
        }).start();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when there is no earlier level to go back to, and false when
        // popDataAndNotify can restore one.
        if (mStack == null || mStack.empty() )
            return true;
        return false;
    }

    @Override
    public void popDataAndNotify() {
        // Needs a prior load that created mStack; before that mStack is null and this line throws.
        if (mStack.empty())
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                popupDataAndNotifyCaller();
            }
        }).start();
    }

    private CopyOnWriteArrayList<CategoryEntity> searchByFlag(CopyOnWriteArrayList<CategoryEntity> list) {
        Set<CategoryEntity> set = new HashSet<>();
        for (CategoryEntity e : list) {
            if (e.getSettingsEntity() != null && e.getSettingsEntity().notPracticable()) {
                continue;
            }
            if (searchRecursively(set, e.getId()))
                set.add(e);
        }
        CopyOnWriteArrayList<CategoryEntity> newList = new CopyOnWriteArrayList<CategoryEntity>(set);
        return newList;
    }

    private boolean searchRecursively(Set<CategoryEntity> set, int id) {
        boolean retval = false;
        List<CategoryEntity> list = mAppDatabase.categoryEntityDAO().getAllCategories(id);
        if (list == null || list.size() == 0 ) {
            CategoryEntity e = mAppDatabase.categoryEntityDAO().getCategory(id);
            CategorySettingsEntity settingsEntity = e.getSettingsEntity();
            if (mAppDatabase.questionEntityDAO().getTotalQuestionUnderCategory(id) > 0 && ( settingsEntity == null || !settingsEntity.notPracticable() )) {
                retval = true;
            }
            if (retval)
                set.add(e);
            return retval;
        }

        for (CategoryEntity e : list) {
            boolean isPracticable = searchRecursively(set, e.getId());
            retval = !retval?isPracticable:retval;
            if (isPracticable) {
                set.add(e);
            }
        }
        if (retval) { // at least one child node is happy
            CategoryEntity e = mAppDatabase.categoryEntityDAO().getCategory(id);
            set.add(e);
        }
        return retval;
    }

    /**
     * Keeps direct children of parentId that are practicable and either have children of their own
     * or, as leaves, have a stored question count above zero.
     */
    private List<CategoryEntity> searchByParentId(List<CategoryEntity> list, int parentId) {
        List<CategoryEntity> newList = new ArrayList<>();
        for (CategoryEntity e : list) {
            if (e.getParentId() != parentId)
                continue;
            CategorySettingsEntity settingsEntity = e.getSettingsEntity();
            if (settingsEntity != null && settingsEntity.notPracticable())// not included
                continue;
            int childNodeCounter = numberOfChildNode(list, e.getId());
            int totalQues = (childNodeCounter==0) ? getTotalQuestion(e) : 0;

            if (!(childNodeCounter > 0 || totalQues > 0)) // not considered to added
                continue;
            newList.add(e);
        }
        List<CategoryEntity> entities = newList;
        return entities;
    }

    /**
     * Searches the list in order and returns null when no category has the id.
     */
    private CategoryEntity searchById(List<CategoryEntity> list, int id) {
        for (CategoryEntity e : list) {
            if (e.getId() == id)
                return (e);
        }
        return (null);
    }

    /**
     * Checks only the pushed levels, not the current mPair.
     */
    private boolean searchInStack(Stack<Pair<Integer, List<CategoryEntity>>> stack, int level) {
        for (Pair<Integer, List<CategoryEntity>> pair : stack) {
            if (pair.first == level)
                return (true);
        }
        return (false);
    }

}

/*
 * Walks a category tree one level at a time and tells listeners which children to show. All
 * categories are read from the database once and cached. Each level is the list of visible
 * children of a parent id, with question totals attached. The current level is kept in mPair and
 * earlier levels on mStack. loadDataAndNotify moves forward after a short delay on a new thread,
 * and popDataAndNotify moves back. Both the load and pop workers are synchronized, and every
 * result is posted on mHandler.
 */
package com.belrerix.mcq.model;

import android.os.Handler;
import android.util.Pair;

import com.belrerix.mcq.model.common.ObservableBaseModelHandler;
import com.belrerix.mcq.model.pojo.v_generalize.CategorySettingsEntity;
import com.belrerix.mcq.model.room_db.AppDatabase;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.libwork.libcommon.Logger;
import com.libwork.libcommon.KPSettings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExamCategoryEntityUseCase extends ObservableBaseModelHandler<CategoryUseCase.Listener> implements CategoryUseCase {

    private AppDatabase mAppDatabase;
    /**
     * The full category cache, fetched on first use and shared by every search. It is refetched
     * only while it is null or empty.
     */
    private List<CategoryEntity> mCategoryEntityTree;
    /**
     * Levels shown before the current one, each stored as a parent id and its visible children.
     * Popping one makes it current again.
     */
    private Stack<Pair<Integer, List<CategoryEntity>>> mStack;
    /**
     * The level currently shown. It is pushed onto mStack when a different id is loaded.
     */
    private Pair<Integer, List<CategoryEntity>> mPair;
    private KPSettings mKPSettings;
    private Handler mHandler;
    /**
     * Parent id of top-level categories. A level with this id is reported with a null parent name.
     */
    private final int ROOT_ID = 0;

    public ExamCategoryEntityUseCase(KPSettings settings,
                                     AppDatabase appDatabase,
                                     Handler handler){
        mKPSettings = settings;
        mAppDatabase = appDatabase;
        mCategoryEntityTree = null;
        mStack = null;
        mPair = null;
        mHandler = handler;
    }

    private List<CategoryEntity> getCategoryEntityList(){

        List<CategoryEntity> list = mAppDatabase.categoryEntityDAO().getAllCategories();
        return list;
    }

    /**
     * Sums questions over the visible subtree. A category with no visible children reads its own
     * stored count, and otherwise its visible children's totals are added recursively. For
     * example, category 2 with leaves 5 and 6 storing 10 and 4 totals 14. The recursion runs
     * through searchByParentId, which calls back here for leaves.
     */
    private int getTotalQuestion(CategoryEntity entity){
        List<CategoryEntity> categoryEntityList = searchByParentId(mCategoryEntityTree, entity.getId());
        if(categoryEntityList == null || categoryEntityList.size() == 0) {
            int totalQues =  getTotalQuestionUnderCategory(entity);
            return totalQues;
        }
        int totalQuestionUnderCategory = 0;
        for(CategoryEntity tentity : categoryEntityList){
            totalQuestionUnderCategory = totalQuestionUnderCategory + getTotalQuestion(tentity);
        }
        return totalQuestionUnderCategory;
    }

    private int getTotalQuestionUnderCategory(CategoryEntity categoryEntity){
        int categoryId = categoryEntity.getId();
        int parentId = categoryEntity.getParentId();
        // Counts are stored under the id and parent id joined by an underscore, so category 5
        // under 2 reads key 5_2 and defaults to 0.
        int totalQuestion = mKPSettings.getInt(categoryId + "_" + parentId, 0);
        return totalQuestion;
    }

    private synchronized void loadDataAndNotifyCaller(final int id){

        try {


            if (mCategoryEntityTree == null || mCategoryEntityTree.size() == 0) {
                mCategoryEntityTree = getCategoryEntityList();
            }

            if(mCategoryEntityTree == null || mCategoryEntityTree.size() == 0){
                for (final Listener listener : getListeners()) {
                    this.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new NoSuchElementException());
                        }
                    });
                }
                return;
            }

            final List<CategoryEntity> list = searchByParentId(mCategoryEntityTree, id);
            // An empty root level is an error. An empty non-root level goes on to the leaf check
            // below.
            if(list.size() == 0){
                if(id == 0){
                    for (final Listener listener : getListeners()) {
                        this.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(new NoSuchElementException());
                            }
                        });
                    }
                    return;
                }
            }

            // Totals are written onto the cached entities themselves, so any later level built
            // from the cache sees these values.
            for(CategoryEntity cat: list){
                int questionPerCategory = getTotalQuestion(cat);
                cat.setTotalQues(questionPerCategory);

            }

            if (list == null || list.size() == 0) {
                // An empty non-root level means id is a leaf. Its own total is refreshed, and once
                // a stack exists listeners get onReachedLeaf instead of a level.
                final CategoryEntity entity = searchById(mCategoryEntityTree, id);
                entity.setTotalQues(getTotalQuestion(entity));
                // Without a navigation stack yet, fall through and show the empty level instead
                if(mStack != null) {
                    for (final Listener listener : getListeners()) {
                        this.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onReachedLeaf(entity);
                            }
                        });
                    }
                    return;
                }
            }

            if (mStack == null) {
                mStack = new Stack<>();
            }

            // Navigation state changes only for an id not already on the stack. The current level
            // is pushed unless it has the same id, so reloading a level just replaces it, and the
            // new level becomes current. If id is already on the stack, mPair stays as it was and
            // that current level is sent again.
            if (!searchInStack(mStack, id)) {
                if (mPair != null && mPair.first != id) {
                    mStack.push(mPair);
                }
                mPair = new Pair<>(id, list);
            }
            final CategoryEntity entity = searchById(mCategoryEntityTree, mPair.first);
            // searchById gives null for a category hidden from exams, which then also yields a
            // null parent name.
            final String parent = (mPair.first == ROOT_ID || entity == null) ? null : entity.getName();
            final List<CategoryEntity> levelEntities = mPair.second;

            for (final Listener listener : getListeners()) {
                this.post(new Runnable() {
                    @Override
                    public void run() {
                        // The level is taken when posted, so a later navigation does not change
                        // what is delivered.
                        listener.onLoadedLevel(levelEntities, parent);
                    }
                });
            }
        }catch (final Exception e){
            // Any exception during the load, including one from the database, reaches every
            // listener as onError.
            for (final Listener listener : getListeners()) {
                this.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(e);
                    }
                });
            }
        }
    }

    /**
     * Counts raw children whatever their visibility, so a parent whose children are all hidden
     * still counts as having children.
     */
    private int numberOfChildNode(List<CategoryEntity> entityList, int parentId){
        int nodeCount = 0;
        for(CategoryEntity entity : entityList){
            if(entity.getParentId() == parentId){
                nodeCount++;
            }
        }
        return nodeCount;
    }

    private synchronized void popupDataAndNotifyCaller(){
        // popDataAndNotify checks this before starting the thread, but an earlier pop may have
        // emptied the stack since then.
        if(mStack.empty()){
            return;
        }
        // The popped level becomes current, and the level being left is dropped rather than pushed
        // back. The popped list still carries the totals computed when it was loaded.
        mPair = mStack.pop();
        final List<CategoryEntity> levelEntities = mPair.second;
        for (final Listener listener : getListeners()) {
            CategoryEntity entity = searchById(mCategoryEntityTree, mPair.first);
            final String parent = (mPair.first == ROOT_ID || entity == null) ? null : entity.getName();

            this.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadedLevel(levelEntities, parent);
                }
            });
        }
    }

    /**
     * With no handler, notifications are dropped rather than run on the calling thread.
     */
    private void post(Runnable runnable){
        if(mHandler != null){
            mHandler.post(runnable);
        }
    }

    /**
     * Keeps flagged categories whose subtree holds questions, plus every qualifying descendant
     * that searchRecursively adds to the set. Because of the HashSet, the result does not follow
     * the input order.
     */
    private CopyOnWriteArrayList<CategoryEntity> searchByFlag(CopyOnWriteArrayList<CategoryEntity> categoryEntities){
        Set<CategoryEntity> set = new HashSet<>();
        for(CategoryEntity entity : categoryEntities){
            if(entity.getSettingsEntity() != null && entity.getSettingsEntity().showInExam()) {
                Logger.log("xyz", "search by flag: " + entity.getName() + " " + entity.getSettingsEntity().showInExam());
                if(searchRecursively(set, entity.getId())){
                    set.add(entity);
                }
            }
        }
        return new CopyOnWriteArrayList<>(set);
    }

    /**
     * Matches by id, but returns a category only if it has no settings or is shown in exams. A
     * hidden match gives null.
     */
    private CategoryEntity searchById(List<CategoryEntity> list, int id){
        for(CategoryEntity entity : list){
            if(entity.getId() == id){
                if(entity.getSettingsEntity() == null  || entity.getSettingsEntity().showInExam()) {
                    return entity;
                }
            }
        }
        return null;
    }

    private List<CategoryEntity> searchByParentId(List<CategoryEntity> list, int parentId){
        List<CategoryEntity> newList = new ArrayList<>();
        for(CategoryEntity entity : list){
            if(entity.getParentId() == parentId) {
                // Top-level children need settings with showInExam set, while deeper children are
                // also accepted with no settings. Either way, a child is kept only if it has
                // children or, as a leaf, a positive total, so a leaf storing 0 is left out.
                if(parentId == 0 && (entity.getSettingsEntity() != null && entity.getSettingsEntity().showInExam())) {
                    int noOfNode = numberOfChildNode(list, entity.getId());
                    int totalQuestPerCat = 0;
                    if (noOfNode == 0) {
                        totalQuestPerCat = getTotalQuestion(entity);
                    }
                    if(noOfNode > 0 ||totalQuestPerCat > 0) {

                        newList.add(entity);

                    }
                }else if(parentId != 0 && (entity.getSettingsEntity() == null || entity.getSettingsEntity().showInExam())) {
                    int noOfNode = numberOfChildNode(list, entity.getId());
                    int totalQuestPerCat = 0;
                    if (noOfNode == 0) {
                        totalQuestPerCat = getTotalQuestion(entity);
                    }
                    if(noOfNode > 0 ||totalQuestPerCat > 0) {

                        newList.add(entity);

                    }
                }

            }
        }
        return newList;
    }

    private boolean searchInStack(Stack<Pair<Integer, List<CategoryEntity>>> stack, int id){
        for(Pair<Integer, List<CategoryEntity>> tempPair: stack){
            if(tempPair.first == id){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns whether the subtree under parentId holds questions, adding each category on a path
     * to such a leaf to the set. A leaf qualifies when the question table has questions for it and
     * its settings show it in exams. An inner category qualifies when any child does.
     */
    private boolean searchRecursively(Set<CategoryEntity> categoryEntities, int parentId){

        List<CategoryEntity> list  = mAppDatabase.categoryEntityDAO().getAllCategories(parentId);

        if(list == null || list.size() == 0){
            CategoryEntity entity = mAppDatabase.categoryEntityDAO().getCategory(parentId);
            CategorySettingsEntity categorySettingsEntity = entity.getSettingsEntity();
            int totalQuesUnderCategory = mAppDatabase.questionEntityDAO().getTotalQuestionUnderCategory(parentId);
            boolean isThereQuestion = ((totalQuesUnderCategory > 0) && (categorySettingsEntity != null && categorySettingsEntity.showInExam()));
            if(isThereQuestion) {
                categoryEntities.add(entity);
            }
            return isThereQuestion;
        }

        boolean isQuesExists = false;
        for(CategoryEntity entity: list){
            boolean isSubStatus = searchRecursively(categoryEntities, entity.getId());
            // Once true the flag stays true, but the loop still visits every child so that all
            // qualifying descendants get added.
            if(!isQuesExists) {
                isQuesExists = isSubStatus;
            }
            if(isSubStatus){
                categoryEntities.add(entity);
            }
        }
        if(isQuesExists){
            categoryEntities.add(mAppDatabase.categoryEntityDAO().getCategory(parentId));
        }

        return isQuesExists;
    }

    @Override
    public void loadDataAndNotify(final String tag, final int id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    // Loading starts 300 ms after the call. An interrupt only cuts the wait short,
                    // and the load still runs.
                    Thread.sleep(300);
                }catch (InterruptedException e){
                }
                loadDataAndNotifyCaller(id);
            }
        }).start();
    }

    @Override
    public boolean onBackPressed() {

        // True when there is no earlier level to go back to.
        return (mStack == null || mStack.empty());
    }

    @Override
    public void popDataAndNotify() {
        // The pop runs on a new thread, so its result arrives later through onLoadedLevel.
        if(!mStack.empty()){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    popupDataAndNotifyCaller();
                }
            }).start();
        }
    }
}

/*
 * Shared helpers for building a timed test from the category tree and answer lists.
 * getAllChildNodes walks the category tree breadth-first through the database DAO and collects
 * leaf categories that have questions, using counts kept in a PreferenceStore.
 * getIndexListOfAnswers optionally shuffles answers and reports where each original answer ended
 * up, with getPosition doing the lookup. getTimeDuration turns settings into a total time in
 * milliseconds.
 */
package com.belrerix.mcq.model.handler;

import com.belrerix.mcq.model.pojo.v_generalize.AnswerEntity;
import com.belrerix.mcq.model.pojo.v_generalize.CategorySettingsEntity;
import com.belrerix.mcq.model.pojo.v_generalize.Settings;
import com.belrerix.mcq.model.room_db.AppDatabase;
import com.belrerix.mcq.model.room_db.entity.CategoryEntity;
import com.libwork.libcommon.PreferenceStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class BaseModelTest {

    public interface CateggoryFilter {

        boolean addTo(CategorySettingsEntity entity);
    }

    /**
     * Linear scan matching option text case-insensitively plus the correctness flag. It returns
     * the first hit, so two entries with equal option and flag both map to the lower index; with
     * no match it returns 0.
     */
    private int getPosition(final List<AnswerEntity> data, final String answerOption, final boolean correct) {
        for (int i = 0, size = data.size(); i < size; i++) {
            if (data.get(i).getOption().equalsIgnoreCase(answerOption) && data.get(i).isC() == correct) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Queue-based breadth-first walk starting at categoryEntity, which itself is included if it is
     * a qualifying leaf.
     */
    protected List<Integer> getAllChildNodes(final AppDatabase appDatabase, final CategoryEntity categoryEntity, final CateggoryFilter filter, final PreferenceStore store) {
        List<Integer> response = new ArrayList<>();
        Queue<CategoryEntity> q = new LinkedList<>();
        q.add(categoryEntity);
        while (!q.isEmpty()) {
            CategoryEntity c = q.remove();
            int parentId = c.getId();
            if (filter != null) {
                // A rejected node is skipped before its children are queued, so its whole subtree
                // is pruned.
                if (!filter.addTo(c.getSettingsEntity())) {
                    continue;
                }
            }
            int totalSubCategory = appDatabase.categoryEntityDAO().getTotalSubCategory(parentId);
            int quantityOfQuestion = 0;
            // The question count is looked up only for leaves; a node with subcategories is never
            // added itself and only expands into its children.
            if (totalSubCategory <= 0) {
                quantityOfQuestion = getNumberOfQuestionsUnderCategory(store, c);
            }
            if (totalSubCategory <= 0 && quantityOfQuestion > 0) {
                response.add(c.getId());
            } else if (totalSubCategory > 0) {
                List<CategoryEntity> allSubNode = appDatabase.categoryEntityDAO().getAllCategories(parentId);
                if (allSubNode != null && allSubNode.size() != 0) {
                    for (CategoryEntity n : allSubNode) {
                        q.add(n);
                    }
                }
            }
        }
        return response;
    }

    /**
     * The input list is shuffled in place, so the caller's list is reordered as a side effect. For
     * original [A,B,C] shuffled to [C,A,B], the result is [1,2,0], giving each original answer's
     * new index.
     */
    protected List<Integer> getIndexListOfAnswers(final List<AnswerEntity> answerEntities, final boolean shuffle) {
        // A copy of the pre-shuffle order is needed, because shuffling reorders answerEntities
        // itself.
        List<AnswerEntity> answerEntityList = new ArrayList<>();
        for (AnswerEntity answerEntity : answerEntities) {
            answerEntityList.add(answerEntity);
        }
        if (shuffle) {
            Collections.shuffle(answerEntities);
        }
        List<Integer> list = new ArrayList<>(answerEntities.size());
        for (int i = 0, size = answerEntities.size(); i < size; i++) {
            list.add(getPosition(answerEntities, answerEntityList.get(i).getOption(), answerEntityList.get(i).isC()));
        }
        return list;
    }

    protected int getNumberOfQuestionsUnderCategory(final PreferenceStore store, final CategoryEntity c) {
        // Counts are stored under the key "id_parentId", for example "12_3"; a missing key yields
        // 0, which makes the category count as empty.
        return store.getInt(c.getId() + "_" + c.getParentId(), 0);
    }

    protected long getTimeDuration(final Settings settings, final int numberOfQuestions) {
        long timePerQuestion = 30L;
        if (settings != null) {
            // Seconds per question come from minutes times 60 over the configured question count,
            // rounded up, e.g. 10 minutes for 20 questions gives 600/20 = 30 seconds. That is then
            // scaled to milliseconds for numberOfQuestions, so 30 × 1000 × 20 = 600000. Without
            // settings, 30 seconds per question is used.
            timePerQuestion = (long) Math.ceil((settings.timeDuration() * 60.0f / settings.numberOfQuestion()));
        }
        return timePerQuestion * 1000L * numberOfQuestions;
    }
}

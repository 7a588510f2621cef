/*
 * Builds each screen's view implementation from one shared LayoutInflater. Each create method
 * pairs a view interface with its concrete class and passes along the inflater and the parent
 * group. Category list, category item, home, model test list, solution detail and category wise
 * views also receive this factory, so they can create further views through it. The indexed model
 * test method alone takes a layout id from the caller.
 */
package app.ui.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belrerix.mcq.view.activity.categorylist.CategoryListView;
import com.belrerix.mcq.view.activity.categorylist.CategoryListViewImpl;
import com.belrerix.mcq.view.activity.favquestionlist.FavQuestionView;
import com.belrerix.mcq.view.activity.favquestionlist.FavQuestionViewImpl;
import com.belrerix.mcq.view.activity.home.HomeView;
import com.belrerix.mcq.view.activity.home.HomeViewImpl;
import com.belrerix.mcq.view.activity.modeltest.ModelTestView;
import com.belrerix.mcq.view.activity.modeltest.ModelTestViewImpl;
import com.belrerix.mcq.view.activity.modeltestlist.CategoryItemView;
import com.belrerix.mcq.view.activity.modeltestlist.CategoryView;
import com.belrerix.mcq.view.activity.modeltestlist.ModelTestListView;
import com.belrerix.mcq.view.activity.modeltestlist.ModelTestListViewImpl;
import com.belrerix.mcq.view.activity.modeltestlist.ModelTestTupleItemView;
import com.belrerix.mcq.view.activity.modeltestlist.ModelTestTupleView;
import com.belrerix.mcq.view.activity.modeltestlist.categorywise.CategoryWiseView;
import com.belrerix.mcq.view.activity.modeltestlist.categorywise.CategoryWiseViewImpl;
import com.belrerix.mcq.view.activity.modeltestresult.ModelTestResultView;
import com.belrerix.mcq.view.activity.modeltestresult.TestResultViewImpl;
import com.belrerix.mcq.view.activity.questionlist.QuestionListView;
import com.belrerix.mcq.view.activity.questionlist.QuestionListViewImpl;
import com.belrerix.mcq.view.activity.solutionlist.SolutionDetailView;
import com.belrerix.mcq.view.activity.solutionlist.SolutionDetailViewImpl;
import com.belrerix.mcq.view.activity.solutionlist.SolutionListView;
import com.belrerix.mcq.view.activity.solutionlist.SolutionListViewImpl;

public class ViewHolderFactory {

    /**
     * Set once in the constructor and used for every view this factory creates.
     */
    private LayoutInflater inflater;

    public ViewHolderFactory(LayoutInflater inflater) {
        this.inflater = inflater;
    }
    public CategoryListView createCategoryListHolder(ViewGroup parentView) {
        return new CategoryListViewImpl(inflater, parentView, this);
    }
    /**
     * Returns a CategoryItemView typed as CategoryView, and hands it this factory.
     */
    public CategoryView createModelTestListHolder(ViewGroup parentView) {
        return new CategoryItemView(inflater, parentView, this);
    }
    /**
     * Favourite question, model test, question list, solution list and result views get only the
     * inflater and parent, not the factory.
     */
    public FavQuestionView createFavQuestionHolder(ViewGroup parentView) {
        return new FavQuestionViewImpl(inflater, parentView);
    }
    public HomeView createHomeHolder(ViewGroup parentView) {
        return new HomeViewImpl(inflater, parentView, this);
    }
    /**
     * Returns the ModelTestListViewImpl, which also receives this factory.
     */
    public ModelTestListView createModelTestItemHolder(ViewGroup parentView) {
        return new ModelTestListViewImpl(inflater, parentView, this);
    }
    public ModelTestView createModelTestHolder(ViewGroup parentView) {
        return new ModelTestViewImpl(inflater, parentView);
    }

    public QuestionListView createQuestionListHolder(ViewGroup parentView) {
        return new QuestionListViewImpl(inflater, parentView);
    }
    public SolutionListView createSolutionListHolder(ViewGroup parentView) {
        return new SolutionListViewImpl(inflater, parentView);
    }
    public SolutionDetailView createSolutionDetailHolder(ViewGroup parentView) {
        return new SolutionDetailViewImpl(inflater, parentView, this);
    }
    public ModelTestResultView createModelTestResultHolder(ViewGroup parentView) {
        return new TestResultViewImpl(inflater, parentView);
    }
    public CategoryWiseView createCategoryWiseHolder(ViewGroup parentView) {
        return new CategoryWiseViewImpl(inflater, parentView, this);
    }
    /**
     * Passes the caller's layout id to ModelTestTupleItemView, so the caller picks the row layout.
     * This view does not receive the factory.
     */
    public ModelTestTupleView createIndexedModelTestHolder(ViewGroup parentView, int layoutId) {
        return new ModelTestTupleItemView(inflater, parentView, layoutId);
    }
}

/*
 * Groups a titled list of question entries, each paired with a drawer item TAG value, for display
 * as one drawer section.
 */
package com.belrerix.mcq.model.pojo;

import com.belrerix.mcq.model.pojo.v_generalize.AnsQuestionEntity;
import com.belrerix.mcq.view.activity.modeltest.DrawerQItemViewMvc.TAG;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

public class NavDrawerElement {

    private String mTitle;

    private List<Pair<AnsQuestionEntity, TAG>> mItems;

    /**
     * The list is kept by reference, so later changes made by the caller show through getItems.
     */
    public NavDrawerElement(String title, List<Pair<AnsQuestionEntity, TAG>> items) {

        mTitle = title;
        mItems = items;
    }

    public List<Pair<AnsQuestionEntity, TAG>> getItems() {
        return mItems;
    }

    public String getTitle() {
        return mTitle;
    }
}

package com.belrerix.mcq.view.activity.modeltest;

import app.ui.base.Listenable;

/**
 * A question's row in the test screen's drawer.
 */
public interface DrawerQItemViewMvc extends Listenable<DrawerQItemViewMvc.DrawerItemListener> {

    /**
     * The state of a question as the drawer shows it.
     */
    enum TAG {
        /**
         * Exactly one question, the one on screen, is CURRENT.
         */
        CURRENT,
        ANSWERED,
        NOT_ANSWERED
    }

    /**
     * The index is zero-based; the tag chooses the state label.
     */
    void bind(int index, TAG tag);

    interface DrawerItemListener {
        void onQuestionPicked(int index);
    }
}

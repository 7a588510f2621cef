package com.belrerix.mcq.view.activity.modeltest;

/**
 * A question's row in the test screen's drawer.
 */
public interface DrawerQItemViewMvc {

    /**
     * The state of a question as the drawer shows it.
     */
    enum TAG {
        CURRENT,
        ANSWERED,
        NOT_ANSWERED
    }
}

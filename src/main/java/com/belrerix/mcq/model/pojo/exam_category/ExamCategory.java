package com.belrerix.mcq.model.pojo.exam_category;

/**
 * The kind of a model test. Parcels and the database store the ordinal, so the order stays.
 */
public enum ExamCategory {
    /**
     * Add kinds only at the end; reordering changes what stored ordinals mean.
     */
    EXAM,
    DAILY,
    PRACTICE
}

package com.belrerix.mcq.model.room_db.converter;

import com.belrerix.mcq.model.pojo.exam_category.ExamCategory;

public class ExamCategoryConverter {
    /**
     * Stores the ordinal in the INTEGER column; a null category stays null.
     */
    public static Integer fromObject(ExamCategory examCategory) {
        return examCategory == null ? null : examCategory.ordinal();
    }

    public static ExamCategory fromInt(Integer ordinal) {
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException; 0 is EXAM, 2
        // is PRACTICE.
        return ordinal == null ? null : ExamCategory.values()[ordinal];
    }
}

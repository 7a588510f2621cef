/*
 * Stand-in for MaterialScrollBar (not served): the label that shows the name of the first visible row.
 */
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomIndicator extends AppCompatTextView {
    public CustomIndicator(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setPadding(12, 4, 12, 4);
    }
}

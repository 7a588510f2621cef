/*
 * A text label view that can be inflated from XML; setTagText only sets the shown text, as setText
 * does.
 */
package com.belrerix.mcq.view.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small label on a coloured tag.
 */
public class TagView extends AppCompatTextView {

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagText(String text) {
        setText(text);
    }
}

/*
 * Holds one background colour for a native ad template, set only through Builder. The fields are
 * final, and a builder whose colour was never set builds a style holding null.
 */
package app.templates;

import android.graphics.drawable.ColorDrawable;

/**
 * Colours of a native ad template.
 */
public class TemplateStyle {
    private final ColorDrawable backgroundColor;

    private TemplateStyle(ColorDrawable backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public static class Builder {
        private ColorDrawable backgroundColor;

        public Builder withBackgroundColor(ColorDrawable backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * Each call makes a new TemplateStyle from the builder's current colour, so one builder
         * can build several styles.
         */
        public TemplateStyle build() {
            return new TemplateStyle(backgroundColor);
        }
    }
}

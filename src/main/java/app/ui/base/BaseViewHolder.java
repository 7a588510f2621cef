/*
 * Holds one root view given by a subclass through setView, and offers id lookup and that view's
 * context. setView must run before findView, getViewContext or getView return anything useful.
 */
package app.ui.base;

import android.content.Context;
import android.view.View;

public abstract class BaseViewHolder implements ViewProvider {

    private View view;

    protected void setView(View view) {
        this.view = view;
    }

    protected <T extends View> T findView(int id) {
        return view.findViewById(id);
    }

    protected Context getViewContext() {
        return view.getContext();
    }

    @Override
    public View getView() {
        return view;
    }

}

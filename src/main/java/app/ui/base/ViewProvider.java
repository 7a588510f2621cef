/*
 * Contract for anything that exposes a single root View.
 */
package app.ui.base;

import android.view.View;

public interface ViewProvider {

    View getView();

}

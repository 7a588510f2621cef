/*
 * Contract for attaching to a view, releasing it and final cleanup.
 */
package app.ui.base;

import android.view.View;

public interface ViewBinder {
  void bindView(View view);
  void unbind();
  void onDestroy();
}

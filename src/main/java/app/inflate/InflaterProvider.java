/*
 * Holds an activity and derives a LayoutInflater from it, giving each createLayoutHolder call a
 * new ViewHolderFactory built around that inflater.
 */
package app.inflate;

import android.app.Activity;
import android.view.LayoutInflater;

import app.ui.base.ViewHolderFactory;

public class InflaterProvider {


  private Activity mActivity;

  public InflaterProvider(Activity activity) {
    this.mActivity = activity;
  }

  public LayoutInflater getInflater() {
    return LayoutInflater.from(mActivity);
  }

  public ViewHolderFactory createLayoutHolder() {
    return new ViewHolderFactory(getInflater());
  }
}

/*
 * Stand-in for the ad and cross-promotion parts of com.libwork.libcommon, which no registry serves;
 * an ad service is not rebuilt: it has no promotions to show and its banners are placeholders.
 */
package com.libwork.libcommon;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Renders promotion items in a container; with no items its load has failed.
 */
public class PromoRenderer {
    public boolean loadFailed;
    private List<String> items;

    public void reset() {
        items = null;
        loadFailed = false;
    }

    public void setItemLayout(int layoutId) {
    }

    public void setContainer(View container) {
    }

    public void setColumnCount(int count) {
    }

    public void setItemCount(int count) {
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void show(Context context) {
        loadFailed = items == null || items.isEmpty();
    }
}

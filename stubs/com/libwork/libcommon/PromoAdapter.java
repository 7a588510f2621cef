/*
 * Stand-in for the ad and cross-promotion parts of com.libwork.libcommon, which no registry serves;
 * an ad service is not rebuilt: it has no promotions to show and its banners are placeholders.
 */
package com.libwork.libcommon;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Lists promotion items in a container, which is hidden when there are none.
 */
public class PromoAdapter {
    private View container;
    private int fallbackVisibility = View.VISIBLE;
    private List<String> items;

    public void prepare() {
    }

    public void setItemLayout(int layoutId) {
    }

    public void setContainer(View container) {
        this.container = container;
    }

    public void setRowCount(int count) {
    }

    public void setFallbackVisibility(int visibility) {
        fallbackVisibility = visibility;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void show(Context context) {
        if (container != null && (items == null || items.isEmpty())) {
            container.setVisibility(fallbackVisibility);
        }
    }
}

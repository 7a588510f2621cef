
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    public static final AdSize LARGE_BANNER = new AdSize(100);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(250);

    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    public int getHeightInPixels(Context context) {
        return (int) (heightDp * context.getResources().getDisplayMetrics().density);
    }
}

/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: loads answer
 * through their listeners on the main thread and a shown ad is a plain placeholder. No network.
 */
package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.Ads;

import java.util.UUID;

/**
 * The signal of one ad request: a generated query string for the format.
 */
public class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static void generate(Context context, final AdFormat format, AdRequest request,
                                final QueryInfoGenerationCallback callback) {
        Ads.post(new Runnable() {
            public void run() {
                // Always succeeds here; the SDK may call onFailure instead.
                callback.onSuccess(new QueryInfo(format.name() + ":" + UUID.randomUUID()));
            }
        });
    }
}

/*
 * Plain data holder pairing a claimed flag with a string c, accessed through matching getters and
 * setters; TAG is the fixed string "referral".
 */
package com.belrerix.mcq.model.firebasedb.pojo;

public class Referral {

    public static final String TAG = "referral";

    private boolean claimed;
    private String c;

    public String getC() {
        return c;
    }

    public boolean isClaimed() {
        return claimed;
    }

    public void setC(final String c) {
        this.c = c;
    }

    public void setClaimed(final boolean claimed) {
        this.claimed = claimed;
    }
}

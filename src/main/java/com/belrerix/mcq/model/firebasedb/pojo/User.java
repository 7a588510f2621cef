/*
 * Plain data holder pairing a string uid with a long tp, accessed through getters and setters; TAG
 * is the fixed string "users".
 */
package com.belrerix.mcq.model.firebasedb.pojo;

public class User {

    public static final String TAG = "users";

    private String uid;
    private long tp;

    public long getTp() {
        return tp;
    }

    public String getUid() {
        return uid;
    }

    public void setTp(final long tp) {
        this.tp = tp;
    }

    public void setUid(final String uid) {
        this.uid = uid;
    }
}

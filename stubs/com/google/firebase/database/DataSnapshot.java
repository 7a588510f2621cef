/*
 * Stand-in for Firebase Realtime Database (not served): the value a listener is given.
 */
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }
}

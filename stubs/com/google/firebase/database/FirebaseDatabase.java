/*
 * Stand-in for Firebase Realtime Database, a server that can't be had here: an in-process tree of
 * values keyed by path. Listeners get the value on the main thread when they are added and again after
 * every write, until they are removed. It uses no network.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private final Map<String, Object> root = new LinkedHashMap<>();
    private final Map<ValueEventListener, Query> listeners = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        // A leading or doubled slash gives an empty key here, so "/users" and "users" are
        // different paths; Firebase normalizes them to one.
        return new DatabaseReference(this, Arrays.asList(path.split("/")));
    }

    synchronized Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    synchronized void set(List<String> path, Object value) {
        Map<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            Object child = node.get(key);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                node.put(key, child);
            }
            node = (Map<String, Object>) child;
        }
        node.put(path.get(path.size() - 1), value);
        // Every listener gets a fresh snapshot after any write, even one outside its path;
        // Firebase fires only on changes under the listened path.
        for (Map.Entry<ValueEventListener, Query> entry : new ArrayList<>(listeners.entrySet())) {
            deliver(entry.getKey(), entry.getValue());
        }
    }

    synchronized void listen(ValueEventListener listener, Query query) {
        listeners.put(listener, query);
        deliver(listener, query);
    }

    synchronized void unlisten(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private void deliver(final ValueEventListener listener, final Query query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listeners.containsKey(listener)) {
                    listener.onDataChange(query.snapshot());
                }
            }
        });
    }
}

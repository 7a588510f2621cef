/*
 * Stand-in for Firebase Realtime Database (not served): the children of a path, or those whose
 * child value equals a given one.
 */
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy;
    private final String equalTo;

    Query(FirebaseDatabase database, List<String> path, String orderBy, String equalTo) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, equalTo);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderBy, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(listener, this);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }

    DataSnapshot snapshot() {
        Object value = database.get(path);
        // With orderByChild but no equalTo nothing matches here, and values compare as strings, so
        // a stored 3 reads as "3.0"; Firebase keeps all children and matches by type.
        if (orderBy != null) {
            Map<Object, Object> matches = new LinkedHashMap<>();
            if (value instanceof Map) {
                for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                    Object field = child.getValue() instanceof Map ? ((Map<?, ?>) child.getValue()).get(orderBy) : null;
                    if (field != null && String.valueOf(field).equals(equalTo)) {
                        matches.put(child.getKey(), child.getValue());
                    }
                }
            }
            value = matches.isEmpty() ? null : matches;
        }
        return new DataSnapshot(value);
    }
}

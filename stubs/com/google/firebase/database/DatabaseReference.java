/*
 * Stand-in for Firebase Realtime Database (not served): a path in the in-process tree. setValue
 * stores an object's fields.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null);
    }

    public DatabaseReference child(String key) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(key);
        return new DatabaseReference(database, childPath);
    }

    public DatabaseReference push() {
        return child(UUID.randomUUID().toString());
    }

    public String getKey() {
        return path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        Gson gson = new Gson();
        // Gson maps fields here and numbers read back as Double; Firebase maps getters and public
        // fields and keeps whole numbers as Long.
        database.set(path, gson.fromJson(gson.toJsonTree(value), Object.class));
        return new Task<>(null, true);
    }
}

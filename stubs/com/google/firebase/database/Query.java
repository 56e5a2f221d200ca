// Stand-in for com.google.firebase:firebase-database's Query: reads of the in-memory tree, answered
// on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final String orderKey;
    private final String equalValue;

    Query(FirebaseDatabase database, List<String> path, String orderKey, String equalValue) {
        this.database = database;
        this.path = path;
        this.orderKey = orderKey;
        this.equalValue = equalValue;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, null);
    }

    /** Keeps the children whose child named by orderByChild equals the value. */
    public Query equalTo(String value) {
        return new Query(database, path, orderKey, value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        // The snapshot is taken at the call, and onCancelled never fires. orderByChild alone keeps
        // key order instead of sorting by that child, unlike Firebase.
        Object value = database.get(path);
        if (equalValue != null && value instanceof Map) {
            Map<String, Object> matches = new TreeMap<>();
            for (Map.Entry<String, Object> child : ((Map<String, Object>) value).entrySet()) {
                if (child.getValue() instanceof Map && equalValue.equals(((Map<?, ?>) child.getValue()).get(orderKey))) {
                    matches.put(child.getKey(), child.getValue());
                }
            }
            value = matches.isEmpty() ? null : matches;
        }
        DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}

// Stand-in for com.google.firebase:firebase-database's DataSnapshot: a read-only node of the
// in-memory tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(FirebaseDatabase.at(value, Arrays.asList(path.split("/"))));
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    /** A String, Long, Double, Boolean or a Map of children. */
    public Object getValue() {
        return value;
    }

    /** Builds the model from the stored properties; keys it has no property for are ignored. */
    public <T> T getValue(Class<T> type) {
        // Mapped by Gson, which reads and fills fields, while Firebase's mapper also uses public
        // getters and setters.
        return value == null ? null : DatabaseReference.GSON.fromJson(DatabaseReference.GSON.toJsonTree(value), type);
    }
}

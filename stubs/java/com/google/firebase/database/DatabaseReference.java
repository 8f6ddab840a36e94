// Stand-in for the Firebase Realtime Database client: a reference walks the tree by child keys;
// setValue and push change it and tell the value listeners on and under the changed place.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

public class DatabaseReference extends Query {
    static class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, childPath(pathString));
    }

    public DatabaseReference getRef() {
        return this;
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /**
     * Unlike the library's 20-character push IDs, keys here are a dash, the time in base 36 and
     * eight UUID characters.
     */
    public DatabaseReference push() {
        return child("-" + Long.toString(System.currentTimeMillis(), 36) + UUID.randomUUID().toString().substring(0, 8));
    }

    public void setValue(Object value) {
        JsonObject node = database.root;
        for (String key : path.subList(0, path.size() - 1)) {
            JsonElement next = node.get(key);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                node.add(key, next);
            }
            node = next.getAsJsonObject();
        }
        if (value == null) node.remove(getKey());
        else node.add(getKey(), new Gson().toJsonTree(value));
        for (Registration r : database.listeners) {
            int n = Math.min(r.path.size(), path.size());
            if (r.path.subList(0, n).equals(path.subList(0, n))) new Query(database, r.path).post(r.listener);
        }
    }
}

// Stand-in for the Firebase Realtime Database client: a place in the tree that can be listened to.
// Listeners are answered on the main thread after the call returns, as the real client does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        post(listener);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listeners.add(new DatabaseReference.Registration(path, listener));
        post(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listeners.removeIf(r -> r.listener == listener);
    }

    void post(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot()));
    }

    DataSnapshot snapshot() {
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), database.read(path));
    }

    List<String> childPath(String child) {
        List<String> p = new ArrayList<>(path);
        for (String part : child.split("/")) if (!part.isEmpty()) p.add(part);
        return p;
    }
}

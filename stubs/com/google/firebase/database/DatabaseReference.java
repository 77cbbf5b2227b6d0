// Stand-in for the Firebase Realtime Database (not served): a node of the in-process store.
// Listeners are called on the main looper, as the real client does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Stores the value as its JSON tree; null empties the node. */
    public void setValue(Object value) {
        // Keys are whole path strings, so unlike Firebase, a parent path and its children never
        // share data.
        if (value == null) database.nodes.remove(path);
        else database.nodes.put(path, new Gson().toJsonTree(value));
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(database.nodes.get(path));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }
}

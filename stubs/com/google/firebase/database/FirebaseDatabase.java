// Stand-in for the Firebase Realtime Database (not served): a small in-process store, one value a
// node, kept as a Gson tree; only the members the app calls.
package com.google.firebase.database;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    /**
     * Kept only in memory; unlike Firebase, nothing persists or syncs.
     */
    final Map<String, JsonElement> nodes = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}

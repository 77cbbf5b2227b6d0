// Stand-in for the Firebase Realtime Database (not served): a failed read. The in-process store
// never fails, so none is made.
package com.google.firebase.database;

public class DatabaseError {
    public Exception toException() {
        // Fixed message, unlike Firebase's DatabaseException.
        return new Exception("database read failed");
    }
}

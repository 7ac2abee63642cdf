// Stand-in for Firebase Realtime Database (not served here): a path in the database tree.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path);
    }

    public DatabaseReference child(String name) {
        // Unlike Firebase, the name is not checked for forbidden characters.
        return new DatabaseReference(path + "/" + name);
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}

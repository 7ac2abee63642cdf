// Stand-in for Firebase Realtime Database (not served here): paths are read over HTTP from the stub server in Firebase's REST form.
package com.google.firebase.database;

public class FirebaseDatabase {

    public static String DATABASE_URL = "http://127.0.0.1:8080/";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}

// Stand-in for com.google.firebase:firebase-database's DatabaseError. The in-memory tree never
// refuses a read, so nothing makes one.
package com.google.firebase.database;

public class DatabaseError {

    /**
     * No getMessage or getCode here, unlike Firebase.
     */
    private DatabaseError() {
    }
}

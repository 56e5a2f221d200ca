/*
 * Firebase data model for an upazila admin record, filled through the no-argument constructor and
 * read back through its two getters.
 */
package com.google.firebase.ml.md.java.Model_Class;

/** An upazila's admin, who gets the reports when permission is 1. */
public class ADMIN {

    private String email;
    private int permission;

    public ADMIN() {
    }

    public String getEmail() {
        return email;
    }

    public int getPermission() {
        return permission;
    }
}

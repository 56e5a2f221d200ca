/*
 * Firebase data model for a cardholder that the database fills through the no-argument
 * constructor.
 */
package com.google.firebase.ml.md.java.Model_Class;

/** A cardholder on the server: nid, name, father (f), ward, village (v), x = 1 once bought. */
public class USER {

    private String nid, name, f, ward, v;
    private int x;

    public USER() {
    }

    public String getNid() {
        return nid;
    }

    public String getName() {
        return name;
    }

    public String getF() {
        return f;
    }

    public String getWard() {
        return ward;
    }

    public String getV() {
        return v;
    }

    public int getX() {
        return x;
    }
}

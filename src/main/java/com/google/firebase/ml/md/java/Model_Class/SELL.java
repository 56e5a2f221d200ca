/*
 * Firebase data model for one sale, with the dealer's id, the date and an amount.
 */
package com.google.firebase.ml.md.java.Model_Class;

/** One sale on the server, under USER/<nid>/SELL/<date>. */
public class SELL {

    private String dealerId, date;
    private long amount;

    public SELL() {
    }

    public SELL(String dealerId, String date, long amount) {
        this.dealerId = dealerId;
        this.date = date;
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }
}

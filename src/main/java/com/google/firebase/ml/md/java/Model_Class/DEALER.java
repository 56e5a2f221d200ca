/*
 * Firebase data model for a dealer record: the no-argument constructor lets the database build one
 * from a snapshot, and the full constructor fills all fifteen fields when the app or a test
 * creates one.
 */
package com.google.firebase.ml.md.java.Model_Class;

/** A dealer's record on the server, under its union's DEALER and under LOGIN_CHECK/DEALER. */
public class DEALER {

    private String orgName, name, number, uid, division, district, upazila, union, ward, password;
    private int permission;
    private long ts, uc, alotment, limit;

    public DEALER() {
    }

    /**
     * Parameters are in field order, so a call such as dealer() in AppTest must keep that order
     * (…, permission, ts, uc, alotment, limit).
     */
    public DEALER(String orgName, String name, String number, String uid, String division, String district, String upazila, String union, String ward, String password, int permission, long ts, long uc, long alotment, long limit) {
        this.orgName = orgName;
        this.name = name;
        this.number = number;
        this.uid = uid;
        this.division = division;
        this.district = district;
        this.upazila = upazila;
        this.union = union;
        this.ward = ward;
        this.password = password;
        this.permission = permission;
        this.ts = ts;
        this.uc = uc;
        this.alotment = alotment;
        this.limit = limit;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getUid() {
        return uid;
    }

    public String getDivision() {
        return division;
    }

    public String getDistrict() {
        return district;
    }

    public String getUpazila() {
        return upazila;
    }

    public String getUnion() {
        return union;
    }

    public String getWard() {
        return ward;
    }

    public int getPermission() {
        return permission;
    }

    public long getTs() {
        return ts;
    }

    public long getUc() {
        return uc;
    }
}

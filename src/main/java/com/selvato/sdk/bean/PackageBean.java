/*
 * Links a package name to an int uid; uid is 0 until set.
 */
package com.selvato.sdk.bean;

public class PackageBean {
    private int uid;
    private String packname;

    public String getPackname() {
        return packname;
    }

    public int getUid() {
        return uid;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}

/*
 * Describes one impression slot. Each setNative method gives it a fresh numeric id, builds a
 * Native with the matching layout and records the tag id. Every layout except icon also sets the
 * default API list on the native.
 */
package com.samsung.android.mas.internal.request.model;

import com.google.gson.annotations.SerializedName;

/**
 * Represents an impression opportunity for a particular kind of ad
 */
@SuppressWarnings("FieldCanBeLocal")
class Impression {
    private String id;
    private String tagid;
    /**
     * Gson writes this field under the key native, which Java cannot use as a field name.
     */
    @SerializedName("native")
    private Native aNative;
    /**
     * Shared by every impression in the process, so ids keep rising across requests; synchronized
     * nextId stops concurrent builders from getting the same id.
     */
    private static int ctr = 1;

    private static synchronized int nextId() {
        return ctr++;
    }

    String getTagId() {
        return tagid;
    }

    private void applyDefaultApi(){
        this.aNative.setDefaultApi();
    }

    void setNativeIcon(String tagId, int count) {
        id = ""+ nextId();
        this.aNative = new Native();
        this.aNative.setIconLayout(count);
        this.tagid = tagId;
    }

    void setNativeImage(String tagId, int count) {
        id = ""+ nextId();
        this.aNative = new Native();
        this.aNative.setImageLayout(count);
        applyDefaultApi();
        this.tagid = tagId;
    }

    void setNativeBare(String tagId, int count) {
        id = ""+ nextId();
        this.aNative = new Native();
        this.aNative.setBareLayout(count);
        applyDefaultApi();
        this.tagid = tagId;
    }

    void setNativeFull(String tagId, int count) {
        id = ""+ nextId();
        this.aNative = new Native();
        this.aNative.setFullLayout(count);
        applyDefaultApi();
        this.tagid = tagId;
    }

    void setNativeVideo(String tagId, int count) {
        id = ""+ nextId();
        this.aNative = new Native();
        this.aNative.setVideoLayout(count);
        applyDefaultApi();
        this.tagid = tagId;
    }
}

/*
 * One impression slot of the request, filled by a setup method. Each setup method assigns a
 * process-wide numeric id, the placement label as tag and a Native object built for one kind of
 * asset. Ids come from a static synchronized counter that starts at 1 and is never reset. A
 * three-impression request built first gets ids 1, 2 and 3, and the next request continues at 4.
 * Video setups also attach a default end-card extension, which setExtSeqno later replaces.
 */
package com.samsung.android.mas.internal.adrequest.request.model;

import com.google.gson.annotations.SerializedName;

class Impression {
    private String id;

    @SerializedName("native")
    private Native nativeObject;

    private String tagid;
    private Ext ext;
    /**
     * Shared by all instances. nextId is synchronized so that concurrent builds never hand out the
     * same id.
     */
    private static int count = 1;

    private static synchronized int nextId() {
        return count++;
    }

    public void setupAssetImpression(String placementId, int assetCount) {
        id = "" + nextId();

        nativeObject = new Native();
        nativeObject.buildAssetRequest(assetCount);
        tagid = placementId;
    }

    public void setupNativeImpression(String placementId, int assetCount) {
        id = "" + nextId();

        nativeObject = new Native();
        nativeObject.buildDataRequest(assetCount);
        tagid = placementId;
    }

    public void setupEndcardImpression(String placementId, int assetCount) {
        id = "" + nextId();

        nativeObject = new Native();
        nativeObject.buildImageRequest(assetCount);
        tagid = placementId;
    }

    public void setupVideoImpression(String placementId, int assetCount) {
        id = "" + nextId();

        nativeObject = new Native();
        nativeObject.buildVideoRequest(assetCount);
        tagid = placementId;
        ext = createDefaultExt();
    }

    public void setupSponsoredImpression(String placementId, int assetCount) {
        id = "" + nextId();

        nativeObject = new Native();
        nativeObject.buildTitleRequest(assetCount);
        tagid = placementId;
    }

    public void setExtSeqno(int sequence) {
        // Replaces any existing ext, so a video impression loses its end-card list when a sequence
        // is set.
        this.ext = new Ext(sequence);
    }

    private Ext createDefaultExt() {
        return new Ext();
    }

    /**
     * A setup method must have run first, since nativeObject is null until then.
     */
    public void applyNativeApi() {
        nativeObject.setApi();
    }

    public String getTagId() {
        return tagid;
    }

    /**
     * Holds either a sequence number or an end-card list, depending on which constructor was used.
     */
    public static class Ext {
        private Integer seqno;
        private int[] endcard;

        private Ext(int seqno) {
            this.seqno = seqno;
        }

        private Ext() {
            this.endcard = new int[]{1, 2};
        }
    }

}

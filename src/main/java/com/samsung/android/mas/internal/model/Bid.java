/*
 * Data holder for a single bid. The id is fixed by the constructor, every other field is set
 * through a setter, and the class has no getters.
 */
package com.samsung.android.mas.internal.model;

public class Bid {

    private String id;
    /**
     * The setter stores the array it is given; it does not copy it.
     */
    private String adomain[];
    private String bundle;
    private String dealId;
    private String dealType;
    private String crid;
    private double cpm;
    private double billedCpm;
    private String dsp;

    public Bid(String id) {
        this.id = id;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public void setDsp(String dsp) {
        this.dsp = dsp;
    }

    public void setAdomain(String[] adomain) {
        this.adomain = adomain;
    }

    public void setCrid(String crid) {
        this.crid = crid;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    /**
     * The parameter is named cpm, but it fills billedCpm and leaves cpm unchanged.
     */
    public void setBilledCpm(double cpm) {
        this.billedCpm = cpm;
    }
}

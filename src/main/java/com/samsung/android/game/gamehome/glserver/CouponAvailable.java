/*
 * Holds one claimable coupon as the coupon server sends it, with a field for each JSON key and
 * plain getters and setters. Being Serializable, it can travel in a Bundle, with a fixed
 * serialVersionUID.
 */
package com.samsung.android.game.gamehome.glserver;

import java.io.Serializable;

/**
 * A coupon the user may claim, as the coupon server lists it (the fields are its JSON keys);
 * limits holds who may claim it, received whether this user already has.
 */
public class CouponAvailable implements Serializable {
    /**
     * The fixed value keeps serialized instances readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String coupon_template_id;
    private String title;
    private String subtitle;
    private String description;
    /**
     * The begin and end times are longs, so values beyond int range still fit. The class does not
     * fix their unit.
     */
    private long begin_time;
    private long end_time;
    /**
     * The quantities, the amount and the minimum consumption are kept as strings, so any
     * arithmetic on them needs parsing first.
     */
    private String total_quantity;
    private String remaining_quantity;
    private String amount;
    private String minimum_consumption;
    /**
     * This is a primitive int, so it is 0 until set.
     */
    private int consume_times;
    /**
     * This is a primitive boolean, so it is false until set.
     */
    private boolean received;
    /**
     * This is null until set, and callers that read it must handle null.
     */
    private CouponAvailableLimits limits;

    public String getCoupon_template_id() {
        return coupon_template_id;
    }

    public void setCoupon_template_id(String coupon_template_id) {
        this.coupon_template_id = coupon_template_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getTotal_quantity() {
        return total_quantity;
    }

    public void setTotal_quantity(String total_quantity) {
        this.total_quantity = total_quantity;
    }

    public String getRemaining_quantity() {
        return remaining_quantity;
    }

    public void setRemaining_quantity(String remaining_quantity) {
        this.remaining_quantity = remaining_quantity;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMinimum_consumption() {
        return minimum_consumption;
    }

    public void setMinimum_consumption(String minimum_consumption) {
        this.minimum_consumption = minimum_consumption;
    }

    public int getConsume_times() {
        return consume_times;
    }

    public void setConsume_times(int consume_times) {
        this.consume_times = consume_times;
    }

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    public CouponAvailableLimits getLimits() {
        return limits;
    }

    public void setLimits(CouponAvailableLimits limits) {
        this.limits = limits;
    }
}

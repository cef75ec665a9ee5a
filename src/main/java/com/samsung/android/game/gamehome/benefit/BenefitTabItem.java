package com.samsung.android.game.gamehome.benefit;

import java.io.Serializable;

/**
 * A game that can have a tab on the benefit page: its package, name and icon, whether it is
 * installed, and which benefits (events, gifts, coupons) the server lists for it. Two items are
 * the same game when their packages are equal. The tab list is kept in the cache between runs.
 */
public class BenefitTabItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String packageName;
    public String name;
    public String iconUrl;
    public boolean installed;
    public boolean hasBenefit;
    public boolean hasEvent;
    public boolean hasGift;
    public boolean marked;
    public boolean hasCoupon;

    public BenefitTabItem(String packageName, String name, String iconUrl, boolean installed, boolean hasBenefit,
                          boolean hasEvent, boolean hasGift, boolean marked, boolean hasCoupon) {
        this.packageName = packageName;
        this.name = name;
        this.iconUrl = iconUrl;
        this.installed = installed;
        this.hasBenefit = hasBenefit;
        this.hasEvent = hasEvent;
        this.hasGift = hasGift;
        this.marked = marked;
        this.hasCoupon = hasCoupon;
    }

    public String getPackageName() {
        return packageName;
    }

    /** Takes the server's current view of the same game. */
    public void update(BenefitTabItem item) {
        name = item.name;
        iconUrl = item.iconUrl;
        installed = item.installed;
        hasBenefit = item.hasBenefit;
        hasEvent = item.hasEvent;
        hasGift = item.hasGift;
        marked = item.marked;
        hasCoupon = item.hasCoupon;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BenefitTabItem && packageName != null
                && packageName.equals(((BenefitTabItem) other).packageName);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }
}

/*
 * Plain serializable record of one benefit tab: its package, display name, icon URL, and flags for
 * install state, popularity and the kinds of benefit it offers. An instance can be built empty
 * from a package, fully from values, or as a copy of another, and copy() overwrites an existing
 * instance in place. Equality compares only the package, so two tabs with the same package but
 * different flags count as equal.
 */
package com.samsung.android.game.gamehome.benefit;

import java.io.Serializable;

public class BenefitTabInfo implements Serializable {
	/**
	 * Fixed serial version so serialized instances stay compatible while the field set is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;
	public String tabName;
	public String tabIconUrl; 
	public String tabPackage;
	public boolean isInstalled; 
	public boolean isPopular; 
	public boolean hasEvent;
	public boolean hasGift;
	public boolean hasNewBoardGift; 
	public boolean hasCoupon;	
	
	/**
	 * Name and icon start as empty strings rather than null, and every flag starts false.
	 */
	public BenefitTabInfo(String tabPackage) {
	    this.tabPackage = tabPackage;
	    this.tabName = "";
	    this.tabIconUrl = "";
	    this.isInstalled = false;
		this.isPopular = false;
		this.hasEvent = false;
		this.hasGift = false;
		this.hasNewBoardGift = false; 
		this.hasCoupon = false;
	}
	
	public BenefitTabInfo(String tabPackage, String tabName, String tabIconUrl, boolean isInstalled, boolean isPopular, boolean hasEvent, boolean hasGift, boolean hasNewBoardGift,boolean hasCoupon) {
		this.tabPackage = tabPackage;
		this.tabName = tabName;
		this.tabIconUrl = tabIconUrl;
		this.isInstalled = isInstalled;
		this.isPopular = isPopular;
		this.hasEvent = hasEvent;
		this.hasGift = hasGift;
		this.hasNewBoardGift = hasNewBoardGift; 
		this.hasCoupon = hasCoupon;
	}
	public BenefitTabInfo(BenefitTabInfo other) {
		this.tabPackage = other.tabPackage;
		this.tabName = other.tabName;
		this.tabIconUrl = other.tabIconUrl;
		this.isInstalled = other.isInstalled;
		this.isPopular = other.isPopular;
		this.hasEvent = other.hasEvent;
		this.hasGift = other.hasGift;
		this.hasNewBoardGift = other.hasNewBoardGift; 
		this.hasCoupon = other.hasCoupon;		
	}
	/**
	 * Overwrites every field of this instance from other and returns this so calls can be chained;
	 * the strings are shared references, which is harmless because String is immutable.
	 */
	public BenefitTabInfo copy(BenefitTabInfo other)
	{
		this.tabPackage = other.tabPackage;
		this.tabName = other.tabName;
		this.tabIconUrl = other.tabIconUrl;
		this.isInstalled = other.isInstalled;
		this.isPopular = other.isPopular;
		this.hasEvent = other.hasEvent;
		this.hasGift = other.hasGift;
		this.hasNewBoardGift = other.hasNewBoardGift; 
		this.hasCoupon = other.hasCoupon;		
		return this;
	}
	/**
	 * For another BenefitTabInfo only tabPackage decides equality; any other object type falls
	 * back to Object.equals, i.e. identity.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof BenefitTabInfo) {
		    BenefitTabInfo other = (BenefitTabInfo) obj;
            return tabPackage.equals(other.tabPackage);
		}

		return super.equals(obj);
	}

	public String getTabPackage() {
	    return tabPackage;
    }
}

/*
 * Carries one group of available coupons with its offset, total amount and level as public mutable
 * fields.
 */
package com.samsung.android.game.gamehome.benefit;

import com.samsung.android.game.gamehome.glserver.CouponAvailable;

import java.util.ArrayList;
import java.util.List;

public class BenefitCouponGroupBean {
    /**
     * Starts empty rather than null.
     */
    public List<CouponAvailable> couponGroups = new ArrayList<>();
    public int groupOffset;
    public int amountAll;
    public int levelValue;
    public String levelName;

    /**
     * Package-private, so only this package creates instances.
     */
    BenefitCouponGroupBean() {}
}

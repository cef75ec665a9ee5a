/*
 * Binds one MyCoupon to a list row in two steps: init reserves the three text views once, and bind
 * fills them for each coupon and sets the row's alpha. A subclass changes only isExpired, which
 * chooses between full opacity and 0.4.
 */
package com.samsung.android.game.gamehome.mypage.coupon;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.MyCoupon;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewBinder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewPreparer;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewProvider;

/**
 * A row of the user's coupons: its title, its value and the spend it needs, and its validity.
 * Expired coupons show greyed out.
 */
public class AvailableCouponBinder extends ViewBinder<MyCoupon> {
    /**
     * Kept for subclasses; the binding shown here never reads it.
     */
    protected final CouponListFragment fragment;

    public AvailableCouponBinder(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void init(@NonNull ViewPreparer preparer) {
        // Reserving these ids lets bind fetch the same views from the provider for every coupon.
        preparer.reserve(R.id.coupons_list_item_title, R.id.coupon_content, R.id.coupons_list_item_date);
    }

    @Override
    public void bind(@NonNull ViewProvider provider, MyCoupon coupon, int position) {
        provider.<TextView>get(R.id.coupons_list_item_title).setText(coupon.getTitle());
        // The text is the amount, " / ", then the minimum spend, each in its string form; an
        // amount of 500 with a minimum of 3000 reads "500 / 3000".
        provider.<TextView>get(R.id.coupon_content).setText(coupon.getAmount() + " / " + coupon.getMinimum_consumption());
        provider.<TextView>get(R.id.coupons_list_item_date).setText(coupon.getSubtitle());
        // Alpha is set on every bind, not only for expired rows, so a reused row loses an earlier
        // greyed look.
        provider.getRoot().setAlpha(isExpired() ? 0.4f : 1f);
    }

    /**
     * Returns false here; ExpiredCouponBinder overrides it to return true.
     */
    protected boolean isExpired() {
        return false;
    }
}

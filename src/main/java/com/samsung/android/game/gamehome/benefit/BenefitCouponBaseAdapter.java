/*
 * Fixes the grouped coupon adapter's holder types to those of BenefitCouponGroupListAdapter and
 * declares the callback for header toggle and action events.
 */
package com.samsung.android.game.gamehome.benefit;

public abstract class BenefitCouponBaseAdapter extends BenefitCouponGroupAdapter<BenefitCouponGroupListAdapter.GroupViewHolder2,
		BenefitCouponGroupListAdapter.ItemViewHolder> {

	public interface GroupActionListener {
		void onGroupToggle(int headerIndex, int position);
		void onGroupAction(int headerIndex, int position);
	}
}

/*
 * Shows a flat list of coupons with the same row layout and claim button rules as the grouped
 * coupon list, capped at three rows unless showAll is set. setData swaps in the coupons, the cap
 * flag and the member level. Each bind reads a coupon by position, fills in the title, quantities
 * and amounts, then picks one button state. Row clicks go to listener objects built with the
 * holder and the position.
 */
package com.samsung.android.game.gamehome.benefit;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.CouponAvailable;

import java.util.ArrayList;
import java.util.List;

public class BenefitCouponListAdapter extends BenefitBaseAdapter {

	private ArrayList<CouponAvailable> coupons = new ArrayList<>();
	private boolean showAll = false;
	ItemClickListener listener;
	/**
	 * While this is -1, every coupon passes the level check.
	 */
	private int currentVipLevel = -1;
	/**
	 * Set by a holder's updateVipLevel and read in the same bind for the level label.
	 */
	private String vipLevelName;

	public void setListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		if(coupons == null) return 0;
		// Five coupons with showAll false show three rows; with showAll true, all five are shown.
		if(coupons.size() > 3 && !showAll) return 3;
		return coupons.size();
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
		if (holder instanceof GiftCouponViewHolder) {
			if (payloads.isEmpty()) {
				onBindViewHolder(holder, position);
			} else {
				GiftCouponViewHolder giftCouponViewHolder = (GiftCouponViewHolder) holder;
				giftCouponViewHolder.bind(coupons, position);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LogUtil.d("onCreateViewHolder");
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.view_benefit_coupon_list_item_vertical, parent, false);
		return new GiftCouponViewHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof GiftCouponViewHolder) {
			GiftCouponViewHolder giftCouponViewHolder = (GiftCouponViewHolder) holder;
			// Keeping holders out of the recycled pool means a view set up for one coupon is not
			// reused for another. This matters because bind never restores the states it changes,
			// such as a disabled button or a hidden bottom line.
			giftCouponViewHolder.setIsRecyclable(false);
			giftCouponViewHolder.bind(coupons, position);
		}
	}

	/**
	 * Keeps the caller's list by reference, so later changes to that list show up at the next
	 * bind.
	 */
	public void setData(ArrayList<CouponAvailable> coupons, boolean showAll, int vipLevel) {
		this.coupons = coupons;
		this.showAll = showAll;
		this.currentVipLevel = vipLevel;
	}

	public class GiftCouponViewHolder extends ViewHolder {
		TextView titleText;
		LinearLayout container;
		TextView expireDate;
		TextView remainCount;
		Button claimButton;
		TextView claimedText;
		LinearLayout bottomLine;
		TextView amount;
		TextView minimumConsumption;
		boolean modelMatched;
		boolean vipAllowed;

		public GiftCouponViewHolder(View itemView) {
			super(itemView);
			titleText = itemView.findViewById(R.id.tv_coupon_title);
			container = itemView.findViewById(R.id.benefit_coupon_item_container);
			expireDate = itemView.findViewById(R.id.tv_coupon_expire_date);
			remainCount = itemView.findViewById(R.id.tv_coupon_remain_count);
			claimButton = itemView.findViewById(R.id.btn_coupon_claim);
			claimedText = itemView.findViewById(R.id.tv_coupon_calimed);
			bottomLine = itemView.findViewById(R.id.ll_coupon_bottom_line);
			amount = itemView.findViewById(R.id.tv_coupon_amount);
			minimumConsumption = itemView.findViewById(R.id.tv_coupon_minimum_consumption);
		}

		/**
		 * Null or empty text gives the default; any other text must parse as an int, or
		 * Integer.parseInt throws.
		 */
		private int parseIntOrDefault(String s, int defaultValue) {
			if (TextUtils.isEmpty(s)) {
				return defaultValue;
			}
			return Integer.parseInt(s);
		}

		/**
		 * Starts as allowed and blocks only when a level is known and is below the coupon's limit.
		 * Level 2 against a limit of 3 blocks, while -1 never does.
		 */
		private void updateVipLevel(CouponAvailable coupon) {
			vipAllowed = true;
			//update vip level
			if (coupon.getLimits() != null) {
				int vipLevelValue = coupon.getLimits().getVip_level_limit_value();
				vipLevelName = coupon.getLimits().getVip_level_limit_name();
				LogUtil.d("GLE-getVip_level_limit_value = "+vipLevelValue + " == getVip_level_limit_name ="+vipLevelName+ "== mCurLevelValue = "+currentVipLevel);
				if(currentVipLevel < vipLevelValue && currentVipLevel != -1) vipAllowed = false;
			}
		}

		void bind(ArrayList<CouponAvailable> coupons, int position) {
			CouponAvailable coupon = coupons.get(position);

			titleText.setText(coupon.getTitle());
			expireDate.setText(coupon.getSubtitle());
			// A total of "20" with a remaining of "5" reads "已领15/20份". An empty quantity counts
			// as 0 in the difference, but the raw total is still printed.
			String remainCountValue = "已领"+(parseIntOrDefault(coupon.getTotal_quantity(), 0) - parseIntOrDefault(coupon.getRemaining_quantity(), 0))+"/"+coupon.getTotal_quantity() + "份";
			remainCount.setText(remainCountValue);

			if (!TextUtil.isEmpty(coupon.getAmount()) && !TextUtil.isEmpty(coupon.getMinimum_consumption())) {
				String amountValue = coupon.getAmount();
				String minimumValue = coupon.getMinimum_consumption();

				// Only values with a dot after the first character are trimmed: "5.50" becomes
				// "5.5", "5.0" becomes "5", and "20" is untouched.
				if (amountValue.indexOf(".") > 0) {
					amountValue = amountValue.replaceAll("0+?$", "");
					amountValue = amountValue.replaceAll("[.]$", "");
				}

				if (minimumValue.indexOf(".") > 0) {
					minimumValue = minimumValue.replaceAll("0+?$", "");
					minimumValue = minimumValue.replaceAll("[.]$", "");
				}

				amount.setText(amountValue);
				minimumConsumption.setText("满" + minimumValue + "可用");

			}

			checkModel(coupon);
			updateVipLevel(coupon);

			// The first failing check wins, in the order level, model, sold out. Otherwise the
			// button shows, and it is disabled if the coupon was already received.
			if(!vipAllowed) {
				claimButton.setVisibility(View.VISIBLE);
				claimButton.setEnabled(false);
				claimedText.setText(vipLevelName + "级以上");
				claimedText.setTextColor(Color.parseColor("#EF5E16"));
				claimedText.setVisibility(View.VISIBLE);

				claimButton.setTextColor(Color.parseColor("#FFFFFF"));
				claimButton.setBackgroundResource(R.drawable.shape_coupon_claimed_button_chn_disable);
			} else if(!modelMatched) {
				claimButton.setVisibility(View.VISIBLE);
				claimButton.setEnabled(false);
				claimedText.setTextColor(Color.parseColor("#EF5E16"));
				claimedText.setText("机型不符");
				claimedText.setVisibility(View.VISIBLE);
				claimButton.setTextColor(Color.parseColor("#FFFFFF"));
				claimButton.setBackgroundResource(R.drawable.shape_coupon_claimed_button_chn_disable);
			} else if (coupon.getRemaining_quantity() != null && "0".equals(coupon.getRemaining_quantity())) {
				//nothing left: hide the button and show the text instead
				claimButton.setVisibility(View.GONE);
				claimedText.setText("已领完");
				claimedText.setTextColor(Color.parseColor("#FF6460F4"));
				claimedText.setVisibility(View.VISIBLE);
			} else {
				claimButton.setVisibility(View.VISIBLE);
				claimedText.setVisibility(View.GONE);
				if (coupon.isReceived()) {
					claimButton.setText("已领取");
					claimButton.setEnabled(false);
					claimButton.setTextColor(Color.parseColor("#FFFFFF"));
					claimButton.setBackgroundResource(R.drawable.shape_coupon_claimed_button_chn_disable);
				}
			}

			//bottom line
			if (position == coupons.size() - 1) {
				bottomLine.setVisibility(View.GONE);
			}
			claimButton.setOnClickListener(new GiftClaimClickListener(this, position));
			container.setOnClickListener(new GiftContainerClickListener(this, position));
		}

		/**
		 * A coupon with no limits, or with an empty model list, matches. Otherwise one
		 * comma-separated entry must equal Build.MODEL exactly.
		 */
		private void checkModel(CouponAvailable coupon) {
			modelMatched = false;
			if (coupon.getLimits() != null) {
				if (TextUtil.isEmpty(coupon.getLimits().getModel_collect_limits())) {
					modelMatched = true;
				} else {
					String[] modelArray = coupon.getLimits().getModel_collect_limits().split(",");
					if (modelArray != null) {
						for(String model : modelArray) {
							if(Build.MODEL.equals(model)) {
								modelMatched = true;
								break;
							}
						}
					}
				}
			} else {
				modelMatched = true;
			}
		}

	}
}

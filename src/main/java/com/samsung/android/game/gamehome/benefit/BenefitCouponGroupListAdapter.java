/*
 * Shows coupons grouped under level headers, where each header shows its group's total and badge
 * and can be expanded to show that group's coupons. The group data comes from setData as a list of
 * BenefitCouponGroupBean. The base class asks getHeaderCount and getContentCount for sizes, with a
 * collapsed group reporting no rows. It then calls the bind methods with a header index and an
 * offset into that group's couponGroups. Each coupon row sets its claim button state from the
 * member's level, the device model, the remaining quantity and whether the coupon was already
 * received.
 */
package com.samsung.android.game.gamehome.benefit;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.TextUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.CouponAvailable;
import com.samsung.android.game.gamehome.mypage.member.MemberConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups of coupons: one header per BenefitCouponGroupBean, with its coupons shown only while the group is
 * expanded.
 */
public class BenefitCouponGroupListAdapter extends BenefitCouponBaseAdapter {

	private ArrayList<CouponAvailable> coupons = new ArrayList<>();
	GroupActionListener listener;
	/**
	 * Member level passed to setData; while it is -1, bind treats every level limit as met.
	 */
	private int currentVipLevel = -1;
	/**
	 * Written by a row's updateVipLevel and read straight after in the same bind, so all rows
	 * share this one field.
	 */
	private String vipLevelName;

	public void setListener(GroupActionListener listener) {
		this.listener = listener;
	}

	@Override
	public GroupViewHolder2 createHeaderViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class, parent, false);
		return new GroupViewHolder2(view);
	}

	@Override
	public int getHeaderCount() {
		LogUtil.d("GLG-getHeadersCount:"+headers.size());
		return headers.size();
	}

	@Override
	public int getContentCount(int headerIndex) {
		int count = headers.get(headerIndex).couponGroups.size();
		// expandedState answers false for any header it has no entry for, so every group starts
		// collapsed and contributes only its header row.
		if(!expandedState.get(headerIndex)) count = 0;
		LogUtil.d("GLG-getContentCountForHeader: headerPosition = "+headerIndex+" === count = "+count);
		return count;
	}

	@Override
	public ItemViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_group_list_item_vertical, parent, false);
		return new ItemViewHolder(view);
	}

	/**
	 * Expanded flag for each header index; the header's icon and background follow it.
	 */
	SparseBooleanArray expandedState = new SparseBooleanArray();

	@Override
	public void bindHeaderViewHolder(GroupViewHolder2 holder, int headerIndex) {
		holder.titleText.setText(headers.get(headerIndex).levelName);
		holder.sumText.setText("总计" + headers.get(headerIndex).amountAll + "元");
		// The header index is kept as a tag on the clickable area, and that area's click listener
		// is given this adapter.
		holder.subContainer.setTag(Integer.valueOf(headerIndex));
		// 设置VIP等级
		int vip_level_icon = headers.get(headerIndex).levelValue == -1 ? 0 : headers.get(headerIndex).levelValue;
		holder.icon.setImageResource(MemberConstants.memberBadgeIcon[vip_level_icon]);

		if(expandedState.get(headerIndex)){
			holder.openIcon.setImageResource(R.drawable.coupon_rank_badge_close);
			holder.container.setBackgroundResource(R.drawable.coupon_item_top_background);
		}else {
			holder.openIcon.setImageResource(R.drawable.coupon_rank_badge_open);
			holder.container.setBackgroundResource(R.drawable.common_rounded_corner_background);
		}
		holder.subContainer.setOnClickListener(new MyHistoryHelper(this));
	}

	@Override
	public void bindContentViewHolder(ItemViewHolder holder, int headerIndex, int position) {
		if (holder != null) {
			// Holders are kept out of the recycled pool, so a row's view is not handed to another
			// coupon. This matters because bind only sets the states a coupon needs and never
			// resets them, such as the hidden bottom line.
			holder.setIsRecyclable(false);
			holder.bind(coupons, headerIndex, position);
		}
	}

	/**
	 * Replaces the coupons, member level and group headers by reference. getHeaderCount reads
	 * headers, so this must run before the list is counted.
	 */
	public void setData(ArrayList<CouponAvailable> coupons, boolean showAll, int vipLevel, List headers) {
		this.coupons = coupons;
		this.currentVipLevel = vipLevel;
		this.headers = headers;
	}

	private List<BenefitCouponGroupBean> headers;

	class GroupViewHolder2 extends RecyclerView.ViewHolder {

		public ImageView openIcon;
		public TextView titleText;
		public ImageView icon;
		public LinearLayout subContainer;
		public LinearLayout container;
		public TextView sumText;
		public GroupViewHolder2(View view) {
			super(view);
			titleText = view.findViewById(R.id.tv_coupon_group_name);
			openIcon = view.findViewById(R.id.img_coupon_group_open);
			subContainer = view.findViewById(R.id.ll_coupon_group_item_sub_container);
			sumText = view.findViewById(R.id.tv_coupon_group_sum);
			icon = view.findViewById(R.id.img_coupon_group);
			container = view.findViewById(R.id.coupon_group_item_container);
		}
	}

	class ItemViewHolder extends RecyclerView.ViewHolder {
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
		View divider;
		public ItemViewHolder(View itemView) {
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
			divider = itemView.findViewById(R.id.coupon_item_divider);
		}

		/**
		 * Empty or null text yields the default; any other text goes to Integer.parseInt, which
		 * throws on non-numeric input.
		 */
		private int parseIntOrDefault(String s, int defaultValue) {
			if (TextUtils.isEmpty(s)) {
				return defaultValue;
			}
			return Integer.parseInt(s);
		}

		/**
		 * A coupon is blocked only when a member level is known and that level is below the
		 * coupon's limit. With no limits, or with level -1, it stays allowed.
		 */
		private void updateVipLevel(CouponAvailable coupon) {
			vipAllowed = true;
			//update vip level
			if (coupon.getLimits() != null) {
				int vipLevelValue = coupon.getLimits().getVip_level_limit_value();
				vipLevelName = coupon.getLimits().getVip_level_limit_name();
				if(currentVipLevel < vipLevelValue && currentVipLevel != -1) vipAllowed = false;
			}
		}

		void bind(ArrayList<CouponAvailable> coupons, int headerIndex, int position) {
			// The first row of a group shows the divider and the last row takes the bottom
			// background, so a group of one coupon gets both.
			if(position == 0) divider.setVisibility(View.VISIBLE);
			if(position == headers.get(headerIndex).couponGroups.size() - 1) {
				container.setBackgroundResource(R.drawable.coupon_item_bottom_background);
			}

			// The coupon comes from the group's couponGroups list, indexed by the offset the base
			// class computed.
			CouponAvailable coupon = headers.get(headerIndex).couponGroups.get(position);

			titleText.setText(coupon.getTitle());
			expireDate.setText(coupon.getSubtitle());
			// The claimed count is total minus remaining: a total of "100" and a remaining of "30"
			// give "已领70/100份". Empty quantities count as 0.
			String remainCountValue = "已领"+(parseIntOrDefault(coupon.getTotal_quantity(), 0) - parseIntOrDefault(coupon.getRemaining_quantity(), 0))+"/"+coupon.getTotal_quantity() + "份";
			remainCount.setText(remainCountValue);

			if (!TextUtil.isEmpty(coupon.getAmount()) && !TextUtil.isEmpty(coupon.getMinimum_consumption())) {
				String amountValue = coupon.getAmount();
				String minimumValue = coupon.getMinimum_consumption();

				// Trailing zeros after a dot are stripped, then any dangling dot: "10.50" becomes
				// "10.5" and "10.00" becomes "10". "100" has no dot and stays whole.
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

			// Checks run in order: level limit, then model, then sold out, then already received.
			// The first one that applies sets the button and label.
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
			if (position == headers.get(headerIndex).couponGroups.size() - 1) {
				bottomLine.setVisibility(View.GONE);
			}
			claimButton.setOnClickListener(new ClaimClickListener(this, headerIndex, position));
			container.setOnClickListener(new ContainerClickListener(this, headerIndex, position));
		}

		/**
		 * No limits, or an empty model list, match any device. Otherwise Build.MODEL must equal
		 * one comma-separated entry exactly, with no trimming.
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

/*
 * Binds activity-coupon records to rows showing an amount, a spending threshold, app and model
 * limits, a consume count and a validity period. Every field except the amount is copied straight
 * from the record's getters. The amount is assembled: its template has the placeholder filled with
 * the amount, and when the result starts with the yuan sign the number is enlarged to 24dp.
 */
package com.samsung.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.samsung.interfaces.network.protocol.schemas.CouponActSchema;
import com.samsung.ui.util.DisplayHelper;
import com.samsung.ui.util.ResourceHelper;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
	private Context context;
	private List<CouponActSchema> coupons;
	public CouponAdapter(Context context, List<CouponActSchema> coupons) {
		super();
		this.context = context;
		this.coupons = coupons;
	}
	/**
	 * Replaces every "%s" in str with ph; for example, "￥%s" and "50" give "￥50". str must be
	 * non-null.
	 */
	private String formatPlaceholder(String str,String ph) {
		if(str.contains("%s")){			
			str = str.replace("%s", ph);
		}
		return str;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be built before data arrives.
		return this.coupons == null ? 0 : this.coupons.size();
	}
	@Override
	public Object getItem(int position) {
		return getCoupon(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId(context, "ipay_item_activity_coupon"), parent, false);
			holder = new CouponViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (CouponViewHolder)convertView.getTag();
		}
		CouponActSchema coupon = getCoupon(position);
		// The amount text is set only when both parts are present. Otherwise the amount view is
		// cleared.
		if(!TextUtils.isEmpty(coupon.getAmount()) && !TextUtils.isEmpty(coupon.getAmountStr())){
			String amountStr = formatPlaceholder(coupon.getAmountStr(), coupon.getAmount());
			SpannableString sp = new SpannableString(amountStr);
			if(amountStr.startsWith("￥")){
				// indexOf finds the first occurrence of the amount. In "￥50" that is index 1, so
				// the span covers indexes 1 to 3, which is the digits only.
				int idx = amountStr.indexOf(coupon.getAmount());
				sp.setSpan(new AbsoluteSizeSpan(DisplayHelper.dpToPx(24.0F,context)), idx, idx+coupon.getAmount().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			holder.amountView.setText(sp);
		}else{
			holder.amountView.setText("");
		}
		holder.thresholdView.setText(coupon.getThreshold());
		holder.appLimitView.setText(coupon.getAppLimit());
		holder.modelLimitView.setText(coupon.getModelLimit());
		holder.consumeCountView.setText(coupon.getConsumeCount());
		holder.validTimeView.setText(coupon.getValidTime());
		return convertView;
	}
	
	/**
	 * Used by both getItem and getView to fetch the record at position.
	 */
	public CouponActSchema getCoupon(int position){
		return coupons.get(position);
	}
	
	/**
	 * Looks up the row's six text views once in its constructor. It is kept in the row's tag and
	 * reused when the row is recycled.
	 */
	class CouponViewHolder{
		private final TextView amountView;
		private final TextView thresholdView;
		private final TextView appLimitView;
		private final TextView modelLimitView ;
		private final TextView consumeCountView;
		private final TextView validTimeView;
		private CouponViewHolder(View view) {
			this.amountView = (TextView)view.findViewById(ResourceHelper.getId(context, "tv_coupon_amount"));
			this.thresholdView = (TextView)view.findViewById(ResourceHelper.getId(context, "tv_coupon_threshold"));
			this.appLimitView = (TextView)view.findViewById(ResourceHelper.getId(context,"tv_coupon_app_limit"));
			this.modelLimitView = (TextView)view.findViewById(ResourceHelper.getId(context, "tv_coupon_model_limit"));
			this.consumeCountView = (TextView)view.findViewById(ResourceHelper.getId(context, "tv_coupon_consume_count"));
			this.validTimeView = (TextView)view.findViewById(ResourceHelper.getId(context, "tv_valid_time"));
		}
	}
}

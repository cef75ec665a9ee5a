/*
 * Binds recharge options to grid cells showing the amount, an optional rebate description and a
 * background that marks the selected option. Selection comes from each record's selected flag.
 * Rebates are shown only after setShowRebate(true).
 */
package com.samsung.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.interfaces.network.protocol.schemas.RechrSchema;
import com.samsung.ui.util.ResourceHelper;

import java.math.BigDecimal;
import java.util.List;

public class RechargeAdapter extends BaseAdapter {
	private List<RechrSchema> rechargeList;
	private Context context;
	private LayoutInflater inflater = null;
	/**
	 * Holder of the cell currently being bound, reassigned on each getView call.
	 */
	private RechargeViewHolder holder;
	private boolean showRebate = false;
	public RechargeAdapter(Context context, List<RechrSchema> rechargeList) {
		super();
		this.context = context;
		this.rechargeList = rechargeList;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * setBackground exists only from API 16; older versions fall back to setBackgroundDrawable.
	 */
	@SuppressLint("NewApi")
	private void setItemBackground(RelativeLayout layout, Drawable drawable) {
	      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { // 16
	    	  layout.setBackground(drawable);
	      } else {
	    	  layout.setBackgroundDrawable(drawable);
	      }
	}

	
	/**
	 * Rebinds all cells at once, so rebate texts appear or disappear immediately.
	 */
	public void setShowRebate(boolean showRebate) {
		this.showRebate = showRebate;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rechargeList.size();
	}
	@Override
	public Object getItem(int position) {
		return rechargeList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			holder = new RechargeViewHolder();
			convertView = inflater.inflate(ResourceHelper.getLayoutId(context, "ipay_ui_charge_grid_amount_item"), parent, false);
			holder.amountText = (TextView)convertView.findViewById(ResourceHelper.getId(context, "ipay_charge_amount_item_charge_num"));
			holder.rebateText = (TextView)convertView.findViewById(ResourceHelper.getId(context, "ipay_charge_amount_item_present_num"));
			holder.itemLayout = (RelativeLayout)convertView.findViewById(ResourceHelper.getId(context, "ipay_charge_amount_item"));
			convertView.setTag(holder);
		}else{
			holder = (RechargeViewHolder)convertView.getTag();
		}
	
		// amount is in hundredths and is divided exactly without fixing the scale. So 1000 shows
		// as 10 and 1050 shows as 10.5.
		BigDecimal b1 = new BigDecimal(rechargeList.get(position).amount);
		BigDecimal b2 = new BigDecimal(100);
		holder.amountText.setText(b1.divide(b2).toString());
		
		// The rebate text shows only when the option has a positive rebate and rebates are
		// enabled. Otherwise it is hidden, so a recycled cell does not keep an old rebate.
		if(rechargeList.get(position).actRebate > 0 && showRebate){
			holder.rebateText.setVisibility(View.VISIBLE);
			holder.rebateText.setText(rechargeList.get(position).actRebateDesc);
		}else{
			holder.rebateText.setVisibility(View.GONE);
		}

		// Both branches set a background, so a recycled cell always follows the current selected
		// flag.
		if(rechargeList.get(position).selected){
			setItemBackground(holder.itemLayout, ResourceHelper.getDrawable(context, "ipay_charge_amout_selected_bg"));
		}else{
			setItemBackground(holder.itemLayout, ResourceHelper.getDrawable(context, "ipay_bg"));		
		}
		
		return convertView;
	}
	class RechargeViewHolder{
		TextView amountText;
		TextView rebateText;
		RelativeLayout itemLayout;
	}
	
}

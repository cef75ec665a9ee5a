/*
 * Binds a list of PayTypesSchema entries to reusable list rows, one row per entry, each with an
 * icon, a name, an optional block message, an activity label and a checkbox for the selected
 * position. getView inflates the row layout once per new row and caches its child views in a
 * ViewHolder stored as the view's tag. It then rebinds every field on each call, so a recycled row
 * keeps nothing from its previous entry. Icons come from a bundled resource when IconResolver
 * finds one, otherwise from a URL that ImageLoader2 loads asynchronously. The caller chooses the
 * checked row through setSelectedPosition.
 */
package com.samsung.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.imageloader.ImageFetcher;
import com.samsung.imageloader.ImageLoader2;
import com.samsung.interfaces.bean.PayConfigHelper;
import com.samsung.interfaces.network.protocol.schemas.PayTypesSchema;
import com.samsung.ui.util.ResourceHelper;
import com.samsung.ui.dialog.CouponActDialog;
import com.samsung.utils.IconResolver;

import java.util.List;

public class ChargeTypeAdapter extends BaseAdapter {
	
	/**
	 * Caches a row's child views so findViewById runs only once per inflated row; an instance
	 * lives in the row's tag.
	 */
	class ViewHolder {  
        ImageView icon;
        CheckBox checkBox;  
        TextView nameText; 
        TextView discountText; 
        TextView msgText; 
        RelativeLayout itemLayout; 
        TextView chargeButton; 
        TextView notEnoughText; 
        ImageView unionIcon; 
        ImageView quickIcon; 
        LinearLayout activityLayout;
        TextView activityText;
    }
	
	private LayoutInflater inflater = null; 
	private Activity activity;
	
	private List<PayTypesSchema> payTypes = null;
	/**
	 * The value -1 matches no position, so no checkbox is checked until setSelectedPosition is
	 * called.
	 */
	private int selectedPosition  = -1; 
	
	public ChargeTypeAdapter(Activity activity, List<PayTypesSchema> payTypes) {
		
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.payTypes = payTypes;
        
    }
	
	/**
	 * Entries with ID 115 show the two extra small icons in getView, and every other ID hides
	 * them.
	 */
	private boolean isSpecialType(PayTypesSchema payType) {
		return payType.ID == 115 ;
	}
	
	/* View create */  
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {  
        ViewHolder holder = null;  
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					ResourceHelper.getLayoutId(activity, "ipay_ui_charge_type_item_v"),
					parent, false);
			holder.icon = (ImageView) convertView
					.findViewById(ResourceHelper.getViewId(activity, "iv_pay_type_icon"));
			holder.checkBox = (CheckBox) convertView
					.findViewById(ResourceHelper.getViewId(activity, "ipay_payType_check"));
			holder.nameText = (TextView) convertView
					.findViewById(ResourceHelper.getViewId(activity, "tv_pay_type_name"));
			holder.discountText = (TextView) convertView
					.findViewById(ResourceHelper.getViewId(activity, "tv_pay_type_discount"));
			holder.msgText = (TextView) convertView
					.findViewById(ResourceHelper.getViewId(activity, "tv_pay_type_msg"));
			holder.itemLayout = (RelativeLayout) convertView
					.findViewById(ResourceHelper.getViewId(activity, "rl_list_view_item"));
			holder.chargeButton = (TextView) convertView
					.findViewById(ResourceHelper.getViewId(activity, "btn_charge"));
			holder.notEnoughText = (TextView) convertView
					.findViewById(ResourceHelper.getViewId(activity, "tv_balance_notEnough"));
			holder.unionIcon = (ImageView) convertView
					.findViewById(ResourceHelper.getViewId(activity, "iv_pay_union_small_icon"));
			holder.quickIcon = (ImageView) convertView
					.findViewById(ResourceHelper.getViewId(activity, "iv_pay_samsung_quick_icon"));

			holder.activityLayout = (LinearLayout) convertView.findViewById(ResourceHelper.getViewId(
					activity, "ll_pay_activity_des"));
			holder.activityText = (TextView) convertView.findViewById(ResourceHelper.getViewId(
					activity, "tv_pay_activity_des"));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
    	// A recycled row may still be showing the discount text, so it is reset here before
    	// binding; both later branches also leave it hidden.
    	holder.discountText.setVisibility(View.GONE);
    	
		PayTypesSchema payType = payTypes.get(position);
		
		// A result of 0 means no bundled drawable matches the key, so the icon is fetched from the
		// configured icon URL with the key appended.
		int resId = IconResolver.getIconResId(activity, payType.Key);
		if (resId != 0) {
			holder.icon.setTag(payType.Key);
			if (holder.icon.getTag() != null && payType.Key.equals(holder.icon.getTag())) {
				holder.icon.setImageResource(resId);
			}
		} else {
			String url = PayConfigHelper.getInstance().getIconUrl() + payType.Key;
			// The URL tag records which icon this view currently wants, and onBitmapReady compares
			// it with the loaded key, so a late bitmap is dropped if the row has since been
			// recycled for another entry.
			holder.icon.setTag(url);

			ImageLoader2.getInstance().display(holder.icon, url, new ImageFetcher.DisplayCallback() {
				
				@Override
				public void onLoadError(ImageView imageView, String url, ImageFetcher.NullCallback nullCallback) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
						}
					});
				}
				
				@Override
				public void onBitmapReady(final Bitmap bitmap, final ImageView imageView, final String key) {
					// The loader may call back on any thread, so the ImageView is touched only
					// inside a runnable posted to the UI thread.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// only apply the bitmap if the view still shows this icon
							if (imageView.getTag() != null && key.equals(imageView.getTag())) {
								imageView.setImageBitmap(bitmap);
							}
							
						}
					});
				}
			});
			
		}

		holder.nameText.setText(payType.Name);
		
		if (isSpecialType(payType)) {
			holder.unionIcon.setVisibility(View.VISIBLE);
			holder.quickIcon.setVisibility(View.VISIBLE);
		} else {
			holder.unionIcon.setVisibility(View.GONE);
			holder.quickIcon.setVisibility(View.GONE);
		}
		

		// A non-empty Block greys the row, shows the reason and hides the checkbox; otherwise the
		// row is white with the checkbox shown, and the empty strings passed to bindTexts hide
		// both message and discount.
		if (!TextUtils.isEmpty(payType.Block)) {
			bindBlockedRow(position,holder, Color.parseColor("#f5f5f9"));
		} else {
			setRowColor(holder, Color.parseColor("#ffffff"));
			bindTexts(holder, "", "");
		}

		// Both branches set the state so that a recycled checkbox does not keep an old check.
		if (selectedPosition == position ) {
			holder.checkBox.setChecked(true);  
		} else {  
		    holder.checkBox.setChecked(false);  
		}
		
		// The charge button is hidden for every row this adapter binds.
		holder.chargeButton.setVisibility(View.GONE);

		if (!TextUtils.isEmpty(payType.Label)) {
			holder.activityLayout.setVisibility(View.VISIBLE);
			holder.activityText.setText(payType.Label);

			// This replaces any listener left from the row's previous entry; the dialog opens only
			// when the entry has a positive activity ID and a non-empty Act, otherwise the click
			// does nothing.
			holder.activityLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (payType.getActId()>0 && !TextUtils.isEmpty(payType.Act)) {
						CouponActDialog
								.newInstance(payType.actId, payType.Act)
								.show(activity.getFragmentManager(), CouponActDialog.TAG);
					}
				}
			});
		} else {
			holder.activityLayout.setVisibility(View.GONE);
			holder.activityText.setText("");
		}
        return convertView;  
    }
	
	/**
	 * Only the index is stored; the checkboxes change on screen when rows are next bound, for
	 * example after notifyDataSetChanged.
	 */
	public void setSelectedPosition(int selectedPosition){
		this.selectedPosition = selectedPosition;
	}

	/**
	 * INVISIBLE hides the checkbox but keeps its space in the layout, unlike GONE.
	 */
	private void bindBlockedRow(int position, ViewHolder holder,int bgColor) {
		PayTypesSchema payType = payTypes.get(position);
		String blockReason = payType.Block;
		holder.msgText.setVisibility(View.VISIBLE);
		holder.msgText.setText(blockReason);
		holder.notEnoughText.setVisibility(View.GONE);
		holder.itemLayout.setBackgroundColor(bgColor);
		holder.checkBox.setVisibility(View.INVISIBLE);
		holder.discountText.setVisibility(View.GONE);
	}
	
	private void setRowColor(ViewHolder holder,int bgColor){
		holder.itemLayout.setBackgroundColor(bgColor);
	}
	
	/**
	 * A non-empty tag is shown in msgText and a non-empty recomm in discountText, and each is
	 * hidden when empty; getView always passes empty strings, so both end up hidden.
	 */
	private void bindTexts(ViewHolder holder,String tag, String recomm) {
		holder.checkBox.setVisibility(View.VISIBLE);
		holder.notEnoughText.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(tag)) {
			holder.msgText.setVisibility(View.VISIBLE);
			holder.msgText.setText(tag);
		} else {
			holder.msgText.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(recomm)) {
			holder.discountText.setText(recomm);
			holder.discountText.setVisibility(View.VISIBLE);
		} else {
			holder.discountText.setVisibility(View.GONE);
		}
	}

	@Override
	public int getCount() {
		// The row count is the current size of the list given to the constructor.
		return payTypes.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
}

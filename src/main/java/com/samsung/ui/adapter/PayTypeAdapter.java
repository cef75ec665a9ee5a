/*
 * Binds payment-type entries to reusable list rows, using a vertical or horizontal row layout
 * chosen at construction. Each row has an icon, a name, block or description text, discount text,
 * an activity label and a checkbox for the selected position. getView caches each row's views in a
 * ViewHolder kept as the view tag and rebinds every field on each call, so recycled rows carry
 * nothing over. Whether a row is drawn blocked or normal depends on the entry's Block, Desc and
 * BReason. The entry with ID 5 also gets a balance line read from CashierPricing and, when
 * recharge is enabled, a button that starts a recharge through SdkMainPayHub.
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
import com.samsung.interfaces.bean.cashier.CashierPricing;
import com.samsung.interfaces.network.protocol.schemas.DescSchema;
import com.samsung.interfaces.network.protocol.schemas.PayTypesSchema;
import com.samsung.sdk.main.SdkMainPayHub;
import com.samsung.ui.util.ResourceHelper;
import com.samsung.ui.dialog.CouponActDialog;
import com.samsung.utils.Analytics;
import com.samsung.utils.IconResolver;

import java.math.BigDecimal;
import java.util.List;

public class PayTypeAdapter extends BaseAdapter {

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
	 * The value -1 matches no position, so no row is checked until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;
	/**
	 * Selects the _v or _h row layout in getView; each holder field is used unconditionally later,
	 * so both layouts need every view ID looked up there.
	 */
	private boolean isVertical;

	public PayTypeAdapter(Activity activity, List<PayTypesSchema> payTypes, boolean isVertical) {

		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity.getBaseContext());

		this.payTypes = payTypes;
		this.isVertical = isVertical;

	}

	/**
	 * Entries with ID 5 get the balance line and the charge button in getView, and separate text
	 * handling in bindBlockedRow and bindTexts.
	 */
	public boolean isBalancePay(PayTypesSchema payType) {
		return payType.ID == 5;
	}

	/**
	 * Entries with ID 115 show the two extra small icons, and every other ID hides them.
	 */
	private boolean isQuickPay(PayTypesSchema payType) {
		return payType.ID == 115 ;
	}

	/* View create */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					ResourceHelper.getLayoutId(
							activity,
							isVertical ? "ipay_ui_pay_type_item_v"
									: "ipay_ui_pay_type_item_h"), parent, false);

			holder.icon = (ImageView) convertView.findViewById(ResourceHelper
					.getViewId(activity, "iv_pay_type_icon"));
			holder.checkBox = (CheckBox) convertView
					.findViewById(ResourceHelper.getViewId(activity, "ipay_payType_check"));
			holder.nameText = (TextView) convertView.findViewById(ResourceHelper.getViewId(
					activity, "tv_pay_type_name"));
			holder.discountText = (TextView) convertView.findViewById(ResourceHelper.getViewId(
					activity, "tv_pay_type_discount"));
			holder.msgText = (TextView) convertView.findViewById(ResourceHelper.getViewId(
					activity, "tv_pay_type_msg"));
			holder.itemLayout = (RelativeLayout) convertView.findViewById(ResourceHelper.getViewId(
					activity, "rl_list_view_item"));
			holder.chargeButton = (TextView) convertView.findViewById(ResourceHelper.getViewId(
					activity, "btn_charge"));
			holder.notEnoughText = (TextView) convertView.findViewById(ResourceHelper.getViewId(
					activity, "tv_balance_notEnough"));
			holder.unionIcon = (ImageView) convertView.findViewById(ResourceHelper.getViewId(
					activity, "iv_pay_union_small_icon"));
			holder.quickIcon = (ImageView) convertView.findViewById(ResourceHelper.getViewId(
					activity, "iv_pay_samsung_quick_icon"));

			holder.activityLayout = (LinearLayout) convertView.findViewById(ResourceHelper.getViewId(
					activity, "ll_pay_activity_des"));
			holder.activityText = (TextView) convertView.findViewById(ResourceHelper.getViewId(
					activity, "tv_pay_activity_des"));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PayTypesSchema payType = payTypes.get(position);

		int resId = IconResolver.getIconResId(activity, payType.Key);
		if (resId != 0) {
			holder.icon.setTag(payType.Key);
			if (holder.icon.getTag() != null && payType.Key.equals(holder.icon.getTag())) {
				holder.icon.setImageResource(resId);
			}
		} else {
			String url = PayConfigHelper.getInstance().getIconUrl() + payType.Key;
			// The URL tag records which icon this view wants, so onBitmapReady can drop a bitmap
			// that arrives after the row was recycled for another entry.
			holder.icon.setTag(url);

			ImageLoader2.getInstance().display(holder.icon, url, new ImageFetcher.DisplayCallback() {

				@Override
				public void onLoadError(ImageView imageView, String url,
						ImageFetcher.NullCallback nullCallback) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
						}
					});
				}

				@Override
				public void onBitmapReady(final Bitmap bitmap, final ImageView imageView,
						final String key) {
					// The callback may arrive off the main thread, so the ImageView is updated in
					// a runnable posted to the UI thread.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// only apply the bitmap if the view still shows this icon
							if (imageView.getTag() != null
									&& key.equals(imageView.getTag())) {
								imageView.setImageBitmap(bitmap);
							}

						}
					});
				}
			});

		}

		holder.nameText.setText(payType.Name);

		if (isQuickPay(payType)) {
			holder.unionIcon.setVisibility(View.VISIBLE);
			holder.quickIcon.setVisibility(View.VISIBLE);
		} else {
			holder.unionIcon.setVisibility(View.GONE);
			holder.quickIcon.setVisibility(View.GONE);
		}

		DescSchema descSchema = payType.Desc;
		// Blocked entries normally go to bindBlockedRow. The exception is the ID 5 entry whose
		// BReason is "BALANCE_NOT_ENOUGH": with a null Desc it is bound as a white, selectable row
		// with empty texts, while with a Desc set, the Block check below still sends it to
		// bindBlockedRow. Unblocked entries show Desc's tag and recommendation when Desc exists,
		// and empty texts otherwise.
		if (!TextUtils.isEmpty(payType.Block) && needsBalanceHint(payType)) {
			bindBlockedRow(position, holder, Color.parseColor("#f5f5f9"),payType);
		} else {
			if (descSchema == null) {
				setRowColor(holder, Color.parseColor("#ffffff"));
				bindTexts(holder, "", "", payType);
			} else {
				if (TextUtils.isEmpty(payType.Block)) {
					setRowColor(holder, Color.parseColor("#ffffff"));
					bindTexts(holder, descSchema.tag, descSchema.recommendation, payType);
				} else {
					bindBlockedRow(position,holder, Color.parseColor("#f5f5f9"),payType);
				}
			}

		}

		if (selectedPosition == position) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		// This runs after the block handling, so for the ID 5 entry it replaces whatever msgText
		// received there with the balance line.
		if (isBalancePay(payType)) {
			holder.msgText.setVisibility(View.VISIBLE);

			// The balance is divided by 100 and shown with two decimals, so a balance of 12345
			// becomes 123.45. That figure appears twice, once with the configured virtual-currency
			// unit and once in yuan. Dividing by 100 is always exact, and an integer balance
			// yields at most two decimals, so setScale(2) needs no rounding.
			BigDecimal balance = new BigDecimal(CashierPricing.getInstance().getBalance());
			BigDecimal vcRate = new BigDecimal(100);
			String balanceStr = balance.divide(vcRate).setScale(2).toString();

			holder.msgText.setText("余额：" + balanceStr + " " + PayConfigHelper.getInstance().getVcUnit() 
					+ "（" + balanceStr + " 元）");


			// The button appears only when recharge is enabled in PayConfigHelper; a click starts
			// the recharge and logs the cashier_click_recharge event.
			if (PayConfigHelper.getInstance().getVcRechrEnable()) {
				holder.chargeButton.setVisibility(View.VISIBLE);

				holder.chargeButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						SdkMainPayHub.getInstance().gotoCharge(activity);
						Analytics.onEvent("cashier_click_recharge");
					}
				});

			} else {
				holder.chargeButton.setVisibility(View.GONE);
			}
		} else {
			// The button is hidden for every other entry, so a recycled row never shows it.
			holder.chargeButton.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(payType.Label)) {
			holder.activityLayout.setVisibility(View.VISIBLE);
			holder.activityText.setText(payType.Label);

			// This replaces the previous entry's listener; the dialog opens only when actId is
			// positive and Act is non-empty, otherwise the click does nothing.
			holder.activityLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (payType.actId > 0 && !TextUtils.isEmpty(payType.Act)) {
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
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	/**
	 * For ID 5 the reason goes to notEnoughText, leaving msgText for getView's balance line, and
	 * other entries show it in msgText. The checkbox becomes INVISIBLE, keeping its space, and the
	 * discount text is hidden.
	 */
	private void bindBlockedRow(int position, ViewHolder holder,int bgColor,PayTypesSchema payType) {
		String blockReason = payTypes.get(position).Block;

		if (isBalancePay(payType)) {
			holder.notEnoughText.setVisibility(View.VISIBLE);
			holder.notEnoughText.setText(blockReason);
		} else {
			holder.msgText.setVisibility(View.VISIBLE);
			holder.msgText.setText(blockReason);
			holder.notEnoughText.setVisibility(View.GONE);
		}

		holder.itemLayout.setBackgroundColor(bgColor);
		holder.checkBox.setVisibility(View.INVISIBLE);
		holder.discountText.setVisibility(View.GONE);
	}

	private void setRowColor(ViewHolder holder,int bgColor){
		holder.itemLayout.setBackgroundColor(bgColor);
	}

	/**
	 * For ID 5 the tag is not shown, because getView writes the balance into msgText afterwards.
	 * For other entries a non-empty tag is shown in msgText and an empty one hides it. The
	 * recommendation follows the same rule in discountText for every entry.
	 */
	private void bindTexts(ViewHolder holder,String tag, String recomm, PayTypesSchema payType) {
		if (isBalancePay(payType)) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.notEnoughText.setVisibility(View.GONE);
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.notEnoughText.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(tag)) {
				holder.msgText.setVisibility(View.VISIBLE);
				holder.msgText.setText(tag);
			} else {
				holder.msgText.setVisibility(View.GONE);
			}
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
		return payTypes.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		// The row position serves as the item ID.
		return arg0;
	}

	/**
	 * Returns false only for the ID 5 entry whose BReason is "BALANCE_NOT_ENOUGH" and true for
	 * every other entry, so in getView it changes the branch for that one case only.
	 */
	private boolean needsBalanceHint(PayTypesSchema payType) {
		return !isBalancePay(payType)
				|| !"BALANCE_NOT_ENOUGH".equals(payType.BReason);
	}
}

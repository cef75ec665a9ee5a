package com.samsung.ui.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.interfaces.activity.ActivityManager;
import com.samsung.interfaces.bean.cashier.CashierPricing;
import com.samsung.interfaces.network.protocol.schemas.OpListSchema;
import com.samsung.sdk.main.WebActivity;
import com.samsung.ui.activity.PayBaseActivity;
import com.samsung.ui.dialog.ActionCallback;
import com.samsung.ui.resource.ResourceUtil2;
import com.samsung.ui.widget.IpayCouponDialog;
import com.samsung.utils.Analytics;
import com.samsung.utils.ToastUtil2;

import java.util.HashMap;
import java.util.List;

public class NoticeListView implements AdapterView.OnItemClickListener {

	private PayBaseActivity activity;
	/**
	 * The caller's list itself is kept, so changes to it show after the adapter is notified.
	 */
	private List<OpListSchema> items;

	private AdapterView.OnItemClickListener listener;

	/**
	 * Created in initLayout; onItemClick uses it for web links, so initLayout must run before any
	 * tap.
	 */
	private NoticeListAdapter adapter;

	public NoticeListView(PayBaseActivity ctx, List<OpListSchema> items) {
		this.activity = ctx;
		this.items = items;
	}

	/**
	 * Measures with AT_MOST and a very large height so the list lays out every row instead of
	 * scrolling, which lets it sit inside another scrolling parent.
	 */
	public class MyListView extends ListView {

		public MyListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The shift by two keeps the size clear of the top two bits that MeasureSpec uses for
			// the mode.
			int expandSpec = MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			super.onMeasure(
					widthMeasureSpec,
					expandSpec);
		}
	}

	public LinearLayout initLayout() {
		LinearLayout ll = new LinearLayout(activity);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		MyListView listView = new MyListView(activity, null);
		listView.setDividerHeight(0);
		adapter = new NoticeListAdapter(activity);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);
		ll.addView(listView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		return ll;
	}

	class ViewHolder {
		TextView nameView;
		View newMessageDot;
		TextView descView;
	}

	public class NoticeListAdapter extends BaseAdapter {

		LayoutInflater inflater = null;
		private Context context;

		public NoticeListAdapter(Context context) {
			super();
			this.context = context;
			inflater = LayoutInflater.from(this.context);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Reuses recycled rows through the ViewHolder stored in the tag, so findViewById runs only
		 * when a row is first inflated.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view = null;
			if (convertView == null) {
				holder = new ViewHolder();
				// 获取view对象
				view = inflater.inflate(ResourceUtil2.getLayoutId(context, "ipay_person_center_notice_item"), parent, false);
				holder.nameView = (TextView) view.findViewById(ResourceUtil2.getId(context, "ipay_notice_item_name"));
				holder.newMessageDot = view.findViewById(ResourceUtil2.getId(context, "ipay_notice_item_new_message"));
				holder.descView = (TextView) view.findViewById(ResourceUtil2.getId(context, "ipay_notice_item_des"));
				view.setTag(holder);

			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			holder.nameView.setText(items.get(position).getName());
			// Both branches set the dot, because a recycled row still carries the visibility from
			// its previous item.
			if (items.get(position).isShowReadPoint()) {
				holder.newMessageDot.setVisibility(View.VISIBLE);
			}else {
				holder.newMessageDot.setVisibility(View.GONE);
			}
			
			return view;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		HashMap<String, String> param = new HashMap<>();
		param.put("itemname", items.get(position).getName());
		Analytics.onEvent("personalcenter_click_item", param);
		if (listener != null) {
			listener.onItemClick(parent, view, position, id);
		} else {
			String url = items.get(position).getUrl();
			String title = items.get(position).getName();
			// Only http and https links open in WebActivity; any other prefix that is not one of
			// the two dialog schemes does nothing.
			if (url.startsWith("http://") || url.startsWith("https://")) {
				try {
					Intent intent = new Intent(activity, WebActivity.class);
					intent.putExtra("PARAM_URL", url);
					intent.putExtra("PARAM_TITLE", title);
					activity.startActivity(intent);
					
					// The unread dot is cleared only after startActivity succeeds, and the list is
					// redrawn to hide it.
					items.get(position).setShowReadPoint(false);
					adapter.notifyDataSetChanged();
				} catch (ActivityNotFoundException e) {
					ToastUtil2.show(activity.getApplication(), "请检测AndroidManifest清单文件");
				}
			} else if (url.startsWith("dialog://CDKEY")) {
				// The coupon view is set to the dialog after it is shown, so that closing the
				// coupon view can dismiss it.
				final IpayCouponView couponView = new IpayCouponView(activity);
				IpayCouponDialog dialog = new IpayCouponDialog.Builder(activity)
						.setCancelable(false)
						.setContentView(couponView.getView()).show();
				ActivityManager.getInstance().addDialog(dialog);
				couponView.setDialog(dialog);
			} else if (url.startsWith("dialog://PRIPRO")) {
                // The current balance from CashierPricing is passed to the privacy dialog together
                // with the item's protocol id.
                long balance = CashierPricing.getInstance().getBalance();
                com.samsung.guide.privacy.dialog.PrivacyCancelDialog guide =
                        com.samsung.guide.privacy.dialog.PrivacyCancelDialog.newInstance(items.get(position).getProtocolId(), balance);
                guide.setListener(new ActionCallback() {
					@Override
					public void run() {
						// Confirming the privacy cancellation exits the app through the hosting
						// activity.
						activity.exitApp();
					}
				});
                guide.show(activity);
			}
		}
	}

	/**
	 * A non-null listener replaces all built-in URL routing for taps; analytics is still logged.
	 */
	public void setListener(AdapterView.OnItemClickListener listener) {
		this.listener = listener;
	}

}

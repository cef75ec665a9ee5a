/*
 * Runs the recharge screen: on create it picks a landscape or portrait layout, wires the title
 * bar, amount grid, channel list and next button, then queries the server with amount 0.
 * QueryChargeListCallback applies each reply: it refreshes the shared config, account and pricing
 * caches, fills the amount grid on the first reply only, and rebuilds the channel list through
 * updatePayTypes. Picking another amount marks it selected and queries again with that amount, so
 * the channels and activity label follow the chosen amount. The next button hands the chosen
 * channel to chargeTypeList.startCharge, and the activity label opens a coupon dialog when the
 * reply carried an activity.
 */
package com.samsung.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.AppContextHolder;
import com.samsung.request.RequestCallback;
import com.samsung.interfaces.authentactor.AccountCacheHelper;
import com.samsung.interfaces.bean.PayConfigHelper;
import com.samsung.interfaces.bean.cashier.CashierPricing;
import com.samsung.interfaces.network.HttpReqTask;
import com.samsung.interfaces.network.protocol.request.QueryRechargeTypeReq;
import com.samsung.interfaces.network.protocol.response.QueryChargeListResponse;
import com.samsung.interfaces.network.protocol.schemas.PayTypesSchema;
import com.samsung.interfaces.network.protocol.schemas.RechrSchema;
import com.samsung.sdk.main.WebActivity;
import com.samsung.ui.adapter.RechargeAdapter;
import com.samsung.ui.dialog.CouponActDialog;
import com.samsung.ui.resource.ResourceUtil2;
import com.samsung.ui.view.ChargeAmountGridView;
import com.samsung.ui.view.ChargeTypeListView;
import com.samsung.ui.widget.IPayLoadingDialog;
import com.samsung.utils.Logger;
import com.samsung.utils.Analytics;
import com.samsung.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值界面
 */
public class ChargeActivity extends PayBaseActivity implements android.view.View.OnClickListener{
	private static final String TAG = "ChargeActivity";
	private Button nextButton;
	private List<RechrSchema> rechargeOptions = new ArrayList<RechrSchema>();
	private List<PayTypesSchema> payTypeList = new ArrayList<PayTypesSchema>();
	private RechargeAdapter amountAdapter;
	private ChargeAmountGridView amountGrid;
	/**
	 * Built at construction over payTypeList; updatePayTypes refills that same list in place
	 * instead of replacing it, then calls notifyDataSetChanged on this view.
	 */
	private ChargeTypeListView chargeTypeList = new ChargeTypeListView(this,payTypeList);
	private LinearLayout chargeListLayout;
	private ImageView titleLeftIcon;
	private TextView titleMiddle;
	private TextView titleRight;
	private ImageView activityMsgIcon;
	private TextView chargeDetailText;
	/**
	 * Index into rechargeOptions of the highlighted amount. The first reply moves it to the option
	 * flagged selected, and the grid listener uses it to clear the old flag; if no option is
	 * flagged it stays 0.
	 */
	private int selectedIndex = 0;// 默认选择第一项

	/**
	 * 充值类型
	 */
	private String payTypes;

	/**
	 * actId, rechrActivity and label are overwritten only by a successful reply that has an ex
	 * part. actId is also stamped on each kept channel, and the detail label click needs both
	 * actId and rechrActivity.
	 */
	private int actId;
	private String rechrActivity;
	private String label;

	// 是否是平板
	private boolean isTablet;

	/**
	 * 查询充值列表
	 * 
	 * @param amount
	 *            查询时选择的充值金额；0表示初次查询，由服务器返回可选充值档位和默认选中的充值档位
	 */
	private void queryChargeList2(long amount) {
		// The amount is pushed to the channel list before the request, so the list already holds
		// the new amount while the reply is pending; on the first call it is 0 until the reply
		// sets the flagged amount.
		chargeTypeList.setAmount(amount);
		IPayLoadingDialog.showDialog(this, ResourceUtil2.getString(this, "ipay_loading"));
		// The cached config version goes out with the request; a reply carrying a new client
		// config is stored by the callback.
		long version = PayConfigHelper.getInstance().getCfgVersion();
		QueryRechargeTypeReq  req = new QueryRechargeTypeReq(amount, version,AppContextHolder.getInstance().context);
		HttpReqTask.getInstance().queryChargeList(req, new QueryChargeListCallback(amount));
	}

	/**
	 * 设置充值列表中的可用的渠道
	 */
	private void updatePayTypes(PayTypesSchema[] payTypesSchemas) {
		// An empty or missing array leaves the current channels on screen rather than clearing
		// them.
		if (payTypesSchemas == null || payTypesSchemas.length ==0) {
			return;
		}
		payTypeList.clear();
		for (PayTypesSchema schema : payTypesSchemas) {
			// Channel 115 is kept only on a tablet and only when its Block text is empty; every
			// other channel is kept. On a phone 115 is dropped here; on a tablet with Block set it
			// is dropped by the next branch.
			if (!isTablet && schema.ID == 115) {// 非平板不显示115渠道
				continue;
			} else if (schema.ID == 115 && !TextUtils.isEmpty(schema.Block)) {
				continue;
			}
			schema.setActId(actId);
			payTypeList.add(schema);
		}

		chargeTypeList.notifyDataSetChanged();
	}

	/**
	 * Handles one query; requestedAmount tells the first query (0) from a re-query for a picked
	 * amount, which changes how the reply is applied.
	 */
	class QueryChargeListCallback implements RequestCallback {
		private long requestedAmount = 0;// 进入界面查询第一次，请求参数为0

		public QueryChargeListCallback(long amount) {
			this.requestedAmount = amount;
		}

		@Override
		public void onPreExecute() {

		}

		@Override
		public void onError(JSONObject errorJson) {
			IPayLoadingDialog.dismissDialog();
			String errMsg = "";
			try {
				// getString throws when ErrMsg is absent; the catch leaves errMsg empty, so the
				// network message below is shown instead.
				errMsg  = errorJson.getString("ErrMsg");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (TextUtils.isEmpty(errMsg)) {
				errMsg = ResourceUtil2.getString(AppContextHolder.getInstance().getContext(), "ipay_network_unconnent");
			}
			Logger.logInfo(TAG, "QueryRechargeType失败" + errorJson.toString());
			showToastAtCenter(errMsg);
		}

		@Override
		public void onPostExecute(JSONObject json) {
			Logger.logInfo(TAG, "---this is QueryRechargeType finish---");
			IPayLoadingDialog.dismissDialog();
			QueryChargeListResponse response = QueryChargeListResponse.decodeJson(QueryChargeListResponse.class,json);
			// A reply that cannot be decoded or has a nonzero RetCode ends the screen after a
			// toast, whether it answered the first query or a re-query.
			if (response == null || response.getmHeader().RetCode != 0) {
				String errorMsg ;
				if(response!=null)
					errorMsg = response.getmHeader().ErrMsg;
				else
					errorMsg= ResourceUtil2.getString(AppContextHolder.getInstance().getContext(), "ipay_network_unconnent");
				showToastAtCenter(errorMsg);
				Logger.logInfo(TAG, "QueryRechargeType失败" + json.toString());
				ChargeActivity.this.finish();
			} else {

				Logger.logInfo(TAG, "QueryRechargeType成功" + json.toString());

				if (response.getClientCfg() != null) {
					// 更新服务器配置信息
					PayConfigHelper.getInstance().updateClientCfg(response.getClientCfg());
				}
				if (response.getUser() != null) {
					// 更新用户信息到缓存中
					AccountCacheHelper.getInstance().addOrUpdateAccount(ChargeActivity.this, response.getUser());
				}

				if (response.getAccount() != null) {
					CashierPricing.getInstance().notifyAccountSchema(response.getAccount());
				}

				// Only the first query fills the grid; re-queries keep the existing options, whose
				// selected flags the grid listener has already moved. Options are appended, and
				// rechargeOptions is never cleared here.
				if (this.requestedAmount == 0 && response.getSelects() != null && response.getSelects().length > 0) {
					// 首次查询，设置可选金额和默认选中的金额
					for (int i = 0; i < response.getSelects().length; i++) {
						rechargeOptions.add(response.getSelects()[i]);
						// If several options are flagged, the last one wins, since each hit
						// overwrites both the list amount and selectedIndex.
						if (response.getSelects()[i].selected) {
							// 根据返回，初始化选好的金额
							chargeTypeList.setAmount(response.getSelects()[i].amount);
							selectedIndex = i;
						}
					}

					amountAdapter = new RechargeAdapter(ChargeActivity.this, rechargeOptions);
					amountGrid.setAdapter(amountAdapter);
				}
				// Read by the channel list listener: the value ALL, in any letter case, makes the
				// rebate mark show for every channel.
				payTypes = response.getPayTypes();// 记录允许充值的方式
				if(response.getEx()!=null)
				{
					actId = response.getEx().getActId();
					rechrActivity = response.getEx().getRechrAct();
					// An empty label leaves the previous text on screen; refreshChargeLabel runs
					// only when a non-empty label arrives.
					if(!TextUtils.isEmpty(response.getEx().getLabel()))
					{
						label = response.getEx().getLabel();
						refreshChargeLabel();
					}
				}
				if (response.getRechrTypes() != null && response.getRechrTypes().length > 0) {	
					updatePayTypes(response.getRechrTypes());
				}
				
			}
		}
	}

	/**
	 * 初始化界面控件
	 */
	private void initViews() {

		titleLeftIcon =(ImageView)findViewById(ResourceUtil2.getId(this, "activity_title_bar_left"));
		titleLeftIcon.setOnClickListener(this);

		titleMiddle = (TextView)findViewById(ResourceUtil2.getId(this, "activity_title_bar_middle"));
		titleMiddle.setText("充值" + PayConfigHelper.getInstance().getVcUnit());

		titleRight = (TextView)findViewById(ResourceUtil2.getId(this, "activity_title_bar_right"));
		titleRight.setVisibility(View.GONE);
		
		activityMsgIcon = (ImageView)findViewById(ResourceUtil2.getId(this, "iv_right_activity_msg"));
		activityMsgIcon.setVisibility(View.VISIBLE);
		activityMsgIcon.setOnClickListener(this);
		
		chargeDetailText = (TextView)findViewById(ResourceUtil2.getId(this, "tv_charge_act_detail"));
		chargeDetailText.setOnClickListener(this);
		
		amountGrid = (ChargeAmountGridView) findViewById(ResourceUtil2.getId(this, "ipay_charge_amount_grid_view"));
		// Tapping the highlighted amount does nothing. Another amount moves the selected flag,
		// hides the rebate mark until a channel is picked again, and re-queries the channels for
		// that amount.
		amountGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 重新选择充值金额，需要重新查询此金额对应渠道及活动

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				if (selectedIndex != position) {
					rechargeOptions.get(selectedIndex).selected = false;
					rechargeOptions.get(position).selected = true;
					selectedIndex = position;
					amountAdapter.setShowRebate(false);
					amountAdapter.notifyDataSetChanged();
					queryChargeList2(rechargeOptions.get(position).amount);// 查询选择金额的所有渠道
				}
			}
		});

		nextButton = (Button) findViewById(ResourceUtil2.getId(this, "next_bt"));
		nextButton.setOnClickListener(this);

		chargeListLayout = (LinearLayout) findViewById(ResourceUtil2.getId(this, "ipay_ll_charge_listview"));
		// The view from chargeTypeList.initLayout becomes the only child of this container.
		chargeListLayout.removeAllViews();
		chargeListLayout.addView(chargeTypeList.initLayout());

		chargeTypeList.setListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position -1 means nothing is picked: the next button is disabled and the rebate
				// mark is left as is. amountAdapter is null until the first reply, so a pick
				// before then only enables the button.
				nextButton.setEnabled((position > -1));
				if (position > -1 && amountAdapter != null) {
					PayTypesSchema chargeitem = payTypeList.get(position);
					if (payTypes != null && payTypes.equalsIgnoreCase("ALL")) {
						// 全通道，一定显示
						amountAdapter.setShowRebate(true);
					} else {
						amountAdapter.setShowRebate(!TextUtils.isEmpty(chargeitem.Label));
					}
				}
			}
		});

	}

	@Override
	protected void refreshView() {
		
		
	}
	
	
	private void refreshChargeLabel()
	{
		chargeDetailText.setVisibility(TextUtils.isEmpty(label)?View.GONE:View.VISIBLE);
		chargeDetailText.setText(label);
	}

	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {

		int id = v.getId();

		if (id == ResourceUtil2.getId(this, "activity_title_bar_left")) {
			Analytics.trackEvent("recharge_click_back", null);
			this.finish();
			
		} else if (id == ResourceUtil2.getId(this, "next_bt")) {
			if (chargeTypeList == null) {
				Logger.log(TAG, "点击确认充值时，chargeTypeListView为空");
				return;
			}

			// With no channel picked, a toast is shown and no charge starts.
			if(chargeTypeList.getSelectedPos() == -1){
				Toast.makeText(this, "请选择充值金额", Toast.LENGTH_SHORT).show();
				return;
			}
			
			chargeTypeList.startCharge();
			
		}else if(id == ResourceUtil2.getId(this, "iv_right_activity_msg")){//活动说明
			Intent intent = new Intent(this, WebActivity.class);
			// The help icon opens WebActivity on the virtual currency URL from config, passed
			// under PARAM_URL.
			intent.putExtra("PARAM_URL", PayConfigHelper.getInstance().getVCUrl());
			startActivity(intent);
		}else if (id == ResourceUtil2.getId(this, "tv_charge_act_detail"))
		{
			// Both values come from the reply's ex part; with either missing the label click does
			// nothing.
			if(actId!=0&&!TextUtils.isEmpty(rechrActivity))
			{
				CouponActDialog.newInstance(actId,rechrActivity).show(getFragmentManager(), CouponActDialog.TAG);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A saved state carrying isCreated set to true makes the activity finish at once instead
		// of rebuilding the screen.
		if (savedInstanceState != null && savedInstanceState.getBoolean("isCreated")) {
			Logger.log("", TAG + "=======内存异常==========");
			finish();
			return;
		}

		int layoutId ;
		// Both fixed and sensor landscape use the horizontal layout; any other requested
		// orientation uses the vertical one.
		if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE){
			layoutId = ResourceUtil2.getLayout(this, "ipay_ui_charge_layout_h");
		}else{
			layoutId = ResourceUtil2.getLayout(this, "ipay_ui_charge_layout_v");
		}
		setContentView(layoutId);
		// initViews must run before the query, because the reply's callback writes to amountGrid
		// and the channel list it sets up. isTablet is read later by updatePayTypes when channels
		// arrive.
		initViews();
		isTablet = DeviceUtils.isTablet(ChargeActivity.this);
		queryChargeList2(0);
		Analytics.trackEvent("recharge_show");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back records the event and finishes, yet the key still goes on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Analytics.trackEvent("recharge_click_back", null);
			ChargeActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}

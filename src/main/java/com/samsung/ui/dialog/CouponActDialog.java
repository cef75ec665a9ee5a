/*
 * Shows the coupons of one activity in a dialog. newInstance packs the activity id and a
 * pipe-separated info string into arguments, and onViewReady unpacks them, fills the header texts
 * and starts a request. The response callback appends the received coupons to the list that backs
 * the adapter. Size and gravity depend on whether the host activity requested landscape. In
 * landscape it is a right-side panel at 60% width and full height; otherwise it is a bottom sheet
 * at 90% width and 80% height.
 */
package com.samsung.ui.dialog;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.SdkConfig;
import com.samsung.request.RequestCallback;
import com.samsung.interfaces.bean.PayConfigHelper;
import com.samsung.interfaces.network.HttpReqTask;
import com.samsung.interfaces.network.protocol.request.ActivityCouponReq;
import com.samsung.interfaces.network.protocol.response.ActivityCouponResp;
import com.samsung.interfaces.network.protocol.schemas.CouponActSchema;
import com.samsung.refreshtoload.OnLoadMoreListener;
import com.samsung.refreshtoload.OnRefreshListener;
import com.samsung.sdk.main.SdkMainBegsession;
import com.samsung.ui.adapter.CouponAdapter;
import com.samsung.ui.util.DisplayHelper;
import com.samsung.ui.util.ResourceHelper;
import com.samsung.ui.widget.IPayLoadingDialog;
import com.samsung.utils.Logger;
import com.samsung.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponActDialog extends BaseDialogFragment implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    public static final String TAG = "c";
    private ImageView closeView;
    private TextView activityDateView;
    private TextView activityCountView;
    private ListView listView;
    private TextView confirmView;
    private List<CouponActSchema> coupons;
    private CouponAdapter adapter;
    private View emptyView;
    private TextView nomoreView;
    private int actId;
    
	/**
	 * These argument keys must match the ones read in onViewReady; ACT_INFO is expected as two
	 * texts joined by a pipe.
	 */
	public static final CouponActDialog newInstance(int actId, String actInfo) {
		
		CouponActDialog dialog = new CouponActDialog();
		
        Bundle bundle = new Bundle();
        bundle.putInt("ACT_ID", actId);
        bundle.putString("ACT_INFO", actInfo);

        dialog.setArguments(bundle);

        return dialog;
	}

	/**
	 * The list is created once and handed to the adapter by reference, so later additions appear
	 * after notifyDataSetChanged.
	 */
	public CouponActDialog(){
	    coupons = new ArrayList<CouponActSchema>();
	}
	
	private void loadCoupons(final String linkUrl) {
	    // The loading indicator is dismissed in both onPostExecute and onError, so each completed
	    // request hides it.
	    IPayLoadingDialog.showDialog(getActivity(), ResourceHelper.getString(getActivity(), "ipay_loading"));
	    
	    HttpReqTask httpReq = HttpReqTask.getInstance();
	    ActivityCouponReq req = new ActivityCouponReq(actId);
	    
	    httpReq.queryActCoupList(req, new RequestCallback() {

	            @Override
	            public void onPreExecute() {
	            }

	            @Override
	            public void onPostExecute(JSONObject jsonObject) {
		            IPayLoadingDialog.dismissDialog();

		            ActivityCouponResp resp = ActivityCouponResp.decodeJson(ActivityCouponResp.class, jsonObject);
		            // Only a decoded response with RetCode 0 counts as success; coupons are
		            // appended and never cleared, so each successful call adds to what is already
		            // listed.
		            if (resp != null && resp.getmHeader().RetCode == 0) {
		            	CouponActSchema[] couponSchema = resp.getCouponActs();
		                if (couponSchema != null) {
		                	coupons.addAll(Arrays.asList(couponSchema));
		                }
		                // The adapter is created on the first success and reused afterwards,
		                // because coupons stays the same list object.
		                if (adapter == null) {
		                	adapter = new CouponAdapter(getActivity(), coupons);
		                	listView.setAdapter(adapter);
		                }
		                adapter.notifyDataSetChanged();
		            } else {
		                if (resp != null) {
		                    // A decoded error response is forwarded to the session's pay result
		                    // with its code and message; a response that fails to decode is only
		                    // logged.
		                    String retMsg = resp.getmHeader().ErrMsg;
		                    int retCode = resp.getmHeader().RetCode;
		                    // 接口异常 回调通知打印log
		                    SdkMainBegsession.getInstance().onPayResult(retCode, "", retMsg);
		                }

		                Logger.debug(TAG, "BegSession失败" + jsonObject);
		            }
	            }

	            @Override
	            public void onError(final JSONObject jsonObject) {
	                IPayLoadingDialog.dismissDialog();
	                
		            // Falls back to the localised network-unavailable text when the error JSON has
		            // no Msg or it is empty.
		            String retMsg = "";
		            try {
		                retMsg = jsonObject.getString("Msg");
		            } catch (JSONException e) {
		                e.printStackTrace();
		            }
		            if (TextUtils.isEmpty(retMsg)) {
		                retMsg = ResourceHelper.getString(SdkConfig.getInstance().getContext(), "ipay_network_unconnent");
		            }
		            ToastUtils.show(getActivity(), retMsg);
		            Logger.info(TAG, "BegSession失败" + jsonObject.toString());
	            }
	        });
	}

    @Override
    protected int getWidth() {
        // Landscape here means the activity requested landscape or sensor landscape; for example,
        // a 1080 pixel wide screen gives 648 in landscape and 972 otherwise.
        int width = DisplayHelper.getScreenWidth(getActivity());
        return getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE 
        || getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                ? (int)(width * 0.6) : (int)(width * 0.9);
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // actId must be set before loadCoupons, because the request is built from it.
            actId = arguments.getInt("ACT_ID");
            // Splits on a literal pipe, so "A|B" gives "A" for the first view and "B" for the
            // second; with fewer than two parts the header texts stay unchanged, but coupons still
            // load.
            String[] tips = arguments.getString("ACT_INFO").split("\\|");
            if (tips != null && tips.length >= 2)  {
                activityDateView.setText(tips[0]);
                activityCountView.setText(tips[1]);
            }
            loadCoupons("");
        } else {
            Logger.debug(TAG, "show dialog error: actId not found !!");
            // Without arguments there is no activity id to query, so the dialog closes itself.
            dismiss();
        }
        
    }

    @Override
    protected int getHeight() {
        // In portrait, a 1920 pixel tall screen gives 1536; in landscape the dialog fills the
        // height.
        int height = DisplayHelper.getScreenHeight(getActivity());
        return getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE 
        || getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                ? ViewGroup.LayoutParams.MATCH_PARENT : (int)(height * 0.8);
    }

    @Override
    protected Object getLayout2() {
        return ResourceHelper.getLayoutId(getActivity(), "ipay_pay_activity_detail_dialog");
    }

    @Override
    protected void initViews() {
        closeView = (ImageView) contentView.findViewById(ResourceHelper.getId(getActivity(), "img_dialog_close"));
        activityDateView = (TextView) contentView.findViewById(ResourceHelper.getId(getActivity(), "tv_dialog_activity_date"));
        activityCountView = (TextView) contentView.findViewById(ResourceHelper.getId(getActivity(), "tv_dialog_activity_count"));
        listView = (ListView) contentView.findViewById(ResourceHelper.getId(getActivity(), "swipe_target"));
        confirmView = (TextView) contentView.findViewById(ResourceHelper.getId(getActivity(), "tv_dialog_confirm"));
        // The footer is inflated against listView for its layout params but is not attached. It is
        // added here, before loadCoupons sets an adapter, because older platform ListViews accept
        // footers only before setAdapter.
        emptyView = LayoutInflater.from(getActivity())
                .inflate(ResourceHelper.getLayoutId(getActivity(), "ipay_layout_listview_empty"), listView, false);
        nomoreView = (TextView) emptyView.findViewById(ResourceHelper.getId(getActivity(), "tv_nomore_empty"));
        nomoreView.setText("没有更多" + PayConfigHelper.getInstance().getCashCoupon() + "了");
        listView.addFooterView(emptyView);
    }

    @Override
    protected void bindListeners() {
        closeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    protected int getGravity() {
        // Pairs with getWidth and getHeight: the dialog sits on the right edge in landscape and on
        // the bottom edge otherwise.
        return getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE 
        || getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                ? Gravity.RIGHT : Gravity.BOTTOM;
    }

    @Override
    public void onLoadMore() {
        
    }

    @Override
    public void onRefresh() {
        
    }

    @Override
    public void onClick(View view) {
        // Close and confirm both only dismiss; no coupon choice is passed back.
        dismiss();
    }

}

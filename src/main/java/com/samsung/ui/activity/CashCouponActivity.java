/*
 * Shows the user's cash coupons in a pull-to-refresh, load-more list, lets them pick a coupon or
 * choose to use none, and sends the choice to the server. onCreate picks a layout, initViews binds
 * the widgets, and refreshView asks for the first page and wires the scroll and swipe listeners.
 * showMessageDialog fetches one page: an empty last id restarts the list, and any other id appends
 * after that coupon. onLoadMore passes lastCouponId, and onRefresh passes an empty id. The
 * selection lives in selectedSchemas, selectedCount, selectedIndex, the "no coupon" checkbox and
 * the adapter's selected position, and every selection path updates them together. On a successful
 * confirm, handleResponse passes the new pay types to CashierPricing and the activity finishes.
 */
package com.samsung.ui.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.AppContextHolder;
import com.samsung.request.RequestCallback;
import com.samsung.interfaces.bean.CashCouponBean;
import com.samsung.interfaces.bean.PayConfigHelper;
import com.samsung.interfaces.bean.cashier.CashierPricing;
import com.samsung.interfaces.network.HttpReqTask;
import com.samsung.interfaces.network.protocol.response.ConfirmCashCouponRsp;
import com.samsung.interfaces.network.protocol.response.QueryCashCouponRsp;
import com.samsung.interfaces.network.protocol.schemas.CashCouponSchema;
import com.samsung.interfaces.network.protocol.schemas.MarketPaytypeSchema;
import com.samsung.interfaces.network.protocol.schemas.PayTypesSchema;
import com.samsung.refreshtoload.OnChildItemClickListener;
import com.samsung.refreshtoload.OnLoadMoreListener;
import com.samsung.refreshtoload.OnRefreshListener;
import com.samsung.refreshtoload.SwipeToLoadLayout;
import com.samsung.sdk.main.SdkMainAloneFun;
import com.samsung.sdk.main.SdkMainBegsession;
import com.samsung.sdk.main.WebActivity;
import com.samsung.ui.adapter.CashCouponAdapter;
import com.samsung.ui.resource.ResourceUtil2;
import com.samsung.ui.widget.IPayLoadingDialog;
import com.samsung.utils.DeviceUtils;
import com.samsung.utils.Analytics;
import com.samsung.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CashCouponActivity extends PayBaseActivity implements View.OnClickListener, OnChildItemClickListener, OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = CashCouponActivity.class.getSimpleName();
    private ListView listView;
    private SwipeToLoadLayout swipeLayout;//刷新组件
    private View refreshHeaderView;
    private View loadMoreFooterView;

    private LinearLayout closeImage;

    private TextView titleView;
    private TextView selectedAmountView;
    private TextView productionView;
    private TextView okView;
    private CheckBox checkBox;
    private RelativeLayout noUseLayout;
    private TextView cashView;
    private CashCouponAdapter adapter;
    /**
     * Backing list shared with the adapter. Besides real coupons it may hold one placeholder entry
     * with showStatus 1 when nothing can be shown, and the last real entry gets showStatus 2 once
     * the server reports no more pages.
     */
    private ArrayList<CashCouponSchema> schemas = new ArrayList<>();

    /**
     * Copied from each successful page response. It decides whether onLoadMore requests another
     * page or only marks the end of the list.
     */
    private boolean hasMore = true;
    private String showAllUrl;
    /**
     * The set keeps insertion order, so the ids sent by the OK button follow the order in which
     * coupons were added.
     */
    private LinkedHashSet<CashCouponSchema> selectedSchemas = new LinkedHashSet<>();
    private int selectedCount;
    /**
     * Id of the last coupon in the most recent page, used as the cursor for the next page. While
     * it is 0, onLoadMore sends no request.
     */
    private long lastCouponId;
    /**
     * Position in schemas of the selected coupon, or -1 when none is selected. It is handed to the
     * adapter after each page load.
     */
    private int selectedIndex = -1;




    /**
     * Takes the pay-type arrays from a query or confirm response and forwards them to
     * CashierPricing. Any other object leaves both arrays empty rather than null, so
     * CashierPricing is still notified, with empty arrays. A null array from a getter skips only
     * that one notification.
     */
    private void handleResponse(Object rsp){
        ConfirmCashCouponRsp toDealRsp = null;
        QueryCashCouponRsp query = null;
        if(rsp instanceof QueryCashCouponRsp){
            query = (QueryCashCouponRsp)rsp;
        }else if(rsp instanceof ConfirmCashCouponRsp){
            toDealRsp = (ConfirmCashCouponRsp)rsp;
        }
        MarketPaytypeSchema[] mPayTypes = new MarketPaytypeSchema[0];
        PayTypesSchema[] payTypes = new PayTypesSchema[0];

        if(query != null){
            mPayTypes = query.getmPayTypes();
            payTypes = query.getPayTypes();
        }else if(toDealRsp != null){
            mPayTypes = toDealRsp.getmPayTypes();
            payTypes = toDealRsp.getPayTypes();
        }

        if(mPayTypes != null){
            CashierPricing.getInstance().notifyMarketPaytypeSchemas(mPayTypes);
        }
        if(payTypes != null){
            CashierPricing.getInstance().notifyPayTypeSchema(payTypes);
        }
    }

    /**
     * Requests one page of coupons. last_id is "" for the first page or a refresh, and the
     * previous page's last coupon id when paging.
     */
    private void showMessageDialog(String last_id) {

        CashCouponBean bean = new CashCouponBean();


        SdkMainAloneFun.getInstance().queryCashCouponList(bean, last_id, new RequestCallback() {
            @Override
            public void onError(JSONObject response) {
                IPayLoadingDialog.dismissDialog();
                // If the error JSON has no "code", getInt throws, so code stays -1 and Msg is set
                // to "". If "code" is present but "Msg" is missing, code is kept and Msg is still
                // "". Either way the empty message falls back to the network string resource.
                int code = -1;
                String Msg;
                try {
                    code = response.getInt("code");
                    Msg = response.getString("Msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Msg = "";
                }
                if (TextUtils.isEmpty(Msg)) {
                    Msg = ResourceUtil2.getString(AppContextHolder.getInstance().getContext(), "ipay_network_unconnent");
                }
                // Code and text are joined with no separator. For example, code 500 with message
                // "timeout" shows "500timeout".
                Msg = code + Msg;
                showToastAtCenter(Msg);

                Logger.error(TAG, "loadCashCouponList失败" + response.toString());
                // The list is reset to one placeholder when it is empty or already ends with a
                // placeholder, so repeated failures never stack several placeholders. Loaded
                // coupons are kept when the failure happens while paging.
                if (schemas.size() == 0) {
                    schemas.clear();
                    addEmptyPlaceholder();
                }else if (schemas.size() > 0 && (schemas.get(schemas.size() - 1).showStatus == 1)) {
                    schemas.clear();
                    addEmptyPlaceholder();
                }


                if (adapter == null) {
                    listView.setAdapter(adapter = new CashCouponAdapter(CashCouponActivity.this, schemas));
                    adapter.setOnChildItemClickListener(CashCouponActivity.this);
                } else {
                    adapter.notifyDataSetChanged();
                }


                swipeLayout.setRefreshing(false);
                swipeLayout.setLoadingMore(false);
            }

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute(JSONObject srvRsp) {
                Logger.debug(TAG, "QueryCashCouponRsp :" + srvRsp);
                IPayLoadingDialog.dismissDialog();
                QueryCashCouponRsp rsp = QueryCashCouponRsp.decodeJson(QueryCashCouponRsp.class, srvRsp);
                if (rsp != null) {
                    if (rsp.getmHeader().RetCode == 0) {
                        handleResponse(rsp);

                        hasMore = rsp.getMore();
                        showAllUrl = rsp.getShowAllUrl();
                        CashCouponSchema[] cashCouponActivitySchema = rsp.getCashCouponSchemas();


                        // A first page replaces everything, including the selection. A later page
                        // keeps the current list and appends to it.
                        if (TextUtils.isEmpty(last_id)) {
                            schemas.clear();
                            selectedCount = 0;
                            selectedIndex = -1;
                        }
                        if (TextUtils.isEmpty(last_id) && selectedSchemas != null && selectedSchemas.size() > 0) {
                            selectedSchemas.clear();
                        }



                        if (cashCouponActivitySchema != null) {
                            for (int i = 0; i < cashCouponActivitySchema.length; i++) {
                                schemas.add(cashCouponActivitySchema[i]);
                                // Status 2 marks a coupon the server reports as already chosen.
                                // Its index is the entry's position in the whole list, so on a
                                // second page after 10 coupons, element 0 gets selectedIndex 10.
                                // The checkbox is unchecked because a coupon is now in use.
                                if (cashCouponActivitySchema[i].status == 2) {
                                    checkBox.setChecked(false);
                                    selectedCount = 1;
                                    selectedIndex = schemas.size() - 1;
                                    selectedSchemas.add(cashCouponActivitySchema[i]);
                                }
                                if (i == cashCouponActivitySchema.length - 1) {
                                    lastCouponId = cashCouponActivitySchema[i].id;
                                }
                            }
                            // On the final page the last entry is marked showStatus 2. Load-more
                            // stays enabled only while the server says more pages exist.
                            if (!hasMore) {
                                if (schemas.size() > 0)
                                    schemas.get(schemas.size() - 1).showStatus = 2;
                            }

                            swipeLayout.setLoadingMore(false);
                            swipeLayout.setLoadMoreEnabled(hasMore);
                        } else {

                            // With no coupon array in a successful response, the list becomes the
                            // single placeholder, and addEmptyPlaceholder also turns off
                            // load-more.
                            if (schemas != null) {
                                schemas.clear();
                            }


                            addEmptyPlaceholder();
                        }
                        // If no coupon came back with status 2, the "no coupon" checkbox is
                        // checked again. This keeps it in step with an empty selection.
                        if ((selectedSchemas != null) && (selectedSchemas.size() == 0)) {
                            checkBox.setChecked(true);
                        }
                        if (adapter == null) {
                            listView.setAdapter(adapter = new CashCouponAdapter(CashCouponActivity.this, schemas));
                            adapter.setOnChildItemClickListener(CashCouponActivity.this);
                        }
                        adapter.setSelectedPosition(selectedIndex);
                        adapter.notifyDataSetChanged();
                        adapter.setUrl(showAllUrl);
                        selectedAmountView.setText("已选" + selectedCount + "张" + PayConfigHelper.getInstance().getCashCoupon());
                    }
                    else {
                        // RetCode 6201 is forwarded to the inherited messageHandler with the
                        // server's message. The return skips the swipe-indicator reset at the end
                        // of this callback.
                        if (rsp.getmHeader().RetCode == 6201) {
                            messageHandler.obtainMessage(rsp.getmHeader().RetCode, ((QueryCashCouponRsp) rsp).getmHeader().ErrMsg).sendToTarget();
                            return;
                        } else {
                            String msg = rsp.getmHeader().ErrMsg;
                            int code = rsp.getmHeader().RetCode;
                            // Other failure codes go to the SDK pay-result callback with the
                            // server code and message, and are also shown as "code:message".
                            SdkMainBegsession.getInstance().onPayResult(code, "", msg);

                            Logger.debug(TAG, "loadCashCouponList失败" + srvRsp.toString());
                            showToastAtCenter(rsp.getmHeader().RetCode + ":" + rsp.getmHeader().ErrMsg);
                            if (schemas.size() == 0) {
                                schemas.clear();
                                addEmptyPlaceholder();
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                listView.setAdapter(adapter = new CashCouponAdapter(CashCouponActivity.this, schemas));
                                adapter.setOnChildItemClickListener(CashCouponActivity.this);
                            }
                        }

                    }

                } else {
                    String msg = ResourceUtil2.getString(AppContextHolder.getInstance().getContext(), "ipay_network_unconnent");
                    // A response that cannot be decoded is reported to the pay-result callback
                    // with code 3 and the network string resource.
                    SdkMainBegsession.getInstance().onPayResult(3, "", msg);
                    Logger.debug(TAG, "loadCashCouponList失败 Response is null");
                    showToastAtCenter(msg);
                    if (schemas.size() == 0) {
                        schemas.clear();
                        addEmptyPlaceholder();
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        listView.setAdapter(adapter = new CashCouponAdapter(CashCouponActivity.this, schemas));
                        adapter.setOnChildItemClickListener(CashCouponActivity.this);
                    }
                }


                swipeLayout.setRefreshing(false);
                swipeLayout.setLoadingMore(false);
            }
        });


    }

    /**
     * Looks up every widget by its resource name through ResourceUtil2. It must run after
     * setContentView, and before refreshView, which uses listView and swipeLayout.
     */
    private void initViews() {
        listView = (ListView) findViewById(ResourceUtil2.getId(this, "swipe_target"));
        swipeLayout = (SwipeToLoadLayout) findViewById(ResourceUtil2.getId(this, "layout_pullrefresh"));
        refreshHeaderView = (View) findViewById(ResourceUtil2.getId(this, "swipe_refresh_header"));
        loadMoreFooterView = (View) findViewById(ResourceUtil2.getId(this, "swipe_load_more_footer"));
        closeImage = (LinearLayout) findViewById(ResourceUtil2.getId(this, "img_cash_coupon_close"));
        closeImage.setOnClickListener(this);
        titleView = (TextView) findViewById(ResourceUtil2.getId(this, "tv_cash_coupon_title"));


        titleView.setText(PayConfigHelper.getInstance().getCashCoupon());

        selectedAmountView = (TextView) findViewById(ResourceUtil2.getId(this, "tv_cash_coupon_selected_amount"));
        productionView = (TextView) findViewById(ResourceUtil2.getId(this, "tv_cash_coupon_production"));


        productionView.setText("使用说明");
        productionView.setOnClickListener(this);
        okView = (TextView) findViewById(ResourceUtil2.getId(this, "tv_cash_coupon_ok"));
        okView.setOnClickListener(this);
        checkBox = (CheckBox) findViewById(ResourceUtil2.getId(this, "ipay_check"));
        noUseLayout = (RelativeLayout) findViewById(ResourceUtil2.getId(this, "re_no_use_cash"));
        // Checked means no coupon is selected, which is the starting state until a page marks one
        // with status 2.
        checkBox.setChecked(true);
        noUseLayout.setOnClickListener(this);
        cashView = (TextView) findViewById(ResourceUtil2.getId(this, "tv_cash"));

        cashView.setText(Html.fromHtml("不使用" + PayConfigHelper.getInstance().getCashCoupon()));


    }

    /**
     * Appends one entry that has only showStatus 1 set and disables load-more, so the user cannot
     * page from an empty list.
     */
    private void addEmptyPlaceholder() {
        CashCouponSchema temp = new CashCouponSchema();
        temp.showStatus = 1;
        schemas.add(temp);
        swipeLayout.setLoadMoreEnabled(false);
    }

    @Override
    protected boolean isOreoOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    @Override
    protected void refreshView() {
        IPayLoadingDialog.showDialog(this, "示例收银台加载中...");
        showMessageDialog("");

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            @TargetApi(14)
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Once scrolling stops with the last row visible and the list unable to scroll
                // further down, the swipe layout is put into its loading-more state.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        if (!view.canScrollVertically(1)) {
                            swipeLayout.setLoadingMore(true);
                        }
                    }
                }
            }
            
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        swipeLayout.setRefreshHeaderView(refreshHeaderView);
        swipeLayout.setLoadMoreFooterView(loadMoreFooterView);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
    }


    /**
     * Sends the chosen coupon ids to the server. An empty array means no coupon is used. The
     * loading dialog appears in onPreExecute and closes in every other callback.
     */
    public void confirm(CashCouponBean bean, String[] array) {

        SdkMainAloneFun.getInstance().confirmCashCoupon(bean, array, new RequestCallback() {
            @Override
            public void onError(JSONObject response) {
                IPayLoadingDialog.dismissDialog();
                int code = -1;
                String Msg;
                try {
                    code = response.getInt("code");
                    Msg = response.getString("Msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Msg = "";
                }
                if (TextUtils.isEmpty(Msg)) {
                    Msg = ResourceUtil2.getString(AppContextHolder.getInstance().getContext(), "ipay_network_unconnent");
                }
                Msg = code + Msg;
                showToastAtCenter(Msg);

                Logger.error(TAG, "confirmCashCoupon失败" + response.toString());

            }

            @Override
            public void onPreExecute() {
                IPayLoadingDialog.showDialog(CashCouponActivity.this, "示例收银台加载中...");

            }

            @Override
            public void onPostExecute(JSONObject srvRsp) {
                Logger.debug(TAG, "ConfirmCashCouponRsp :" + srvRsp);
                IPayLoadingDialog.dismissDialog();
                ConfirmCashCouponRsp rsp = ConfirmCashCouponRsp.decodeJson(ConfirmCashCouponRsp.class, srvRsp);
                if (rsp != null) {
                    // Success refreshes the pay types through handleResponse and then closes the
                    // activity. Failures leave it open so the user can choose again.
                    if (rsp.getmHeader().RetCode == 0) {

                        handleResponse(rsp);

                        finish();

                    } else {

                        // RetCode 6201 goes to messageHandler, as in the page query. Other codes
                        // go only to the pay-result callback and the log, with no toast.
                        if (rsp.getmHeader().RetCode == 6201) {
                            messageHandler.obtainMessage(rsp.getmHeader().RetCode, ((ConfirmCashCouponRsp) rsp).getmHeader().ErrMsg).sendToTarget();
                        } else {
                            String msg = rsp.getmHeader().ErrMsg;
                            int code = rsp.getmHeader().RetCode;
                            SdkMainBegsession.getInstance().onPayResult(code, "", msg);

                            Logger.debug(TAG, "confirmCashCoupon失败" + srvRsp.toString());
                        }
                    }

                } else {
                    String msg = ResourceUtil2.getString(AppContextHolder.getInstance().getContext(), "ipay_network_unconnent");
                    SdkMainBegsession.getInstance().onPayResult(3, "", msg);
                    Logger.debug(TAG, "confirmCashCoupon失败 Response is null");

                }


            }
        });
    }

    @Override
    public void onBackPressed() {

        Analytics.onEvent("cashier_cancel_voucher");


        super.onBackPressed();
    }

    @Override
    public void onChildItemClick(AdapterView parent, View view, int position, long id) {
        if (schemas.get(position).status == 0) {
            return;
        }
        selectedCount = 1;
        selectedSchemas.clear();
        selectedSchemas.add(schemas.get(position));
        checkBox.setChecked(false);
        adapter.setSelectedPosition(position);
        selectedIndex = position;

        // Keeps only one entry at status 2. The tapped entry becomes 2 and any previous 2 drops to
        // 1. For example, statuses [1,2,1] with a tap on position 2 become [1,1,2]. Status 0
        // entries are never changed here.
        for (int i = 0; i < schemas.size(); i++) {
            if (i == position) {
                schemas.get(i).status = 2;
            } else if (i != position) {
                if (schemas.get(i).status == 2) {
                    schemas.get(i).status = 1;
                }
            }

        }

        adapter.notifyDataSetChanged();
        selectedAmountView.setText("已选" + selectedCount + "张" + PayConfigHelper.getInstance().getCashCoupon());

    }


    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == ResourceUtil2.getId(this, "img_cash_coupon_close")) {


            Analytics.onEvent("cashier_cancel_voucher");


            finish();

        } else if (id == ResourceUtil2.getId(this, "tv_cash_coupon_production")) {
            try {
                Intent intent = new Intent(CashCouponActivity.this, WebActivity.class);
                intent.putExtra("PARAM_TITLE", PayConfigHelper.getInstance().getVcUnit() + "使用说明");
                intent.putExtra("PARAM_URL", PayConfigHelper.getInstance().getVCUrl());
                // Opens WebActivity with the configured unit name in the title and the configured
                // URL. If WebActivity is not declared, the activity finishes and reports code
                // 90502.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.debug(TAG, "没有注册WebActivity,请检测AndroidManifest清单文件");
                finishAndCallBack(90502, "", "没有注册WebActivity,请检测AndroidManifest清单文件");
            }
        } else if (id == ResourceUtil2.getId(this, "tv_cash_coupon_ok")) {

            HashMap<String, String> map = new HashMap<>();

            // The analytics event records how many coupons are selected, as a string.
            map.put("amount", "" + selectedCount);


            Analytics.onEvent("cashier_check_voucher", map);



            CashCouponBean bean = new CashCouponBean();

            String[] array = new String[0];
            // Turns the selected coupons into an array of their ids as strings, in set order. With
            // nothing selected the array stays empty, which confirm sends as-is.
            if (selectedSchemas != null && selectedSchemas.size() > 0) {
                array = new String[selectedSchemas.size()];
                List<CashCouponSchema> tempScheams = new ArrayList<>(selectedSchemas);
                for (int i = 0; i < tempScheams.size(); i++) {
                    array[i] = String.valueOf(tempScheams.get(i).id);
                }
            }

            confirm(bean, array);
        } else if (id == ResourceUtil2.getId(this, "re_no_use_cash")) {

            // Clears the selection state, the adapter's highlight and the counter text, and checks
            // the checkbox. The status values stored in schemas are not changed here.
            selectedSchemas.clear();
            selectedCount = 0;

            adapter.clearSelection();
            selectedIndex = -1;
            checkBox.setChecked(true);
            selectedAmountView.setText("已选" + selectedCount + "张" + PayConfigHelper.getInstance().getCashCoupon());

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layoutId;
        // A saved state with isCreated set to true makes the activity close right away instead of
        // building its views.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isCreated")) {
            Logger.debug("", TAG + "=======内存异常==========");
            this.finish();
            return;
        }

        // An explicitly requested landscape orientation picks the horizontal layout. On API 26 and
        // above, the value from DeviceUtils is checked instead. 0 and 6 match the values of
        // ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE and SCREEN_ORIENTATION_SENSOR_LANDSCAPE.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            layoutId = ResourceUtil2.getLayoutId(this, "ipay_layout_cash_coupon_h");
        } else if (this.isOreoOrAbove()) {
            int val = DeviceUtils.getScreenOrientation(this);
            if ((val == 0) || (val == 6)) {
                layoutId = ResourceUtil2.getLayoutId(this, "ipay_layout_cash_coupon_h");
            } else {
                layoutId = ResourceUtil2.getLayoutId(this, "ipay_layout_cash_coupon_v");
            }
        } else {
            layoutId = ResourceUtil2.getLayoutId(this, "ipay_layout_cash_coupon_v");
        }


        // The order matters: the layout must be set before initViews finds the widgets, and
        // refreshView needs those widgets.
        setContentView(layoutId);
        initViews();
        refreshView();


    }

    @Override
    protected void onDestroy() {
        if (swipeLayout != null) {
            if (swipeLayout.isRefreshing())
                swipeLayout.setRefreshing(false);
            if (swipeLayout.isLoadingMore())
                swipeLayout.setLoadingMore(false);
        }
        if (adapter != null) {
            adapter = null;
        }
        if (selectedSchemas != null) {
            selectedSchemas.clear();
        }
        HttpReqTask.getInstance().queryCashCouponCancle();
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {


        loadMoreFooterView.setVisibility(View.VISIBLE);
        swipeLayout.setRefreshing(false);

        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {

                // With no further pages, the last entry is marked showStatus 2. An empty list
                // instead gets a placeholder with id -1, which is handed to the adapter. Load-more
                // is then stopped and disabled.
                if (!hasMore) {
                    if (schemas.size() > 0) {
                        schemas.get(schemas.size() - 1).showStatus = 2;
                    } else {
                        CashCouponSchema temp = new CashCouponSchema();
                        temp.id = -1L;
                        temp.showStatus = 1;
                        schemas.add(temp);
                        if (adapter != null) {
                            adapter.setCoupons(schemas);
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    swipeLayout.setLoadingMore(false);
                    swipeLayout.setLoadMoreEnabled(false);
                } else {

                    swipeLayout.setLoadMoreEnabled(true);

                    // Otherwise the next page starts after the last loaded coupon. For example,
                    // lastCouponId 1234 requests showMessageDialog("1234").
                    if (lastCouponId != 0) {

                        showMessageDialog(String.valueOf(lastCouponId));
                    }

                }

            }
        }, 10);
    }

    @Override
    public void onPause() {

        super.onPause();
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        swipeLayout.setLoadingMore(false);
        swipeLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (schemas.size() == 0) {
                    schemas.clear();
                    addEmptyPlaceholder();
                } else {
                    swipeLayout.setLoadMoreEnabled(true);

                    Analytics.onEvent("cashier_refresh_voucher");

                    showMessageDialog("");
                }
            }
        }, 10);
    }

    @Override
    public void onResume() {
        super.onResume();


    }
}

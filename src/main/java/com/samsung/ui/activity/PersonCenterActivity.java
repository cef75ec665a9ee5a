/*
 * Shows the user's personal center: a title bar, a name line, a balance that is refreshed on every
 * resume, and an optional recharge action controlled by PayConfigHelper. On creation it requests
 * operation groups from the server. The callback decodes them, keeps only entries with supported
 * URL schemes, and adds one NoticeListView per group, separated by dividers. A loading dialog
 * covers the request and is dismissed on success or error.
 */
package com.samsung.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.request.RequestCallback;
import com.samsung.interfaces.activity.ActivityManager;
import com.samsung.interfaces.bean.PayConfigHelper;
import com.samsung.interfaces.bean.cashier.CashierPricing;
import com.samsung.interfaces.network.HttpReqTask;
import com.samsung.interfaces.network.protocol.request.PersonCenterOpReq;
import com.samsung.interfaces.network.protocol.response.PersonCenterOpResponse;
import com.samsung.interfaces.network.protocol.schemas.OpGroupSchema;
import com.samsung.interfaces.network.protocol.schemas.OpListSchema;
import com.samsung.sdk.main.SdkMainPayHub;
import com.samsung.ui.resource.ResourceUtil2;
import com.samsung.ui.view.NoticeListView;
import com.samsung.ui.widget.IPayLoadingDialog;
import com.samsung.utils.Logger;
import com.samsung.utils.Analytics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PersonCenterActivity extends PayBaseActivity implements
        View.OnClickListener {
    private TextView titleText;
    private TextView titleRightText;
    private ImageView backButton;
    private TextView rechargeText;
    private TextView phoneText;
    private TextView balanceText;
    private LinearLayout noticeParentLayout;
    private LayoutInflater layoutInflater;

    private List<OpListSchema> opList = null;

	private List<OpListSchema> filterOpList(OpListSchema[] list) {
        if (list == null || list.length == 0)
            return null;

        opList = new ArrayList<OpListSchema>();

        for (int i = 0; i < list.length; i++) {
            OpListSchema op = list[i];
            String url = op.getUrl();

            // http://, https://和dialog://开头都加
            if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("dialog://")) {
                opList.add(op);
            }
        }

        return opList;
    }

    private class OpListListener implements RequestCallback {

        @Override
        public void onError(JSONObject response) {
            // The loading dialog is dismissed on error as well, so it never stays up after a
            // failed request.
            IPayLoadingDialog.dismissDialog();
            Logger.info("PersonCenterActivity",
                    "PersonCenterOpList失败" + response.toString());
        }

        @Override
        public void onPostExecute(JSONObject responseJson) {
            Logger.info("PersonCenterActivity","---this is OpListListener finish---");
            IPayLoadingDialog.dismissDialog();
            PersonCenterOpResponse mPersonCenterOpResponse = PersonCenterOpResponse
                    .decodeJson(PersonCenterOpResponse.class, responseJson);

            // Groups are added only when decoding succeeded and the header's RetCode is 0; any
            // other result is logged and the screen keeps no notice items.
            if (mPersonCenterOpResponse != null
                    && mPersonCenterOpResponse.getmHeader().RetCode == 0) {
                Logger.info("PersonCenterActivity",
                        "PersonCenterOpList成功" + responseJson.toString());
                addNoticeGroups(mPersonCenterOpResponse.getOps());
            } else {
                Logger.info("PersonCenterActivity",
                        "PersonCenterOpList失败" + responseJson.toString());
            }
        }

        @Override
        public void onPreExecute() {
            // Shown before the request starts and dismissed in both onError and onPostExecute.
            IPayLoadingDialog.showDialog(PersonCenterActivity.this,
                    ResourceUtil2.getString(PersonCenterActivity.this,
                            "ipay_loading"));
        }

    }

    /**
     * Appends one notice list per group and places a divider only between groups, so three groups
     * produce two dividers. Views are only appended, so this relies on being called once per
     * activity instance.
     */
    private void addNoticeGroups(OpGroupSchema[] groups) {
        if (groups != null && groups.length > 0) {
            for (int i = 0; i < groups.length; i++) {
                List<OpListSchema> opList = filterOpList(groups[i].getOpList());
                NoticeListView noticeListView = new NoticeListView(this, opList);
                View layout = noticeListView.initLayout();
                noticeParentLayout.addView(layout);
                //在grp的最后部分添加分割线
                if (i != (groups.length - 1)) {
                    noticeParentLayout.addView(createDivider());
                }
            }
        }
    }

    /**
     * Intentionally empty here. The balance is refreshed in onResume and the notices once in
     * onCreate.
     */
    @Override
    protected void refreshView() {
    }

    private void initViews() {
        titleText = (TextView) findViewById(ResourceUtil2.getId(this,
                "activity_title_bar_middle"));
        titleRightText = (TextView) findViewById(ResourceUtil2.getId(this,
                "activity_title_bar_right"));
        backButton = (ImageView) findViewById(ResourceUtil2.getId(this,
                "activity_title_bar_left"));
        backButton.setOnClickListener(this);
        titleText.setText("个人中心");
        titleRightText.setVisibility(View.GONE);
        rechargeText = (TextView) findViewById(ResourceUtil2.getId(this,
                "tv_person_center_recharge"));
        // The recharge entry is shown and clickable only when config enables it.
        if (PayConfigHelper.getInstance().getVcRechrEnable()) { // 显示
            rechargeText.setVisibility(View.VISIBLE);
            rechargeText.setOnClickListener(this);
        } else { // 不显示
            rechargeText.setVisibility(View.GONE);
        }
        balanceText = (TextView) findViewById(ResourceUtil2.getId(this,
                "tv_person_balance"));
        phoneText = (TextView) findViewById(ResourceUtil2.getId(this,
                "tv_person_center_phone_num"));
        noticeParentLayout = (LinearLayout) findViewById(ResourceUtil2.getId(this,
                "ipay_notice_item_parent"));

        phoneText.setText(CashierPricing.getInstance().getNName());
    }

    private void requestOpList() {
        Logger.debug("PersonCenterActivity", "开始加载公告消息等item数据");
        PersonCenterOpReq mPersonCenterOpReq = new PersonCenterOpReq();
        // Must run after initViews, because the callback adds views to noticeParentLayout.
        HttpReqTask.getInstance().getPersonCenterOp(mPersonCenterOpReq,
                new OpListListener());
    }

    private void refreshBalance() {
        // The balance is stored in hundredths: 1234 becomes "12.34". The same figure is shown with
        // the config's currency unit and again in parentheses.
        final BigDecimal bigDecimal = new BigDecimal(CashierPricing.getInstance().getBalance());
        String balance = bigDecimal.divide(new BigDecimal(100)).setScale(2).toString();

        if (!TextUtils.isEmpty(balance)) {
            balanceText.setText(balance + PayConfigHelper.getInstance().getVcUnit() + " ("
                    + balance + "元)");
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the checkout screen, back finishes here without confirmation.
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        String umengEvent = "";
        if (id == ResourceUtil2.getId(this, "activity_title_bar_left")) {
            onBackPressed();
        } else if (id == ResourceUtil2.getId(this, "tv_person_center_recharge")) {
            // Recharging is handed to SdkMainPayHub. The balance is re-read in onResume when this
            // screen returns.
            SdkMainPayHub.getInstance().gotoCharge(PersonCenterActivity.this);
            umengEvent = "personalcenter_click_recharge";
        }

        if (!TextUtils.isEmpty(umengEvent)) {
            Analytics.onEvent(umengEvent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same restore guard as the checkout screen: a restored instance flagged isCreated
        // finishes without building its UI or requesting data.
        if (savedInstanceState != null
                && savedInstanceState.getBoolean("isCreated")) {
            Logger.debug("", "PersonCenterActivity=======内存异常==========");
            finish();
            return;
        }

        ActivityManager.getInstance().addActivity(this);

        setContentView(ResourceUtil2.getLayoutId(this,
                "ipay_layout_person_center"));

        initViews();
        requestOpList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a balance changed by recharging shows as soon as the user comes
        // back.
        refreshBalance();
    }

    private View createDivider() {
        // The inflater is created lazily and reused. A new divider view is inflated on each call
        // because a view can have only one parent.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(this);
        }
        View view = layoutInflater.inflate(
                ResourceUtil2.getLayoutId(this, "ipay_per_center_divider"), null);

        return view;
    }

}

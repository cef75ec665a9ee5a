/*
 * Drives a payment-method list and the pay button below it. Amounts are whole cents and are shown
 * with two decimals, so 1234 displays as 12.34. initLayout must run first: it builds the list and
 * adapter, picks the selected entry, and wires the pay button. That button's click reads the
 * shared position field at click time and passes it to gotoPay, and onItemClick updates the same
 * field when the user picks an unblocked method. gotoPay debounces and then routes to one of four
 * paths: a Scoin balance check, a fee confirmation dialog, a card-info refresh, or
 * market-voucher-only payment. Each path ends in SdkMainPayHub.startPay or in starting a separate
 * hub activity.
 */
package com.samsung.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.AppContextHolder;
import com.samsung.interfaces.bean.OrderBean;
import com.samsung.interfaces.bean.PayConfigHelper;
import com.samsung.interfaces.bean.cashier.CashierPricing;
import com.samsung.interfaces.network.protocol.schemas.MarketPaytypeSchema;
import com.samsung.interfaces.network.protocol.schemas.PayTypesSchema;
import com.samsung.sdk.main.SdkMainPayHub;
import com.samsung.sdk.main.UpdateConfigInfo;
import com.samsung.ui.adapter.PayTypeAdapter;
import com.samsung.ui.activity.PayBaseActivity;
import com.samsung.ui.widget.IPayLoadingDialog;
import com.samsung.ui.widget.IpayCommonDialog;
import com.samsung.utils.Logger;
import com.samsung.utils.Analytics;
import com.samsung.utils.ChannelUtils;
import com.samsung.utils.ToastUtil2;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class PayTypeListView implements AdapterView.OnItemClickListener {
    private PayBaseActivity activity;
    private List<PayTypesSchema> payTypes;
    private PayTypeAdapter adapter;
    private View payButton;
    /**
     * Index of the selected entry in payTypes. The value -1 means the market voucher covers the
     * whole order price, which sends gotoPay down the market-pay branch.
     */
    private int position = 0;
    /**
     * 防抖设置
     */
    private long clickIntervalMillis = 1000L;
    /**
     * Time of the last accepted gotoPay call. Starting at -1 lets the very first click through.
     */
    private long lastClickTime = -1;
    /**
     * Passed unchanged to the PayTypeAdapter that initLayout creates.
     */
    private boolean showCheckmark;

    public PayTypeListView(PayBaseActivity activity, List<PayTypesSchema> payTypes, View payButton, boolean showCheckmark) {
        this.activity = activity;
        this.payTypes = payTypes;
        this.payButton = payButton;
        this.showCheckmark = showCheckmark;
    }

    /**
     * Pays with the market voucher alone. gotoPay uses this when no list entry applies.
     */
    private void startMarketPay(MarketPaytypeSchema schema) {
        SdkMainPayHub.getInstance().startPay(activity, OrderBean.buildPayOrderBean(schema));
    }

    /**
     * Card and quick-card keys need their card info refreshed before paying, so they go through
     * updateCardAndPay. Every other key starts payment immediately.
     */
    private void handlePayTypeSelection(final PayTypesSchema schema, int position) {
        if (schema == null) return;
        if (ChannelUtils.isCardPayKey(schema.Key) || ChannelUtils.isQuickCardPayKey(schema.Key)) {
            updateCardAndPay(schema);
        } else {
            SdkMainPayHub.getInstance().startPay(activity, OrderBean.buildPayOrderBean(schema));
        }
    }

    /**
     * A market voucher on its own is enough to allow payment. Without one, at least one list entry
     * must be usable.
     */
    private boolean canPay() {
        MarketPaytypeSchema marketSchema = CashierPricing.getInstance().getMarketSchema();
        if (marketSchema != null) {
            return true;
        } else {
            return hasUsablePayType();
        }
    }

    /**
     * Only the entry with ID 5 can qualify. It counts as available when it is unblocked, or when
     * its block reason is exactly BALANCE_NOT_ENOUGH, so it stays selectable and leads to the
     * balance dialog instead of being ignored.
     */
    private boolean isScoinPayAvailable(PayTypesSchema schema) {
        if (schema == null) {
            return false;
        }
        if (schema.ID != 5) {
            return false;
        }
        if (TextUtils.isEmpty(schema.Block)) {
            return true;
        } else {
            if ("BALANCE_NOT_ENOUGH".equals(schema.BReason)) {
                return true;
            } else {
                return false;
            }
        }
    }

    private void updateCardAndPay(final PayTypesSchema schema) {
        // Both callbacks dismiss the loading dialog first. Payment starts only after the card info
        // update succeeds, while a failure only shows the returned message as a toast.
        IPayLoadingDialog.showDialog(activity, "加载中...");
        UpdateConfigInfo.getInstance().updatePayCardInfo(schema, CashierPricing.getInstance().getTT(), new UpdateConfigInfo.CallBack() {
            @Override
            public void onSuccess() {
                IPayLoadingDialog.dismissDialog();
                SdkMainPayHub.getInstance().startPay(activity, OrderBean.buildPayOrderBean(schema));
            }

            @Override
            public void onFail(String msg) {
                IPayLoadingDialog.dismissDialog();
                ToastUtil2.showToast(activity, msg);
            }
        });
    }

    /**
     * 判断是否有可用支付方式
     */
    private boolean hasUsablePayType() {
        // Returns true at the first entry that is unblocked, or that is the ID-5 entry blocked
        // only for balance. A null or empty list gives false.
        if (payTypes != null) {
            for (PayTypesSchema schema : payTypes) {
                if (TextUtils.isEmpty(schema.Block) || isScoinPayAvailable(schema)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The other-method button is always present and only records an analytics event before
     * closing. The recharge button is added only when PayConfigHelper reports recharge as enabled,
     * and it opens the charge flow through SdkMainPayHub.
     */
    private void showBalanceNotEnoughDialog() {
        IpayCommonDialog.Builder builder = new IpayCommonDialog.Builder(activity)
                .setMessageCenter(true).setMessage("三星币余额不足，无法完成支付!").setNegativeButton("其他支付方式", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        Analytics.trackEvent("scoinpay_other_paytype");
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
        if (PayConfigHelper.getInstance().getVcRechrEnable()) {
            builder.setPositiveButton("充值", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, int which) {
                    SdkMainPayHub.getInstance().gotoCharge(activity);
                    Analytics.trackEvent("scoinpay_recharge");
                    dialog.dismiss();
                    dialog.cancel();
                }
            });
        }
        builder.show();
    }

    private void checkBalanceAndPay(PayTypesSchema schema) {
        // Nothing at all happens when getLName is empty. Otherwise, Price 500 with balance 300
        // shows the balance dialog, while Price 300 with balance 300 opens the hub activity,
        // because equal amounts pass.
        if (!TextUtils.isEmpty(CashierPricing.getInstance().getLName())) {
            if (schema.Price > CashierPricing.getInstance().getBalance()) {
                showBalanceNotEnoughDialog();
            } else {
                openPayHubActivity(schema);
            }

        }
    }

    private void openPayHubActivity(PayTypesSchema schema) {
        if (schema == null) {
            return;
        }
        try {
            // The target activity is loaded by class name. Any exception here, such as a missing
            // class or an unresolvable intent, is printed and swallowed, and the user stays on the
            // current screen.
            Class mActivity = Class.forName("com.samsung.ui.activity.FenteNixHubActivity");
            Intent intent = new Intent(activity, mActivity);
            intent.putExtra("PAY_TYPE_MARK", schema.ID);
            intent.putExtra("PAY_TYPE_SCHEMA_MARK", schema);
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoPay(final int position) {
        // Debounce: a call within clickIntervalMillis of the last accepted one returns at once.
        // For example, clicks at 5000 and 5600 ms keep only the first, and a click at 6100 ms is
        // accepted again.
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime > clickIntervalMillis) {
            lastClickTime = currentClickTime;
        } else {
            return;
        }

        // Read before branching because the fallback branch at the end needs it when no list entry
        // is used.
        final MarketPaytypeSchema marketSchema = CashierPricing.getInstance().getMarketSchema();
        // Position -1 (full voucher) or an empty list skips the list and falls through to market
        // payment.
        if (payTypes != null && payTypes.size() > 0 && position >= 0) {
            final PayTypesSchema paySchema = payTypes.get(position);
            if (ChannelUtils.isScoinPayKey(paySchema.Key)) {
                checkBalanceAndPay(paySchema);
            } else {
                // An entry priced above the order price includes a channel fee that the user must
                // confirm first. For example, Price 1050 against price 1000 shows 10.50 to pay, of
                // which 0.50 is the fee. Dividing whole cents by 100 is always exact, so
                // setScale(2) never has to round.
                if (paySchema.Price > CashierPricing.getInstance().getPrice()) {
                    final String payPrice = new BigDecimal(paySchema.Price).divide(new BigDecimal(100)).setScale(2).toString();
                    long operationFee = paySchema.Price - CashierPricing.getInstance().getPrice();
                    String operationMessage = "该支付方式需付款" + payPrice + "元，其中通道手续费"
                            + new BigDecimal(operationFee).divide(new BigDecimal(100)).setScale(2).toString() + "元";
                    new IpayCommonDialog.Builder(activity).setMessageCenter(true).setMessage(operationMessage).setPositiveButton("确认支付", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handlePayTypeSelection(paySchema, position);
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    }).show();
                } else {
                    handlePayTypeSelection(paySchema, position);
                }
            }
        } else {
            if (marketSchema != null) {
                startMarketPay(marketSchema);
            }
        }
    }

    /**
     * ListView that measures to the full height of all its rows instead of scrolling. It does this
     * with an AT_MOST spec of Integer.MAX_VALUE >> 2, the largest size that fits beside the two
     * mode bits of a MeasureSpec.
     */
    public class MyListView extends ListView {
        public MyListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (AppContextHolder.getInstance().getContext() == null) {
                setAdapter(null);
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public LinearLayout initLayout(int position) {
        // A saved position past the end falls back to 0, but only when the list is non-empty. For
        // example, position 4 with three entries becomes 0.
        this.position = position;
        if (payTypes != null && payTypes.size() > 0 && this.position > payTypes.size() - 1) {
            this.position = 0;
        }
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);

        MyListView listView = new MyListView(activity, null);
        listView.setDividerHeight(0);
        adapter = new PayTypeAdapter(activity, payTypes, showCheckmark);
        listView.setAdapter(adapter);

        // 检查是否需要变化payButton的显示
        adapter.setSelectedPosition(this.position);
        // Cents of the selected entry, which feed the pay button label. It stays 0 when payment is
        // not possible.
        long price = 0;
        final MarketPaytypeSchema marketSchema = CashierPricing.getInstance().getMarketSchema();
        boolean canPay = canPay();
        if (payTypes != null && canPay && payTypes.size() > 0) {
            PayTypesSchema paySchema = payTypes.get(this.position);
            adapter.setSelectedPosition(this.position);
            price = paySchema.Price;
        }

        // A voucher worth at least the order price covers it fully. Position becomes -1 so gotoPay
        // takes the market branch, and the label shows 0.00.
        if (marketSchema != null) {
            if (marketSchema.money >= CashierPricing.getInstance().getPrice()) {
                this.position = -1;
                price = 0;
            }
        }

        // payButton must be a TextView, because its label is set through a cast.
        if (payButton != null) {
            if (canPay) {
                // Getting here with no usable entry means canPay came only from the voucher. The
                // button then stays enabled only when the voucher leaves nothing to pay.
                if (price != 0 && !hasUsablePayType()) {
                    // 当前无可用支付方式
                    payButton.setEnabled(false);
                } else {
                    payButton.setEnabled(true);
                }
                ((TextView) payButton).setText("确认支付 ¥" + new BigDecimal(price).divide(new BigDecimal(100)).setScale(2).toString());
                // The listener reads the position field at click time, so later picks in
                // onItemClick are honoured.
                payButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.debug("PayTypeListView", "positon :" + PayTypeListView.this.position);
                        gotoPay(PayTypeListView.this.position);
                        // The analytics event is recorded on every click, including clicks that
                        // gotoPay drops through the debounce. A partial voucher (money above 0 but
                        // below the price) reports mixpay. Otherwise the selected entry's ID
                        // chooses the label, and unknown IDs report an empty string.
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        String paytype;
                        if (PayTypeListView.this.position == -1) {
                            paytype = "voucher";
                        } else if (marketSchema != null && marketSchema.money < CashierPricing.getInstance().getPrice()
                                && marketSchema.money > 0) {
                            paytype = "mixpay";
                        } else {
                            int payTypeId = payTypes.get(PayTypeListView.this.position).ID;
                            switch (payTypeId) {
                                case 5:
                                    paytype = "scoinpay";
                                    break;
                                case 115:
                                    paytype = "samsungpay";
                                    break;

                                case 401:
                                    paytype = "alipay";
                                    break;

                                case 403:
                                    paytype = "wechatpay";
                                    break;
                                default:
                                    paytype = "";
                                    break;
                            }
                        }
                        hashMap.put("paytype", paytype);
                        Analytics.trackEvent("cashier_click_pay", hashMap);

                    }
                });
            } else {
                ((TextView) payButton).setText("确认支付");
                // With no way to pay, the button shows the bare label, is disabled, and gets no
                // click listener.
                payButton.setEnabled(false);
            }
        }
        listView.setOnItemClickListener(this);
        linearLayout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return linearLayout;
    }

    /**
     * Blocked entries are ignored, except the ID-5 entry blocked only for low balance. An accepted
     * pick updates the shared position, tells the activity, redraws the list with the new
     * selection, and refreshes the button price. The button's enabled state stays as initLayout
     * left it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PayTypesSchema paySchema = null;
        long price = 0;
        if (payTypes != null) {
            paySchema = payTypes.get(position);
            price = paySchema.Price;
        }
        if (paySchema != null) {
            if (paySchema.ID == 5) {
                // 兼容三星币余额不足的情况
                if (TextUtils.isEmpty(paySchema.Block)
                        || "BALANCE_NOT_ENOUGH".equals(paySchema.BReason)) {
                } else {
                    return;
                }
            } else {
                if (TextUtils.isEmpty(paySchema.Block)) {
                } else {
                    return;
                }
            }
            this.position = position;
            activity.updatePosition(position);
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetInvalidated();
            if (payButton != null) {
                ((TextView) payButton).setText("确认支付 ¥" + new BigDecimal(price).divide(new BigDecimal(100)).setScale(2).toString());
            }
        }
    }
}

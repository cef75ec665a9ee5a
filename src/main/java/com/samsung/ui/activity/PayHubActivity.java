/*
 * Drives the checkout screen: it picks a landscape or portrait layout, wires its views once, and
 * on every resume rebuilds the order summary, the payment-method list, the activity entry, the
 * voucher row and an optional ad banner. All of these read the shared CashierPricing and
 * PayConfigHelper singletons, so what is shown always comes from their state at resume time.
 * refreshOrderInfo runs the section refreshes in a fixed order, because later steps reuse values
 * and visibilities set by earlier ones. Clicks go to one handler that opens web pages, child
 * activities or dialogs and then records one analytics event. Back and the title-bar back icon
 * both lead to a cancel confirmation.
 */
package com.samsung.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentenix.service.logs.PayLog;
import com.samsung.imageloader.ImageFetcher;
import com.samsung.imageloader.ImageLoader2;
import com.samsung.AppContextHolder;
import com.samsung.interfaces.activity.ActivityManager;
import com.samsung.interfaces.bean.PayConfigHelper;
import com.samsung.interfaces.bean.cashier.CashierPricing;
import com.samsung.interfaces.network.framwork.ABSHeader;
import com.samsung.interfaces.network.protocol.schemas.ActivitySchema;
import com.samsung.interfaces.network.protocol.schemas.ExSchema;
import com.samsung.interfaces.network.protocol.schemas.MarketPaytypeSchema;
import com.samsung.interfaces.network.protocol.schemas.PayTypesSchema;
import com.samsung.ui.resource.ResourceUtil2;
import com.samsung.ui.view.IpayCouponView;
import com.samsung.ui.view.PayTypeListView;
import com.samsung.ui.widget.IpayCommonDialog;
import com.samsung.ui.widget.IpayCouponDialog;
import com.samsung.utils.BitmapUtils;
import com.samsung.utils.Logger;
import com.samsung.utils.Analytics;
import com.samsung.utils.ScreenUtils;
import com.samsung.utils.ToastUtil2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PayHubActivity extends PayBaseActivity implements View.OnClickListener {
    private final static String TAG2 = "PayHubActivity";

    /**
     * Rebuilt from CashierPricing on each refresh and handed to a new PayTypeListView, so it is
     * cleared first to avoid duplicate entries.
     */
    private List<PayTypesSchema> payTypes = new ArrayList<PayTypesSchema>();
    
    private TextView titleText;
    private TextView titleRightText;
    private TextView waresNameText;
    private TextView priceText;
    private TextView orderIdText;
    private TextView noticeText;
    private TextView qqText;

    private ImageView adImageView;
    private ImageView adCloseImageView;
    private RelativeLayout adLayout;

    private PayTypeListView payTypeListView;
    private LinearLayout payListLayout;

    private LinearLayout noticeLayout;
    private TextView submitButton;
    /**
     * Set in onCreate from the requested orientation. It must be set before the first refresh,
     * because the goods-name suffix and PayTypeListView both depend on it.
     */
    private boolean isPortrait;
    private RelativeLayout activityLayout;
    private ImageView activityDotImage; // 活动右上角的小圆点
    private ImageView titleDotImage; // 个人中心右上角的小圆点

    private IpayCouponView couponView;
    private IpayCouponDialog couponDialog;

    private TextView exchangeButton;

    private TextView cashCouponNameText;
    private TextView preferentialAmountText;
    private LinearLayout voucherLayout;
    private TextView hasVoucherText;
    private TextView cashBlockText;
    private LinearLayout line1Layout;

    private View payTypeListDivider;
    private View voucherBottomLine;

    /**
     * Order amount in hundredths of a unit. refreshOrderInfo sets it before refreshMarketVoucher
     * reads it to cap the displayed discount.
     */
    long price = 0;

    /**
     * 调整广告位的图片大小的方法
     */
    private Bitmap fitAdBitmap(Bitmap ad_Bitmap) {
        int[] size = ScreenUtils.getScreenSize(this);
        // Target width is three quarters of the shorter screen side, so a 1080x1920 screen gives
        // 810 pixels in either orientation.
        int target_width = Math.min(size[0], size[1]) * 3 / 4;
        ad_Bitmap = BitmapUtils.scaleBitmap(ad_Bitmap, target_width, 0);

        return ad_Bitmap;
    }

    /**
     * Looks up every view once and attaches this activity as the click listener. refreshOrderInfo
     * later fills them in, so it must run before the first onResume.
     */
    private void initViews(View mView) {
        if (mView == null) {
            return;
        }

        final ImageView titleImageView = (ImageView) findViewByIdName("activity_title_bar_left");
        titleText = (TextView) findViewByIdName("activity_title_bar_middle");

        titleRightText = (TextView) findViewByIdName("activity_title_bar_right");

        titleImageView.setOnClickListener(this);
        titleRightText.setOnClickListener(this);

        // A long press on the title shows the version dialog.
        showVersionInfo(titleText);

        waresNameText = (TextView) mView.findViewById(ResourceUtil2.getId(this, "tv_wares_name_aipay"));
        priceText = (TextView) mView.findViewById(ResourceUtil2.getId(this, "tv_price_aipay"));
        noticeLayout = (LinearLayout) mView.findViewById(ResourceUtil2.getId(this, "ll_notice_aipay"));
        noticeText = (TextView) mView.findViewById(ResourceUtil2.getId(this, "tv_notice_aipay"));
        noticeText.setOnClickListener(this);
        orderIdText = (TextView) mView.findViewById(ResourceUtil2.getId(this, "tv_wares_order_id_aipay"));
        submitButton = (TextView) mView.findViewById(ResourceUtil2.getId(this, "tv_bottom_submit_btn"));
        submitButton.setVisibility(View.VISIBLE);

        payListLayout = (LinearLayout) mView.findViewById(ResourceUtil2.getId(this, "ll_pay_list"));

        // 底部支付渠道服务热线
        qqText = (TextView) mView.findViewById(ResourceUtil2.getId(this, "tv_pay_hub_qq"));
        // The service hotline text is set here only once, not on each refresh.
        qqText.setText(PayConfigHelper.getInstance().getQQ());

        TextView serviceCenterText = (TextView) mView.findViewById(ResourceUtil2.getId(this, "tv_pay_hub_service_center"));
        serviceCenterText.setOnClickListener(this);

        exchangeButton = (TextView) mView.findViewById(ResourceUtil2.getId(this, "btn_exchange"));
        exchangeButton.setOnClickListener(this);

        //代金券
        voucherLayout = (LinearLayout) mView.findViewById(ResourceUtil2.getId(this, "ll_voucher"));
        voucherLayout.setOnClickListener(this);
        //代金券底部线条
        voucherBottomLine = mView.findViewById(ResourceUtil2.getId(this, "ipay_voucher_bottom_line"));

        line1Layout = (LinearLayout) mView.findViewById(ResourceUtil2.getId(this, "ll_line_1"));

        preferentialAmountText = (TextView) mView.findViewById(ResourceUtil2.getId(this, "tv_preferential_amount"));
        cashCouponNameText = (TextView) mView.findViewById(ResourceUtil2.getId(this, "tv_cash_coupon_name"));
        cashBlockText = (TextView) mView.findViewById(ResourceUtil2.getId(this, "tv_cash_block"));
        hasVoucherText = (TextView) mView.findViewById(ResourceUtil2.getId(this, "tv_pay_has_vouch"));

        //活动
        activityLayout = (RelativeLayout) mView.findViewById(ResourceUtil2.getId(this, "rl_proferential_activity"));
        activityLayout.setOnClickListener(this);
        // 活动右上角的小圆点
        activityDotImage = (ImageView) mView.findViewById(ResourceUtil2.getId(this, "img_circle_dot"));
        // 个人中心右上角的小圆点
        titleDotImage = (ImageView) mView.findViewById(ResourceUtil2.getId(this, "title_img_circle_dot"));

        payTypeListDivider = (View)mView.findViewById(ResourceUtil2.getId(this, "view_paytypelist_divider"));

        // 广告栏
        adLayout = (RelativeLayout) mView.findViewById(ResourceUtil2.getId(this, "ad_layout"));
        // The banner stays hidden until loadAdImage has a bitmap ready.
        adLayout.setVisibility(View.GONE);
        adLayout.setOnClickListener(this);
        adImageView = (ImageView) mView.findViewById(ResourceUtil2.getId(this, "adImageView"));
        adImageView.setOnClickListener(this);// 广告
        adCloseImageView = (ImageView) mView.findViewById(ResourceUtil2.getId(this, "adImageView_close"));
        adCloseImageView.setOnClickListener(this);
    }

    /**
     * The message is built once, when the listener is attached, so a header that appears later is
     * not reflected.
     */
    private void showVersionInfo(View view) {
        final StringBuilder versionInfo = new StringBuilder();
        versionInfo.append("当前支付版本号: ").append(ABSHeader.Version_SDK);
        // The data-collection version line is added only when a PayLog header exists.
        if(PayLog.sHeader != null) {
            versionInfo.append("\n");
            versionInfo.append("数据采集版本号: ").append(PayLog.sHeader.statistic_version);
        }
        final String versionMessage = versionInfo.toString();
        View.OnLongClickListener onLongClickListener = new View.OnLongClickListener(){

            @Override
            public boolean onLongClick(View v) {
                new IpayCommonDialog.Builder(PayHubActivity.this)
                        .setMessageCenter(true)
                        .setMessage(versionMessage)
                        .setPositiveButton("确认",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                            dialog.dismiss();
                                            dialog.cancel();
                                    }
                                }).show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        };
        view.setOnLongClickListener(onLongClickListener);
    }

    /**
     * 刷新订单信息
     */
    private void refreshOrderInfo() {
        // Fills the header from CashierPricing, then runs the section refreshes in a fixed order.
        String goodsName = CashierPricing.getInstance().getGName();
        // Names longer than 12 characters are cut to their first 12 plus "...", so a 20-character
        // name shows as 15 characters.
        if (!TextUtils.isEmpty(goodsName) && goodsName.length() > 12) {
            goodsName = goodsName.substring(0, 12) + "...";
        }
        // Only the portrait layout appends a trailing dash.
        goodsName = isPortrait ? (goodsName + "-") : (goodsName);
        waresNameText.setText(goodsName);

        // Stored in the field because refreshMarketVoucher needs it, and it runs later in this
        // method.
        price = CashierPricing.getInstance().getPrice();

        BigDecimal bigDecimal = new BigDecimal(price);
        // Dividing a whole number of hundredths by 100 always terminates, and setScale(2) forces
        // two decimals, so the split always gives two parts: 1999 becomes "19.99" and 500 becomes
        // "5.00".
        String payAmount = bigDecimal.divide(new BigDecimal(100)).setScale(2).toString();
        String str[] = payAmount.split("\\.");

        // The fraction is wrapped in small tags, so 19.99 renders as "19" followed by a smaller
        // ".99".
        payAmount = str[0] + ".<small>" + str[1] + "</small>";

        Spanned payAmountHtml = Html.fromHtml(payAmount);
        priceText.setText(payAmountHtml);

        orderIdText.setText(CashierPricing.getInstance().getTID());

        titleText.setText(PayConfigHelper.getInstance().getPayhubTitle());

        // The notice bar is shown only when a notify title exists. Its click opens the notify URL.
        if (!TextUtils.isEmpty(CashierPricing.getInstance().getNotifyTitle())) {
            noticeLayout.setVisibility(View.VISIBLE);
            noticeText.setText(CashierPricing.getInstance().getNotifyTitle());
        } else {
            noticeLayout.setVisibility(View.GONE);
        }

        // refreshMarketVoucher must run after refreshPayTypes because it has the final say on
        // line1Layout's visibility.
        refreshPayTypes();
        refreshActivityEntry();
        refreshMarketVoucher();

        loadAdImage();
    }

    private void refreshPayTypes() {
        payTypes.clear();

        List<PayTypesSchema> payType_list = CashierPricing.getInstance().getFilterPayType();
        // Divider and line visibility follow whether any filtered pay types exist.
        // refreshMarketVoucher may hide line1Layout again when there is no voucher.
        if (payType_list == null || payType_list.size() == 0) {
            payTypeListDivider.setVisibility(View.GONE);
            line1Layout.setVisibility(View.GONE);
        } else {
            payTypeListDivider.setVisibility(View.VISIBLE);
            line1Layout.setVisibility(View.VISIBLE);
        }

        if (payType_list != null) {
            for (PayTypesSchema type : payType_list) {
                // When an ExSchema exists, every pay type is stamped with its activity id before
                // display.
                ExSchema exSchema = CashierPricing.getInstance().getEx_schema();
                if (exSchema != null) {
                    type.setActId(exSchema.getActId());
                }
                payTypes.add(type);
            }
        }
        // A new list view is built on every refresh, bound to the submit button so it can act on
        // the current selection.
        payTypeListView = new PayTypeListView(this, payTypes, submitButton, isPortrait);

        // Earlier list views are removed first, so repeated resumes show a single list.
        payListLayout.removeAllViews();
        payListLayout.addView(payTypeListView.initLayout(position));
    }

    /**
     * Loads the banner only when ads are enabled app-wide and the pricing data has an image URL.
     * Clicking the ad or closing it turns ads off, so it is not loaded again.
     */
    private void loadAdImage() {
        final String url = CashierPricing.getInstance().getAdImageUrl();
        if (AppContextHolder.getInstance().isAdEnabled()) {
            if (!TextUtils.isEmpty(url)) {
                ImageLoader2.getInstance().display(adImageView, url, new ImageFetcher.DisplayCallback() {
                    @Override
                    public void onBitmapReady(final Bitmap arg0, final ImageView view, String arg2) {
                        // The loader's callback is moved onto the UI thread before views are
                        // touched. The banner becomes visible only once the scaled bitmap is set.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Logger.debug("","图片下载成功");
                                view.setImageBitmap(fitAdBitmap(arg0));
                                adLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    public void onLoadError(ImageView arg0, String arg1, ImageFetcher.NullCallback arg2) {
                    }
                });
            }
        }
    }

    /**
     * Shows the voucher row only when a market schema exists. Inside it, the row shows one of
     * three texts: a discount amount, a cash-block note, or the has-voucher hint.
     */
    private void refreshMarketVoucher() {
        MarketPaytypeSchema marketSchema = CashierPricing.getInstance().getMarketSchema();
        if (marketSchema != null) {
            voucherLayout.setVisibility(View.VISIBLE);
            voucherBottomLine.setVisibility(View.VISIBLE);
            // line1Layout is shown again only when pay types exist; otherwise it keeps the state
            // set by refreshPayTypes.
            if (CashierPricing.getInstance().getFilterPayType() != null && CashierPricing.getInstance().getFilterPayType().size() > 0){
                line1Layout.setVisibility(View.VISIBLE);
            }

            //代金券icon下方文案
            String cashBlock = CashierPricing.getInstance().getCashBlock();
            //代金券 名称和金额
            cashCouponNameText.setText(marketSchema.name);

            // A non-zero coupon value shows a negative amount, and the other two texts are hidden.
            if (marketSchema.money != 0) {
                BigDecimal marketPrice = null;
                // The discount shown never exceeds the order price: a coupon of 1000 on a price of
                // 600 shows -6.00, while a coupon of 300 shows -3.00.
                if (marketSchema.money > price) { // 使用优惠券支付金额 >　真实支付金额
                    marketPrice = new BigDecimal(price);
                    preferentialAmountText.setText("-\uFFE5" + marketPrice.divide(new BigDecimal(100)).setScale(2).toString());
                } else {
                    marketPrice = new BigDecimal(marketSchema.money);
                    preferentialAmountText.setText("-\uFFE5"+ marketPrice.divide(new BigDecimal(100)).setScale(2).toString());
                }

                hasVoucherText.setVisibility(View.GONE);
                cashBlockText.setVisibility(View.GONE);
                preferentialAmountText.setVisibility(View.VISIBLE);
            } else {
                // With no coupon value, the cash-block text is preferred when non-empty, otherwise
                // the has-voucher hint is shown.
                if (!TextUtils.isEmpty(cashBlock)) {
                    preferentialAmountText.setVisibility(View.GONE);
                    hasVoucherText.setVisibility(View.GONE);
                    cashBlockText.setVisibility(View.VISIBLE);
                    cashBlockText.setText(cashBlock);
                }else {
                    hasVoucherText.setVisibility(View.VISIBLE);
                    cashBlockText.setVisibility(View.GONE);
                    preferentialAmountText.setVisibility(View.GONE);
                }
            }
        } else {
            // Without a market schema the voucher row, its bottom line and line1Layout are all
            // hidden, whatever refreshPayTypes set.
            voucherLayout.setVisibility(View.GONE);
            line1Layout.setVisibility(View.GONE);
            voucherBottomLine.setVisibility(View.GONE);
        }
    }

    /**
     * Drives two independent dots: the personal-center dot follows the ExSchema's new-message
     * flag, and the activity entry plus its dot follow the nested ActivitySchema.
     */
    private void refreshActivityEntry() {
        ExSchema mExSchema = CashierPricing.getInstance().getEx_schema();
        ActivitySchema activitySchema = null;
        if (mExSchema != null) {
            activitySchema = mExSchema.getActivitySchema();
        }
        // With no ExSchema the title dot keeps whatever state it had before.
        if (mExSchema != null) {
            if (mExSchema.getHasNewMessage()) {
                titleDotImage.setVisibility(View.VISIBLE);
            } else {
                titleDotImage.setVisibility(View.GONE);
            }
        }

        // The activity entry is visible only when an activity schema exists, and its dot shows
        // until the activity is read.
        if (activitySchema != null) {
            activityLayout.setVisibility(View.VISIBLE);

            if (activitySchema.getIsRead()) {
                activityDotImage.setVisibility(View.GONE);
            } else {
                activityDotImage.setVisibility(View.VISIBLE);
            }
        } else {
            activityLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Started for a result with request code 0. When the user returns, onResume rebuilds the
     * screen.
     */
    private void gotoPersonCenter() {
        Intent mIntent = new Intent();
        mIntent.setClass(this, PersonCenterActivity.class);
        startActivityForResult(mIntent, 0);
    }

    /**
     * The confirm button logs a cancel event and finishes through finishAndCallBack with code 2.
     * The negative button only closes the dialog.
     */
    private void confirmCancelPay() {
        new IpayCommonDialog.Builder(this)
                .setMessageCenter(true).setMessage("确认放弃购买商品？").setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Analytics.onEvent("cashier_cancel");
                                finishAndCallBack(2, "", "取消支付");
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
    }

    @Override
    protected void refreshView() {
        // Called from onResume, so every return from a child screen or web page re-reads the
        // pricing data.
        refreshOrderInfo();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; it always goes through the cancel confirmation.
        confirmCancelPay();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Branches that set this get one event logged after the branch. Other branches log their
        // own events or none.
        String umengEvent = "";
        if (id == ResourceUtil2.getId(this, "activity_title_bar_left")) {
            confirmCancelPay();
        } else if (id == ResourceUtil2.getId(this, "activity_title_bar_right")) {
            // 隐藏个人中心右上角的小圆圈
            if (CashierPricing.getInstance().getEx_schema() != null) {
                // The new-message flag is cleared in the shared ExSchema, so the title dot stays
                // hidden on the next refresh.
                CashierPricing.getInstance().getEx_schema().setNewMessage(0);
            }
            titleDotImage.setVisibility(View.GONE);
            gotoPersonCenter();
            umengEvent = "cashier_click_personalcenter";
        } else if (id == ResourceUtil2.getId(this, "tv_pay_hub_service_center")) {
            Analytics.onEvent("cashier_click_ipayhelp");
            openWebPage(PayConfigHelper.getInstance().getHelpUrl(), "");
        } else if (id == ResourceUtil2.getId(this, "tv_notice_aipay")) {
            if (!TextUtils.isEmpty(CashierPricing.getInstance().getNotifyUrl())) {
                openWebPage(CashierPricing.getInstance().getNotifyUrl(), "");
            }
            umengEvent = "cashier_click_message";
        } else if (id == ResourceUtil2.getId(this, "ll_voucher")) {
            Intent intent = new Intent();
            intent.setClass(this, CashCouponActivity.class);
            startActivityForResult(intent, 1);
            umengEvent = "cashier_click_voucher";
        } else if (id == ResourceUtil2.getId(this, "adImageView")) {
            String url = CashierPricing
                    .getInstance().getAdSkipUrl();
            Logger.debug(TAG2,
                    "点击广告url:" + url);
            if (!TextUtils.isEmpty(url)) {
                openWebPage(url, "");
                // Opening the ad also disables ads app-wide, so later refreshes skip loading it.
                // An empty skip URL keeps the banner.
                AppContextHolder.getInstance().setAdEnabled(false);
                adLayout.setVisibility(View.GONE);
            }
            // The click event is logged even when there is no URL to open.
            Analytics.onEventWithData("ad_click_picture", null);
        } else if (id == ResourceUtil2.getId(this, "adImageView_close")) {
            // Closing the banner also disables ads, so it does not come back on resume.
            adLayout.setVisibility(View.GONE);
            AppContextHolder.getInstance().setAdEnabled(false);
        } else if (id == ResourceUtil2.getId(this, "rl_proferential_activity")) {
            // This entry is visible only when an activity schema exists. Marking it read hides the
            // dot now and keeps it hidden on later refreshes.
            CashierPricing.getInstance().getEx_schema().getActivitySchema().read = 1;
            activityDotImage.setVisibility(View.GONE);
            openWebPage(CashierPricing.getInstance().getProfesionalUrl(), "");
            Analytics.onEventWithData("cashier_click_activity", null);
        } else if (id == ResourceUtil2.getId(this, "btn_exchange")) {
            Analytics.onEvent("cashier_click_exchange");
            // The coupon view and dialog are kept in fields so onDestroy can release them. The
            // dialog cannot be cancelled, so it must be closed from within the view.
            couponView = new IpayCouponView(this);
            couponDialog = new IpayCouponDialog.Builder(this).setCancelable(false)
                    .setContentView(couponView.getView()).show();
            couponView.setDialog(couponDialog);
        }

        // An empty name means the branch logged nothing through this path.
        if (!TextUtils.isEmpty(umengEvent)) {
            Analytics.onEvent(umengEvent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When restored from state flagged isCreated, the activity finishes at once and skips
        // registration and layout.
        if(savedInstanceState != null && savedInstanceState.getBoolean("isCreated")){
            Logger.debug("",TAG2+"=======内存异常==========");
            finish();
            return;
        }  

        ActivityManager.getInstance().addActivity(this);

        View mView = null;
	
        // 根据横竖屏获取不同支付UI
        LayoutInflater inflater = getLayoutInflater();
        // Only the two landscape orientations use the horizontal layout; anything else, including
        // unspecified, gets the vertical one.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || 
        		getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            mView = inflater.inflate(
                    ResourceUtil2.getLayoutId(this, "ipay_ui_pay_hub_layout_h"),
                    null);
            isPortrait = false;
        } else {
            mView = inflater.inflate(
                    ResourceUtil2.getLayoutId(this, "ipay_ui_pay_hub_layout_v"),
                    null);
            isPortrait = true;
        }
        
        // initViews runs after setContentView because the title-bar lookups go through
        // findViewByIdName on the activity's content.
        setContentView(mView);

        initViews(mView);
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending toast, releases the coupon view and dismisses its dialog if one was
        // shown.
        super.onDestroy(); 
        ToastUtil2.cancelToast();

        if (couponView != null) {
            couponView.onDestroy();
        }
        couponView = null;
        if (couponDialog != null) {
            couponDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including the first after onCreate, rebuilds every section from current
        // pricing data.
        refreshView();
    }
}

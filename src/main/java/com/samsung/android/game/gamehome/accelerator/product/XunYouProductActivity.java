/*
 * Lets the user pick an accelerator card and then start a free trial, a second trial or a paid
 * purchase. onCreate checks the network and, if online, asks XunYouManager for the product list.
 * onQueryProductResult sorts the result into month, season and free cards and may first query the
 * second-trial state. setData then shows any free or trial card first, followed by month and
 * season, with the first one selected. Card clicks replace mCurrentProduct, the buy button picks
 * its request by that card's type, and a successful trial or verified payment opens
 * AcceleratorActivity and closes this screen.
 */
package com.samsung.android.game.gamehome.accelerator.product;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.scoin.SCoinManager;
import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.NetworkUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.common.xunyousdk.AcceleratorUtil;
import com.samsung.android.game.common.xunyousdk.XunYouManager;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.accelerator.AcceleratorActivity;
import com.samsung.android.game.gamehome.base.GameLauncherBaseActivity;
import com.samsung.interfaces.callback.IPayResultCallback;
import com.samsung.sdk.main.FenteNixOrderUtils;
import com.dalvolin.common.intf.Product;
import com.dalvolin.common.intf.ProductList;
import com.dalvolin.common.intf.QueryProductCallback;
import com.dalvolin.common.intf.QueryTwiceTrialStateCallback;
import com.dalvolin.common.intf.RequestBuyCallback;
import com.dalvolin.common.intf.RequestBuyResult;
import com.dalvolin.common.intf.RequestBuyResultForSamSung;
import com.dalvolin.common.intf.RequestTrialCallback;
import com.dalvolin.common.intf.RequestTwiceTrialCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class XunYouProductActivity extends GameLauncherBaseActivity implements View.OnClickListener, RequestTrialCallback, ProductAdapter.OnProductClickListener, QueryProductCallback, RequestBuyCallback, IPayResultCallback, QueryTwiceTrialStateCallback, RequestTwiceTrialCallback {

    private LinearLayout mNoNetworkLayout;
    private LinearLayout mMainContentLayout;
    private Button mTryAgainButton;
    private ProgressBar progressBar;
    private RecyclerView mProductView;
    private ProductAdapter mProductAdapter;
    private TextView mTotalPrice;
    private Button mRechargeButton;
    private TextView mSpeedTime;
    private TextView mSpeedTitle;
    private ImageView mFreeCardIcon;
    private Product mMonthOnSale; // 描述中含机型名的月卡
    private Product mSeasonOnSale; // 描述中含机型名的季卡
    private Product mMonthDefault; // 默认月卡
    private Product mSeasonDefault; // 默认季卡
    private Product mFreeProduct; // 免费产品
    /**
     * The card the buy button acts on. setData sets it to the first card once the list arrives,
     * and each card click replaces it.
     */
    private Product mCurrentProduct;
    /**
     * Key received in onQueryTwiceTrailStateResult and sent back through requestTwiceTrial when
     * the type-0 card is chosen.
     */
    private String twiceTrialKey;
    private NetworkUtil.NetworkType mNetworkType;

    /**
     * Same type-indexed titles as in ProductAdapter, used for the heading of the selected card's
     * summary.
     */
    private int[] titleIds = {
            R.string.DREAM_GHUB_OPT_FREE_TRIAL_ABB_CHN,
            R.string.DREAM_GH_OPT_1_MONTH_ABB_CHN,
            R.string.DREAM_GH_OPT_3_MONTHS_ABB_CHN,
            R.string.DREAM_GHUB_OPT_FREE_TRIAL_ABB_CHN
    };
    /**
     * Cards in display order, handed to the adapter and rebuilt by each onQueryProductResult.
     */
    private List<Product> mData = new ArrayList<Product>();

    /**
     * Model name matched against product descriptions to pick the device-specific month and season
     * cards.
     */
    private String mDeviceId = DeviceUtil.getModelName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xunyou_product);
        initActionBar(getString(R.string.DREAM_GH_BUTTON_RECHARGE_20_CHN));
        setTitle(getString(R.string.DREAM_GH_BUTTON_RECHARGE_20_CHN));
        initNoNetworkLayout();
        initMainLayout();
        showContent();
    }

    protected void initActionBar(String actionBarTitle) {
        ActionBar actionBar = getActionBar();
        if (null != actionBar) {
            View mTitle = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_actionbar_title, null);
            TextView actionbarTitle = (TextView) mTitle.findViewById(R.id.action_bar_title);
            ViewUtil.setMaxFontScale(this, actionbarTitle);
            actionbarTitle.setText(actionBarTitle);
            actionBar.setCustomView(mTitle);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initNoNetworkLayout() {
        mNoNetworkLayout = (LinearLayout) findViewById(R.id.no_network_layout);
        mTryAgainButton = (Button) findViewById(R.id.try_again_button);
        mTryAgainButton.setOnClickListener(this);
    }

    private void initMainLayout() {
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mMainContentLayout = (LinearLayout) findViewById(R.id.product_main_view);
        mProductView = (RecyclerView) findViewById(R.id.product_view);
        // Two columns; ProductDecoration reads the span count from this grid layout.
        mProductView.setLayoutManager(new GridLayoutManager(this, 2));
        mProductView.addItemDecoration(new ProductDecoration(this));
        mProductAdapter = new ProductAdapter(this);
        mProductAdapter.setOnProductClickListener(this);
        mProductView.setAdapter(mProductAdapter);
        mTotalPrice = (TextView) findViewById(R.id.price_total);
        mRechargeButton = (Button) findViewById(R.id.btn_buy_product);
        mRechargeButton.setOnClickListener(this);
        mSpeedTime = (TextView) findViewById(R.id.speed_time);
        mSpeedTitle = (TextView) findViewById(R.id.speed_title);
        mFreeCardIcon = (ImageView) findViewById(R.id.free_card_icon);
    }

    private void refreshData() {
        XunYouManager.getXunYouManager().getXunYouProductList(this);
    }

    /**
     * Also reached from the try-again button, so the network is checked again on each retry.
     */
    private void showContent() {
        mNetworkType = NetworkUtil.INSTANCE.getNetworkType(getApplicationContext());
        if (mNetworkType != NetworkUtil.NetworkType.NONE) {
            showMainContent();
        } else {
            showNoNetworkLayout();
        }
    }

    private void showNoNetworkLayout() {
        mNoNetworkLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        mMainContentLayout.setVisibility(View.GONE);
    }

    private void showMainContent() {
        mNoNetworkLayout.setVisibility(View.GONE);
        // The progress bar stays visible until the task posted by setData hides it and shows the
        // main content.
        progressBar.setVisibility(View.VISIBLE);
        refreshData();
    }

    /**
     * Example: 7 days shows the free card. 30 or more days shows it only when Build.MODEL starts
     * with the listed prefix, and 0 or fewer never shows it.
     */
    private boolean isFreeDaysShow(int freeDays) {
        LogUtil.i("free days: " + freeDays);
        if (freeDays > 0 && (freeDays < 30 || Build.MODEL.startsWith("SM-G97"))) {
            return true;
        }
        return false;
    }

    @Override
    public void onQueryProductResult(int errorCode, @Nullable ProductList productList) {
        LogUtil.i("queryProductResult errorCode " + errorCode);
        // On an error or a null list it returns without changing the layout, so the progress bar
        // stays visible.
        if (errorCode != 0 || productList == null) return;

        LogUtil.d("product count " + productList.getCount());
        for (int i = 0; i < productList.getCount(); ++i) {
            Product product = productList.get(i);
            String des = product.getDescription();
            // For each type, a card whose description contains the model name is the on-sale one.
            // Otherwise a card containing the fixed marker text is the default, and a later match
            // of the same kind replaces an earlier one.
            switch (product.getType()) {
                case 1: //月卡
                    if (des != null && des.contains(mDeviceId)) {
                        mMonthOnSale = product;
                    } else if (des != null && des.contains("\u6708\u5361")){
                        mMonthDefault = product;
                    }
                    break;
                case 2: // 季卡
                    if (des != null && des.contains(mDeviceId)) {
                        mSeasonOnSale = product;
                    } else if (des != null && des.contains("\u5b63\u5361")) {
                        mSeasonDefault = product;
                    }
                    break;
                case 3: // 免费产品
                    if (des != null && des.contains("\u514d\u8d39\u4ea7\u54c1")) {
                        mFreeProduct = product;
                    }
                    break;
                default:
                    break;
            }
            // This check runs on every pass, so once an on-sale card exists it replaces that
            // type's default, whatever the order of the items.
            if (mMonthOnSale != null) {
                mMonthDefault = mMonthOnSale;
            }
            if (mSeasonOnSale != null) {
                mSeasonDefault = mSeasonOnSale;
            }
        }
        // Cleared before refilling so a repeated query does not append duplicates. Cards found
        // earlier stay in the fields, which are not reset here.
        mData.clear();
        XunYouManager xyManager = XunYouManager.getXunYouManager();
        // For user state 1 the free card goes first when isFreeDaysShow allows it. For states 3
        // and 5 the second-trial query may add a type-0 card in its callback, which then calls
        // setData. Other states get only the month and season cards.
        if (xyManager.getUserState() == 1) {
            if (mFreeProduct != null && isFreeDaysShow(mFreeProduct.getAccelDays())) {
                mData.add(mFreeProduct);
            }
            setData();
        } else if (xyManager.getUserState() == 5
                || xyManager.getUserState() == 3) {
            if (xyManager.isTwiceTrialNeeded()) {
                xyManager.queryTwiceTrialState(this);
            } else {
                setData();
            }
        } else {
            setData();
        }
    }

    private void setData() {
        // Month and season always follow any free or trial card added before. So a count above 2
        // means a free or trial card is shown, and the analytics calls use that count to pick
        // their event family.
        mData.add(mMonthDefault);
        mData.add(mSeasonDefault);
        // Posting through mTotalPrice runs the adapter and view updates on the UI thread.
        mTotalPrice.post(new Runnable() {
            @Override
            public void run() {
                mProductAdapter.setData(mData);
                // Selects the first card, matching the border the adapter draws on row 0.
                mCurrentProduct = mData.get(0);
                if (mCurrentProduct.getType() == 0
                        || mCurrentProduct.getType() == 3) {
                    BigData.sendFBLog(FirebaseKey.GameAccelerateSettingFreeCard.FreeCard);
                }
                updateLayout();
                progressBar.setVisibility(View.GONE);
                mMainContentLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onRequestBuyResult(int i, @Nullable RequestBuyResult requestBuyResult) {
        LogUtil.i("errorCode " + i);
        if (requestBuyResult != null) {
            // Casts to the result subtype that carries a transaction id. The id is URL-encoded as
            // UTF-8 and passed to startPay on the UI thread, and the payment reports back through
            // onPayResult.
            String transId = ((RequestBuyResultForSamSung)requestBuyResult).getTransId();
            try {
                final String encodedTransId = URLEncoder.encode(transId, "UTF-8");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SCoinManager.startPay(XunYouProductActivity.this, encodedTransId, XunYouProductActivity.this);
                    }
                });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // A null result leaves the user on this screen with a server-error toast.
            Toast.makeText(getApplicationContext(), R.string.DREAM_GHUB_TPOP_CANT_CONNECT_TO_GAME_ACCELERATOR_SERVER_TRY_AGAIN_LATER_CHN, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPayResult(int resultCode, String signvalue, String resultInfo) {
        // Code 0 only counts when checkPayResult accepts signvalue against the fixed string
        // argument; a failed check just logs and stays here. Code 3 shows resultInfo, and other
        // codes are only logged.
        switch (resultCode) {
            case 0:
                boolean payState = FenteNixOrderUtils.checkPayResult(signvalue,
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD79A1F2bBFR2sP2lwo9U9147aSNTQKw1GqzVWfKc4MdcRCZMXe3nyAIfICVEsXeQkiu+aYTte+OToL1T75U3rQaHs9aS7+S/YfiX2dxkD2MRe+2rR8L9EW62hxnedISUmuWJuOrzjVpCtQhIiqQuIA7TxFrFE+J0V+BxbRVxdAfwIDAQAB");
                LogUtil.i("payState is " + payState);
                if (payState) {
                    goToRefreshUserState();
                }
                break;
            case 3:
                Toast.makeText(this, resultInfo, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
        LogUtil.i("resultCode: " + resultCode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // More than 2 cards means a free or trial card is present, so the FreeCard event
                // family is logged instead of the Recharge one.
                if (mProductAdapter.getItemCount() > 2) {
                    BigData.sendFBLog(FirebaseKey.GameAccelerateSettingFreeCard.NavigateUp);
                } else {
                    BigData.sendFBLog(FirebaseKey.GameAccelerateSettingRecharge.NavigateUp);
                }
                // The flag is ignored, and the call ends in the normal back handling.
                onBackPressed(true);
                break;
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }

    public void onBackPressed(boolean fromParent) {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked each time the activity returns to the front; when AcceleratorUtil reports a
        // logout the screen closes.
        if (AcceleratorUtil.isLogout(this)) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_buy_product:
                XunYouManager xyManager = XunYouManager.getXunYouManager();
                // Type 3 is the free card, and type 0 is the second-trial card, which is requested
                // with twiceTrialKey. Any other type is bought by product id and continues in
                // onRequestBuyResult.
                if (mCurrentProduct.getType() == 3) {
                    xyManager.requestXunYouFreeTrial(this);
                } else if (mCurrentProduct.getType() == 0){
                    xyManager.requestTwiceTrial(twiceTrialKey, this);
                } else {
                    xyManager.requestBuyProduct(mCurrentProduct.getId(), this);
                }
                // Same rule as for the home button: more than 2 cards selects the FreeCard event
                // family.
                if (mProductAdapter.getItemCount() > 2) {
                    BigData.sendFBLog(FirebaseKey.GameAccelerateSettingFreeCard.Recharge);
                } else {
                    BigData.sendFBLog(FirebaseKey.GameAccelerateSettingRecharge.Recharge);
                }
                break;
            case R.id.try_again_button:
                // Retry repeats the network check and, if online, the product query.
                showContent();
                break;
        }
    }

    @Override
    public void onProductClick(Product product) {
        // The adapter has already moved the border, so this keeps the summary, price and button
        // text in step with it.
        mCurrentProduct = product;
        updateLayout();
        switch (product.getType()) {
            case 0:
            case 3:
                BigData.sendFBLog(FirebaseKey.GameAccelerateSettingFreeCard.FreeCard);
                break;
            case 1:
                if (mProductAdapter.getItemCount() > 2) {
                    BigData.sendFBLog(FirebaseKey.GameAccelerateSettingFreeCard.MonthlyCard);
                } else {
                    BigData.sendFBLog(FirebaseKey.GameAccelerateSettingRecharge.MonthlyCard);
                }
                break;
            case 2:
                if (mProductAdapter.getItemCount() > 2) {
                    BigData.sendFBLog(FirebaseKey.GameAccelerateSettingFreeCard.SeasonCard);
                } else {
                    BigData.sendFBLog(FirebaseKey.GameAccelerateSettingRecharge.SeasonCard);
                }
                break;
        }
    }

    @Override
    public void onRequestTrialResult(int resultCode) {
        LogUtil.i("onRequestTrialResult " + resultCode);
        if (resultCode == 0) {
            // On success the trial flag is set and control passes to AcceleratorActivity; on
            // failure the user stays here with a toast.
            AcceleratorUtil.setTrialBubbleEnabled(getApplicationContext(), true);
            goToRefreshUserState();
        } else {
            Toast.makeText(getApplicationContext(), R.string.DREAM_GHUB_TPOP_CANT_CONNECT_TO_GAME_ACCELERATOR_SERVER_TRY_AGAIN_LATER_CHN, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onQueryTwiceTrailStateResult(int errorCode, @Nullable String key, int trialDays) {
        LogUtil.d("error: " + errorCode + " key: " + key + " days: " + trialDays);
        // Without a key no trial card is added, but setData still runs so the month and season
        // cards appear.
        if (errorCode != 0 || key == null) {
            setData();
            return;
        }
        LogUtil.i("got twice trial chance");
        twiceTrialKey = key;
        // Builds a local second-trial card from fixed text and trialDays. Choosing it sends
        // twiceTrialKey instead of a product id.
        Product product = new Product("twice", "twice", 0, "twice", trialDays, 0);
        // Added before setData, so it lands ahead of the month and season cards and becomes the
        // selected card.
        mData.add(product);
        setData();
    }

    @Override
    public void onRequestTwiceTrialResult(int errorCode, @Nullable String extraMsg) {
        LogUtil.i("error: " + errorCode + " extraMsg: " + extraMsg);
        if (errorCode == 0) {
            // On success the canceled flag is cleared before handing over to AcceleratorActivity.
            AcceleratorUtil.setTwiceTrialCanceled(getApplicationContext(), false);
            goToRefreshUserState();
        } else {
            Toast.makeText(getApplicationContext(), R.string.DREAM_GHUB_TPOP_CANT_CONNECT_TO_GAME_ACCELERATOR_SERVER_TRY_AGAIN_LATER_CHN, Toast.LENGTH_SHORT).show();
        }
    }


    private void updateLayout() {
        // Free and second-trial cards show the free icon and the start-trial text, and paid cards
        // show the recharge text.
        if (mCurrentProduct.getType() == 3
                || mCurrentProduct.getType() == 0) {
            mFreeCardIcon.setVisibility(View.VISIBLE);
            mRechargeButton.setText(getString(R.string.DREAM_GHUB_BUTTON_START_FREE_TRIAL_22_CHN));
        } else {
            mFreeCardIcon.setVisibility(View.INVISIBLE);
            mRechargeButton.setText(getString(R.string.DREAM_GHUB_BUTTON_RECHARGE_22_CHN));
        }
        mSpeedTime.setText(String.valueOf(mCurrentProduct.getAccelDays()));
        mSpeedTitle.setText(titleIds[mCurrentProduct.getType()]);
        // Uses the same hundredths conversion as the adapter; for example, 1500 is shown as ":
        // 15.0".
        mTotalPrice.setText(": " + getPrice(mCurrentProduct.getPrice()));
    }

    private String getPrice(int price) {
        return String.valueOf((float) price / 100);
    }

    private void goToRefreshUserState() {
        // 返回到 game accelerator 模块，状态刷新为最新状态
        Intent intent = new Intent();
        // AcceleratorActivity receives type 1. finish then removes this screen, so back does not
        // return to it.
        intent.putExtra("type", 1);
        intent.setClass(this, AcceleratorActivity.class);
        startActivity(intent);
        finish();
    }
}

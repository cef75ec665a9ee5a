/*
 * Builds a vertical list of payment types, tracks which one the user picked and starts a recharge
 * with it. The adapter exists only after initLayout. onItemClick and notifyDataSetChanged both go
 * through notifySelected, which tells an optional outside listener and moves the adapter's
 * highlight. startCharge logs an analytics event. It then sends card-based types through a
 * card-info update and other types through a fee check that may ask for confirmation. Amounts are
 * long values in hundredths of the displayed unit, set through setAmount.
 */
package com.samsung.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.samsung.interfaces.bean.OrderBean;
import com.samsung.interfaces.network.protocol.schemas.PayTypesSchema;
import com.samsung.sdk.main.SdkMainPayHub;
import com.samsung.sdk.main.UpdateConfigInfo;
import com.samsung.ui.adapter.ChargeTypeAdapter;
import com.samsung.ui.util.ResourceHelper;
import com.samsung.ui.widget.IPayLoadingDialog;
import com.samsung.ui.widget.IpayCommonDialog;
import com.samsung.utils.AmountFormatter;
import com.samsung.utils.Analytics;
import com.samsung.utils.IconResolver;
import com.samsung.utils.Logger;
import com.samsung.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ChargeTypeListView implements AdapterView.OnItemClickListener{

    private Activity activity;
    private ChargeTypeAdapter adapter;
    List<PayTypesSchema> listBeans;
    /**
     * -1 means nothing is selected; startCharge does nothing while it holds -1.
     */
    private int selectedPos  = -1;
    private long amount;

    private AdapterView.OnItemClickListener itemClickListener ;
    
    public ChargeTypeListView(Activity activity, List<PayTypesSchema> listBeans){
        this.activity = activity;
        this.listBeans = listBeans;
    }

    /**
     * The outside listener gets a null parent and view and id -1, so it can rely only on the
     * position, which is -1 when the selection is cleared.
     */
    private void notifySelected(int pos){
        if (itemClickListener!= null) {
            itemClickListener.onItemClick(null,null,pos,-1);
        }  
        if (adapter != null){
            adapter.setSelectedPosition(pos);
            adapter.notifyDataSetChanged();
        }
    }

    public List<PayTypesSchema> getListBeans() {
        return listBeans;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public LinearLayout initLayout() {
        
        LinearLayout linear = new LinearLayout(activity);
        linear.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linear.setLayoutParams(layoutParams);
        
        // MyListView measures to its full content height, so every payment type is laid out inside
        // the wrapping container instead of scrolling on its own.
        MyListView listView = new MyListView(activity, null);
        listView.setDividerHeight(0);
        adapter = new ChargeTypeAdapter(activity, listBeans);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        
        ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        
        linear.addView(listView, llp);

        return linear;
    }

    public void notifyDataSetChanged() {
        // Clears the selection and reports position -1 to both the listener and the adapter.
        selectedPos = -1;
        notifySelected(-1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only items whose Block text is null or empty can be selected; tapping a blocked item
        // keeps the previous selection.
        if(position >= 0 && listBeans != null && listBeans.get(position) != null 
                && TextUtils.isEmpty(listBeans.get(position).Block)){
            selectedPos = position;
            notifySelected(selectedPos);
        }
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
    public void setListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    
    private void chargeWithCard(final PayTypesSchema payTypeBean) {
        IPayLoadingDialog.showDialog(activity, "加载中...");
        // Card types first refresh their card info; the charge starts only on success, and a
        // failure shows the hint text centred instead.
        UpdateConfigInfo.getInstance().updateChargeCardInfo(payTypeBean, new UpdateConfigInfo.CallBack() {
            
            @Override
            public void onSuccess() {
                IPayLoadingDialog.dismissDialog();
                // 进行充值
                SdkMainPayHub.getInstance().startCharge(activity,
                        OrderBean.buildChargeOrderBean(payTypeBean, (int)amount));
            }
            
            @Override
            public void onFail(String hint) {
                IPayLoadingDialog.dismissDialog();
                ToastUtils.showCentered(activity, hint);
            }
        });
    }

    private void chargeWithConfirm(final PayTypesSchema payTypeBean) {
        
        // Locale.US keeps the decimal separator a dot, so Float.valueOf below can parse
        // realCharge.
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));//格式化小数，不足的补0
        // The fee is amount times RechrRate percent, truncated to an int. For example, amount 1000
        // at rate 5 gives 50, realCharge becomes (1000 - 50) / 100 formatted as 9.50, and 950 is
        // passed on for display.
        int tips = new BigDecimal(amount).multiply(new BigDecimal(payTypeBean.RechrRate)
                .divide(new BigDecimal(100))).intValue();
        // No prompt is shown when the fee truncates to 0 or for the pay type with ID 1; the charge
        // then starts at once.
        if (tips > 0 && payTypeBean.ID != 1) {
            String realCharge = df.format(new BigDecimal(amount-tips).divide(new BigDecimal(100)));
            Logger.debug("ChargeTypeListView", "实际到账:" + realCharge);
            String msg = activity.getString(ResourceHelper.getStringId(activity, "ipay_sub_game_chargefeee_tips"),
                    AmountFormatter.format(amount, ""), AmountFormatter.format(tips, ""), AmountFormatter.format(Float.valueOf(realCharge) * 100, ""));
            
            IpayCommonDialog.Builder buider = new IpayCommonDialog.Builder(activity);
            buider.setCancelable(false)
                  .setMessage(msg)
                  .setPositiveButton("继续支付", new DialogInterface.OnClickListener() {
                    
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 进行充值
                        SdkMainPayHub.getInstance().startCharge(activity,
                                OrderBean.buildChargeOrderBean(payTypeBean, (int)amount));
                        
                    }
                  })
                  .setNegativeButton("其他支付方式", new DialogInterface.OnClickListener() {
                      
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                          // The negative choice only closes the prompt and keeps the current
                          // selection, so the user can pick another method.
                          dialog.dismiss();
                          
                      }
                  }).show();
            
        } else {
            
            // 进行充值
            SdkMainPayHub.getInstance().startCharge(activity,
                    OrderBean.buildChargeOrderBean(payTypeBean, (int)amount));
        }

    }
    
    public void startCharge(){
        if (selectedPos == -1) {
            return;
        }
        final PayTypesSchema payTypeBean = listBeans.get(selectedPos);
        
        // 统计充值
        int type = payTypeBean.ID;
        HashMap<String ,String> map = new HashMap<String ,String>();
        // Only IDs 401, 403 and 115 get a named paytype for analytics; every other ID is reported
        // with an empty string.
        switch (type) {
            case 401:
                map.put("paytype", "alipay");
                break;
            case 403:
                map.put("paytype", "wechatpay");
                break;
            case 115:
                map.put("paytype", "samsungpay");
                break;
            default:
                map.put("paytype",""); 
        }
        // The raw long amount is logged, not a formatted value.
        map.put("amount", ""+amount);
        Analytics.onEvent("recharge_click_rechargenow", map);
        
        // Keys recognised as card recharge or card pay go through chargeWithCard; all others go
        // through the fee check in chargeWithConfirm.
        if (IconResolver.isCardRechargeKey(payTypeBean.Key) || IconResolver.isCardPayKey(payTypeBean.Key)) {
            // 输入卡号方式进行充值
            chargeWithCard(payTypeBean);
        } else {
            
            // 进行充值
            chargeWithConfirm(payTypeBean);
        }
        
        
    }

    public class MyListView extends ListView{
        
        public MyListView (Context context, AttributeSet attrs) {
            super(context, attrs);
        }
        /**
         * Integer.MAX_VALUE >> 2 fits within the 30 size bits of a MeasureSpec, whose top two bits
         * hold the mode, so AT_MOST with it sets no practical height limit.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measure at full height so the list expands inside a scrolling parent
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

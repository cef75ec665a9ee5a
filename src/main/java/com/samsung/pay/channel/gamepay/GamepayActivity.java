/*
 * Shows the card selection screen for the order passed in the intent and talks back through the
 * singleton handler set by GamePayHandler. It picks one of four card lists based on whether the
 * order is a recharge and whether its channel is a mobile-card channel, then hosts a Nocard_pay
 * view built with that list and the handler. Back press, a missing or empty list, and failed setup
 * close the screen; the back press and missing-list paths first send cancel code 90504.
 */
package com.samsung.pay.channel.gamepay;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.interfaces.activity.BaseActivity;
import com.samsung.interfaces.bean.MobileCardConfig;
import com.samsung.interfaces.bean.OrderBean;
import com.samsung.interfaces.network.protocol.schemas.CardSchema;
import com.samsung.utils.ChannelUtils;
import com.samsung.utils.Logger;

import java.util.List;

public class GamepayActivity extends BaseActivity
{
    public static final int RESULT_CODE = 20170301;
    /**
     * Read from the "position" extra and passed to Nocard_pay; GamePayHandler puts no such extra,
     * so it is 0 for screens opened there.
     */
    private int position;
    private final String simpleName = GamepayActivity.class.getSimpleName();
    
    @Override
    public void onBackPressed()
    {
        // Relies on the handler having been set by GamePayHandler.startPay; if it was never set,
        // getHandler returns null and this call throws.
        GamePayApplication.getInstance().getHandler().obtainMessage(90504, "支付取消").sendToTarget();
        finish();
    }
    
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // If the saved state carries isCreated as true, the screen closes at once instead of
        // rebuilding; no cancel message is sent on this path.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isCreated"))
        {
            Logger.debug("", simpleName + "=======内存异常==========");
            finish();
            return;
        }
        
        Intent intent = getIntent();
        if (intent != null)
        {
            position = intent.getIntExtra("position", 0);

            OrderBean orderBean = (OrderBean)intent.getSerializableExtra("orderBean");
            if (orderBean == null)
            {
                // With no order there is nothing to show, so the screen closes without notifying
                // the handler.
                finish();
                return;
            }
            boolean isCharge = orderBean.isCharge();

            List<CardSchema> list;
            // 如果是充值 则拿取充值的卡片数据
            if (isCharge)
            {
                if (ChannelUtils.isMobileCardChannel(orderBean.getPayChannel().Key))
                {
                    list = MobileCardConfig.getInstance().getMobileCardChargeList();
                }
                else
                {
                    list = MobileCardConfig.getInstance().getGameCardChargeList();
                }
            }
            // 反之取支付的卡片数据
            else
            {
                if (ChannelUtils.isMobileCardChannel(orderBean.getPayChannel().Key))
                {
                    // Only the mobile-card pay list depends on the channel's Price; the other
                    // three lists take no argument.
                    list = MobileCardConfig.getInstance().getMobileCardPayList(orderBean.getPayChannel().Price);
                }
                else
                {
                    list = MobileCardConfig.getInstance().getGameCardPayList();
                }
            }
            
            // A null or empty list sends the cancel message (what 90504) to the handler and closes
            // the screen.
            if (list != null && list.size() > 0)
            {
                // The view is given the same handler, so it can post its own result or cancel
                // messages.
                setContentView(new Nocard_pay(this, isCharge, orderBean, list, position, GamePayApplication.getInstance().getHandler()));
            }
            else
            {
                GamePayApplication.getInstance().getHandler().obtainMessage(90504, "支付取消").sendToTarget();
                finish();
            }

        }
        else
        {
            // A null intent also closes the screen silently, with no message to the handler.
            finish();
        }
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}

/*
 * Starts a card payment by opening GamepayActivity with the order. Before launching, startPay
 * stores a new Handler in the GamePayApplication singleton. The activity and its view send their
 * outcome to that handler: message 90504 becomes a cancel, and any other message is read as a
 * PayOrderRsp and becomes a pay query.
 */
package com.samsung.pay.channel.gamepay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.samsung.interfaces.PayChannelInterface;
import com.samsung.interfaces.bean.OrderBean;
import com.samsung.interfaces.callback.PayCallback;
import com.samsung.interfaces.network.protocol.response.PayOrderRsp;
import com.samsung.utils.Logger;

@SuppressLint("HandlerLeak")
public class GamePayHandler implements PayChannelInterface
{
    private static final String LOG_TAG = "GamePayHandler";

    /**
     * Both keys resolve to the same string as the log tag.
     */
    public static final String INTENT_KEY = LOG_TAG;
    
    public static final String INTENT_KEY_RESULT = INTENT_KEY;
    
    public static final int CARD_PAY_CODE = 0xfffffb2e;
    public static final int REQUEST_CODE = 1000;
    
    protected OrderBean orderBean;

    private Activity activity;

    private PayCallback payCallback;

    /**
     * 启动卡类支付界面
     */
    private void launchGamepayActivity()
    {
        Intent intent = new Intent();
        intent.setClass(activity, GamepayActivity.class);
        // GamepayActivity reads this extra back with getSerializableExtra, so the order must be
        // serializable.
        intent.putExtra("orderBean", orderBean);
        activity.startActivity(intent);
    }

    @Override
    public void startPay(Activity activity, final OrderBean orderBean, PayCallback payCallback)
    {
        Logger.info(LOG_TAG, "----------- game  pay  start ----");
        Logger.info(LOG_TAG, orderBean.toString());

        this.activity = activity;
        this.payCallback = payCallback;
        this.orderBean = orderBean;

        // This replaces any handler from an earlier payment, so only the latest startPay receives
        // results. It is bound to the calling thread's looper.
        GamePayApplication.getInstance().setHandler(new Handler()
        {
            public void handleMessage(Message msg)
            {
                // 90504 is the code GamepayActivity sends on back press or when no card list is
                // available.
                if (msg.what == 90504)
                {
                    GamePayHandler.this.payCallback.onPayCancel(90504);
                }
                else
                {
                    // Any other message must carry a PayOrderRsp in obj, or the cast fails.
                    PayOrderRsp payOrderRsp = (PayOrderRsp)msg.obj;
                    Logger.info(LOG_TAG, "-----------:" + payOrderRsp.getmHeader().RetCode);
                    Logger.info(LOG_TAG, "-----------:" + payOrderRsp.getmHeader().ErrMsg);
                    // Uses the final parameter captured by the anonymous class, not the field, so
                    // a later startPay does not change which order this handler queries.
                    GamePayHandler.this.payCallback.onPayQuery(orderBean.isCharge(), orderBean.getTT(), payOrderRsp.OT);
                }
                super.handleMessage(msg);
            }
        });
        // Launched only after the handler is set, because the activity reads it from the
        // singleton.
        launchGamepayActivity();
    }
}

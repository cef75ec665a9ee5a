/*
 * Process-wide holder for the Handler that receives card-payment results; the handler is null
 * until setHandler is called and is replaced by each new payment.
 */
package com.samsung.pay.channel.gamepay;

import android.os.Handler;

/**
 * 单例持有支付结果回调的Handler，未设置时返回为空
 */
public class GamePayApplication
{

    private Handler handler;

    protected static GamePayApplication instance;

    public static GamePayApplication getInstance()
    {
        // The second check inside the lock keeps a caller that waited on the lock from creating
        // another instance.
        if (instance == null)
        {
            synchronized (GamePayApplication.class)
            {
                if (instance == null)
                {
                    instance = new GamePayApplication();
                }
            }
        }
        return instance;
    }

    public Handler getHandler()
    {
        return handler;
    }

    public void setHandler(Handler handler)
    {
        this.handler = handler;
    }

}

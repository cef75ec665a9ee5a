package com.samsung.interfaces.bean.cashier;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.AppContextHolder;
import com.samsung.interfaces.authentactor.AccountCacheHelper;
import com.samsung.interfaces.bean.PayConfigHelper;
import com.samsung.interfaces.network.protocol.response.BegSessionResponse;
import com.samsung.interfaces.network.protocol.response.PayOrderRsp;
import com.samsung.interfaces.network.protocol.schemas.AccountSchema;
import com.samsung.interfaces.network.protocol.schemas.AuthSchema;
import com.samsung.interfaces.network.protocol.schemas.ExSchema;
import com.samsung.interfaces.network.protocol.schemas.GuideSchema;
import com.samsung.interfaces.network.protocol.schemas.MarketPaytypeSchema;
import com.samsung.interfaces.network.protocol.schemas.NotifySchema;
import com.samsung.interfaces.network.protocol.schemas.PayTypesSchema;
import com.samsung.interfaces.network.protocol.schemas.TransSchema;
import com.samsung.interfaces.network.protocol.schemas.UserSchema;
import com.samsung.utils.ChannelUtils;
import com.samsung.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * What the cashier knows of the current session: the transaction, the signed-in user and the
 * account balance, the session id, the pay types and market pay types offered, the extras and
 * notice, and the order placed last. The responses of the cashier's requests update it; destroy
 * ends the session.
 */
public class CashierPricing {

    private static CashierPricing instance;

    private TransSchema trans;
    private UserSchema user;
    private AccountSchema account;
    private String sessionID;
    private PayTypesSchema[] payTypes;
    private MarketPaytypeSchema[] marketPayTypes;
    private GuideSchema[] guides;
    private NotifySchema notify;
    private ExSchema ex;
    private String TT;
    private String orderId;
    private String payOrderChannel;

    public static synchronized CashierPricing getInstance() {
        if (instance == null) {
            instance = new CashierPricing();
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public void notifyPricingResponse(BegSessionResponse response) {
        trans = response.getTransSchema();
        if (trans != null) {
            TT = trans.TT;
        }
        notifyAuthSchema(response.getAuthSchema());
        notifyUserSchema(response.getUserSchema());
        notifyAccountSchema(response.getAccountSchema());
        notifyPayTypeSchema(response.getPayTypesSchema());
        notifyMarketPaytypeSchemas(response.getMarketPaytypeSchema());
        guides = response.getGuideSchema();
        notify = response.getNotifySchema();
        ex = response.getEx();
        if (response.getClientCfg() != null) {
            PayConfigHelper.getInstance().updateClientCfg(response.getClientCfg());
        }
    }

    public void notifyAuthSchema(AuthSchema auth) {
        if (auth != null) {
            sessionID = auth.sessionID;
        }
    }

    /** The user is also kept as the device's account of the cashier. */
    public void notifyUserSchema(UserSchema user) {
        if (user == null) {
            return;
        }
        this.user = user;
        Context context = AppContextHolder.getInstance().getContext();
        if (context != null) {
            AccountCacheHelper.getInstance().addOrUpdateAccount(context, user);
        }
    }

    public void notifyAccountSchema(AccountSchema account) {
        if (account != null) {
            this.account = account;
        }
    }

    public void notifyPayTypeSchema(PayTypesSchema[] payTypes) {
        if (payTypes != null) {
            this.payTypes = payTypes;
        }
    }

    public void notifyMarketPaytypeSchemas(MarketPaytypeSchema[] marketPayTypes) {
        if (marketPayTypes != null) {
            this.marketPayTypes = marketPayTypes;
        }
    }

    public void notifyPayOrder(PayOrderRsp order) {
        orderId = order.ID;
        payOrderChannel = order.Channel;
        if (!TextUtils.isEmpty(order.TT)) {
            TT = order.TT;
        }
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getTID() {
        return trans == null ? "" : trans.id;
    }

    public String getTT() {
        return TT;
    }

    public String getGName() {
        return trans == null ? "" : trans.gName;
    }

    /** The price of the transaction, in cents. */
    public long getPrice() {
        return trans == null ? 0 : trans.price;
    }

    public int getUID() {
        return user == null ? 0 : user.UID;
    }

    public String getLName() {
        return user == null ? "" : user.lName;
    }

    public String getNName() {
        return user == null ? "" : user.nName;
    }

    /** The user's coin balance, in cents. */
    public long getBalance() {
        return account == null ? 0 : account.vc;
    }

    public GuideSchema[] getGuideSchema() {
        return guides;
    }

    public String getNotifyTitle() {
        return notify == null ? "" : notify.title;
    }

    public String getNotifyUrl() {
        return notify == null ? "" : notify.url;
    }

    public ExSchema getEx_schema() {
        return ex;
    }

    public String getAdImageUrl() {
        return ex == null || ex.getAdSchema() == null ? "" : ex.getAdSchema().getImgUrl();
    }

    public String getAdSkipUrl() {
        return ex == null || ex.getAdSchema() == null ? null : ex.getAdSchema().getSkipUrl();
    }

    public String getProfesionalUrl() {
        return ex == null || ex.getActivitySchema() == null ? "" : ex.getActivitySchema().getUrl();
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayOrderChannel() {
        return payOrderChannel;
    }

    /** The pay type of the given id, or null. */
    public PayTypesSchema getPayType(int id) {
        if (payTypes != null) {
            for (PayTypesSchema type : payTypes) {
                if (type != null && type.ID != null && type.ID == id) {
                    return type;
                }
            }
        }
        return null;
    }

    /** The pay types the device can pay through: Samsung Pay only where the device has it. */
    public List<PayTypesSchema> getFilterPayType() {
        List<PayTypesSchema> list = new ArrayList<>();
        if (payTypes == null) {
            return list;
        }
        Context context = AppContextHolder.getInstance().getContext();
        for (PayTypesSchema type : payTypes) {
            if (type == null || (ChannelUtils.isSamsungPay(type.Key)
                    && (context == null || !DeviceUtils.isSamsungPayAvailable(context)))) {
                continue;
            }
            list.add(type);
        }
        return list;
    }

    /** The cash coupon market pay type, or null when the cashier offers none. */
    public MarketPaytypeSchema getMarketSchema() {
        if (marketPayTypes != null) {
            for (MarketPaytypeSchema schema : marketPayTypes) {
                if (schema != null && schema.id == MarketPaytypeSchema.ID_CASH_COUPON) {
                    return schema;
                }
            }
        }
        return null;
    }

    public String getMpayEx() {
        MarketPaytypeSchema schema = getMarketSchema();
        return schema == null ? "" : schema.payEx;
    }

    public String getCashBlock() {
        MarketPaytypeSchema schema = getMarketSchema();
        return schema == null ? "" : schema.block;
    }
}

package com.samsung.interfaces.bean;

import com.samsung.interfaces.bean.cashier.CashierPricing;
import com.samsung.interfaces.network.protocol.schemas.PayTypesSchema;
import com.samsung.utils.ChannelUtils;

/** What the cashier screens were told to show; cleared when the cashier ends. */
public class ViewInfoCache {

    private static ViewInfoCache instance;

    public static synchronized ViewInfoCache getInstance() {
        if (instance == null) {
            instance = new ViewInfoCache();
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    /**
     * Which cashier leads (see BegSessionListener.onCallPayHub): 1, the coin cashier, when the
     * only pay type offered is the coin balance; else 0, the full cashier.
     */
    public int getPayHubLeadFlag() {
        java.util.List<PayTypesSchema> types = CashierPricing.getInstance().getFilterPayType();
        if (types.size() == 1 && ChannelUtils.isScoinPayKey(types.get(0).Key)) {
            return 1;
        }
        return 0;
    }
}

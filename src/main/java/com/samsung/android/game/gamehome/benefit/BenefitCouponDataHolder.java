/*
 * A process-wide singleton that maps string tags to weakly held objects. setData wraps each value
 * in a WeakReference and getData unwraps it. A stored value can therefore disappear once nothing
 * else refers to it.
 */
package com.samsung.android.game.gamehome.benefit;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BenefitCouponDataHolder {

    private Map dataList = new HashMap<>();

    private static volatile BenefitCouponDataHolder instance;

    /**
     * Double-checked locking; the volatile field lets other threads see a fully built instance.
     */
    public static BenefitCouponDataHolder getInstance() {
        if(instance == null) {
            synchronized(BenefitCouponDataHolder.class) {
                if(instance == null) {
                    instance = new BenefitCouponDataHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Storing again under the same tag replaces the earlier reference.
     */
    public void setData(String tag, Object data) {
        WeakReference wr = new WeakReference(data);
        dataList.put(tag,wr);
    }

    /**
     * Returns null both for an unknown tag and for a value that has already been collected.
     */
    public Object getData(String tag) {
        WeakReference wr = (WeakReference) dataList.get(tag);
        if(wr != null) {
            return wr.get();
        }
        return null;
    }
}

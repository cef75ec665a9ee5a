/*
 * Registry of transition policies keyed by an unordered pair of scene types, with a shared
 * DefaultNavigationPolicy returned when no pair matches. Both set and get swap the pair into
 * ascending order, so a policy registered for 5 to 3 is stored under 3 then 5 and is also returned
 * for 3 to 5.
 */
package com.samsung.android.game.animation.navigation;

import android.util.Log;

import java.util.HashMap;

class NavigationPolicyHolder {
    private static final String TAG = NavigationPolicyHolder.class.getSimpleName();

    /**
     * Outer key is the smaller scene type and the inner key is the larger one.
     */
    private HashMap<Integer, HashMap<Integer, BaseNavigationPolicy>> holder = new HashMap<>();

    private BaseNavigationPolicy defaultPolicy = new DefaultNavigationPolicy();

    public void set(int start, int end, BaseNavigationPolicy policy) {
        // a policy serves both directions, so the pair is stored in ascending order
        if (start > end) {
            int temp = end;
            end = start;
            start = temp;
        }

        HashMap<Integer, BaseNavigationPolicy> integerNavigationPolicyHashMap = holder.get(start);
        if (integerNavigationPolicyHashMap == null) {
            integerNavigationPolicyHashMap = new HashMap<>();
            holder.put(start, integerNavigationPolicyHashMap);
        }
        // Registering the same pair again replaces the earlier policy. A stored null is treated by
        // get as missing.
        integerNavigationPolicyHashMap.put(end, policy);
    }

    public BaseNavigationPolicy get(int start, int end) {
        if (start > end) {
            int temp = end;
            end = start;
            start = temp;
        }

        BaseNavigationPolicy navigationPolicy = null;
        HashMap<Integer, BaseNavigationPolicy> integerNavigationPolicyHashMap = holder.get(start);
        if (integerNavigationPolicyHashMap != null) {
            navigationPolicy = integerNavigationPolicyHashMap.get(end);
            Log.d(TAG, "get: from " + start + ", to " + end + ", policy = " + navigationPolicy);
            if (navigationPolicy != null) {
                return navigationPolicy;
            }
        }
        Log.w(TAG, "get: " + start + " - " + end);
        // Every unmatched pair gets the same default instance, so its state carries over between
        // those navigations.
        return getDefaultPolicy();
    }

    public BaseNavigationPolicy getDefaultPolicy() {
        return defaultPolicy;
    }

    public void setDefaultPolicy(BaseNavigationPolicy defaultPolicy) {
        this.defaultPolicy = defaultPolicy;
    }
}

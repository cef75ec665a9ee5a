/*
 * Part of the stand-in for the Samsung in-app purchase library (com.samsung.android.sdk.iap.lib),
 * which the tree lacks (only InstantGameIAPBridge and one activity stand there). Billing is not
 * rebuilt: nothing is ever bought here. Payment, consumption and product lookups fail with
 * ErrorVo.ERROR_NOT_AVAILABLE, and the owned list is always empty.
 */
package com.samsung.android.sdk.iap.lib.listener;

import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;

import java.util.ArrayList;

public interface OnGetOwnedListListener {
    void onGetOwnedProducts(ErrorVo errorVo, ArrayList<OwnedProductVo> ownedList);
}

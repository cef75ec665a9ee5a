/*
 * Part of the stand-in for the Samsung in-app purchase library (com.samsung.android.sdk.iap.lib),
 * which the tree lacks (only InstantGameIAPBridge and one activity stand there). Billing is not
 * rebuilt: nothing is ever bought here. Payment, consumption and product lookups fail with
 * ErrorVo.ERROR_NOT_AVAILABLE, and the owned list is always empty.
 */
package com.samsung.android.sdk.iap.lib.helper;

public final class HelperDefine {
    private HelperDefine() {
    }

    public static final class OperationMode {
        public static final int OPERATION_MODE_PRODUCTION = 0;
        public static final int OPERATION_MODE_TEST = 1;
        public static final int OPERATION_MODE_BETA = 2;

        private OperationMode() {
        }
    }
}

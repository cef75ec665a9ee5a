/*
 * Yes/no test read by ConsentCheckerBase.isFlagSet as one reconsent trigger.
 */
package com.samsung.android.mas.internal.cmp;

interface ConsentFlag {
    boolean isSet();
}

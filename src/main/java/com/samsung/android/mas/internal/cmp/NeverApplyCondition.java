/*
 * A ConsentFlag whose isDue always returns false.
 */
package com.samsung.android.mas.internal.cmp;

public class NeverApplyCondition implements ConsentFlag {
    @Override
    public boolean isDue() {
        return false;
    }
}

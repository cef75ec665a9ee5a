/*
 * A single yes-or-no check, stored as the configuration's policy.
 */
package com.samsung.context.sdk.samsunganalytics;

public interface OptOutCheck {

    public boolean isAllowed();
}

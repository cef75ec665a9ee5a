/*
 * Contract for a yes-or-no check on whether an ad request should be built.
 */
package com.samsung.android.mas.internal.adrequest.request.buildfilter;

public interface BuildFilter {
    boolean shouldBuild();
}

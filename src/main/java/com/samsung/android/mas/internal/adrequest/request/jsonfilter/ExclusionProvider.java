/*
 * Contract for creating a Gson exclusion strategy that decides which request fields to skip.
 */
package com.samsung.android.mas.internal.adrequest.request.jsonfilter;

import com.google.gson.ExclusionStrategy;

public interface ExclusionProvider {
    ExclusionStrategy createStrategy();
}

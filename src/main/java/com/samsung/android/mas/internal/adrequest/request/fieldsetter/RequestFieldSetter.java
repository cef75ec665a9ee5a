/*
 * Contract for one step that changes an AdRequest in place.
 */
package com.samsung.android.mas.internal.adrequest.request.fieldsetter;

import com.samsung.android.mas.internal.adrequest.request.model.AdRequest;

public interface RequestFieldSetter {
    void apply(AdRequest adRequest);
}

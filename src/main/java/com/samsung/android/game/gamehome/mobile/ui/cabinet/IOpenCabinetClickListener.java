/*
 * Callbacks for requests to open a cabinet, open a discovery category, or go back, each open
 * request carrying its non-null navigation data.
 */
package com.samsung.android.game.gamehome.mobile.ui.cabinet;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.mobile.ui.discoverycategory.DiscoveryCategoryNavigationData;

public interface IOpenCabinetClickListener {
    void onCabinetOpenClick(@NonNull CabinetNavigationData navigationData);
    void onCategoryOpenClick(@NonNull DiscoveryCategoryNavigationData navigationData);

    void onBack();
}

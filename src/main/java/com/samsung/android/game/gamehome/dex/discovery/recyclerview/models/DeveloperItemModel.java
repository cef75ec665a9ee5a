/*
 * Wraps one company game item as a row item whose layout, vertical or horizontal blur video, is
 * picked at random when the model is built.
 */
package com.samsung.android.game.gamehome.dex.discovery.recyclerview.models;

import com.samsung.android.game.gamehome.common.network.model.companygames.response.CompanyGamesResult;

import java.util.Random;

public class DeveloperItemModel extends BaseRowModel {

    private CompanyGamesResult.CompanyGameItem mCompanyGameItem;

    public DeveloperItemModel(CompanyGamesResult.CompanyGameItem companyGameItem) {
        // A new Random on every construction means the same game can get a different orientation
        // each time its model is rebuilt.
        Random random = new Random();
        mCompanyGameItem = companyGameItem;
        if (random.nextBoolean()) {
            setItemType(ItemType.VIDEO_VERTICAL_BLUR);
        } else {
            setItemType(ItemType.VIDEO_HORIZONTAL_BLUR);
        }
        setRowType(RowType.ITEM);
    }

    public CompanyGamesResult.CompanyGameItem getCompanyGameItem() {
        return mCompanyGameItem;
    }
}

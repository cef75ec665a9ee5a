/*
 * Compares recent-list entries for a DataDiffer. Two entries count as the same item when they have
 * the same runtime class. Their contents count as the same only when they are the same instance,
 * and otherwise both classes are logged at debug level.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.log.logger.GLog;

import evvevex.lib.recyclerview.DataDiffer;

public class RecentDataDiffer implements DataDiffer {

    @Override
    public boolean areDataTheSame(@NonNull Object oldData, @NonNull Object newData) {
        return oldData.getClass() == newData.getClass();
    }

    @Override
    public boolean areDataContentsTheSame(@NonNull Object oldData, @NonNull Object newData) {
        if (oldData != newData) {
            GLog.d("oldData" + oldData.getClass());
            GLog.d("newData" + newData.getClass());
        }
        return oldData == newData;
    }
}

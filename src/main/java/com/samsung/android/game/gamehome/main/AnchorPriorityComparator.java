package com.samsung.android.game.gamehome.main;

import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveInfo;

import java.util.Comparator;

/**
 * Orders the followed anchors by the priority LiveFragment.sortAnchors gives them from their
 * place in the database: the highest first.
 */
public class AnchorPriorityComparator implements Comparator<GenericLiveInfo> {
    @Override
    public int compare(GenericLiveInfo a, GenericLiveInfo b) {
        return Integer.compare(b.getPriority(), a.getPriority());
    }
}

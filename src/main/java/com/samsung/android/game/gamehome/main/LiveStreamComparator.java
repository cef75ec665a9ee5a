package com.samsung.android.game.gamehome.main;

import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveInfo;

import java.util.Comparator;

/**
 * Puts the streams that the per-game requests bring back in any order into the order of their
 * games (the priority the responses give: the game's place in the installed or recommended list),
 * and within a game into the order the source listed them (the index).
 */
public class LiveStreamComparator implements Comparator<GenericLiveInfo> {
    @Override
    public int compare(GenericLiveInfo a, GenericLiveInfo b) {
        int byGame = Integer.compare(a.getPriority(), b.getPriority());
        return byGame != 0 ? byGame : Integer.compare(a.getIndex(), b.getIndex());
    }
}

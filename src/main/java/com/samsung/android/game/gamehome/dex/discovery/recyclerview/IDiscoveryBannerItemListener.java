package com.samsung.android.game.gamehome.dex.discovery.recyclerview;

/**
 * One callback serves both clicks and long presses; isLongClicked tells them apart.
 */
public interface IDiscoveryBannerItemListener {
    /**
     * A callback method from item banner
     *
     * @param position        Position of banner in the recyclerview
     */
    void onBannerClick(int position, boolean isLongClicked);

}

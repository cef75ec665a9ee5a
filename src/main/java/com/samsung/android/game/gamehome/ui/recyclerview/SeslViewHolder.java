/*
 * Lets a view holder report its own view type and the view type before it, and receive
 * rounded-corner settings as bit masks or through named setters.
 */
package com.samsung.android.game.gamehome.ui.recyclerview;

public interface SeslViewHolder {

    int CORNERS_NONE = 0x00000000;   // 0000 0000
    int CORNERS_TOP = 0x00000003;    // 0000 0011
    int CORNERS_BOTTOM = 0x0000000C; // 0000 1100
    /**
     * Equals CORNERS_TOP | CORNERS_BOTTOM: the low two bits cover the top corners and the next two
     * cover the bottom.
     */
    int CORNERS_ALL = 0x0000000F;    // 0000 1111

    int getPrevViewType();

    int getViewType();

    void setRoundedCorners(int roundedCorners);

    void setRoundedCornersAll();

    void setRoundedCornersBottom();

    void setRoundedCornersTop();

    void setSubHeaderCorners();
}

/*
 * Declares one operation that loads the image at a Uri into an ImageView.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list;

import android.net.Uri;
import android.widget.ImageView;

public interface PromotionImageLoader {
    void loadImage(ImageView imageView, Uri uri);
}

/*
 * Stand-in for Google Mobile Ads' MediaView (play-services-ads-api is not served): shows the main
 * image of the native ad's media content.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

/**
 * Shows only the content's main image, filling the view; the SDK's MediaView also plays video
 * content.
 */
public class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void setMediaContent(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
        removeAllViews();
        if (mediaContent != null && mediaContent.getMainImage() != null) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageDrawable(mediaContent.getMainImage());
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}

/*
 * Supplies zoomable screenshot pages to a ViewPager from a list of image strings. Each page is a
 * PhotoView that is built on demand, filled by Glide and added to the container. The view itself
 * is returned as the page key, which lets destroyItem remove it and isViewFromObject match it by
 * identity.
 */
package com.samsung.android.game.gamehome.registration.detail;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ScreenshotPagerAdapter extends PagerAdapter {
    private List<String> list;

    public ScreenshotPagerAdapter(List<String> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        PhotoView view = new PhotoView(container.getContext());
        // A double tap toggles the zoom around the tapped point. At scale 1.0 with a medium scale
        // of 1.75, it zooms to 1.75. A second tap at 1.75 is not below medium, so it returns to
        // the minimum scale.
        view.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                // do nothing
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                float currentScale =  view.getScale();
                float x = motionEvent.getX();
                float y = motionEvent.getY();

                if (currentScale < view.getMediumScale()) {
                    view.setScale(view.getMediumScale(), x, y, true);
                } else {
                    view.setScale(view.getMinimumScale(), x, y, true);
                }
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent motionEvent) {
                // do nothing
                return false;
            }
        });

        // The DATA strategy caches the fetched source bytes on disk, not the decoded or
        // transformed result.
        Glide.with(container.getContext())
                .load(list.get(position))
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA))
                .into(view);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero pages, so instantiateItem is never asked to index into
        // it.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This cast holds because instantiateItem returns the added view as its key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}

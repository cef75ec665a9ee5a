package com.samsung.android.game.gamehome.search.slide;

import android.view.View;

/**
 * One step of SearchSlideView: the next item comes in over the current one, the views swap roles
 * and the next step is scheduled.
 */
class SlideTask implements Runnable {
    private final SearchSlideView view;

    SlideTask(SearchSlideView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.adapter == null || view.adapter.getCount() < 2 || view.curView == null) {
            return;
        }
        view.currentIndex++;
        View out = view.curView;
        View in = view.nextView;
        view.bindItem(view.currentIndex % view.adapter.getCount(), in);
        in.setVisibility(View.VISIBLE);
        in.bringToFront();
        if (view.animIn != null) {
            in.startAnimation(view.animIn);
        }
        if (view.animOut != null) {
            out.startAnimation(view.animOut);
        }
        out.setVisibility(View.INVISIBLE);
        view.curView = in;
        view.nextView = out;
        view.slideScheduler.postDelayed(this, view.slideInterval);
    }
}

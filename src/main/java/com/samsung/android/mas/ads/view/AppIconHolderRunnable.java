/*
 * Defers one of three updates on a top-adapter item holder until run, picked by the action code
 * given at construction: 0 applies the image corners, 1 updates the title's maximum lines, and any
 * other code applies the item background.
 */
package com.samsung.android.mas.ads.view;

public final class AppIconHolderRunnable implements Runnable {
    public final int action;
    public final AppIconAdTopViewAdapter.AppIconTopAdItemViewHolder holder;

    public AppIconHolderRunnable(AppIconAdTopViewAdapter.AppIconTopAdItemViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                AppIconAdTopViewAdapter.AppIconTopAdItemViewHolder.applyImageCorners(holder);
                break;
            case 1:
                AppIconAdTopViewAdapter.AppIconTopAdItemViewHolder.updateTitleMaxLines(holder);
                break;
            default:
                AppIconAdTopViewAdapter.AppIconTopAdItemViewHolder.applyItemBackgroundTo(holder);
                break;
        }
    }
}

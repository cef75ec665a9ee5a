/*
 * Plays one item's YouTube video through a CabinetYoutubeFragment, which it shows inside the
 * item's cabinet_youtube_container. The constructor reuses the fragment already registered under
 * its tag in the host's fragment manager, or creates one, and wires its host and callback.
 * setModel stores the coupon binder whose video id setModel and bind hand to the fragment. bind
 * either adds the fragment with a transaction or moves its existing view into this holder's
 * container. pause and resume toggle the paused flag, unbind removes the fragment, and release
 * tears it down and nulls every reference, so later fragment work is skipped.
 */
package com.samsung.android.game.gamehome.dex.cabinet.recyclerview.viewholders;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.youtube.player.YouTubePlayer;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.cabinet.recyclerview.viewholders.video.PlayableViewHolder;
import com.samsung.android.game.gamehome.dex.core.action.ActionDispatcher;
import com.samsung.android.game.gamehome.dex.core.item.binder.ExpiredCouponBinder;
import com.samsung.android.game.gamehome.dex.cabinet.view.CabinetYoutubeContainer;
import com.samsung.android.game.gamehome.dex.cabinet.view.CabinetYoutubeFragment;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.ChildViewHolder;

public class YoutubeVideoViewHolder extends ChildViewHolder
        implements PlayableViewHolder, YouTubePlayer.PlayerStateChangeListener {
    private static final String TAG = "YoutubeVideoViewHolder";
    private final ActionDispatcher host;
    private FragmentManager fragmentManager;
    private ExpiredCouponBinder model;
    private CabinetYoutubeFragment youtubeFragment;

    public YoutubeVideoViewHolder(View itemView, ActionDispatcher host) {
        super(itemView);
        Log.d(TAG, "create:");
        this.host = host;
        fragmentManager = getFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(CabinetYoutubeFragment.FRAGMENT_TAG);
        // Looking up the tag first keeps one shared fragment per fragment manager instead of one
        // per holder.
        youtubeFragment = fragment == null ? new CabinetYoutubeFragment() : (CabinetYoutubeFragment) fragment;
        youtubeFragment.setHost(host);
        youtubeFragment.setCallback(this);
        setBlockTouch2(true);
    }

    /**
     * Only a CabinetYoutubeContainer item view is affected; any other view is left as it is.
     */
    final void setBlockTouch2(boolean blockTouch2) {
        if (itemView instanceof CabinetYoutubeContainer)
            ((CabinetYoutubeContainer) itemView).setBlockTouch(blockTouch2);
    }

    private FragmentManager getFragmentManager() {
        // Refetches from the host when the cached manager is null, for example after release, or
        // destroyed, for example after the activity was recreated.
        if (fragmentManager == null || fragmentManager.isDestroyed()) fragmentManager = host.getFragmentManager();
        return fragmentManager;
    }

    @Override
    public void bind() {
        Log.d(TAG, "bind:");
        if (youtubeFragment != null) {
            // model is dereferenced here, so setModel must run before bind or this throws.
            youtubeFragment.setVideo(model.getVideoId(),false);
            if (!youtubeFragment.isAdded()) {
                //not added yet
                getFragmentManager()
                        .beginTransaction()
                        .add(R.id.cabinet_youtube_container, youtubeFragment, CabinetYoutubeFragment.FRAGMENT_TAG)
                        .commitAllowingStateLoss();
            } else {
                //already added
                View targetView = youtubeFragment.getActivity().findViewById(R.id.left_right_container).findViewById(R.id.cabinet_youtube_container);

                if (targetView != null && targetView.getParent() != null) {
                    //it is attached to other parent
                    ((ViewGroup) targetView).removeAllViews();
                    View youtubeView = youtubeFragment.getView();
                    // The fragment view must be detached first, because ViewGroup.addView throws
                    // when the child already has a parent.
                    ViewParent vp = youtubeView.getParent();
                    if (vp != null) {
                        // Detach youtubeView from its original parent
                        ((ViewGroup) vp).removeView(youtubeView);
                    }
                    //reuse the fragment view.
                    ((ViewGroup) itemView.findViewById(R.id.cabinet_youtube_container)).addView(youtubeView);
                }
            }
        }
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {

    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void f() {

    }

    @Override
    public void g() {

    }

    @Override
    public void onLoaded(String id) {
        // The runnable is posted on the item view's queue and runs one second after loading, not
        // at once.
        itemView.postDelayed(new VideoLoadedRunnable(this), 1000);
    }

    @Override
    public void pause() {
        if (youtubeFragment != null) youtubeFragment.setPaused(true);
    }

    @Override
    public void release() {
        Log.d(TAG, "release:");
        if (youtubeFragment != null) {
            youtubeFragment.release();
            if (youtubeFragment.isAdded())
                getFragmentManager().beginTransaction().remove(youtubeFragment).commitNowAllowingStateLoss();
        }
        // Tells the host that no video is playing any more.
        if (host != null) host.setVideoActive(false);
        model = null;
        youtubeFragment = null;
        fragmentManager = null;
    }

    @Override
    public void resume() {
        if (youtubeFragment != null) youtubeFragment.setPaused(false);
    }

    public void setModel(ExpiredCouponBinder model) {
        Log.d(TAG, "setModel:");
        this.model = model;
        // Raises the item view above its siblings in the parent's drawing order.
        itemView.bringToFront();
        fragmentManager = getFragmentManager();
        if (youtubeFragment != null && youtubeFragment.isAdded()) {
            // An already added fragment gets the new id at once; the flag is true here, where bind
            // passes false.
            youtubeFragment.setVideo(this.model.getVideoId(),true);
        }
    }

    @Override
    public void unbind() {
        Log.d(TAG, "unbind:");
        // The reference is kept, so the next bind finds isAdded false and adds the fragment again
        // with a fresh transaction.
        if (youtubeFragment != null) getFragmentManager().beginTransaction().remove(youtubeFragment).commitNowAllowingStateLoss();
    }
}

/*
 * Turns clicks on carousel items into actions: playing a YouTube video, opening a game's cabinet
 * through the shared event listener, starting an installed game, or viewing a web link. Each
 * action is followed by an SA log call. setEventListener must be called before any game cover
 * click, because onGameCoverClick calls the listener directly.
 */
package com.raltarex.discovery.controller;

import com.raltarex.discovery.controller.CarrouselItemClickListener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.raltarex.IEventListener;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.samsung.android.game.gamehome.network.model.dexdiscovery.FeaturedItem;
import com.samsung.android.game.gamehome.utility.YouTubeUtil;

public class CarrouselEventController implements CarrouselItemClickListener {
    private static final String TAG = CarrouselEventController.class.getSimpleName();
    private final Context mContext;

    /**
     * Set after construction; RightPaneLController passes its own listener in right after it
     * creates this controller.
     */
    private IEventListener mEventListener;

    public CarrouselEventController(Context context) {
        mContext = context;
    }

    public void setEventListener(IEventListener eventListener) {
        mEventListener = eventListener;
    }

    @Override
    public void onYouTubeItemClick(FeaturedItem featuredItem) {
        YouTubeUtil.watchYoutubeVideo(mContext, featuredItem.youtube_id);
        // When the item has no link URL, the literal text "null" is logged in its place.
        SAUtilDeX.sendSALog("406", "4022", featuredItem.link_url != null ? featuredItem.link_url : "null");
    }

    @Override
    public void onGameCoverClick(String pkgName) {
        mEventListener.navigateToCabinet(pkgName);
        SAUtilDeX.sendSALog("406", "4022", pkgName);
    }

    @Override
    public void onGameLaunchClick(String pkgName) {
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(pkgName);
        mContext.startActivity(intent);
        // Launch clicks use a different second log code from the other three kinds of click, which
        // all share one code pair.
        SAUtilDeX.sendSALog("406", "4025", pkgName);
    }

    @Override
    public void onWebItemClick(String linkUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
        mContext.startActivity(intent);
        SAUtilDeX.sendSALog("406", "4022", linkUrl);
    }

}

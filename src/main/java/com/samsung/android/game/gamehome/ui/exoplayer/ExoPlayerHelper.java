package com.samsung.android.game.gamehome.ui.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.samsung.android.game.gamehome.utility.PackageUtil;

import java.io.File;

/**
 * Plays one URL muted and looping in the given SimpleExoPlayerView. It reuses the view's player
 * and reports state changes to an optional listener.
 */
public class ExoPlayerHelper implements ExoPlayer.EventListener
{
    private static final int MEGA_BYTE = 1024 * 1024;
    /**
     * 500 × 1,048,576 = 524,288,000 bytes, within int range. Above 2047 MB the product would
     * overflow int.
     */
    public static final int CACHE_SIZE = 500 * MEGA_BYTE;
    /**
     * Created once per process and shared by every helper, so all players use one cache in the app
     * cache directory.
     */
    private static Cache cache = null;

    private OnEventListener mOnEventListener;

    private final SimpleExoPlayerView mSimpleExoPlayerView;

    public ExoPlayerHelper(SimpleExoPlayerView simpleExoPlayerView)
    {
        mSimpleExoPlayerView = simpleExoPlayerView;
    }

    /**
     * The first caller's context picks the directory, and later calls reuse that cache whatever
     * context they pass. Least recently used entries are evicted once 500 MB is exceeded.
     */
    public static DataSource.Factory applyCache(Context context, DataSource.Factory upstreamDataSourceFactory)
    {
        if (cache == null)
        {
            File cacheDir = context.getCacheDir();
            cache = new SimpleCache(cacheDir, new LeastRecentlyUsedCacheEvictor(CACHE_SIZE));
        }

        return new CacheDataSourceFactory(cache, upstreamDataSourceFactory);
    }

    private MediaSource applyLooping(MediaSource mediaSource)
    {
        return new LoopingMediaSource(mediaSource);
    }

    private DataSource.Factory createDataSourceFactory()
    {
        Context context = mSimpleExoPlayerView.getContext();
        final String userAgent = Util.getUserAgent(context, PackageUtil.getLabel(context, context.getPackageName()));
        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(context, userAgent);

        return applyCache(context, factory);
    }

    public static SimpleExoPlayer createExoPlayer(Context context)
    {
        return ExoPlayerFactory.newSimpleInstance(context, createTrackSelector());
    }

    private MediaSource createMediaSource(Uri videoUri, DataSource.Factory dataSourceFactory)
    {
        DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();

        // No event handler or listener is passed, so load events are not reported from here.
        MediaSource mediaSource = new ExtractorMediaSource(videoUri, dataSourceFactory, defaultExtractorsFactory, null, null);

        // Looping repeats the clip without end, so playback does not reach the ended state.
        return applyLooping(mediaSource);
    }

    private static TrackSelector createTrackSelector()
    {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);

        return new DefaultTrackSelector(videoTrackSelectionFactory);
    }

    private void initSimpleExoPlayer(MediaSource mediaSource)
    {
        // An existing player on the view is reused. This helper registers as listener only on a
        // player it creates itself, so a player set elsewhere sends no events here.
        SimpleExoPlayer player = mSimpleExoPlayerView.getPlayer();
        if (player == null)
        {
            player = createExoPlayer(mSimpleExoPlayerView.getContext());
            player.addListener(this);
            mSimpleExoPlayerView.setPlayer(player);
        }
        player.setVolume(0.0f);
        // Position and state are reset, so each prepare starts the clip from the beginning.
        player.prepare(mediaSource, true, true);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters)
    {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest)
    {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections)
    {

    }

    @Override
    public void onLoadingChanged(boolean isLoading)
    {

    }

    /**
     * Buffering only notifies and returns. Every other state, including idle and ready, turns
     * playWhenReady on, so a prepared clip starts by itself.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
    {
        if (playbackState == SimpleExoPlayer.STATE_BUFFERING)
        {
            if (mOnEventListener != null)
                mOnEventListener.onPlayerBuffering();
            return;
        }
        else if (playbackState == SimpleExoPlayer.STATE_READY)
        {
            if (mOnEventListener != null)
                mOnEventListener.onPlayerPrepared();
        }

        if (mSimpleExoPlayerView.getPlayer() != null)
        {
            mSimpleExoPlayerView.getPlayer().setPlayWhenReady(true);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error)
    {
        if (mOnEventListener != null)
            mOnEventListener.onPlayerError();
    }

    @Override
    public void onPositionDiscontinuity()
    {

    }

    public void prepare(String url)
    {
        DataSource.Factory dataSourceFactory = createDataSourceFactory();
        MediaSource mediaSource = createMediaSource(Uri.parse(url), dataSourceFactory);
        initSimpleExoPlayer(mediaSource);
    }

    /**
     * After release the view has no player, so the next prepare builds a new one.
     */
    public void release()
    {
        SimpleExoPlayer player = mSimpleExoPlayerView.getPlayer();
        if (player != null)
            player.release();

        mSimpleExoPlayerView.setPlayer(null);
    }

    public void setOnEventListener(OnEventListener onEventListener)
    {
        mOnEventListener = onEventListener;
    }

    /**
     * The stopped callback fires only when a player was attached.
     */
    public void stop()
    {
        SimpleExoPlayer player = mSimpleExoPlayerView.getPlayer();
        if (player != null)
        {
            player.stop();

            if (mOnEventListener != null)
            {
                mOnEventListener.onPlayerStopped();
            }
        }
    }

    public interface OnEventListener
    {
        void onPlayerError();

        void onPlayerStopped();

        void onPlayerBuffering();

        void onPlayerPrepared();
    }

}

/*
 * Streams a video URL through an on-disk cache that all instances share. prepare builds a caching
 * data source and wraps a progressive media source in a looping source. It then hands that source
 * to the view's existing player, creating and attaching a new player only when the view has none.
 * As the player's listener it forwards buffering, ready and error events, and turns playWhenReady
 * on outside buffering; stop also notifies the listener. release frees the player and detaches it,
 * so a later prepare builds a new one.
 */
package com.samsung.android.game.gamehome.ui.exoplayer;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.SimpleExoPlayer;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.exoplayer.source.LoopingMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.ui.PlayerView;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.common.util.Util;
import com.samsung.android.game.gamehome.utility.PackageUtil;

import java.io.File;

/**
 * Plays one URL muted and looping in the given PlayerView. It reuses the view's player
 * and reports state changes to an optional listener.
 */
public class ExoPlayerHelper implements Player.Listener
{
    private static final int MEGA_BYTE = 1024 * 1024;
    /**
     * 500 × 1,048,576 = 524,288,000 bytes, the size above which the least recently used cached
     * data is evicted.
     */
    public static final int CACHE_SIZE = 500 * MEGA_BYTE;
    /**
     * Created once per process and shared by every helper, so all players use one cache in a
     * subdirectory of the app cache directory.
     */
    private static Cache cache = null;

    /**
     * Optional; each call site checks it for null before use.
     */
    private OnEventListener mOnEventListener;

    private final PlayerView mSimpleExoPlayerView;

    public ExoPlayerHelper(PlayerView simpleExoPlayerView)
    {
        mSimpleExoPlayerView = simpleExoPlayerView;
    }

    /**
     * Creates the shared cache on the first call, in an exoplayer folder under that context's
     * cache directory. It wraps the given factory so that reads go through the cache and fall back
     * to the upstream source.
     */
    public static DataSource.Factory applyCache(Context context, DataSource.Factory upstreamDataSourceFactory)
    {
        if (cache == null)
        {
            File cacheDir = new File(context.getCacheDir(), "exoplayer");
            cache = new SimpleCache(cacheDir, new LeastRecentlyUsedCacheEvictor(CACHE_SIZE));
        }

        return new CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstreamDataSourceFactory);
    }

    private MediaSource applyLooping(MediaSource mediaSource)
    {
        return new LoopingMediaSource(mediaSource);
    }

    /**
     * Upstream requests carry a user agent built from the app's label, and the result is wrapped
     * by the shared cache.
     */
    private DataSource.Factory createDataSourceFactory()
    {
        Context context = mSimpleExoPlayerView.getContext();
        final String userAgent = Util.getUserAgent(context, PackageUtil.getLabel(context, context.getPackageName()));
        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(context, userAgent);

        return applyCache(context, factory);
    }

    public static SimpleExoPlayer createExoPlayer(Context context)
    {
        return new SimpleExoPlayer.Builder(context).setTrackSelector(createTrackSelector(context)).build();
    }

    private MediaSource createMediaSource(Uri videoUri, DataSource.Factory dataSourceFactory)
    {
        DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();

        // No event listener is added, so load events are not reported from here.
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, defaultExtractorsFactory)
                .createMediaSource(MediaItem.fromUri(videoUri));

        return applyLooping(mediaSource);
    }

    private static TrackSelector createTrackSelector(Context context)
    {
        // The adaptive selection reads the player's default bandwidth meter.
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();

        return new DefaultTrackSelector(context, videoTrackSelectionFactory);
    }

    /**
     * Only a newly created player gets this helper as its listener. Volume 0 mutes playback.
     * Preparing with both reset flags starts the new source from its beginning with earlier state
     * cleared.
     */
    private void initSimpleExoPlayer(MediaSource mediaSource)
    {
        SimpleExoPlayer player = (SimpleExoPlayer) mSimpleExoPlayerView.getPlayer();
        if (player == null)
        {
            player = createExoPlayer(mSimpleExoPlayerView.getContext());
            player.addListener(this);
            mSimpleExoPlayerView.setPlayer(player);
        }
        player.setVolume(0.0f);
        player.prepare(mediaSource, true, true);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
    {
        // Buffering returns early and leaves playWhenReady as it is; ready and every other state
        // fall through and turn it on.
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
    public void onPlayerError(PlaybackException error)
    {
        if (mOnEventListener != null)
            mOnEventListener.onPlayerError();
    }

    public void prepare(String url)
    {
        DataSource.Factory dataSourceFactory = createDataSourceFactory();
        MediaSource mediaSource = createMediaSource(Uri.parse(url), dataSourceFactory);
        initSimpleExoPlayer(mediaSource);
    }

    /**
     * Clearing the view's player makes the next prepare create and attach a fresh one.
     */
    public void release()
    {
        Player player = mSimpleExoPlayerView.getPlayer();
        if (player != null)
            player.release();

        mSimpleExoPlayerView.setPlayer(null);
    }

    public void setOnEventListener(OnEventListener onEventListener)
    {
        mOnEventListener = onEventListener;
    }

    /**
     * The listener hears onPlayerStopped only if there was a player to stop.
     */
    public void stop()
    {
        Player player = mSimpleExoPlayerView.getPlayer();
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

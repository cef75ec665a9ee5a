/*
 * Sets up ExoPlayer playback of game videos and picks which list items play or are drawn large.
 * initMainVideoPlayer builds the detail-screen player: it sizes the view, builds a DASH or
 * progressive source, blurs a preview image behind it, wires the full-screen, mute, play and pause
 * buttons and keeps a progress bar in step through a self-reposting runnable. playVideo loops a
 * short clip inside a list cell and fades it in. managePlayList keeps caller-owned sets of playing
 * and stopped adapter positions and sends play or stop payloads to the adapter.
 * makeBigSizeVideoItems marks positions for large layout, carrying its balance in the static
 * checkCount from one call to the next.
 */
package com.samsung.android.game.gamehome.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.SimpleExoPlayer;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.LoopingMediaSource;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.common.util.Util;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.network.model.VideoGameItem;
import com.samsung.android.game.gamehome.common.network.model.detail.response.DetailInfoResult;
import com.samsung.android.game.gamehome.ui.exoplayer.ExoPlayerHelper;
import com.samsung.android.game.gamehome.ui.glide.BlurTransformation;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class VideoCommonUtil {
    /**
     * Equals 0.5625, the height-to-width ratio of a 16:9 frame.
     */
    public static final float WIDE = 9.0f / 16.0f;

    public static final String LOADING_PROGRESS_STOP = "loadingStop";
    /**
     * Passed by managePlayList as notifyItemChanged payloads so the adapter can tell a start
     * request from a stop request for one position.
     */
    public static final String VIDEO_COMMAND_PLAY = "play";
    public static final String VIDEO_COMMAND_STOP = "stop";

    /**
     * Request code given to VideoPlayerActivity.startActivityForResult when the full-screen button
     * is pressed.
     */
    public static final int VIDEO_PLAYER_REQUEST = 201;

    /**
     * Column balance carried across makeBigSizeVideoItems calls: a vertical item counts 3 units, a
     * horizontal one 1, and only a value of 0 lets an item be considered for large size. It is
     * reset only by a call with startPosition 0, so a call that continues a list relies on the
     * value left by the previous call.
     */
    private static int checkCount = 0;

    /**
     * Returns early when the player or item is null; otherwise the view's context must be an
     * Activity, because it is cast for display metrics, the full-screen launch and the error path.
     * With auto play on, preparePlayer true prepares the player but leaves it paused. The last
     * step seeks to currentPosition.
     */
    public static void initMainVideoPlayer(final View view, final SimpleExoPlayer mainPlayer,
                                     VideoGameItem item, final boolean preparePlayer,
                                     long currentPosition, boolean fromPreRegistration) {
        if (mainPlayer == null || item == null) {
           return;
        }

        final Context context = view.getContext();
        // May be null when the item has no video URL; the progressive branch then builds its
        // source from Uri.EMPTY.
        final String videoUrl = getVideoUrl(item);
        String previewImageUrl = getPreviewImageUrl(item);

        view.setVisibility(View.VISIBLE);

        final ProgressBar progressBar = view.findViewById(R.id.detail_video_progress);
        final PlayerView mainExoPlayerView = view.findViewById(R.id.player_view);
        // Fixed-height mode keeps the height set below and lets the video's aspect ratio decide
        // the rendered width.
        mainExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
        mainExoPlayerView.setControllerHideOnTouch(true);
        mainExoPlayerView.setUseController(true);

        ImageView previewBackground = view.findViewById(R.id.player_background);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) view.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        final int width = displayMetrics.widthPixels;
        View playerView = view.findViewById(R.id.detail_main_video);
        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        layoutParams.width = width;
        // Integer division runs before the multiply: for a 1080 px screen, vertical gives 216 * 4
        // = 864 and horizontal gives 67 * 9 = 603, not 607.5.
        if (item.isVertical()) {
            layoutParams.height = (width / 5) * 4;
        } else {
            layoutParams.height = (width / 16) * 9;
        }
        playerView.setLayoutParams(layoutParams);
        mainExoPlayerView.setPlayer(mainPlayer);

        final View timeInfo = mainExoPlayerView.findViewById(R.id.exo_time_info);

        // Built without a Looper argument, so it binds to the calling thread's looper; this method
        // must run on a thread that has one, normally the main thread.
        Handler seekBarHandler = new Handler();
        final Runnable seekBarUpdater = new Runnable() {
            @Override
            public void run() {
                if (mainPlayer != null) {
                    // Multiplying by 100 in long arithmetic before dividing keeps whole-percent
                    // precision: 7,500 ms of 20,000 ms gives 750,000 / 20,000 = 37.
                    int progress = (int) (mainPlayer.getCurrentPosition() * 100L / mainPlayer.getDuration());

                    progressBar.setProgress(progress);
                    // Gives accessibility services a spoken "current of total" time built from the
                    // same two values as the progress.
                    timeInfo.setContentDescription(getSeekbarDescription(context,
                            mainPlayer.getCurrentPosition(),
                            mainPlayer.getDuration()));
                }

                // The runnable reposts itself every 500 ms while the player is playing. The
                // listener below posts it again when playback becomes ready.
                if (mainPlayer != null && mainPlayer.getPlayWhenReady()
                        && mainPlayer.getPlaybackState() == Player.STATE_READY) {
                    seekBarHandler.postDelayed(this, 500);
                }
            }
        };

        // The user agent string only labels requests; the factory returned by
        // ExoPlayerHelper.applyCache is what the sources load through.
        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(context, Util.getUserAgent(context, "game launcher video"));

        MediaSource mainSource;

        // A URL ending in "mpd" is treated as a DASH manifest; any other URL, or none, goes to a
        // progressive source.
        if (videoUrl != null && videoUrl.endsWith("mpd")) {
            Uri dashUri = Uri.parse(videoUrl);
            DefaultDashChunkSource.Factory dashChunkSourceFactory = new DefaultDashChunkSource.Factory(dataSourceFactory);

            // DashMediaSource.Factory takes the chunk source factory first and the manifest data
            // source factory second, so media chunks load through the plain factory and only the
            // manifest through the applyCache result.
            mainSource = new DashMediaSource.Factory(dashChunkSourceFactory,
                    ExoPlayerHelper.applyCache(context, dataSourceFactory))
                    .createMediaSource(MediaItem.fromUri(dashUri));
            // Load errors are delivered on the main looper so the view changes in the callback run
            // on the UI thread; they hide the player and progress bar and show the error message.
            mainSource.addEventListener(new Handler(Looper.getMainLooper()),
                    new MediaSourceEventListener() {
                        @Override
                        public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
                                                LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
                                                IOException error, boolean wasCanceled) {
                            final View detailVideoErrorMessage = view.findViewById(R.id.detail_video_error_message);
                            LogUtil.e("ERROR : " + error.getMessage());
                            mainExoPlayerView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            detailVideoErrorMessage.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            // Uri.EMPTY lets a source still be built when getVideoUrl found neither video URL.
            Uri videoUri = videoUrl != null ? Uri.parse(videoUrl) : Uri.EMPTY;

            mainSource = new ProgressiveMediaSource.Factory(
                    ExoPlayerHelper.applyCache(context, dataSourceFactory),
                    new DefaultExtractorsFactory())
                    .createMediaSource(MediaItem.fromUri(videoUri));
            mainSource.addEventListener(new Handler(Looper.getMainLooper()),
                    new MediaSourceEventListener() {
                        @Override
                        public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
                                                LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
                                                IOException error, boolean wasCanceled) {
                            final View detailVideoErrorMessage = view.findViewById(R.id.detail_video_error_message);
                            LogUtil.e("ERROR : " + error.getMessage());
                            mainExoPlayerView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            detailVideoErrorMessage.setVisibility(View.VISIBLE);
                            if (((Activity) context).isFinishing()) {
                            }
                        }
                    });
        }

        // DiskCacheStrategy.DATA stores the downloaded image bytes, not the blurred result, so the
        // same cached data also serves the unblurred artwork load further down.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(new BlurTransformation(context,
                        40,
                        0,
                        context.getColor(R.color.common_000000_30)));

        Glide.with(context).load(previewImageUrl)
                .apply(requestOptions)
                .into(previewBackground);

        // Opens full screen at the current position, passing the genre only when the item is a
        // DetailInfoGameItem (null otherwise) plus the item's is_free flag, then pauses the inline
        // player so only one plays.
        ImageButton fullScreenBtn = mainExoPlayerView.findViewById(R.id.exo_full_screen);
        fullScreenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainPlayer != null) {
                    String type = null;
                    if (item instanceof DetailInfoResult.DetailInfoGameItem) {
                        DetailInfoResult.DetailInfoGameItem detailInfoGameItem = (DetailInfoResult.DetailInfoGameItem) item;
                        type = detailInfoGameItem.game_genre;
                    }

                    VideoPlayerActivity.startActivityForResult((Activity) context,
                            VIDEO_PLAYER_REQUEST,
                            item,
                            mainPlayer.getCurrentPosition(),
                            type,
                            item.is_free);

                    mainPlayer.setPlayWhenReady(false);

                    if (!fromPreRegistration) {
                        BigData.sendFBLog(FirebaseKey.GameDetails.FullView);
                    }
                }
            }
        });
        ImageButton muteBtn = mainExoPlayerView.findViewById(R.id.exo_volume);
        // The player always starts muted here; the button's selected state means sound on, and its
        // content description joins the sound string with the off or on string to match.
        mainPlayer.setVolume(0f);
        muteBtn.setSelected(false);
        muteBtn.setContentDescription(context.getString(R.string.DREAM_ST_TMBODY_SOUND) + context.getString(R.string.MIDS_GH_SBODY_OFF));
        muteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainPlayer != null) {
                    // Toggles selected first, then sets volume from the new state; the logged
                    // value is 1 for sound on and 0 for sound off, and only outside
                    // pre-registration.
                    muteBtn.setSelected(!muteBtn.isSelected());
                    if (muteBtn.isSelected()) {
                        mainPlayer.setVolume(1f);
                        muteBtn.setContentDescription(context.getString(R.string.DREAM_ST_TMBODY_SOUND) + context.getString(R.string.MIDS_GH_SBODY_ON));
                    } else {
                        mainPlayer.setVolume(0f);
                        muteBtn.setContentDescription(context.getString(R.string.DREAM_ST_TMBODY_SOUND) + context.getString(R.string.MIDS_GH_SBODY_OFF));
                    }

                    if (!fromPreRegistration) {
                        BigData.sendFBLog(FirebaseKey.GameDetails.SoundOnOff, muteBtn.isSelected() ? 1L : 0L);
                    }
                }
            }
        });

        // The mute button is only shown for DASH sources
        if (!(mainSource instanceof DashMediaSource)) {
            muteBtn.setVisibility(View.GONE);
        }

        ImageButton exoPlayBtn = mainExoPlayerView.findViewById(R.id.exo_play);
        final ImageButton exoPauseBtn = mainExoPlayerView.findViewById(R.id.exo_pause);

        // The play button reuses this same source when it has to prepare a player that is still
        // idle.
        final MediaSource source = mainSource;
        exoPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainPlayer != null) {
                    // An ended player is moved back to its default position so play restarts; an
                    // idle one, as after init with auto play off, has never been prepared and
                    // needs the source first.
                    if (mainPlayer.getPlaybackState() == ExoPlayer.STATE_ENDED) {
                        mainPlayer.seekToDefaultPosition();
                    }

                    if (mainPlayer.getPlaybackState() == ExoPlayer.STATE_IDLE) {
                        mainPlayer.prepare(source);
                    }
                    mainPlayer.setPlayWhenReady(true);

                    // Detail screens log PausePlay with 1, while pre-registration logs its own
                    // Play event instead.
                    if (!fromPreRegistration) {
                        BigData.sendFBLog(FirebaseKey.GameDetails.PausePlay, 1L);
                    } else {
                        BigData.sendFBLog(FirebaseKey.PreRegistration.Play);
                    }
                }
            }
        });

        // Also acts as replay: after playback ends the listener below switches this button's icon
        // to play, and pressing it seeks back and resumes; otherwise it pauses and logs 0 on
        // detail screens only.
        exoPauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainPlayer != null) {
                    if (mainPlayer.getPlaybackState() == ExoPlayer.STATE_ENDED) {
                        mainPlayer.seekToDefaultPosition();
                        mainPlayer.setPlayWhenReady(true);

                        if (!fromPreRegistration) {
                            BigData.sendFBLog(FirebaseKey.GameDetails.PausePlay, 1L);
                        } else {
                            BigData.sendFBLog(FirebaseKey.PreRegistration.Play);
                        }
                    } else {
                        mainPlayer.setPlayWhenReady(false);
                        if (!fromPreRegistration) {
                            BigData.sendFBLog(FirebaseKey.GameDetails.PausePlay, 0L);
                        }
                    }
                }
            }
        });

        // With auto play on, the player is prepared now; with it off, the player stays unprepared
        // until the play button prepares it, and the preview bitmap is shown as default artwork
        // meanwhile.
        if (SettingData.isVideoAutoPlayEnabled(context)) {
            mainPlayer.prepare(source);
            mainPlayer.setPlayWhenReady(!preparePlayer);
        } else {
            // Without auto play, show the preview image as the player's artwork
            Glide.with(context).asBitmap().load(previewImageUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    mainExoPlayerView.setDefaultArtwork(new BitmapDrawable(context.getResources(), resource));
                }
            });
        }

        // On end, the bar is filled to 100 and the icon switched to play only if playback was
        // running, and updates stop in either case. Every other state except ready-and-playing,
        // such as buffering or ready but paused, restores the pause icon and its description.
        mainPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == ExoPlayer.STATE_ENDED) {
                    if (playWhenReady) {
                        progressBar.setProgress(100);

                        exoPauseBtn.setImageResource(R.drawable.gamehome_launcher_icon_play);
                        exoPauseBtn.setContentDescription(context.getString(R.string.DREAM_GH_TBOPT_PLAY));
                    }

                    seekBarHandler.removeCallbacks(seekBarUpdater);
                } else if (playbackState == ExoPlayer.STATE_READY && playWhenReady) {
                    // Start updating the progress right away once the player is ready.
                    seekBarHandler.postDelayed(seekBarUpdater, 0);
                } else {
                    exoPauseBtn.setImageResource(R.drawable.gamehome_launcher_icon_pause);
                    exoPauseBtn.setContentDescription(context.getString(R.string.DREAM_GH_TBOPT_PAUSE));
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // Playback errors hide the player in the same way as source load errors and reveal
                // the error message view.
                mainExoPlayerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                final View detailVideoErrorMessage = view.findViewById(R.id.detail_video_error_message);
                detailVideoErrorMessage.setVisibility(View.VISIBLE);
            }

        });

        // Applies the caller's start position in milliseconds; 0 starts from the beginning.
        mainPlayer.seekTo(currentPosition);
    }

    /**
     * Prefers the 20-second 360p URL and falls back to the 6-second one; returns null for a null
     * item or when both are empty.
     */
    public static String getVideoUrl(VideoGameItem item) {
        if (item == null) {
            return null;
        }

        if (item.video_20sec_360p != null && !TextUtils.isEmpty(item.video_20sec_360p)) {
            return item.video_20sec_360p;
        } else if (item.video_6sec_360p != null && !TextUtils.isEmpty(item.video_6sec_360p)) {
            return item.video_6sec_360p;
        } else {
            return null;
        }
    }

    /**
     * Prefers the 20-second preview; otherwise returns the 6-second preview as is, which may
     * itself be null or empty.
     */
    private static String getPreviewImageUrl(VideoGameItem item) {
        if (item == null) {
            return null;
        }

        if (item.video_preview_20sec != null && !TextUtils.isEmpty(item.video_preview_20sec)) {
            return item.video_preview_20sec;
        } else {
            return item.video_preview_6sec;
        }
    }

    /**
     * Does nothing when auto play is off. Assumes a StaggeredGridLayoutManager with at least two
     * spans, since it reads index 0 and 1 of each position array. Positions leaving the chosen
     * window move from playPositionSet to stopPositionSet; new ones join playPositionSet, and each
     * change is sent to the adapter as a payload.
     */
    public static void managePlayList(final RecyclerView recyclerView,
                                      final HashSet<Integer> playPositionSet,
                                      final HashSet<Integer> stopPositionSet) {

        if (!SettingData.isVideoAutoPlayEnabled(recyclerView.getContext())) {
            return;
        }

        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

        int firstVisiblePositions[] = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null);
        int lastVisiblePositions[] = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null);

        // Works on a snapshot so the loop below can remove from playPositionSet while iterating
        // without a ConcurrentModificationException.
        final HashSet<Integer> beforePlaySet = (HashSet<Integer>) playPositionSet.clone();
        HashSet<Integer> visibleSet = new HashSet<>();

        // Takes the smaller first and the larger last completely visible position across both
        // spans to get the visible range.
        int nowFirst = firstVisiblePositions[0] < firstVisiblePositions[1] ? firstVisiblePositions[0] : firstVisiblePositions[1];
        int nowLast = lastVisiblePositions[0] > lastVisiblePositions[1] ? lastVisiblePositions[0] : lastVisiblePositions[1];
        // The window is center - 1 through center + 2, skipping position 0: first {3, 4} and last
        // {9, 10} give range 3 to 10, center 6 and window {5, 6, 7, 8}.
        int newCenter = (nowFirst + nowLast) / 2;
        for (int i = newCenter - 1; i <= newCenter + 2; i++) {
            if (i > 0) {
                visibleSet.add(i);
            }
        }

        // At the top of the list position 1 is always included even if the window lies further
        // down.
        if (firstVisiblePositions[0] == 0) {
            visibleSet.add(1);
        }

        // When the last item is completely visible, it and the one before it are added so the
        // bottom items can play too.
        if (nowLast > 0 && nowLast == recyclerView.getAdapter().getItemCount() - 1) {
            visibleSet.add(nowLast);
            if (nowLast -1 > 0) {
                visibleSet.add(nowLast-1);
            }
        }

        for (final int beforePosition: beforePlaySet) {
            if (!visibleSet.contains(beforePosition)) {
                playPositionSet.remove(beforePosition);
                stopPositionSet.add(beforePosition);

                // Posting defers the notification to a later main-loop message, outside any layout
                // or scroll pass running now, during which RecyclerView rejects adapter change
                // notifications.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.getAdapter().notifyItemChanged(beforePosition, VIDEO_COMMAND_STOP);
                    }
                });
            }
        }

        // Only positions absent from the snapshot are announced, so items already playing are not
        // restarted.
        for (final int newPosition: visibleSet) {
            if (!beforePlaySet.contains(newPosition)) {
                playPositionSet.add(newPosition);

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.getAdapter().notifyItemChanged(newPosition, VIDEO_COMMAND_PLAY);
                    }
                });
            }
        }
    }

    /**
     * Does nothing for an empty list and stops at the first null item, leaving later items
     * unprocessed. Only large positions are written to hashData, as true; others stay absent.
     * prevBigMake starts true, so the first balanced item in each call is never made large.
     * Example from position 0 with three horizontal items: index 0 becomes 1, index 1 brings it
     * back to 0, and index 2, with prevBigMake now false, is large when the random draw is 0.
     */
    public static void makeBigSizeVideoItems(List<VideoGameItem> originalItems, Map<Integer, Boolean> hashData,
                                       int startPosition, boolean needToCheckSmall) {
        if (originalItems.size() > 0) {
            if (startPosition == 0) {
                checkCount = 0;
            }

            boolean prevBigMake = true;
            for (int index = startPosition; index < originalItems.size(); index++) {
                VideoGameItem item = originalItems.get(index);
                if (item == null) {
                    return;
                }

                if (checkCount > 0) {
                    // 큰 것을 넣지 않는다.
                    if (item.isVertical()) {
                        checkCount = checkCount - 3;
                    } else {
                        checkCount--;
                    }
                } else if (checkCount < 0) {
                    // 작은 것을 넣지 않는다.
                    if (item.isVertical()) {
                        checkCount = checkCount + 3;
                    } else {
                        checkCount++;
                    }
                } else {
                    // nextInt(2) yields 0 or 1, and 0 marks the item as a candidate for large
                    // size.
                    Random random = new Random();
                    int nextRandom = random.nextInt(2);
                    // For the last two items, when the previous position is not large, the
                    // candidate is forced and the previous-large guard cleared, so the item
                    // becomes large unless it is vertical.
                    if (needToCheckSmall && index > originalItems.size() - 3 &&
                            hashData.get(index - 1) == null) {
                        nextRandom = 0;
                        prevBigMake = false;
                    }

                    boolean isBigMake = nextRandom % 2 == 0;

                    // An item stays small when the draw is 1, when the previous balanced item was
                    // large, or when it is vertical; it then adds its units to checkCount so the
                    // next items even out the columns.
                    if (!isBigMake || prevBigMake || item.isVertical()) { // 큰건 없다.
                        if (item.isVertical()) {
                            checkCount = checkCount + 3;
                        } else {
                            checkCount++;
                        }
                        prevBigMake = false;
                    } else {
                        hashData.put(index, true);
                        prevBigMake = true;
                    }

                }
            }
        }
    }

    /**
     * Shows the progress bar, then plays the item's 2-second 360p clip in a loop. The source is
     * built even with a null player, but it is only attached, prepared and started when the player
     * is non-null.
     */
    public static void playVideo(final SimpleExoPlayer videoPlayer,
                                 final PlayerView videoPlayerView,
                                 final View progressBar,
                                 VideoGameItem item) {
        final Context context = videoPlayerView.getContext();
        progressBar.setVisibility(View.VISIBLE);

        // Fill mode stretches the video to the view bounds regardless of aspect ratio; turning off
        // focus keeps the player view from taking focus away from the surrounding item.
        videoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        videoPlayerView.setFocusable(false);
        videoPlayerView.setFocusableInTouchMode(false);

        /*Caching*/
        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(context, Util.getUserAgent(context, item.game_name));
        dataSourceFactory = ExoPlayerHelper.applyCache(context, dataSourceFactory);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        Uri videoUri = Uri.parse(item.video_2sec_360p);

        MediaSource source = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(MediaItem.fromUri(videoUri));
        source.addEventListener(new Handler(Looper.getMainLooper()), new MediaSourceEventListener() {
            @Override
            public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,
                                    LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
                                    IOException error, boolean wasCanceled) {
                videoPlayerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        });

        // Without a loop count LoopingMediaSource repeats the clip indefinitely.
        LoopingMediaSource loopingSource = new LoopingMediaSource(source);

        if (videoPlayer != null) {
            videoPlayerView.setPlayer(videoPlayer);
            videoPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Each report of the ready state hides the progress bar and fades the video in
                    // from transparent to opaque over 1000 ms; the anticipate interpolator dips
                    // below the start before rising.
                    if (playbackState == ExoPlayer.STATE_READY) {
                        progressBar.setVisibility(View.GONE);
                        videoPlayerView.setVisibility(View.VISIBLE);

                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.f, 1.f);
                        alphaAnimation.setDuration(1000);
                        alphaAnimation.setInterpolator(AnimationUtils.loadInterpolator(context,
                                android.R.interpolator.anticipate));
                        videoPlayerView.startAnimation(alphaAnimation);
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    // Errors hide both the player and the progress bar, leaving whatever the cell
                    // shows beneath them.
                    LogUtil.e("onPlayerError : " + error.getMessage());

                    videoPlayerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }

            });

            videoPlayer.prepare(loopingSource);
            videoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Both values are milliseconds: 7,500 and 20,000 become 7 and 20 seconds, filled into the two
     * placeholders of the format string.
     */
    public static String getSeekbarDescription(Context context, long currentPosition, long duration) {
        String currentTime = convertSeconds(context, currentPosition);
        String totalTime = convertSeconds(context, duration);

        return context.getString(R.string.DREAM_GH_TBOPT_P1SS_OF_P2SS_M_TIME, currentTime, totalTime);
    }

    private static String convertSeconds(Context context, long millis) {
        // Integer division truncates, so 1,999 ms reads as 1 second.
        return context.getString(R.string.DREAM_GH_OPT_PD_SECONDS_ABB, millis / 1000);
    }
}

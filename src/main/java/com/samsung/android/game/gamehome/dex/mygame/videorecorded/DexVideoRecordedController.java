/*
 * Drives the recorded-videos screen of the desktop game view: it loads the video list in the
 * background, shows it grouped in a RecyclerView, and runs delete, share and detail actions either
 * on the checked set or on one right-clicked video. bindView must run first, because it creates
 * the popup and wires every listener. resume then loads data through mRefreshVideo, and
 * populateAdapter builds the DexVideoModelHolder. Check boxes, hover, the space key and the
 * select-all box all change check state in that holder. Each change ends in updateView, which
 * switches between the empty layout, the title and the edit bar.
 */
package com.samsung.android.game.gamehome.dex.mygame.videorecorded;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.FileUtil;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.YouTubeUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.dex.mygame.videorecorded.adatpter.DexVideoRecorderAdapter;
import com.samsung.android.game.gamehome.dex.mygame.videorecorded.adatpter.IDexBaseVideoRecordedViewHolder;
import com.samsung.android.game.gamehome.dex.mygame.videorecorded.model.DexVideoModelHolder;
import com.samsung.android.game.gamehome.dex.mygame.videorecorded.model.DexVideoRecordedChildrenModel;
import com.samsung.android.game.gamehome.dex.mygame.videorecorded.model.DexVideoRecordedGroupModel;
import com.samsung.android.game.gamehome.dex.mygame.videorecorded.model.IDexBaseVideoRecordedModel;
import com.samsung.android.game.gamehome.dex.mygame.videorecorded.model.SelectAll;
import com.samsung.android.game.gamehome.dex.mygame.view.DexVideoRecordedPopup;
import com.samsung.android.game.gamehome.dex.popup.appitems.AppItemPopupAdapter;
import com.raltarex.popup.PopupItemModel;
import com.samsung.android.game.gamehome.dex.popup.base.BaseItemAdapter;
import com.samsung.android.game.gamehome.dex.utils.DexFirebaseKey;
import com.samsung.android.game.gamehome.dex.utils.DexRecyclerViewGoToTopController;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.samsung.android.game.gamehome.mypage.games.MyGamesUtil;
import com.samsung.android.game.gamehome.mypage.videos.MediaScanManager;
import com.samsung.android.game.gamehome.mypage.videos.VideoItem;
import com.samsung.android.game.gamehome.mypage.videos.VideoListManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.jdeferred.DoneCallback;
import org.jdeferred.impl.DefaultDeferredManager;

/**
 * Acts as the listener for the screen's buttons, for adapter row events (clicks, hover, keys,
 * group and child check boxes) and for the select-all check box. All of them share
 * dexVideoModelHolder as the single source of check state.
 */
public class DexVideoRecordedController
        implements View.OnClickListener,
                   DexVideoRecorderAdapter.IOnClickHandler,
                   CompoundButton.OnCheckedChangeListener
{

    private static final String           TAG            = DexVideoRecordedController.class.getSimpleName();
    /**
     * Milliseconds to wait after the pointer leaves a row before its check box may be hidden.
     */
    private static final long             DELAY_DURATION = 200;
    @NonNull
    private final        DexVideoRecorderAdapter
                                          adapter;
    /**
     * Null until the first load finishes, and again after releaseModelHolder; most actions return
     * early while it is null.
     */
    @Nullable
    private              DexVideoModelHolder
                                          dexVideoModelHolder;
    private              DexRecyclerViewGoToTopController
                                          goToTopController;
    @Nullable
    private              DexVideoRecordedView
                                          view;
    private static final String           DETAIL_NAME    = "detail_name";
    private static final String           DETAIL_INFO    = "detail_info";
    private              boolean          isTablet;
    private              AppItemPopupAdapter
                                          popupAdapter;
    private DexVideoRecordedPopup         popupMenu;
    private DexVideoRecordedChildrenModel
                                          rightClickModel;
    private IDexBaseVideoRecordedModel    modelHovered;
    /**
     * When set, the load is limited to this package's videos; null loads every recorded video.
     */
    private String                        gameName       = null;
    /**
     * Refreshes visibility first, then starts a load; the load does nothing unless a view is bound
     * and the holder is null.
     */
    private Runnable                      mRefreshVideo  = new Runnable() {
        @Override
        public void run() {
            updateView();
            requestVideo();
        }
    };
    /**
     * Mirrors the select-all check box; updateCheckAll keeps it in step with the holder.
     */
    private IDexBaseVideoRecordedModel    selectAllModel = new SelectAll(false);
    private VideoListManager              mVideoListManager;

    /**
     * The adapter starts empty and receives its items only in populateAdapter, after a load
     * completes.
     */
    public DexVideoRecordedController(Context context) {
        mVideoListManager = VideoListManager.getInstance();
        adapter = new DexVideoRecorderAdapter(Collections.emptyList(), context);
        adapter.setOnClickHandler(this);
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    @Nullable
    public DexVideoRecordedView getView() {
        return view;
    }

    private void setView(DexVideoRecordedView view) {
        this.view = view;
    }

    /**
     * Must run before any click or popup handling, because popupMenu and popupAdapter are only
     * created here. isTablet is set to true unconditionally and passed to the adapter before the
     * list is populated.
     */
    public void bindView(@NonNull DexVideoRecordedView view) {
        Log.d(TAG, "bindView: " + view);
        Log.d(TAG, "bindView: current" + this.view);
        isTablet = true;
        Log.d(TAG, "DexVideoRecordedController: isTablet: " + isTablet);
        popupMenu = new DexVideoRecordedPopup();
        adapter.setIsTablet(isTablet);
        setView(view);
        populateView(view);
        popupAdapter = createPopupAdapter(view);
    }

    private void populateView(@NonNull DexVideoRecordedView view) {
        populateButton(view);
        populateRecycleView(view);
        populateCheckBox(view);
        populateGoToTop(view);
    }

    /**
     * Hooks the go-to-top controller onto the list's scroll events, so it can react to scrolling
     * of this RecyclerView.
     */
    private void populateGoToTop(DexVideoRecordedView view) {
        Log.d(TAG, "populateFastScroll: ");
        final RecyclerView recyclerView   = view.getRecyclerView();
        final View         viewGoToTopButton = view.getGoToTopView();
        goToTopController = new DexRecyclerViewGoToTopController(recyclerView, viewGoToTopButton);
        recyclerView.addOnScrollListener(goToTopController);
    }

    /**
     * Only the select-all check box is wired here; group and child boxes report through the
     * adapter's handler callbacks.
     */
    private void populateCheckBox(@NonNull DexVideoRecordedView view) {
        final CheckBox selectedCheckBox = view.getSelectedCheckBox();
        selectedCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * With no item animator, the notify calls made elsewhere redraw rows directly without change
     * animations.
     */
    private void populateRecycleView(@NonNull DexVideoRecordedView view) {
        RecyclerView recyclerView = view.getRecyclerView();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
    }

    private void populateButton(@NonNull DexVideoRecordedView view) {
        view.getDelete()
                .setOnClickListener(this);
        view.getDetails()
                .setOnClickListener(this);
        view.getShare()
                .setOnClickListener(this);
    }

    /**
     * The three action buttons share this listener and are told apart by view id; other ids are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        switch (v.getId()) {
            case R.id.dex_my_game_video_delete:
                showConfirmDeleteChecked(context);
                break;
            case R.id.dex_my_game_video_details:
                showDetailChecked(context);
                break;
            case R.id.dex_my_game_video_share:
                shareChecked(context);
                break;
        }
    }

    /**
     * Chooses the singular question when exactly one video is checked, and otherwise the plural
     * one with the count filled in; for 3 checked videos, %d becomes 3. The actual delete happens
     * only from the dialog's positive button.
     */
    private void showConfirmDeleteChecked(Context context) {
        if (dexVideoModelHolder == null) {
            return;
        }
        final String dialogMessage;
        int          totalChecked = dexVideoModelHolder.getTotalCheckedCount();
        if (totalChecked == 1) {
            dialogMessage = context.getString(R.string.DREAM_GH_POP_DELETE_VIDEO_Q);
        } else {
            dialogMessage = String.format(context.getString(R.string.DREAM_GH_POP_DELETE_PD_VIDEOS_Q), totalChecked);
        }
        SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_VIDEOS_RECORDED.Delete);
        showConfirmDeleteDialog(context, dialogMessage, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_VIDEOS_RECORDED.DeleteOk);
                delete();
            }
        });
    }

    /**
     * Builds a Cancel/Delete dialog; Cancel only logs, and the caller supplies what Delete does.
     */
    private void showConfirmDeleteDialog(Context context, String message, DialogInterface.OnClickListener okClickListener) {
        if (dexVideoModelHolder == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.MIDS_GH_TBOPT_CANCEL, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_VIDEOS_RECORDED.DeleteCancel);
            }
        });
        builder.setPositiveButton(R.string.MIDS_GH_BUTTON_DELETE, okClickListener);
        builder.create()
                .show();
    }

    /**
     * One checked video gets the full per-file details; any other count gets a summary of count
     * and total size. The single branch takes the first element of getCheckItems, so it relies on
     * that collection matching the count of one.
     */
    private void showDetailChecked(Context context) {
        Log.d(TAG, "showDetailChecked: ");
        if (dexVideoModelHolder == null) {
            return;
        }
        final ArrayList<HashMap<String, String>> details;
        int                                      totalChecked = dexVideoModelHolder.getTotalCheckedCount();
        if (totalChecked == 1) {
            details = getSingleItemDetail(context, dexVideoModelHolder.getCheckItems()
                    .iterator()
                    .next());
        } else {
            details = getMultipleItemDetail(context, dexVideoModelHolder);
        }
        SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_VIDEOS_RECORDED.Details);
        showDetailDialog(context, details);
    }

    /**
     * SimpleAdapter maps each row's DETAIL_NAME and DETAIL_INFO values onto the name and info text
     * views of the row layout, in the order the from and to arrays pair them.
     */
    private void showDetailDialog(Context context, ArrayList<HashMap<String, String>> details) {
        String[]          from    = {DETAIL_NAME, DETAIL_INFO};
        int[]             to      = {R.id.details_item_name, R.id.details_item_info};
        SimpleAdapter     adapter = new SimpleAdapter(context, details, R.layout.details_dialog_item, from, to);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.MIDS_GH_OPT_DETAILS));
        builder.setAdapter(adapter, null);
        builder.setPositiveButton(context.getString(R.string.MIDS_GH_BUTTON_OK), null);
        builder.create();
        builder.show();
    }

    /**
     * Adds up the byte sizes of all checked videos and formats the total once; for example,
     * 1,000,000 and 500,000 bytes give 1,500,000 bytes. The first row has an empty name and
     * carries the "you selected N videos" text.
     */
    private ArrayList<HashMap<String, String>> getMultipleItemDetail(Context context, @NonNull DexVideoModelHolder dexVideoModelHolder) {
        ArrayList<HashMap<String, String>> details = new ArrayList<>();
        long                               size    = 0L;
        for (DexVideoRecordedChildrenModel child : dexVideoModelHolder.getCheckItems()) {
            size += child.getByteSize();
        }
        String fileSize = FileUtil.readableFileSize(context, size);
        details.add(createDetailItem("", String.format(context.getString(R.string.DREAM_GH_POP_YOU_SELECTED_PD_VIDEOS),
                dexVideoModelHolder.getTotalCheckedCount())));
        details.add(createDetailItem(context.getString(R.string.MIDS_GH_POP_FILE_SIZE), fileSize));
        return details;
    }

    /**
     * Builds six rows in display order: title, date, size, resolution, length and path. The path
     * is shown as a slash, the device label, then the directory path.
     */
    private ArrayList<HashMap<String, String>> getSingleItemDetail(Context context, DexVideoRecordedChildrenModel videoRecordedChildrenModel) {
        ArrayList<HashMap<String, String>> details = new ArrayList<>();
        details.add(createDetailItem(context.getString(R.string.MIDS_GH_POP_TITLE), videoRecordedChildrenModel.getTitle()));
        details.add(createDetailItem(context.getString(R.string.MIDS_GH_POP_DATE), videoRecordedChildrenModel.getVideoDate()));
        details.add(createDetailItem(context.getString(R.string.MIDS_GH_POP_FILE_SIZE), videoRecordedChildrenModel.getSize()));
        details.add(createDetailItem(context.getString(R.string.MIDS_GH_MBODY_RESOLUTION), videoRecordedChildrenModel.getResolution()));
        details.add(createDetailItem(context.getString(R.string.MIDS_GH_POP_LENGTH), YouTubeUtil.getTimeDuration(videoRecordedChildrenModel.getDuration())));
        details.add(createDetailItem(context.getString(R.string.MIDS_GH_POP_FILE_PATH),
                "/" + context.getString(R.string.IDS_IV_BODY_MY_DEVICE) + videoRecordedChildrenModel.getDirectoryPath()));
        return details;
    }

    /**
     * Each row is a two-key map whose keys must match the from array in showDetailDialog.
     */
    private HashMap<String, String> createDetailItem(String detailName, String detailInfo) {
        HashMap<String, String> item = new HashMap<>();
        item.put(DETAIL_NAME, detailName);
        item.put(DETAIL_INFO, detailInfo);
        return item;
    }

    /**
     * A single checked video is shared with ACTION_SEND; any other count uses ACTION_SEND_MULTIPLE
     * with a list of content URIs.
     */
    private void shareChecked(Context context) {
        Log.d(TAG, "shareChecked: ");
        if (dexVideoModelHolder == null) {
            return;
        }
        Intent shareIntent;
        int    totalChecked = dexVideoModelHolder.getTotalCheckedCount();
        if (totalChecked == 1) {
            DexVideoRecordedChildrenModel videoRecordedChildrenModel = dexVideoModelHolder.getCheckItems()
                    .iterator()
                    .next();
            shareIntent = createSingleShareIntent(videoRecordedChildrenModel.getContentUri());
        } else {
            shareIntent = createMultipleShareIntent(dexVideoModelHolder);
        }
        SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_VIDEOS_RECORDED.Share);
        startShareIntent(context, shareIntent);
    }

    private void startShareIntent(Context context, Intent shareIntent) {
        shareIntent.setType("video/*");
        if (MyGamesUtil.isInstalledQuickConnect(context)) {
            shareIntent.putExtra("more_actions_quick_connect", 1);
        }
        // The flag goes on the inner intent, so it applies to the target chosen in the chooser.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Wrapping the intent in a chooser makes the system show its app picker every time,
        // instead of using a default app.
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.DREAM_GH_HEADER_SHARE_VIA)));
    }

    /**
     * The URI list is sized to the checked count and filled in getCheckItems iteration order;
     * EXTRA_STREAM carries the whole list.
     */
    private Intent createMultipleShareIntent(@NonNull DexVideoModelHolder dexVideoModelHolder) {
        Intent                   shareIntent = new Intent();
        ArrayList<Uri>           uris        = new ArrayList<>(dexVideoModelHolder.getTotalCheckedCount());
        for (DexVideoRecordedChildrenModel item : dexVideoModelHolder.getCheckItems()) {
            Uri uri = item.getContentUri();
            uris.add(uri);
        }

        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        return shareIntent;
    }

    private Intent createSingleShareIntent(Uri contentUri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        return shareIntent;
    }

    /**
     * The holder removes the checked models and returns their file paths. The adapter is refreshed
     * right away, then each file is removed from storage, and the same paths go to a media scan so
     * the media store drops them. Without a view nothing is deleted, but updateView still runs.
     */
    private void delete() {
        Log.d(TAG, "delete: ");
        if (dexVideoModelHolder != null && view != null) {
            ArrayList<String> scanList = dexVideoModelHolder.delete();
            adapter.notifyDataSetChanged();
            for (String path : scanList) {
                FileUtil.deleteFile(path);
            }
            MediaScanManager mediaScanManager = new MediaScanManager(view.getContext());
            mediaScanManager.startScan(scanList);
        }
        updateView();
    }

    /**
     * Removing the pending callback before posting again means quick repeated resumes produce one
     * refresh, 150 ms after the last call.
     */
    public void resume() {
        Log.d(TAG, "resume: ");
        HandlerUtil.removeCallback(mRefreshVideo);
        HandlerUtil.postDelayed(mRefreshVideo, 150L);
    }

    /**
     * Clearing the holder lets the next requestVideo load fresh data; until then, holder-based
     * actions return early.
     */
    public void releaseModelHolder() {
        Log.d(TAG, "releaseModelHolder: ");
        dexVideoModelHolder = null;
    }

    /**
     * Loads only when a view is bound and no holder exists, so a refresh with data already present
     * just updates visibility. The Callable runs through jdeferred's executor, off the calling
     * thread. It force-refreshes the manager's data, then reads either this game's items or all
     * items. The result is posted to the view's thread before touching the adapter. finalView
     * keeps the view that started the load.
     */
    private void requestVideo() {
        final View finalView = view;
        if (finalView != null && dexVideoModelHolder == null) {
            final Context context = finalView.getContext();
            DefaultDeferredManager defaultDeferredManager = new DefaultDeferredManager();
            defaultDeferredManager
                    .when(new Callable<Vector<VideoItem>>() {
                        @Override
                        public Vector<VideoItem> call() throws Exception {
                            mVideoListManager.forceRefreshVideoData(context);
                            return gameName != null ? mVideoListManager.getVideoItemsByPackageName(gameName) : mVideoListManager.getVideoItems();
                        }
                    })
                    .done(new DoneCallback<Vector<VideoItem>>() {
                        @Override
                        public void onDone(final Vector<VideoItem> result) {
                            finalView.post(new Runnable() {
                                @Override
                                public void run() {
                                    receiveResult(result, finalView.getContext());
                                }
                            });

                        }
                    });
        }
    }

    private void receiveResult(Vector<VideoItem> result, @NonNull Context context) {
        Log.d(TAG, "receiveResult: result: " + result.isEmpty());
        populateAdapter(result);
        updateView();
    }

    /**
     * Copies the result into a new Vector before the holder groups it, then hands the holder's
     * group list to the adapter. Any previous check state is discarded with the old holder.
     */
    private void populateAdapter(Vector<VideoItem> result) {
        dexVideoModelHolder = new DexVideoModelHolder(new Vector<>(result));
        adapter.setItems(dexVideoModelHolder.getDexVideoModels());
    }

    /**
     * Ignored while no view is bound or the list is scrolling, and false is returned in that case.
     * Otherwise the clicked video is kept in rightClickModel, so later popup actions target it and
     * not the checked set. popupMenu exists here because a non-null view means bindView has run.
     */
    @Override
    public boolean handleRightClick(View view, DexVideoRecordedChildrenModel videoRecordedChildrenModel) {
        Log.d(TAG, "handleRightClick: ");
        if (this.view == null || this.view.getRecyclerView()
                .getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return false;
        }
        rightClickModel = videoRecordedChildrenModel;
        popupMenu.show(view, popupAdapter);
        return true;
    }

    /**
     * The popup reuses the button ids but sends them to popup-specific handlers that act on
     * rightClickModel only. The menu is dismissed after any item, even one with an unknown id.
     */
    private AppItemPopupAdapter createPopupAdapter(@NonNull DexVideoRecordedView view) {
        final Context                context    = view.getContext();
        final List<PopupItemModel> popupModels = new ArrayList<>();
        PopupItemModel detailModel = new PopupItemModel(R.id.dex_my_game_video_details, 0,
                context.getString(R.string.MIDS_GH_OPT_DETAILS));
        popupModels.add(detailModel);
        PopupItemModel shareModel = new PopupItemModel(R.id.dex_my_game_video_share, 0,
                context.getString(R.string.MIDS_GH_BUTTON_SHARE));
        popupModels.add(shareModel);
        PopupItemModel deleteModel = new PopupItemModel(R.id.dex_my_game_video_delete, 0,
                context.getString(R.string.MIDS_GH_BUTTON_DELETE));
        popupModels.add(deleteModel);
        final AppItemPopupAdapter adapter = new AppItemPopupAdapter(popupModels);
        adapter.setListener(new BaseItemAdapter.IEventListener<PopupItemModel>() {
            @Override
            public void onItemClick(PopupItemModel model) {
                switch (model.getId()) {
                    case R.id.dex_my_game_video_details:
                        showPopupDetail(context);
                        break;
                    case R.id.dex_my_game_video_delete:
                        deletePopup(context);
                        break;
                    case R.id.dex_my_game_video_share:
                        sharePopup(context);
                        break;
                }
                popupMenu.dismiss();
            }
        });
        return adapter;
    }

    /**
     * The model is captured when the dialog opens, so a later right-click does not change which
     * video is deleted. The holder is checked again on confirm because it may have been released
     * while the dialog was open. One file is removed, then the media store is rescanned for its
     * path.
     */
    private void deletePopup(final Context context) {
        final DexVideoRecordedChildrenModel model = rightClickModel;
        if (model != null) {
            showConfirmDeleteDialog(context, context.getString(R.string.DREAM_GH_POP_DELETE_VIDEO_Q), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dexVideoModelHolder == null) {
                        return;
                    }
                    String filePath = dexVideoModelHolder.delete(model);
                    adapter.notifyDataSetChanged();
                    FileUtil.deleteFile(filePath);
                    MediaScanManager mediaScanManager = new MediaScanManager(context);
                    ArrayList<String> scanList = new ArrayList<>();
                    scanList.add(filePath);
                    mediaScanManager.startScan(scanList);
                    SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_VIDEOS_RECORDED.DeleteOk);
                    updateView();
                }
            });
        }
    }

    /**
     * Shares only the right-clicked video, whatever is checked, so it always uses the single-item
     * intent.
     */
    private void sharePopup(Context context) {
        if (rightClickModel != null) {
            startShareIntent(context, createSingleShareIntent(rightClickModel.getContentUri()));
        }
    }

    private void showPopupDetail(Context context) {
        if (rightClickModel != null) {
            showDetailDialog(context, getSingleItemDetail(context, rightClickModel));
        }
    }

    /**
     * Logs playback and opens the file URI in a video player.
     */
    @Override
    public void handleLeftClick(@NonNull Uri fileUri) {
        SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_VIDEOS_RECORDED.VideoPlay);
        launchVideo(fileUri);
    }

    /**
     * Returns early when the model already matches the new state or the adapter is binding. This
     * stops programmatic setChecked calls during binding, or from the controller's own refreshes,
     * from toggling the model again.
     */
    @Override
    public void onCheckedChangeGroup(CompoundButton buttonView, boolean isChecked, DexVideoRecordedGroupModel videoRecordedGroup) {
        Log.d(TAG, "onCheckedChangeGroup: videoRecordedGroup: " + videoRecordedGroup.getTitle() + ": checked: " + isChecked);
        if (videoRecordedGroup.isChecked() == isChecked || adapter.isBinding()) {
            return;
        }
        setGroupCheckBox(isChecked, videoRecordedGroup);
    }

    /**
     * Updates the holder, then finds the child's group by package name and the child's position
     * inside that group. That position goes to the adapter along with the group position. The
     * group header is refreshed only when setChildrenChecked reports a change. If the group is not
     * found, no rows are refreshed, but updateView still runs.
     */
    private void setChildCheckBox(boolean isChecked, DexVideoRecordedChildrenModel videoRecordedChildrenModel, @NonNull DexVideoModelHolder dexVideoModelHolder) {
        boolean hasDataChanged = dexVideoModelHolder.setChildrenChecked(videoRecordedChildrenModel, isChecked);
        DexVideoRecordedGroupModel groupItem = dexVideoModelHolder.getGroup(videoRecordedChildrenModel.getPackageName());
        int groupIndex = dexVideoModelHolder.getGroupIndex(groupItem);
        if (groupIndex != -1) {
            // Position of the child inside its group
            int index = -1;
            for (int i = 0; i < groupItem.getItemCount(); i++) {
                if (((DexVideoRecordedChildrenModel) groupItem.getItems()
                        .get(i)).equals(videoRecordedChildrenModel)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                adapter.notifyItemChanged(groupIndex, index);
            }
            if (hasDataChanged) {
                adapter.notifyGroupHeaderChanged(groupIndex);
            }
        }
        updateView();
    }

    /**
     * Marks every child of the group with the same state, then refreshes the whole group. If the
     * group has no index in the holder, the view is left as is. Only the checking direction is
     * logged.
     */
    private void setGroupCheckBox(boolean isChecked, DexVideoRecordedGroupModel videoRecordedGroup) {
        if (dexVideoModelHolder == null) {
            return;
        }
        if (isChecked) {
            SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_VIDEOS_RECORDED.SelectGroupVideos);
        }
        dexVideoModelHolder.setGroupChecked(videoRecordedGroup, isChecked);
        int groupIndex = dexVideoModelHolder.getGroupIndex(videoRecordedGroup);
        Log.d(TAG, "onCheckedChangeGroup: " + groupIndex);
        if (groupIndex == -1) {
            return;
        }
        adapter.notifyGroupChanged(groupIndex);
        updateView();
    }

    /**
     * Uses the same guards as the group handler, plus a null holder check, since setChildCheckBox
     * needs a holder.
     */
    @Override
    public void onCheckedChangeChildren(final CompoundButton buttonView, final boolean isChecked, final DexVideoRecordedChildrenModel videoRecordedChildrenModel) {
        Log.d(TAG, "de: isChecked: " + isChecked + videoRecordedChildrenModel.getTitle());
        if (videoRecordedChildrenModel.isChecked() == isChecked || dexVideoModelHolder == null || adapter.isBinding()) {
            return;
        }
        setChildCheckBox(isChecked, videoRecordedChildrenModel, dexVideoModelHolder);
    }

    /**
     * An empty loaded list hides the title, list and edit bar and shows the no-video layout. A
     * null holder (nothing loaded yet) takes the other branch, which shows the list with the
     * title, because the checked count is then zero.
     */
    private void updateView() {
        final DexVideoRecordedView view = getView();
        if (view == null) {
            return;
        }

        if (dexVideoModelHolder != null && dexVideoModelHolder.getDexVideoModels()
                .isEmpty()) {
            view.getTitle()
                    .setVisibility(View.GONE);
            view.getRecyclerView()
                    .setVisibility(View.GONE);
            view.getEditContainer()
                    .setVisibility(View.GONE);

            view.getNoVideoLayout()
                    .setVisibility(View.VISIBLE);
        } else {
            view.getTitle()
                    .setVisibility(View.VISIBLE);
            view.getRecyclerView()
                    .setVisibility(View.VISIBLE);

            view.getNoVideoLayout()
                    .setVisibility(View.GONE);
            updateHeader(view);
        }
    }

    /**
     * Zero checked items shows the plain title; one or more swaps it for the edit bar with the
     * count and the select-all state. This is the only caller of updateCheckAll, and it calls it
     * only when count > 0, which needs a non-null holder.
     */
    private void updateHeader(@NonNull DexVideoRecordedView view) {
        int checked = dexVideoModelHolder == null
                ? 0
                : dexVideoModelHolder.getTotalCheckedCount();
        if (checked == 0) {
            view.getTitle()
                    .setVisibility(View.VISIBLE);
            view.getEditContainer()
                    .setVisibility(View.GONE);
        } else {
            view.getTitle()
                    .setVisibility(View.GONE);
            view.getEditContainer()
                    .setVisibility(View.VISIBLE);
            updateCheckAll(view.getSelectedCheckBox());
            updateSelectedText(view.getSelectedText(), checked);
        }
    }

    /**
     * Exactly one item uses the singular string; other counts fill the plural format, so 4 gives
     * the 4-videos text.
     */
    private void updateSelectedText(@NonNull TextView view, int checked) {
        final Context context = view.getContext();
        view.setText(checked == 1
                ? context.getString(R.string.MIDS_GH_SBODY_1_VIDEO)
                : String.format(context.getString(R.string.MIDS_GH_SBODY_PD_VIDEOS), checked));
    }

    /**
     * The listener is detached while setChecked runs, so syncing the box does not trigger
     * checkedAll and re-check everything. The box shows checked only when the number of fully
     * checked groups equals the number of groups: 3 of 3 gives true, 2 of 3 gives false.
     */
    private void updateCheckAll(@NonNull CheckBox checkBox) {
        List<DexVideoRecordedGroupModel> group = dexVideoModelHolder.getDexVideoModels();
        checkBox.setOnCheckedChangeListener(null);
        boolean check = dexVideoModelHolder.getTotalGroupCheckedCount() == group.size();
        selectAllModel.setChecked(check);
        checkBox.setChecked(check);
        checkBox.setOnCheckedChangeListener(this);
    }

    /**
     * Shows a row's check box on hover, except for the select-all entry, and records the row for
     * the space key.
     */
    @Override
    public void onHoverEnter(final IDexBaseVideoRecordedViewHolder holderChildren, final IDexBaseVideoRecordedModel model) {
        Log.d(TAG, "onHoverEnter: " + holderChildren + "; model: " + model);
        if (model.getType() != IDexBaseVideoRecordedModel.Type.All) {
            holderChildren.setCheckBoxVisibility(true);
        }
        modelHovered = model;
    }

    /**
     * Hides the check box only after DELAY_DURATION, and only if the item is unchecked and the
     * pointer has not come back over the row by then. modelHovered is cleared at once, so the
     * space key stops acting on that row.
     */
    @Override
    public void onHoverExit(final IDexBaseVideoRecordedViewHolder holderChildren, final IDexBaseVideoRecordedModel model) {
        Log.d(TAG, "onHoverExit: " + holderChildren + "; model: " + model);
        if (model.getType() != IDexBaseVideoRecordedModel.Type.All) {
            holderChildren.getRootView()
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!model.isChecked() && !holderChildren.isHover()) {
                                holderChildren.setCheckBoxVisibility(false);
                            }
                        }
                    }, DELAY_DURATION);
        }
        modelHovered = null;
    }

    private void launchVideo(Uri fileUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, fileUri);
        intent.setDataAndType(fileUri, "video/*");
        if (view != null) {
            view.getContext()
                    .startActivity(intent);
        }
    }

    /**
     * Only the select-all box is handled here; the id check ignores any other button given this
     * listener.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (R.id.dex_my_game_video_selected_check_box == buttonView.getId()) {
            checkedAll(isChecked);
        }
    }

    /**
     * Sets every item in the holder to the same state, then redraws the full list and the header.
     * Only checking is logged.
     */
    private void checkedAll(boolean isChecked) {
        Log.d(TAG, "checkedAll: " + isChecked);
        if (dexVideoModelHolder == null) {
            return;
        }
        if (isChecked) {
            SAUtilDeX.sendSALog(DexFirebaseKey.SA_SC_DEX_VIDEOS_RECORDED.SelectAllVideos);
        }
        dexVideoModelHolder.checkedAll(isChecked);
        adapter.notifyDataSetChanged();
        updateView();
    }

    /**
     * Space toggles the hovered item: a child toggles alone, a group toggles all its children, and
     * the select-all entry toggles everything. The new state is the opposite of the model's
     * current state. Nothing happens when no row is hovered.
     */
    private void onKeySpaceDown() {
        Log.d(TAG, "onKeySpaceDown: " + "XXX");
        if (modelHovered != null) {
            if (modelHovered.getType() == IDexBaseVideoRecordedModel.Type.Child) {
                if (dexVideoModelHolder == null) {
                    return;
                }
                setChildCheckBox(!modelHovered.isChecked(), (DexVideoRecordedChildrenModel) modelHovered,
                        dexVideoModelHolder);
            } else if (modelHovered.getType() == IDexBaseVideoRecordedModel.Type.Group) {
                setGroupCheckBox(!modelHovered.isChecked(), (DexVideoRecordedGroupModel) modelHovered);
            } else {
                checkedAll(!modelHovered.isChecked());
                adapter.notifyDataSetChanged();
                updateView();
            }
        }
    }

    /**
     * Consumes only the key-down of the space key; every other key and action returns false.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Log.d(TAG, "onKey: keyCode: " + keyCode + event);
        if (keyCode == KeyEvent.KEYCODE_SPACE && event.getAction() == KeyEvent.ACTION_DOWN) {
            onKeySpaceDown();
            return true;
        }
        return false;
    }

    public void onStop(Activity activity) {
        activity.isChangingConfigurations();
    }
}

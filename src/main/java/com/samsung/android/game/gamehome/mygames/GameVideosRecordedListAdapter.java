/*
 * Backs a RecyclerView list of recorded game videos with two row kinds: intro rows that summarize
 * one game and open RecordedVideosActivity, and normal rows that each show one video file. A long
 * press on a normal row starts a contextual ActionMode, and from then on taps toggle video ids in
 * mSelected_Position_List instead of playing the video. The ActionMode callback reads that list to
 * share the videos, to ask before deleting them or to show their details. Deletion removes the
 * files and the items, passes the deleted paths to MediaScanManager and regroups the remaining
 * items with arrangeByDate. mActionMode is null exactly when no selection session is running, and
 * binding, clicks and the select-all box all branch on it.
 */
package com.samsung.android.game.gamehome.mygames;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.YouTubeUtil;
import com.samsung.android.game.gamehome.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

/**
 * mItems is the Vector the caller passed in, not a copy, so setAllItems, add and deletions change
 * the caller's Vector too. Neither setAllItems nor add notifies the adapter, so after calling them
 * the caller must notify it.
 */
public class GameVideosRecordedListAdapter extends RecyclerView.Adapter {
    private static final String LOG_TAG = GameVideosRecordedListAdapter.class.getSimpleName();

    /**
     * getItemViewType returns this value for intro rows, and onCreateViewHolder inflates the intro
     * layout for it.
     */
    public static final int ITEM_TYPE_EMPTY = 0;
    public static final int ITEM_TYPE_NORMAL = 1;
    public static final int ITEM_TYPE_PROMOTION = 2;

    /**
     * Row data in display order. getItemCount and getItemViewType read it directly, and deletions
     * shrink it in place.
     */
    public Vector<VideoItem> mItems;
    Context mContext;
    private ActionBar mActionBar;
    private CheckBox mCbSelectAll;
    private TextView mTvSelectedCount;
    private ActionMode mActionMode;
    /**
     * Despite its name, this list holds video1_id strings, not positions. Lookups compare them
     * case-insensitively, and the list is cleared whenever the action mode ends.
     */
    private ArrayList<String> mSelected_Position_List;
    /**
     * Keeps the most recent delete or details dialog so the host can dismiss it through
     * deleteAlertDialog, for example when the screen is torn down.
     */
    private AlertDialog mAlertDialog;
    /**
     * Read only in startActionMode, so a change to TalkBack made during a session takes effect at
     * the next session.
     */
    private boolean isTalkBackEnabled = false;

    public GameVideosRecordedListAdapter(Context _context, Vector<VideoItem> list) {
        mItems = list;
        mContext = _context;
        mSelected_Position_List = new ArrayList<>();
    }

    public void setSelected_Position_List(ArrayList<String> list) {
        mSelected_Position_List = list;
    }

    public ArrayList<String> getSelected_Position_List() {
        return mSelected_Position_List;
    }

    public AlertDialog getAlertDialog() {
        return mAlertDialog;
    }

    public boolean isActionMode() {
        return !(mActionMode == null);
    }

    public void deleteAlertDialog() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * The _context argument is not used. The adapter keeps the same Vector object and replaces
     * only its contents.
     */
    public void setAllItems(Context _context, Vector<VideoItem> list) {
        // The copy is taken first because list may be mItems itself, and clearing mItems before
        // copying would then leave it empty.
        Vector<VideoItem> items = new Vector<>(list);
        mItems.clear();
        mItems.addAll(items);
    }

    public void add(int position, VideoItem item) {
        mItems.add(position, item);
    }

    /**
     * One holder type serves both layouts. findViewById returns null for any id that is absent
     * from the inflated layout, so intro rows only use the title, date count, body layout and game
     * icon. The viewType argument is not read.
     */
    final class GameVideosRecordedListViewNormalItemHolder extends RecyclerView.ViewHolder {
        TextView tvVideoDate;
        TextView tvVideoDuration;
        TextView tvVideoTitle;
        TextView tvVideoFileName;
        TextView tvVideoCapacity;
        TextView tvVideoDateNum;
        ImageView ivVideoGameIcon;
        ImageView ivVideoThumbnail;
        RelativeLayout layoutVideo1;
        CheckBox cbVideoSelected;
        LinearLayout layoutTop;

        public GameVideosRecordedListViewNormalItemHolder(View itemView, int viewType) {
            super(itemView);
            tvVideoDate = (TextView) itemView.findViewById(R.id.tv_gamevideos_list_recored_item_date);
            tvVideoDateNum = (TextView) itemView.findViewById(R.id.tv_gamevideos_list_recorded_item_date_num);
            tvVideoDuration = (TextView) itemView.findViewById(R.id.tv_gamevideos_list_recorded_item_video_timelength);
            tvVideoTitle = (TextView) itemView.findViewById(R.id.tv_gamevideos_list_recorded_item_video_title);
            tvVideoFileName = (TextView) itemView.findViewById(R.id.tv_gamevideos_list_recorded_item_video_filename);
            tvVideoCapacity = (TextView) itemView.findViewById(R.id.tv_gamevideos_list_recorded_item_video_capacity);
            cbVideoSelected = (CheckBox) itemView.findViewById(R.id.cb_gamevideos_list_recorded_item_video_selected);
            ivVideoGameIcon = (ImageView) itemView.findViewById(R.id.iv_gamevideos_list_recorded_item_gameicon);
            ivVideoThumbnail = (ImageView) itemView.findViewById(R.id.iv_gamevideos_list_recorded_item_video_thumbnail);
            layoutVideo1 = (RelativeLayout) itemView.findViewById(R.id.layout_gamevideos_list_recorded_item_body);
            layoutTop = (LinearLayout) itemView.findViewById(R.id.layout_gamevideos_list_recorded_item_top);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GameVideosRecordedListViewNormalItemHolder holder;

        // An intro item gets a view type of ITEM_TYPE_EMPTY, so this branch inflates the per-game
        // summary layout.
        if (viewType == ITEM_TYPE_EMPTY) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_gamevideos_list_recorded_intro_item, parent, false);
            holder = new GameVideosRecordedListViewNormalItemHolder(itemView, viewType);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_gamevideos_list_recorded_item, parent, false);
            holder = new GameVideosRecordedListViewNormalItemHolder(itemView, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GameVideosRecordedListViewNormalItemHolder mHolder;
        final int mPosition = position;

        // Guards against a bind that arrives after deleteSelectedItem has shrunk mItems but before
        // the list has caught up.
        if (mItems == null || mItems.size() <= position) {
            return;
        }

        final VideoItem item = mItems.get(position);

        // Placeholder items are not bound at all, so a recycled view keeps whatever content it
        // showed last.
        if (item.empty_holder) {
            return;
        }

        if (!item.isIntro) {
            if (holder instanceof GameVideosRecordedListViewNormalItemHolder) {
                mHolder = (GameVideosRecordedListViewNormalItemHolder) holder;

                // Any failure while binding, such as a view missing from the layout, is only
                // printed. The row keeps the values set before the failing step.
                try {
                    mHolder.tvVideoFileName.setText(item.fileName);
                    mHolder.tvVideoCapacity.setText(item.dataSize);
                    // The pattern skeleton lets the locale choose the order of the fields, so
                    // en_US gives MM/dd/yyyy while many European locales keep dd/MM/yyyy.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd/MM/yyyy"));
                    // The multiplication means dateMilliseconds is treated as seconds. For
                    // example, 1,600,000,000 becomes 1,600,000,000,000 ms for Date.
                    Date addedDate = new Date(item.dateMilliseconds * 1000L);

                    mHolder.tvVideoDate.setText(simpleDateFormat.format(addedDate));
                    mHolder.tvVideoDateNum.setText(String.format(Locale.getDefault(), "(%d)", item.video1_dateNum));
                    mHolder.tvVideoDuration.setText(YouTubeUtil.getTimeDuration(item.video1_duration));

                    // arrangeByDate writes a video count only onto the first item of each run of
                    // equal dates. A count of 0 therefore hides the date header, so only the top
                    // row of a group shows it.
                    if (item.video1_dateNum == 0) {
                        mHolder.layoutTop.setVisibility(View.GONE);
                    } else {
                        mHolder.layoutTop.setVisibility(View.VISIBLE);
                    }

                    if (mActionMode == null) {
                        mHolder.cbVideoSelected.setVisibility(View.GONE);
                    } else {
                        mHolder.cbVideoSelected.setVisibility(View.VISIBLE);

                        if (checkSelectedActionMode(item.video1_id)) {
                            mHolder.cbVideoSelected.setChecked(true);
                        } else {
                            mHolder.cbVideoSelected.setChecked(false);
                        }

                        // The header select-all box is set again on every bind, so it stays
                        // checked only while every item's id is selected.
                        if (mSelected_Position_List.size() == mItems.size()) {
                            mCbSelectAll.setChecked(true);
                        } else {
                            mCbSelectAll.setChecked(false);
                        }
                    }

                    // The spoken description includes the selection state and is rebuilt on each
                    // rebind, which happens on every toggle through notifyItemChanged.
                    if (mActionMode != null) {
                        if (isTalkBackEnabled) {
                            String videoitem_msg = item.fileName + ", " + item.dataSize + ", " + (mHolder.cbVideoSelected.isChecked() ?
                                    mContext.getString(R.string.MIDS_GH_TBOPT_SELECTED) : mContext.getString(R.string.MIDS_GH_TBOPT_NOT_SELECTED));
                            mHolder.layoutVideo1.setContentDescription(videoitem_msg);
                        }
                    }

                    // While a session is already running, the press is not consumed, so the view
                    // can still deliver it as an ordinary click that toggles the row.
                    mHolder.layoutVideo1.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (mActionMode != null) {
                                return false;
                            } else {
                                mSelected_Position_List.add(item.video1_id);
                                // showSelectedCount has to run after startActionMode, because
                                // mTvSelectedCount and mCbSelectAll are only created there.
                                startActionMode();
                                showSelectedCount();
                                // mPosition is the adapter position captured at bind time. The row
                                // is rebound so its checkbox appears checked.
                                notifyItemChanged(mPosition);

                                return true;
                            }
                        }
                    });

                    mHolder.layoutVideo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mActionMode != null) {
                                if (checkSelectedActionMode(item.video1_id)) {
                                    mSelected_Position_List.remove(item.video1_id);
                                } else {
                                    mSelected_Position_List.add(item.video1_id);
                                }

                                // Menu visibility only changes between zero and at least one
                                // selection, so a refresh is needed only when the size drops to 0
                                // or 1. For example, going from 2 to 3 selections leaves the menu
                                // as it is.
                                if (mSelected_Position_List.size() < 2) {
                                    mActionMode.invalidate();
                                }

                                showSelectedCount();
                                notifyItemChanged(mPosition);
                            } else {
                                BigData.sendFBLog(FirebaseKey.MyVideosRecordedDetails.PlayVideo);
                                Intent intent = new Intent(Intent.ACTION_VIEW, item.contentUri);
                                intent.setDataAndType(item.contentUri, "video/*");
                                v.getContext().startActivity(intent);
                            }
                        }
                    });

                    // Glide loads the thumbnail from the file path in gamePath. Using the
                    // application context ties the request to the application lifecycle rather
                    // than to the activity.
                    Glide.with(mContext.getApplicationContext()).load(item.gamePath).into(mHolder.ivVideoThumbnail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // An intro row shows one game's name and how many videos it has, and a tap on it opens
            // that game's video list.
            if (holder instanceof GameVideosRecordedListViewNormalItemHolder) {
                mHolder = (GameVideosRecordedListViewNormalItemHolder) holder;

                try {
                    mHolder.tvVideoTitle.setText(item.gameName);

                    // Exactly 1 uses the singular string. Any other count, including 0, is
                    // formatted into the plural string.
                    if (item.video1_dateNum != 1) {
                        mHolder.tvVideoDateNum.setText(String.format(mContext.getString(R.string.MIDS_GH_SBODY_PD_VIDEOS), item.video1_dateNum));
                    } else {
                        mHolder.tvVideoDateNum.setText(mContext.getResources().getString(R.string.MIDS_GH_SBODY_1_VIDEO));
                    }

                    mHolder.layoutVideo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                BigData.sendFBLog(FirebaseKey.MyVideosRecorded.MyVideosRecordedDetails);
                                // RecordedVideosActivity receives the game under the "gameName"
                                // extra.
                                Intent intent = new Intent(v.getContext(), RecordedVideosActivity.class);
                                intent.putExtra("gameName", item.gameName);
                                v.getContext().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    mHolder.ivVideoGameIcon.setImageDrawable(item.gameIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // isIntro alone decides the type, so ITEM_TYPE_PROMOTION is never returned here.
        return mItems.get(position).isIntro ? ITEM_TYPE_EMPTY : ITEM_TYPE_NORMAL;
    }

    /**
     * Drives the contextual bar. Creating it rebinds every row to show checkboxes, preparing it
     * hides or shows the actions by selection size, clicking an action dispatches share, delete or
     * details, and destroying it resets the selection.
     */
    private ActionMode.Callback mActionModeCallBack = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_recorded_action_list, menu);
            // Rebinding all rows makes their selection checkboxes visible now that mActionMode is
            // being set.
            notifyDataSetChanged();

            for (int i = 0; i < menu.size(); i++) {
                Drawable item_icon = menu.getItem(i).getIcon();
                if (item_icon != null) {
                    // mutate gives this icon its own state, so the color filter does not tint
                    // other users of the same drawable resource.
                    item_icon.mutate();
                    item_icon.setColorFilter(mContext.getResources().getColor(R.color.more_announcement_item_title_text), PorterDuff.Mode.SRC_ATOP);
                }
            }
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // With nothing selected, all actions are hidden. With one or more selected, all of
            // them are shown.
            switch (mSelected_Position_List.size()) {
                case 0:
                    for (int i = 0; i < menu.size(); i++) {
                        menu.getItem(i).setVisible(false);
                    }
                    break;

                default:
                    for (int i = 0; i < menu.size(); i++) {
                        menu.getItem(i).setVisible(true);
                    }
                    break;
            }

            showSelectedCount();
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            String packagename = "";

            if (!mItems.isEmpty()) {
                packagename = mItems.lastElement().packageName;
            }
            switch (item.getItemId()) {
                case R.id.recorded_share:
                    BigData.sendFBLog(FirebaseKey.MyVideosRecordedDetailsEditMode.Share);
                    ArrayList<Uri> videoShareUris = new ArrayList<>();
                    // Each selected id is resolved back to its item through getVideoItemActionMode
                    // to collect its content URI.
                    Iterator<String> itr_share = mSelected_Position_List.iterator();

                    while (itr_share.hasNext()) {
                        videoShareUris.add(getVideoItemActionMode(itr_share.next()).contentUri);
                    }

                    Intent shareIntent = new Intent();

                    // A single video is sent with ACTION_SEND and one stream. Two or more are sent
                    // with ACTION_SEND_MULTIPLE and the whole URI list.
                    if (videoShareUris != null && videoShareUris.size() == 1) {
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, videoShareUris.get(0));
                    } else {
                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, videoShareUris);
                    }

                    shareIntent.setType("video/*");
                    if (MyGamesUtil.isInstalledQuickConnect(mContext)) {
                        // This extra is added only when MyGamesUtil.isInstalledQuickConnect
                        // returns true.
                        shareIntent.putExtra("more_actions_quick_connect", 1);
                    }
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    mContext.startActivity(Intent.createChooser(shareIntent, mContext.getString(R.string.DREAM_GH_HEADER_SHARE_VIA)));
                    // Ending the mode runs onDestroyActionMode, which clears the selection once
                    // the chooser has been launched.
                    mActionMode.finish();

                    break;

                case R.id.recorded_delete:
                    BigData.sendFBLog(FirebaseKey.MyVideosRecordedDetailsEditMode.Delete);
                    // Nothing is deleted here. deleteSelectedItem runs only from the dialog's
                    // positive button.
                    mAlertDialog = showDeleteDialog();
                    mAlertDialog.show();
                    break;


                case R.id.recorded_details:
                    BigData.sendFBLog(FirebaseKey.MyVideosRecordedDetailsEditMode.Details);
                    mAlertDialog = showDetailsDialog();
                    mAlertDialog.show();
                    break;
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Resetting mActionMode first makes the following rebind hide every checkbox. When
            // deletions have emptied the list, the hosting activity is closed.
            mActionMode = null;
            mSelected_Position_List.clear();
            notifyDataSetChanged();

            if (mItems.size() == 0) {
                ((Activity) mContext).finish();
            }
        }
    };

    /**
     * Builds, but does not show, the confirmation dialog. One selection gets the singular
     * question, and any other count is formatted into the plural one.
     */
    private AlertDialog showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        String delete_msg;

        if (mSelected_Position_List.size() == 1) {
            delete_msg = mContext.getString(R.string.DREAM_GH_POP_DELETE_VIDEO_Q);
        } else {
            delete_msg = String.format(mContext.getString(R.string.DREAM_GH_POP_DELETE_PD_VIDEOS_Q), mSelected_Position_List.size());
        }

        builder.setMessage(delete_msg);

        builder.setNegativeButton(R.string.MIDS_GH_TBOPT_CANCEL, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BigData.sendFBLog(FirebaseKey.MyVideosRecordedDetailsEditMode.DeleteCancel);
            }
        });

        builder.setPositiveButton(R.string.MIDS_GH_BUTTON_DELETE, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                BigData.sendFBLog(FirebaseKey.MyVideosRecordedDetailsEditMode.DeleteConfirm);
                deleteSelectedItem();
            }
        });

        return builder.create();
    }

    /**
     * Deletes the selected files from storage and removes their items from mItems. Because the
     * loop runs from the highest sorted id down to the lowest, deleteFile ends up as the file of
     * the lowest id, and its parent directory is the one cleaned up when no items remain.
     */
    public void deleteSelectedItem() {
        ArrayList<String> filepathlist = new ArrayList<>();
        File deleteFile = null;
        Collections.sort(mSelected_Position_List);

        try {
            for (int k = mSelected_Position_List.size() - 1; k > -1; k--) {
                String temp_pos = mSelected_Position_List.get(k);
                String gamePath = null;

                VideoItem vi = getVideoItemActionMode(temp_pos);
                if (vi != null) {
                    gamePath = vi.gamePath;
                }

                deleteFile = new File(gamePath);
                // Only paths that were actually deleted are passed to the media scan. The item is
                // removed from mItems whether or not the file delete succeeded.
                if (deleteFile.delete()) {
                    filepathlist.add(gamePath);
                } else {
                    Log.d(LOG_TAG, "Delete file failed - path name : " + gamePath);
                }

                deleteItemActionMode(temp_pos);
            }

            // Items that head a date group are rebound so their header and count are shown again.
            for (int i = 0; i < mItems.size(); i++) {
                if (mItems.get(i).video1_dateNum > 0) {
                    notifyItemChanged(i);
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // Dumps the size of mItems and every path to help trace an index failure during
            // deletion.
            LogUtil.e("mItems Size = " + mItems.size());
            for (int i = 0; i < mItems.size(); i++) {
                LogUtil.e(i + " game Path = " + mItems.get(i).gamePath);
            }
        }

        // MediaScanManager.startScan receives only the paths that were actually deleted.
        MediaScanManager scanner = new MediaScanManager(mContext);
        scanner.startScan(filepathlist);

        // Remaining items get their per-date counts recomputed. An empty list instead triggers
        // cleanup of the last deleted file's directory.
        if (mItems.size() != 0) {
            arrangeByDate(mItems);
        } else if (deleteFile != null) {
            File targetDir = new File(deleteFile.getParent());

            try {
                File icon_file = new File(targetDir.getAbsolutePath() + "/.icon");
                File meta_file = new File(targetDir.getAbsolutePath() + "/.metadata");

                // .metadata is removed even when .icon is missing or stays.
                icon_file.delete();
                meta_file.delete();
            } catch (NullPointerException e) {
            }

            // list() returns null when the path is not a directory or cannot be read. Only a
            // directory that now lists nothing is removed.
            if (targetDir.list() != null && targetDir.list().length == 0) {
                if (!targetDir.delete()) {
                }
            }

            ((Activity) mContext).invalidateOptionsMenu();
        }

        // Ending the mode runs onDestroyActionMode, which finishes the activity when no items are
        // left.
        mActionMode.finish();
    }

    /**
     * Requires mContext to be an Activity with a non-null ActionBar. The custom selection header
     * is inflated and wired here before the mode starts, because showSelectedCount and the
     * select-all handler use its views.
     */
    public void startActionMode() {
        AccessibilityManager accessibilityManager = (AccessibilityManager) mContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
        isTalkBackEnabled = accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled();
        mActionBar = ((Activity) mContext).getActionBar();
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(false);

        View viewActionmode = LayoutInflater.from(mContext).inflate(R.layout.view_gamevideos_list_recorded_select_view, null);

        mTvSelectedCount = (TextView) viewActionmode.findViewById(R.id.tv_recorded_list_selected_count);
        mCbSelectAll = (CheckBox) viewActionmode.findViewById(R.id.cb_recorded_list_select_all);
        mCbSelectAll.setOnClickListener(mOnClickListener_SelectAll);

        // Setting the custom view on the returned mode makes it show the count and the select-all
        // box.
        mActionMode = ((Activity) mContext).startActionMode(mActionModeCallBack);
        mActionMode.setCustomView(viewActionmode);
    }

    public void stopActionMode() {
        if (mActionMode != null) {
            mActionMode.finish();
        }
    }

    /**
     * If every item is already selected, the select-all box clears the whole selection. Otherwise
     * it replaces the selection with every item's id, clearing first so no id is listed twice.
     */
    private View.OnClickListener mOnClickListener_SelectAll = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BigData.sendFBLog(FirebaseKey.MyVideosRecordedDetailsEditMode.SelectAll);
            String packagename = "";

            if (!mItems.isEmpty()) {
                packagename = mItems.lastElement().packageName;
            }

            if (mSelected_Position_List.size() == mItems.size()) {
                mSelected_Position_List.clear();
                mCbSelectAll.setChecked(false);
            } else {
                mSelected_Position_List.clear();

                for (int i = 0; i < mItems.size(); i++) {
                    mSelected_Position_List.add(mItems.get(i).video1_id);
                }

                mCbSelectAll.setChecked(true);
            }

            // Refreshes which actions are visible, because the selection may have moved to or from
            // zero.
            mActionMode.invalidate();
            showSelectedCount();
            notifyDataSetChanged();
        }
    };

    /**
     * A positive count is shown as a locale-formatted number, and zero shows the select-videos
     * prompt. With TalkBack on, the select-all description uses one of three cases. For example, 3
     * of 5 selected gives the formatted selected count with the select-all hint, while 5 of 5
     * gives the deselect-all hint.
     */
    public void showSelectedCount() {
        int count = mSelected_Position_List.size();
        if (count > 0) {
            mTvSelectedCount.setText("" + String.format(Locale.getDefault(), "%d", count));
        } else {
            mTvSelectedCount.setText(mContext.getString(R.string.MIDS_GH_HEADER_SELECT_VIDEOS));
        }

        if (isTalkBackEnabled) {
            if (count == 0) {
                mCbSelectAll.setContentDescription("" + mContext.getString(R.string.MIDS_GH_TBOPT_NO_ITEMS_SELECTED)
                        + ", " + mContext.getString(R.string.MIDS_GH_TBBODY_DOUBLE_TAP_TO_SELECT_ALL));

            } else if (count == mItems.size()) {
                mCbSelectAll.setContentDescription("" + String.format(mContext.getString(R.string.MIDS_GH_TBOPT_PD_SELECTED), count)
                        + ", " + mContext.getString(R.string.MIDS_GH_TBBODY_DOUBLE_TAP_TO_DESELECT_ALL));

            } else {
                mCbSelectAll.setContentDescription("" + String.format(mContext.getString(R.string.MIDS_GH_TBOPT_PD_SELECTED), count)
                        + ", " + mContext.getString(R.string.MIDS_GH_TBBODY_DOUBLE_TAP_TO_SELECT_ALL));
            }
        }
    }

    /**
     * Builds, but does not show, the details dialog. A single selection gives six name and value
     * rows from that item. More than one selection gives the number of videos and their summed
     * byteSize. For example, 1,000,000 and 2,500,000 bytes give total_size 3,500,000, which
     * Formatter.formatFileSize turns into a readable size.
     */
    private AlertDialog showDetailsDialog() {
        ArrayList<HashMap<String, String>> details = new ArrayList<>();
        SimpleAdapter mAdapter;
        AlertDialog.Builder detailsDialog;

        if (mSelected_Position_List.size() == 1) {
            VideoItem selected_item = getVideoItemActionMode(mSelected_Position_List.get(0));

            if (selected_item != null) {
                HashMap<String, String> mapTitle = new HashMap<>();
                HashMap<String, String> mapDate = new HashMap<>();
                HashMap<String, String> mapSize = new HashMap<>();
                HashMap<String, String> mapRes = new HashMap<>();
                HashMap<String, String> mapDur = new HashMap<>();
                HashMap<String, String> mapPath = new HashMap<>();

                mapTitle.put("detail_name", mContext.getString(R.string.MIDS_GH_POP_TITLE));
                mapTitle.put("detail_info", selected_item.fileName);
                details.add(mapTitle);

                mapDate.put("detail_name", mContext.getString(R.string.MIDS_GH_POP_DATE));
                mapDate.put("detail_info", selected_item.video2_date);
                details.add(mapDate);

                mapSize.put("detail_name", mContext.getString(R.string.MIDS_GH_POP_FILE_SIZE));
                mapSize.put("detail_info", selected_item.dataSize);
                details.add(mapSize);

                mapRes.put("detail_name", mContext.getString(R.string.MIDS_GH_MBODY_RESOLUTION));
                mapRes.put("detail_info", selected_item.video1_resolution);
                details.add(mapRes);

                mapDur.put("detail_name", mContext.getString(R.string.MIDS_GH_POP_LENGTH));
                mapDur.put("detail_info", YouTubeUtil.getTimeDuration(selected_item.video1_duration));
                details.add(mapDur);

                mapPath.put("detail_name", mContext.getString(R.string.MIDS_GH_POP_FILE_PATH));
                // The shown path is "/" followed by the device label string and then the item's
                // directoryPath.
                mapPath.put("detail_info", "/" + mContext.getString(R.string.IDS_IV_BODY_MY_DEVICE) + selected_item.directoryPath);
                details.add(mapPath);
            }
        } else {
            long total_size = 0;

            for (int i = 0; i < mSelected_Position_List.size(); i++) {
                VideoItem vi = getVideoItemActionMode(mSelected_Position_List.get(i));
                if (vi != null) {
                    total_size += vi.byteSize;
                }
            }

            StringBuilder sizeFormatBuilder = new StringBuilder();
            sizeFormatBuilder.setLength(0);
            sizeFormatBuilder.append(Formatter.formatFileSize(mContext, total_size));

            HashMap<String, String> mapSelected = new HashMap<>();
            HashMap<String, String> mapSize = new HashMap<>();

            mapSelected.put("detail_name", "");
            mapSelected.put("detail_info", String.format(mContext.getString(R.string.DREAM_GH_POP_YOU_SELECTED_PD_VIDEOS), mSelected_Position_List.size()));
            details.add(mapSelected);

            mapSize.put("detail_name", mContext.getString(R.string.MIDS_GH_POP_FILE_SIZE));
            mapSize.put("detail_info", sizeFormatBuilder.toString());
            details.add(mapSize);
        }

        // Each map becomes one row, and its detail_name and detail_info values fill the name and
        // info views.
        mAdapter = new SimpleAdapter(
                mContext,
                details,
                R.layout.details_dialog_item,
                new String[]{"detail_name", "detail_info"},
                new int[]{R.id.details_item_name, R.id.details_item_info}
        );

        detailsDialog = new AlertDialog.Builder(mContext);

        // Rows are passed with a null click listener, so tapping them does nothing. OK only
        // records an analytics event, and the builder then closes the dialog.
        return detailsDialog
                .setTitle(mContext.getString(R.string.MIDS_GH_OPT_DETAILS))
                .setAdapter(mAdapter, null)
                .setPositiveButton(mContext.getString(R.string.MIDS_GH_BUTTON_OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BigData.sendFBLog(FirebaseKey.MyVideosRecordedDetailsEditMode.DetailOk);
                    }
                })
                .create();
    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }

    // Stores the number of videos per date on the first item of each date group.
    public void arrangeByDate(Vector<VideoItem> arr) {
        // Same-date items must be next to each other, and arr must not be empty, which
        // deleteSelectedItem checks before calling. For the dates A, A, B: the first item writes a
        // temporary 1 onto index 0, the second raises numOfVideos to 2, and B writes 2 onto index
        // 0 and restarts at index 2. After the loop, index 2 gets 1.
        int first_date_position = 0;
        int num = 0;
        int numOfVideos = 1;
        String oldDate = "";

        Iterator<VideoItem> itr = arr.iterator();
        while (itr.hasNext()) {
            VideoItem vi = itr.next();
            if (oldDate.equals(vi.video1_date)) {
                numOfVideos++;
            } else {
                arr.get(first_date_position).video1_dateNum = numOfVideos;
                oldDate = vi.video1_date;
                first_date_position = num;
                numOfVideos = 1;
            }
            num++;
        }
        arr.get(first_date_position).video1_dateNum = numOfVideos;
    }

    /**
     * Removes the first item whose id matches, ignoring case. Returning straight after remove
     * means the for-each iterator is never advanced past a change.
     */
    public boolean deleteItemActionMode(String video_id) {
        for (VideoItem vi : mItems) {
            if (vi.video1_id.equalsIgnoreCase(video_id)) {
                mItems.remove(vi);
                return true;
            }
        }
        return false;
    }

    /**
     * True when the id is in the selection, compared case-insensitively, so ids that differ only
     * in case count as selected.
     */
    public boolean checkSelectedActionMode(String video_id) {
        for (String s : mSelected_Position_List) {
            if (s.equalsIgnoreCase(video_id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first item with a matching id, ignoring case, or null when no item in mItems
     * matches.
     */
    public VideoItem getVideoItemActionMode(String video_id) {
        for (VideoItem item : mItems) {
            if (item.video1_id.equalsIgnoreCase(video_id)) {
                return item;
            }
        }
        return null;
    }
}

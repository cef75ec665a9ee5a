/*
 * Shows recorded game videos in a RecyclerView and runs a multi-select action mode over them for
 * sharing, showing details and deleting. Intro rows (view type 0) open a per-game video screen,
 * and ordinary rows play their video on tap or start the action mode on long press. The row
 * listeners, the select-all box, the action mode callback and the dialogs all share one list of
 * selected adapter positions. startActionMode must run before showSelectedCount, because it
 * creates the count label and select-all box that showSelectedCount writes to. Ending the mode
 * clears the selection. Deletion removes the files, their list entries and an emptied folder, then
 * recounts the per-date numbers with arrangeByDate.
 */
package com.samsung.android.game.gamehome.data.gamevideos;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.activity.RecordedVideosActivity;
import com.samsung.android.game.gamehome.spen.IMultiSelectAdapter;
import com.samsung.android.game.gamehome.utility.MediaScanManager;
import com.samsung.android.game.gamehome.utility.YouTubeUtil;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.bigdata.ContextProviderUtil;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUtil;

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
 * Extends the base list adapter with recorded-video binding and the IMultiSelectAdapter hook
 * setSelected, which adds or removes a position from outside the row listeners.
 */
public class GameVideosRecordedListAdapter extends GameVideosListAdapter implements IMultiSelectAdapter {

    private static final String LOG_TAG = GameVideosRecordedListAdapter.class.getSimpleName();

    /**
     * Intent extra key that the share action sets to 1 only when the package checked by
     * isInstalledQuickConnect is installed.
     */
    private static final String EASY_SHARE_MORE_QUICK_CONNECT = "more_actions_quick_connect";

    /**
     * Non-null exactly while the select mode is open; rows, menus and dialogs branch on this.
     */
    private ActionMode mActionMode;
    /**
     * Taken from the hosting Activity in startActionMode and switched back to showing the title in
     * onDestroyActionMode.
     */
    private ActionBar mActionBar;
    /**
     * Created in startActionMode from the action mode's custom view, so it holds no value before
     * the first mode starts.
     */
    private TextView mTvSelectedCount;
    private CheckBox mCbSelectAll;
    /**
     * Positions in mItems in the order they were selected, not item identities. They stay valid
     * only while mItems is unchanged. deleteSelectedItem sorts the list before it removes
     * anything.
     */
    private ArrayList<Integer> mSelected_Position_List;
    /**
     * Read again in every onCreateActionMode, so a TalkBack change takes effect the next time the
     * mode opens.
     */
    private boolean isTalkBackEnabled = false;

    public GameVideosRecordedListAdapter(Context _context) {
        super(_context);
    }

    /**
     * Only this constructor creates the selection list; setSelected is the one method here that
     * checks the list for null.
     */
    public GameVideosRecordedListAdapter(Context _context, Vector<VideoItem> list) {
        super(_context, list);
        mSelected_Position_List = new ArrayList<Integer>();
    }

    public boolean isActionMode() {
        return mActionMode != null;
    }

    /** The list's view is going away: a select mode still open ends with it. */
    public void release() {
        if (mActionMode != null) {
            mActionMode.finish();
        }
    }

    /**
     * One holder type serves both layouts; findViewById returns null for an id the inflated layout
     * lacks, and each bind branch uses only the views it needs.
     */
    final class GameVideosRecordedListViewNormalItemHolder extends RecyclerView.ViewHolder {
        TextView tvVideoDate;
        TextView tvVideoDateNum;
        TextView tvVideoDuration;
        TextView tvVideoTitle;
        TextView tvVideoFileName;
        TextView tvVideoCapacity;
        CheckBox cbVideoSelected;
        ImageView ivVideoGameIcon;
        ImageView ivVideoThumbnail;
        ImageView ivVideoItemDivider;
        RelativeLayout layoutVideo1;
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
            ivVideoItemDivider = (ImageView) itemView.findViewById(R.id.iv_gamevideos_list_recorded_item_center_line);
            layoutVideo1 = (RelativeLayout) itemView.findViewById(R.id.layout_gamevideos_list_recorded_item_body);
            layoutTop = (LinearLayout) itemView.findViewById(R.id.layout_gamevideos_list_recorded_item_top);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        // View type 0 comes from getBasicItemType for intro items, so the two methods must agree
        // on the numbers.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gamevideos_list_recorded_intro_item, parent, false);
            vh = new GameVideosRecordedListViewNormalItemHolder(itemView, viewType);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gamevideos_list_recorded_item, parent, false);
            vh = new GameVideosRecordedListViewNormalItemHolder(itemView, viewType);
        }

        return vh;
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, final int position) {
        // A position past the end of the list, or a null list, leaves the row unbound instead of
        // throwing.
        if (mItems == null || mItems.size() <= position)
            return;
        // The listeners below capture this bind-time position, so a row whose index shifts must be
        // rebound or its clicks act on the wrong item.
        final int mPosition = position;
        final VideoItem item = mItems.get(position);

        // Placeholder items keep whatever the recycled view last showed.
        if (item.empty_holder) {
            return;
        }

        if (!item.isIntro) {
            if (holder instanceof GameVideosRecordedListViewNormalItemHolder) {
                final GameVideosRecordedListViewNormalItemHolder mGameVideosRecordedListViewNormalItemHolder
                        = (GameVideosRecordedListViewNormalItemHolder) holder;
                try {
                    mGameVideosRecordedListViewNormalItemHolder.tvVideoFileName.setText(item.fileName);
                    mGameVideosRecordedListViewNormalItemHolder.tvVideoCapacity.setText(item.dataSize);
                    // getBestDateTimePattern reorders the day, month and year fields of the
                    // skeleton to suit the locale, so the same date can read day-first in one
                    // locale and month-first in another.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd/MM/yyyy"));
                    // The stored value is treated as seconds and scaled to milliseconds for Date.
                    Date addedDate = new Date(item.dateMilliseconds * 1000L);
                    mGameVideosRecordedListViewNormalItemHolder.tvVideoDate.setText(simpleDateFormat.format(addedDate));
                    mGameVideosRecordedListViewNormalItemHolder.tvVideoDateNum.setText("(" + String.format(Locale.getDefault(), "%d", item.video1_dateNum) + ")");
                    mGameVideosRecordedListViewNormalItemHolder.tvVideoDuration.setText(YouTubeUtil.getTimeDuration(item.video1_duration));

                    // A count of 0 hides the date header. arrangeByDate writes counts on the first
                    // item of each date run, so the header shows for those run leaders.
                    if (item.video1_dateNum == 0) {
                        mGameVideosRecordedListViewNormalItemHolder.layoutTop.setVisibility(View.GONE);
                    } else {
                        mGameVideosRecordedListViewNormalItemHolder.layoutTop.setVisibility(View.VISIBLE);
                    }

                    // Outside select mode the checkbox is hidden. Inside it, the checkbox mirrors
                    // whether this position is in the selection list.
                    if (mActionMode == null) {
                        mGameVideosRecordedListViewNormalItemHolder.cbVideoSelected.setVisibility(View.GONE);
                    } else {
                        mGameVideosRecordedListViewNormalItemHolder.cbVideoSelected.setVisibility(View.VISIBLE);
                        if (mSelected_Position_List.contains(position)) {
                            mGameVideosRecordedListViewNormalItemHolder.cbVideoSelected.setChecked(true);
                        } else {
                            mGameVideosRecordedListViewNormalItemHolder.cbVideoSelected.setChecked(false);
                        }

                        // The select-all box is checked when the selection count equals the item
                        // count. With 5 items and 5 selected it is checked; with 4 selected it is
                        // not.
                        if (mSelected_Position_List.size() == mItems.size()) {
                            mCbSelectAll.setChecked(true);
                        } else {
                            mCbSelectAll.setChecked(false);
                        }
                    }


                    // With TalkBack on, the row reads as file name, size and selection state,
                    // because the checkbox is only a visual cue.
                    if (mActionMode != null && isTalkBackEnabled) {
                        CharSequence videoitem_msg = item.fileName + ", " +
                                item.dataSize + ", " + (mGameVideosRecordedListViewNormalItemHolder.cbVideoSelected.isChecked() ?
                                mContext.getString(R.string.MIDS_GH_TBOPT_SELECTED) : mContext.getString(R.string.MIDS_GH_TBOPT_NOT_SELECTED));
                        mGameVideosRecordedListViewNormalItemHolder.layoutVideo1.setContentDescription(videoitem_msg);
                    }

                    mGameVideosRecordedListViewNormalItemHolder.layoutVideo1.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Returning false leaves the long press unconsumed while the mode is
                            // already open.
                            if (mActionMode != null) {
                                return false;
                            } else {
                                // The position is added before startActionMode, so the list is
                                // never empty there and the single-item preselect in
                                // startActionMode does not fire. showSelectedCount must come after
                                // startActionMode, which creates the count label.
                                mSelected_Position_List.add(mPosition);
                                startActionMode();
                                showSelectedCount();
                                notifyItemChanged(mPosition);
                                return true;
                            }
                        }
                    });

                    mGameVideosRecordedListViewNormalItemHolder.layoutVideo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mActionMode != null) {
                                // indexOf is needed because remove(int) on a list of Integer
                                // removes by index, not by value. Removing position 3 from [5, 3]
                                // takes index 1, not index 3.
                                if (mSelected_Position_List.contains(mPosition)) {
                                    mSelected_Position_List.remove(mSelected_Position_List.indexOf(mPosition));
                                } else {
                                    mSelected_Position_List.add(mPosition);
                                }
                                // Menu visibility only changes between zero and one selected, and
                                // after a toggle those are the sizes below 2. Going from 1 to 2
                                // needs no re-prepare. Going from 1 to 0 hides the menu, and going
                                // from 0 to 1 shows it again.
                                if (mSelected_Position_List.size() < 2) {
                                    mActionMode.invalidate();
                                }
                                showSelectedCount();
                                notifyItemChanged(mPosition);
                            } else {
                                // Play Video
                                BigData.sendSALog("113", "1062");
                                ContextProviderUtil.sendFeatureLog(mContext, "GL33", null, 0);

                                final Intent intent = new Intent(Intent.ACTION_VIEW, item.contentUri);
                                intent.setDataAndType(item.contentUri, "video/*");
                                v.getContext().startActivity(intent);
                            }
                        }
                    });

                    Glide.with(mContext.getApplicationContext()).load(item.gamePath).into(mGameVideosRecordedListViewNormalItemHolder.ivVideoThumbnail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (holder instanceof GameVideosRecordedListViewNormalItemHolder) {
                final GameVideosRecordedListViewNormalItemHolder mGameVideosRecordedListViewNormalItemHolder
                        = (GameVideosRecordedListViewNormalItemHolder) holder;
                try {
                    mGameVideosRecordedListViewNormalItemHolder.tvVideoTitle.setText(item.gameName);
                    // A count of 1 uses the singular string. Every other count, including 0, is
                    // formatted into the plural string.
                    if (item.video1_dateNum != 1) {
                        mGameVideosRecordedListViewNormalItemHolder.tvVideoDateNum.setText(String.format(mContext.getString(R.string.MIDS_GH_SBODY_PD_VIDEOS), item.video1_dateNum));
                    } else {
                        mGameVideosRecordedListViewNormalItemHolder.tvVideoDateNum.setText(mContext.getResources().getString(R.string.MIDS_GH_SBODY_1_VIDEO));
                    }
                    mGameVideosRecordedListViewNormalItemHolder.layoutVideo1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                BigData.sendSALog("117", "1053", item.packageName);

                                // The game name is the only extra passed, so the opened screen
                                // must find that game's videos by name.
                                Intent intent = new Intent(v.getContext(), RecordedVideosActivity.class);
                                intent.putExtra("gameName", item.gameName);
                                v.getContext().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    Glide.with(mContext.getApplicationContext()).load(item.gamePath).into(mGameVideosRecordedListViewNormalItemHolder.ivVideoThumbnail);
                    mGameVideosRecordedListViewNormalItemHolder.ivVideoGameIcon.setImageDrawable(item.gameIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getBasicItemType(int position) {
        // Intro items map to 0 and everything else to 1, matching the layouts chosen in
        // onCreateBasicItemViewHolder.
        return mItems.get(position).isIntro ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void setSelected(int index, boolean selected) {
        // selected=true toggles the position. selected=false leaves the list untouched but still
        // opens or refreshes the mode.
        if (mSelected_Position_List != null && selected) {
            if (mSelected_Position_List.contains(index)) {
                // Boxing the index makes remove(Object) take the value rather than the index, for
                // the same reason as in the row click listener.
                Integer element = new Integer(index);
                mSelected_Position_List.remove(element);
            } else {
                mSelected_Position_List.add(index);
            }
        }
        // The first call opens the mode. Later calls re-run onPrepareActionMode so menu visibility
        // follows the new count.
        if (mActionMode == null) {
            startActionMode();
        } else {
            mActionMode.invalidate();
        }
        showSelectedCount();
        notifyItemChanged(index);
    }

    public void startActionMode() {
        // Tracking - 113 Open Recorded Video List Action Mode
        BigData.sendSALog("113", "1061");
        ContextProviderUtil.sendFeatureLog(mContext, "GL28", BigData.BIGDATA_GL_RECORDED_MENU_LIST[4], 0);

        // When the mode opens with nothing selected and the list has exactly one video, that video
        // is preselected so the menu has something to act on.
        if (mSelected_Position_List.size() == 0 && mItems.size() == 1) {
            mSelected_Position_List.add(0);
        }
        // mContext must be an Activity here; the cast is needed for both the action bar and
        // startActionMode.
        mActionBar = ((Activity) mContext).getActionBar();
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(false);

        LayoutInflater inflator = LayoutInflater.from(mContext);
        View viewActionmode = inflator.inflate(R.layout.view_gamevideos_list_recorded_select_view, null);

        mTvSelectedCount = (TextView) viewActionmode.findViewById(R.id.tv_recorded_list_selected_count);
        mCbSelectAll = (CheckBox) viewActionmode.findViewById(R.id.cb_recorded_list_select_all);
        // The select-all box and count label live in this custom view and are replaced each time
        // the mode starts.
        mCbSelectAll.setOnClickListener(mOnClickListener_SelectAll);

        // onCreateActionMode runs inside this call, before the custom view is attached on the next
        // line.
        mActionMode = ((Activity) mContext).startActionMode(mActionModeCallBack);
        mActionMode.setCustomView(viewActionmode);
    }

    private ActionMode.Callback mActionModeCallBack = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_recorded_action_list, menu);
            // Rebinding every row makes the checkboxes appear now that mActionMode is set.
            GameVideosRecordedListAdapter.this.notifyDataSetChanged();
            isTalkBackEnabled = CommonUtil.isTalkBackEnabled(mContext);

            // Tracking - 114 Open ActionBar Menu
            BigData.sendSALog("114");

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // With no selection, every action is hidden; with one or more, every action is shown.
            // The count label is refreshed on each prepare.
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
            String pName = null;
            // The package of the last item is only sent with the usage logs. It stays null when
            // the list is empty.
            if(!mItems.isEmpty()) {
                pName = mItems.lastElement().packageName;
            }

            switch (item.getItemId()) {
                case R.id.recorded_delete: {
                    // Tracking - 114 Delete in ActionBar Menu
                    BigData.sendSALog("114", "1065", pName);
                    ContextProviderUtil.sendFeatureLog(mContext, "GL28", BigData.BIGDATA_GL_RECORDED_MENU_LIST[0], 0);

                    // Delete does not end the mode here. deleteSelectedItem finishes it after a
                    // confirmed delete, and Cancel leaves the selection open.
                    showDeleteDialog().show();
                    break;
                }
                case R.id.recorded_details: {
                    // Tracking - 114 Details in ActionBar Menu
                    BigData.sendSALog("114", "1066", pName);
                    ContextProviderUtil.sendFeatureLog(mContext, "GL28", BigData.BIGDATA_GL_RECORDED_MENU_LIST[3], 0);

                    // The details dialog leaves the mode and its selection open.
                    showDetailsDialog().show();
                    break;
                }
                case R.id.recorded_share: {
                    // Tracking - 114 Share in ActionBar Menu
                    BigData.sendSALog("114", "1064", pName);
                    ContextProviderUtil.sendFeatureLog(mContext, "GL28", BigData.BIGDATA_GL_RECORDED_MENU_LIST[1], 0);

                    ArrayList<Uri> videoShareUris = new ArrayList<Uri>();

                    Iterator<Integer> itr_share = mSelected_Position_List.iterator();
                    while (itr_share.hasNext()) {
                        int temp_pos = itr_share.next();
                        videoShareUris.add(mItems.get(temp_pos).contentUri);
                    }

                    Intent shareIntent = new Intent();
                    // One URI goes out as a single-item send. Two or more go out as a multiple
                    // send with a URI list under the same stream extra.
                    if (videoShareUris != null && videoShareUris.size() == 1) {
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, videoShareUris.get(0));
                    } else {
                        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, videoShareUris);
                    }
                    shareIntent.setType("video/*");

                    if (isInstalledQuickConnect(mContext)) {
                        shareIntent.putExtra(EASY_SHARE_MORE_QUICK_CONNECT, 1);
                    }
                    // The new-task flag is added before the chooser is started from mContext.
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(Intent.createChooser(shareIntent, mContext.getString(R.string.DREAM_GH_HEADER_SHARE_VIA)));
                    // The mode finishes right after the chooser launches, which clears the
                    // selection.
                    mActionMode.finish();
                    break;
                }
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing the mode and selection, restoring the action bar title and rebinding every
            // row returns all rows to their normal, checkbox-free state.
            mActionMode = null;
            mSelected_Position_List.clear();
            mActionBar.setDisplayShowCustomEnabled(false);
            mActionBar.setDisplayShowTitleEnabled(true);
            notifyDataSetChanged();
        }
    };
    private View.OnClickListener mOnClickListener_SelectAll = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String pName = null;
            if(!mItems.isEmpty()) {
                pName = mItems.lastElement().packageName;
            }
            // Tracking - 114 Select All in ActionBar Menu
            BigData.sendSALog("114", "1063", pName);

            // If every item is already selected, the click clears the selection. Otherwise it
            // selects positions 0 to size-1, replacing any partial selection, so 2 of 5 selected
            // becomes all 5.
            if (mSelected_Position_List.size() == mItems.size()) {
                mSelected_Position_List.clear();
                mCbSelectAll.setChecked(false);
            } else {
                mSelected_Position_List.clear();
                for (int i = 0; i < mItems.size(); i++) {
                    mSelected_Position_List.add(i);
                }
                mCbSelectAll.setChecked(true);
            }
            // invalidate re-runs onPrepareActionMode so the menu shows or hides with the new
            // count, and notifyDataSetChanged updates every row's checkbox.
            mActionMode.invalidate();
            showSelectedCount();
            notifyDataSetChanged();
        }
    };

    /**
     * Requires startActionMode to have run, since it writes to the label and box created there.
     */
    private void showSelectedCount() {
        int count = mSelected_Position_List.size();
        // A positive count shows the number. Zero shows the "select videos" prompt instead.
        if (count > 0) {
            mTvSelectedCount.setText("" + String.format(Locale.getDefault(), "%d", count));
        } else {
            mTvSelectedCount.setText(mContext.getString(R.string.MIDS_GH_HEADER_SELECT_VIDEOS));
        }

        // The select-all description states the current count and what a double tap will do:
        // deselect all when every item is selected, select all otherwise.
        if (isTalkBackEnabled) {
            if (count == 0) {
                mCbSelectAll.setContentDescription(
                        mContext.getString(R.string.MIDS_GH_TBOPT_NO_ITEMS_SELECTED) +
                                ", " +
                                mContext.getString(R.string.MIDS_GH_TBBODY_DOUBLE_TAP_TO_SELECT_ALL));
            } else if (count == mItems.size()) {
                mCbSelectAll.setContentDescription(
                        String.format(mContext.getString(R.string.MIDS_GH_TBOPT_PD_SELECTED), count) +
                                ", " +
                                mContext.getString(R.string.MIDS_GH_TBBODY_DOUBLE_TAP_TO_DESELECT_ALL));
            } else {
                mCbSelectAll.setContentDescription(
                        String.format(mContext.getString(R.string.MIDS_GH_TBOPT_PD_SELECTED), count) +
                                ", " +
                                mContext.getString(R.string.MIDS_GH_TBBODY_DOUBLE_TAP_TO_SELECT_ALL));
            }
        }
    }

    private AlertDialog showDetailsDialog() {

        VideoItem selected_item;
        ArrayList<HashMap<String, String>> details = new ArrayList<HashMap<String, String>>();

        // One selected item gets six rows: title, date, size, resolution, length and path. Any
        // other count gets only a summary of the number of videos and their total size.
        if (mSelected_Position_List.size() == 1) {
            selected_item = mItems.get(mSelected_Position_List.get(0));

            HashMap<String, String> mapTitle = new HashMap<String, String>();
            HashMap<String, String> mapDate = new HashMap<String, String>();
            HashMap<String, String> mapSize = new HashMap<String, String>();
            HashMap<String, String> mapRes = new HashMap<String, String>();
            HashMap<String, String> mapDur = new HashMap<String, String>();
            HashMap<String, String> mapPath = new HashMap<String, String>();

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
            // The path row prefixes the item's directory path with a slash and the device label
            // string.
            mapPath.put("detail_info", "/" + mContext.getString(R.string.IDS_IV_BODY_MY_DEVICE) + selected_item.directoryPath);
            details.add(mapPath);

        } else {
            long total_size = 0;

            for (int i = 0; i < mSelected_Position_List.size(); i++) {
                // Byte sizes are summed in a long before formatting. Two videos of 1,000,000 and
                // 500,000 bytes give 1,500,000, which Formatter turns into a localized size
                // string.
                total_size = total_size + mItems.get(mSelected_Position_List.get(i)).byteSize;
            }

            StringBuilder sizeFormatBuilder = new StringBuilder();
            sizeFormatBuilder.setLength(0);
            sizeFormatBuilder.append(Formatter.formatFileSize(mContext, total_size));

            HashMap<String, String> mapSelected = new HashMap<String, String>();
            HashMap<String, String> mapSize = new HashMap<String, String>();

            mapSelected.put("detail_name", "");
            mapSelected.put("detail_info", String.format(mContext.getString(R.string.DREAM_GH_POP_YOU_SELECTED_PD_VIDEOS), mSelected_Position_List.size()));
            details.add(mapSelected);

            mapSize.put("detail_name", mContext.getString(R.string.MIDS_GH_POP_FILE_SIZE));
            mapSize.put("detail_info", sizeFormatBuilder.toString());
            details.add(mapSize);
        }

        // SimpleAdapter copies each map's "detail_name" and "detail_info" values into the two text
        // views of the row layout.
        SimpleAdapter mAdapter = new SimpleAdapter(mContext, details, R.layout.details_dialog_item,
                new String[]{"detail_name", "detail_info"}, new int[]{R.id.details_item_name, R.id.details_item_info});

        AlertDialog.Builder detailsDialog = new AlertDialog.Builder(mContext);
        // AlertDialog dismisses itself when the OK button is pressed, so the empty listener only
        // supplies the button.
        return detailsDialog
                .setTitle(mContext.getString(R.string.MIDS_GH_OPT_DETAILS))
                .setAdapter(mAdapter, null)
                .setPositiveButton((mContext.getString(R.string.MIDS_GH_BUTTON_OK)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create();
    }

    private AlertDialog showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final AlertDialog alertDialog;

        String delete_msg;

        // A single selection gets the singular question. Other counts are formatted into the
        // plural question.
        if (mSelected_Position_List.size() == 1) {
            delete_msg = mContext.getString(R.string.DREAM_GH_POP_DELETE_VIDEO_Q);
        } else {
            delete_msg = String.format(mContext.getString(R.string.DREAM_GH_POP_DELETE_PD_VIDEOS_Q), mSelected_Position_List.size());
        }

        builder.setMessage(delete_msg);

        builder.setNegativeButton(R.string.MIDS_GH_TBOPT_CANCEL, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tracking - 114 Delete Cancel in Delete Popup
                BigData.sendSALog("114", "1067", (long) 0);

            }
        });

        builder.setPositiveButton(R.string.MIDS_GH_BUTTON_DELETE, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tracking - 114 Delete In Delete Popup
                BigData.sendSALog("114", "1067", (long) 1);

                // Only the positive button deletes; the logged value 1 or 0 records which button
                // was pressed.
                deleteSelectedItem();
            }
        });

        alertDialog = builder.create();
        return alertDialog;
    }


    /**
     * Deletes the selected files and their list rows, rescans the deleted paths, then either
     * recounts the date groups or, if the list is now empty, removes the folder's hidden files and
     * the folder itself. It always ends the action mode.
     */
    public void deleteSelectedItem() {
        ArrayList<String> filepathlist = new ArrayList<String>();
        File deleteFile = null;

        // Sorting lets the loop below go from the highest position down, so each removal leaves
        // the lower positions still unprocessed at their old indices. Selected [3, 1] sorts to [1,
        // 3]; index 3 is removed first, then index 1.
        Collections.sort(mSelected_Position_List);

        int temp_pos;
        String gamePath;

        for (int i = mSelected_Position_List.size() - 1; i > -1; i--) {
            temp_pos = mSelected_Position_List.get(i);
            gamePath = mItems.get(temp_pos).gamePath;

            deleteFile = new File(gamePath);
            // The list row is removed even when the file delete fails. Only the paths actually
            // deleted are passed to the media scan.
            if (deleteFile.delete()) {
                filepathlist.add(gamePath);
            } else {
                Log.d(LOG_TAG, "Delete file failed - path name : " + gamePath);
            }

            mItems.remove(temp_pos);

            notifyItemRemoved(temp_pos);
            // Rows after the removed one shift up, and their listeners hold old positions, so they
            // are rebound.
            notifyItemRangeChanged(temp_pos, getItemCount());
        }

        // Rows carrying a date count are rebound so their headers refresh.
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).video1_dateNum > 0) {
                notifyItemChanged(i);
            }
        }

        MediaScanManager scanner = new MediaScanManager(mContext);
        scanner.startScan(filepathlist);

        // arrangeByDate needs at least one item, so it runs only when some remain.
        if (mItems.size() != 0) {
            arrangeByDate(mItems);
        } else {
            // deleteFile is the last file handled, which is the lowest selected position. Its
            // parent folder is the one cleaned up.
            if (deleteFile != null) {
                File targetDir = new File(deleteFile.getParent());
                try {
                    File icon_file = new File(targetDir.getAbsolutePath() + "/.icon");
                    File meta_file = new File(targetDir.getAbsolutePath() + "/.metadata");

                    // With &, .metadata is still tried when deleting .icon fails.
                    if (icon_file.delete() & meta_file.delete()) {
                    } else {
                        SLog.e("Delete .icon or .metadata is failed.");
                    }
                } catch (NullPointerException e) {
                    SLog.e(".icon or .metadata is not exist.");
                }

                // The folder is deleted only when listing it succeeds and finds nothing left.
                if (targetDir.list() != null && targetDir.list().length == 0) {
                    if (!targetDir.delete()) {
                        SLog.e("Delete targetDir is failed.");
                    }
                }
                ((Activity) mContext).invalidateOptionsMenu();
            }
        }
        mActionMode.finish();
    }

    /**
     * Counts runs of adjacent items with equal video1_date and stores each run's length on the
     * run's first item. Other items keep their previous value, and equal dates that are not
     * adjacent form separate runs. For dates [A, A, B]: at index 0 the empty starting date differs
     * from A, so item 0 briefly gets 1. At index 2, B ends the A run and item 0 gets 2. After the
     * loop, item 2 gets 1. The vector must not be empty, because the final write reads index 0
     * even when nothing was iterated.
     */
    public void arrangeByDate(Vector<VideoItem> arr) {
        String oldDate = "";
        int position = 0, num = 0, numOfVideos = 1;
        Iterator<VideoItem> itr = arr.iterator();
        while (itr.hasNext()) {
            VideoItem vi = itr.next();
            if (oldDate.equals(vi.video1_date)) {
                numOfVideos++;
            } else {
                arr.get(position).video1_dateNum = numOfVideos;
                oldDate = vi.video1_date;
                position = num;
                numOfVideos = 1;
            }
            num++;
        }
        arr.get(position).video1_dateNum = numOfVideos;
    }

    private boolean isInstalledQuickConnect(Context context) {
        // getPackageInfo throws NameNotFoundException when the package is absent, which this
        // method maps to false.
        try {
            context.getPackageManager().getPackageInfo("com.samsung.android.qconnect",
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}

/*
 * Lists one game's recorded videos in a RecyclerView, each row showing name, size, duration and
 * thumbnail, with a date header on rows whose video1_dateNum is non-zero. A tap opens the video in
 * any app that views video, while a long press starts an ActionMode whose custom view holds a
 * count and a select-all box. The selected ids live in mSelectedPositionList, which the row
 * bindings, click listeners, select-all box, onPrepareActionMode and onDestroyActionMode all read
 * or change. The context is cast to Activity to start the select mode, and to
 * RecordedVideosActivity to regroup after a delete.
 */
package com.samsung.android.game.gamehome.ui.history.videos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.utility.MediaScanManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

/**
 * The recorded videos of one game, grouped by date. A long press starts the select mode, whose
 * selection is kept as video ids (video1_id) so it survives a reload; share, delete and details
 * act on it through GameVideosDialog.
 */
public class GameVideosRecordedListAdapter extends RecyclerView.Adapter<GameVideosRecordedListAdapter.ItemHolder> {

    /**
     * Rows index straight into this list; deleteSelected removes from it in place, and setAllItems
     * swaps it without notifying the adapter.
     */
    public Vector<VideoItem> mItems;
    private final Context mContext;
    /**
     * Holds the video1_id of each selected row in the order they were picked; ids are matched
     * ignoring case by isSelected and removeSelected.
     */
    private ArrayList<String> mSelectedPositionList = new ArrayList<>();
    /**
     * Null outside select mode, so bindings use it to show or hide the checkboxes and clicks use
     * it to choose between opening and toggling.
     */
    private ActionMode mActionMode;
    /**
     * The last delete or details dialog, kept so deleteAlertDialog and destroy can dismiss it.
     */
    private AlertDialog mAlertDialog;
    /**
     * Set only by startActionMode; showSelectedCount returns early while the count view is still
     * null.
     */
    private TextView mTvSelectedCount;
    private CheckBox mCbSelectAll;

    public GameVideosRecordedListAdapter(Context context, Vector<VideoItem> items) {
        mContext = context;
        mItems = items;
    }

    /**
     * The field initializers run after super(itemView), so itemView is already set when each view
     * is looked up once per holder.
     */
    static final class ItemHolder extends RecyclerView.ViewHolder {
        final TextView date = itemView.findViewById(R.id.tv_gamevideos_list_recored_item_date);
        final TextView dateNum = itemView.findViewById(R.id.tv_gamevideos_list_recorded_item_date_num);
        final TextView duration = itemView.findViewById(R.id.tv_gamevideos_list_recorded_item_video_timelength);
        final TextView fileName = itemView.findViewById(R.id.tv_gamevideos_list_recorded_item_video_filename);
        final TextView capacity = itemView.findViewById(R.id.tv_gamevideos_list_recorded_item_video_capacity);
        final CheckBox selected = itemView.findViewById(R.id.cb_gamevideos_list_recorded_item_video_selected);
        final ImageView thumbnail = itemView.findViewById(R.id.iv_gamevideos_list_recorded_item_video_thumbnail);
        final View body = itemView.findViewById(R.id.layout_gamevideos_list_recorded_item_body);
        final View top = itemView.findViewById(R.id.layout_gamevideos_list_recorded_item_top);

        ItemHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_gamevideos_list_recorded_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        VideoItem item = mItems.get(position);
        holder.fileName.setText(item.fileName);
        holder.capacity.setText(item.dataSize);
        holder.date.setText(item.video1_date);
        // The group's count shows in brackets, for example "(3)".
        holder.dateNum.setText(String.format(Locale.getDefault(), "(%d)", item.video1_dateNum));
        holder.duration.setText(item.video1_duration);
        // Only the first video of a date group (a non-zero count) shows the date header.
        holder.top.setVisibility(item.video1_dateNum == 0 ? View.GONE : View.VISIBLE);
        holder.selected.setVisibility(mActionMode == null ? View.GONE : View.VISIBLE);
        // The check state comes from the id list on every bind, so a recycled row never keeps
        // another video's check.
        holder.selected.setChecked(isSelected(item.video1_id));
        // In select mode a long press is ignored and not consumed.
        holder.body.setOnLongClickListener(v -> {
            if (mActionMode != null) {
                return false;
            }
            // The pressed row's id is added before the mode starts, so the first menu preparation
            // sees a non-empty selection and shows the actions.
            mSelectedPositionList.add(item.video1_id);
            startActionMode();
            showSelectedCount();
            return true;
        });
        holder.body.setOnClickListener(v -> {
            if (mActionMode == null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // No selection exists here, so the tap hands the content URI to a viewer for the
                // video MIME type.
                intent.setDataAndType(item.contentUri, "video/*");
                v.getContext().startActivity(intent);
                return;
            }
            if (isSelected(item.video1_id)) {
                removeSelected(item.video1_id);
            } else {
                mSelectedPositionList.add(item.video1_id);
            }
            // invalidate re-runs onPrepareActionMode, which hides the actions once the selection
            // is empty and shows them again after the first pick.
            mActionMode.invalidate();
            showSelectedCount();
            // Only this row is rebound to redraw its checkbox; the binding position is read at
            // click time because the bound position may be stale.
            notifyItemChanged(holder.getBindingAdapterPosition());
        });
        // Loads the thumbnail from the file path under the application context, so the request is
        // tied to the application rather than the activity.
        Glide.with(mContext.getApplicationContext()).load(item.gamePath).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * The adapter is not notified here; the caller must refresh the rows.
     */
    public void setAllItems(Vector<VideoItem> items) {
        mItems = items;
    }

    public ArrayList<String> getSelectedPositionList() {
        // Returns the live list, not a copy, so callers see and can change the current selection.
        return mSelectedPositionList;
    }

    public void setSelectedPositionList(ArrayList<String> list) {
        // Copies the list, so later changes to the caller's list do not alter the selection.
        mSelectedPositionList = new ArrayList<>(list);
    }

    public AlertDialog getAlertDialog() {
        return mAlertDialog;
    }

    public void deleteAlertDialog() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    public boolean isActionMode() {
        return mActionMode != null;
    }

    public void startActionMode() {
        View selectView = LayoutInflater.from(mContext).inflate(R.layout.view_gamevideos_list_recorded_select_view, null);
        mTvSelectedCount = selectView.findViewById(R.id.tv_recorded_list_selected_count);
        mCbSelectAll = selectView.findViewById(R.id.cb_recorded_list_select_all);
        mCbSelectAll.setOnClickListener(v -> {
            // Toggles by size: with 5 rows, 5 selected clears everything; 3 selected clears and
            // then adds all 5 ids.
            boolean all = mSelectedPositionList.size() == mItems.size();
            mSelectedPositionList.clear();
            if (!all) {
                for (VideoItem item : mItems) {
                    mSelectedPositionList.add(item.video1_id);
                }
            }
            mActionMode.invalidate();
            showSelectedCount();
            notifyDataSetChanged();
        });
        // A context that is not an Activity fails this cast.
        mActionMode = ((Activity) mContext).startActionMode(mActionModeCallback);
        mActionMode.setCustomView(selectView);
    }

    public void stopActionMode() {
        if (mActionMode != null) {
            // finish leads to onDestroyActionMode, which clears the selection and the mode field.
            mActionMode.finish();
        }
    }

    public void showSelectedCount() {
        if (mTvSelectedCount == null) {
            return;
        }
        int count = mSelectedPositionList.size();
        // Shows the number when something is selected and the select-videos prompt at zero.
        mTvSelectedCount.setText(count > 0 ? String.format(Locale.getDefault(), "%d", count)
                : mContext.getString(R.string.MIDS_GH_HEADER_SELECT_VIDEOS));
        // Checked only when every row is selected; an empty list with nothing selected stays
        // unchecked.
        mCbSelectAll.setChecked(count > 0 && count == mItems.size());
    }

    /** The screen is going away: an open dialog and the select mode end with it. */
    public void destroy() {
        deleteAlertDialog();
        stopActionMode();
    }

    private boolean isSelected(String id) {
        for (String selectedId : mSelectedPositionList) {
            if (selectedId.equalsIgnoreCase(id)) {
                return true;
            }
        }
        return false;
    }

    private void removeSelected(String id) {
        // Walks backwards so removing an index does not shift entries not yet visited; every
        // matching copy of the id is removed.
        for (int i = mSelectedPositionList.size() - 1; i >= 0; i--) {
            if (mSelectedPositionList.get(i).equalsIgnoreCase(id)) {
                mSelectedPositionList.remove(i);
            }
        }
    }

    /** The listed items whose id is selected; an id of a video no longer listed is skipped. */
    private Vector<VideoItem> selectedItems() {
        Vector<VideoItem> selected = new Vector<>();
        for (String id : mSelectedPositionList) {
            VideoItem item = GameVideosDialog.getVideoItemActionMode(mItems, id);
            if (item != null) {
                selected.add(item);
            }
        }
        return selected;
    }

    private void share() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (VideoItem item : selectedItems()) {
            uris.add(item.contentUri);
        }
        Intent intent = new Intent();
        // One URI goes as a single stream with ACTION_SEND; any other count goes as a list with
        // ACTION_SEND_MULTIPLE.
        if (uris.size() == 1) {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType("video/*");
        mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.DREAM_GH_HEADER_SHARE_VIA)));
        // Ending the mode after the chooser launches also clears the selection.
        stopActionMode();
    }

    /**
     * Deletes the selected files and their rows, rescans the deleted paths and recounts the date
     * groups; the screen closes once no video is left.
     */
    private void deleteSelected() {
        ArrayList<String> deleted = new ArrayList<>();
        for (VideoItem item : selectedItems()) {
            // The row is dropped even if the file could not be deleted; only paths actually
            // deleted are rescanned.
            if (new File(item.gamePath).delete()) {
                deleted.add(item.gamePath);
            }
            mItems.remove(item);
        }
        new MediaScanManager(mContext).startScan(deleted);
        // Counts are zeroed before regrouping, so no stale count keeps a header on a row that is
        // no longer first of its date.
        for (VideoItem item : mItems) {
            item.video1_dateNum = 0;
        }
        ((RecordedVideosActivity) mContext).arrangeByDate(mItems);
        // Ending the mode clears the selection before the rows are redrawn.
        stopActionMode();
        notifyDataSetChanged();
        if (mItems.isEmpty()) {
            ((Activity) mContext).finish();
        }
    }

    private final ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_recorded_action_list, menu);
            // The rebind runs on a later layout pass, after startActionMode has stored
            // mActionMode, so every row then shows its checkbox.
            notifyDataSetChanged();
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // The actions show only while something is selected.
            boolean any = !mSelectedPositionList.isEmpty();
            for (int i = 0; i < menu.size(); i++) {
                // Every action is shown or hidden together.
                menu.getItem(i).setVisible(any);
            }
            showSelectedCount();
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int id = item.getItemId();
            if (id == R.id.recorded_share) {
                share();
            } else if (id == R.id.recorded_delete) {
                // deleteSelected runs only when the dialog calls the listener it is given, so
                // nothing is removed before that.
                mAlertDialog = GameVideosDialog.showDeleteDialog(mContext, mSelectedPositionList,
                        (dialog, which) -> deleteSelected());
                mAlertDialog.show();
            } else if (id == R.id.recorded_details) {
                mAlertDialog = GameVideosDialog.showDetailsDialog(mContext, mItems, mSelectedPositionList);
                mAlertDialog.show();
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing the field and the selection before the rebind hides every checkbox and
            // unchecks every row.
            mActionMode = null;
            mSelectedPositionList.clear();
            notifyDataSetChanged();
        }
    };
}
